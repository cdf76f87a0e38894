/*
 * Lets a user set an account password. The confirm button checks the two entered copies and sends
 * them to the server. On success it updates the cached user record, posts a
 * SetPasswordSuccessEvent and closes the screen. The two EditText fields are filled by the
 * matching view binder before onViewClicked can run.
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
import com.ralderex.mosheng.entity.event.SetPasswordSuccessEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import org.greenrobot.eventbus.EventBus;

public class SetPassWordActivity extends BaseHeaderActivity {


    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;

    @Override
    protected void initHeader(TextView mTvTitle, ImageView mIvLeft, ImageView mIvRight) {
        mTvTitle.setText("设置密码");
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_password;
    }


    /**
     * Checks run in order and stop at the first failure, each with its own toast: an empty field,
     * then a first entry shorter than 6 characters, then a mismatch. Only password1 is
     * length-checked, but both must be equal after trimming, so both end up at least 6 long. For
     * example, "12345" fails on length, while "123456" against "123457" fails on mismatch.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String password1 = mEtPassword1.getText().toString().trim();
        String password2 = mEtPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
            showErrorToast("请输入密码");
            return;
        }
        if (password1.length() < 6) {
            showErrorToast("密码不低于6位");
            return;
        }
        if (!password1.equals(password2)) {
            showErrorToast("两次密码输入不一致");
            return;
        }
        ArrayMap<String, String> requestNetArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        requestNetArrayMap.put("password", password1);
        requestNetArrayMap.put("confirmPassword", password2);
        new BaseTask<String>(mContext, RServices.get(mContext).setPassWord(requestNetArrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The cached UserInfo changes only after the request succeeds, so hasPwd
                        // reads "yes" only once the server call has gone through.
                        UserInfo userInfo = MyApplication.getUserInfo();
                        userInfo.password = password1;
                        userInfo.hasPwd = "yes";
                        MyApplication.setUserInfo(userInfo);
                        EventBus.getDefault().post(new SetPasswordSuccessEvent());
                        showSuccessToast("设置成功!");
                        finish();
                    }

                    @Override
                    public void onFail(String messsage) {
                        showErrorToast(messsage);
                    }
                });
    }


}
