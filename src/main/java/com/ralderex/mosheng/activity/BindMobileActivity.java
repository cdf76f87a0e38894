/*
 * Binds a phone number to the logged-in user. The get-code button checks the number, shows a
 * non-cancelable progress dialog and requests an SMS code; on success, a 60-second CountDownTimer
 * disables the button and shows the seconds left. The header's confirm text sends the number and
 * the code. On success it stores the number in the cached UserInfo and closes the screen. init
 * creates the dialog before any click can show it.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.HashMap;

/**
 * 验证手机号 界面
 */

public class BindMobileActivity extends BaseHeaderActivity {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private ProgressDialog mProgressDialog;
    /**
     * Counts 60 s in 1 s steps; onTick shows whole seconds by integer division, e.g. l = 59400
     * shows "59s", and onFinish re-enables the button and restores its text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long l) {
            mTvGetCode.setText((l / 1000) + "s");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("获取验证码");
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initHeader(TextView mTvTitle, ImageView mIvLeft, ImageView mIvRight) {
        mTvTitle.setText("验证手机号");
        // A text button "确定" is added to the header container rl_header_50 using the right icon's
        // layout params; tapping it calls submit.
        TextView mTvConfirm = new TextView(mContext);
        mTvConfirm.setText("确定");
        mTvConfirm.setGravity(Gravity.CENTER);
        // Opaque ARGB colour.
        mTvConfirm.setTextColor(0xff0e0e0e);
        mTvConfirm.setTextSize(16);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submit();
            }
        });
        ViewGroup mRlRight = (ViewGroup) findViewById(R.id.rl_header_50);
        mRlRight.addView(mTvConfirm, mIvRight.getLayoutParams());
    }

    private void submit() {
        final String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Only emptiness is checked here; the format check belongs to the code request.
        if (TextUtils.isEmpty(mobile)) {
            showErrorToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showErrorToast("请输入验证码");
            return;
        }
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("phone", mobile);
        // The code is sent under the key "coder".
        params.put("coder", code);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).bindPhone(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity result) {
                // A ret of "0" means bound: the number is saved as shouji in the cached user and
                // set back through setUserInfo before the screen closes; any other ret shows the
                // server's message.
                if ("0".equals(result.getRet())) {
                    showSuccessToast("绑定成功");
                    UserInfo userBean = MyApplication.getUserInfo();
                    userBean.shouji = String.valueOf(mobile);
                    MyApplication.setUserInfo(userBean);
                    finish();
                } else {
                    showErrorToast(result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                showErrorToast(error);
            }
        });
    }

    @Override
    protected void init() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("发送中...");
        mProgressDialog.setCancelable(false);
    }

    private void startDownTimer() {
        mTvGetCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch the text view after the
        // screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_code)
    public void onViewClicked() {
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showErrorToast("请输入手机号");
            return;
        }

        // RegexUtils.isMobileSimple checks the format before the progress dialog appears.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showErrorToast("请输入正确的手机号");
            return;
        }
        mProgressDialog.show();
        getCode(mobile);
    }

    private void getCode(String mobile) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("phone", mobile);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getMsgCode(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity result) {
                // Every path dismisses the dialog, but only a "0" ret starts the countdown, so
                // after a failed send the button stays usable.
                if ("0".equals(result.getRet())) {
                    mProgressDialog.dismiss();
                    showSuccessToast("发送成功");
                    startDownTimer();
                } else {
                    mProgressDialog.dismiss();
                    showErrorToast(result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                mProgressDialog.dismiss();
                showErrorToast(error);
            }
        });
    }

}
