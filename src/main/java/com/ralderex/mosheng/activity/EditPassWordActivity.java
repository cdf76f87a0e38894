/*
 * Lets a signed-in user change their password. On the confirm tap it reads the old password and
 * the new one typed twice, checks them locally, and only then sends them to the server through
 * BaseTask. On success it writes the new password into the UserInfo cached by MyApplication, shows
 * a toast and closes the screen. On failure it shows the server's message and stays open so the
 * user can retry.
 */
package com.ralderex.mosheng.activity;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

public class EditPassWordActivity extends BaseHeaderActivity {
    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;

    @Override
    protected void initHeader(TextView textView, ImageView leftIco, ImageView rightIco) {
        textView.setText("修改密码");
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_password;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        final String oldpwd = mEtOldPassword.getText().toString().trim();
        final String pwd = mEtPassword1.getText().toString().trim();
        final String repwd = mEtPassword2.getText().toString().trim();
        // The checks run in order and stop at the first failure: any empty field, then a new
        // password under six characters, then a mismatch. All three inputs are trimmed first, so "
        // abc  " counts as three characters and a field of only spaces counts as empty.
        if (TextUtils.isEmpty(oldpwd) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(repwd)) {
            showErrorToast("请输入密码");
        } else if (pwd.length() < 6) {
            showErrorToast("密码不低于6位");
        } else if (!pwd.equals(repwd)) {
            showErrorToast("两次密码输入不一致");
        } else {
            // HttpParams supplies the base request map, and the three password fields are added to
            // it. The confirmation is sent as well, even though it has already matched locally.
            ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
            arrayMap.put("oldPassword", oldpwd);
            arrayMap.put("password", pwd);
            arrayMap.put("confirmPassword", repwd);
            new BaseTask<>(mContext, RServices.get(mContext).editPassWord(arrayMap)).handleErroResponse(new BaseTask.ResponseErroListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // The cached password is the trimmed pwd, the same value that was sent, not
                    // the raw text in the field.
                    UserInfo userInfo = MyApplication.getUserInfo();
                    userInfo.password = pwd;
                    MyApplication.setUserInfo(userInfo);
                    showSuccessToast("修改成功!");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    showErrorToast(msg);
                }
            });
        }
    }
}
