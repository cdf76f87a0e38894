/*
 * Runs the phone sign-up screen, which is also shown as a password-recovery screen when the
 * isforget extra is true. A tap on the code button checks the phone number, locks the button for a
 * 60-second countdown and requests an SMS code. A tap on submit validates the four inputs and
 * posts them for registration. On success, the returned user becomes the logged-in session, a
 * LoginSuccessEvent is posted and MainActivityV2 replaces this screen. The countdown timer is
 * shared between the send path and onDestroy, which cancels it.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.NetIsConnectUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIv;
    private TextView rightTv;
    private EditText phoneEt, coderEt, pwdEt, pwd1Et;
    private ImageView clearIv;
    private TextView repeatTv;
    private TextView submitTv;
    private TextView titleTv;
    private View mTvXieyi;

    /**
     * Read from the isforget extra. Its only effect in this class is the title text; the same
     * submit flow runs either way.
     */
    private boolean isForget = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        isForget = getIntent().getBooleanExtra("isforget", false);
        initView();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.titleright_tv);
        rightTv.setOnClickListener(this);

        phoneEt = (EditText) findViewById(R.id.et_phone);
        coderEt = (EditText) findViewById(R.id.et_coder);
        pwdEt = (EditText) findViewById(R.id.et_pwd);
        pwd1Et = (EditText) findViewById(R.id.et_pwd1);
        clearIv = (ImageView) findViewById(R.id.iv_close);
        clearIv.setOnClickListener(this);
        repeatTv = (TextView) findViewById(R.id.tv_repeate);
        repeatTv.setOnClickListener(this);
        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        mTvXieyi = findViewById(R.id.tv_xieyi);
        // Opens the agreement page in WebViewAct with a fixed URL. This handler is not debounced,
        // unlike the ones in onClick.
        mTvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", "https://api.app.example/wap/user.html");
                startActivity(intent);
            }
        });
        titleTv = (TextView) findViewById(R.id.tv_title);
        if (isForget) {
            titleTv.setText("找回密码");
        }
    }

    /* 60s倒计时*/
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        // Ticks once per second for 60 000 ms, and each tick shows the whole seconds left by
        // integer division; for example, 59 400 ms left gives 59. The timer is built at field
        // initialization, before repeatTv is assigned, and it only works because it is started
        // after initView.
        @Override
        public void onTick(long millisUntilFinished) {
            repeatTv.setText("获取" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only here, so it stays disabled for the full minute
            // whatever the SMS request returns, because the countdown starts before the request is
            // sent.
            repeatTv.setEnabled(true);
            repeatTv.setText("获取");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to repeatTv after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /*开始倒计时 60s*/
    private void startDownTimer() {
        // Disabling first means a tap during the countdown cannot start a second request.
        repeatTv.setEnabled(false);
        countDownTimer.start();
    }

    private void sendSms() {
        String phoneString = phoneEt.getText().toString().trim();
        // Only a lower bound is checked: a 7-character number such as 1380013 is rejected, while
        // any string of 11 or more characters passes.
        if (phoneString.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        else if (phoneString.length() < 11) {
            showErrorToast("电话号码不能少于11位！");
            return;
        }

        startDownTimer();
        ArrayMap<String, String> smsArrayMap = HttpParams.getRequestNetArrayMap(this);
        smsArrayMap.put("phone", phoneString);
        showSuccessToast("发送中...");
        // The success callback only toasts when ret is "0"; any other ret is ignored without a
        // message, and request failures go to onFail.
        BaseTask<BaseEntity> mSmsTask = new BaseTask<>(this, RServices.get(this).postSmssend(smsArrayMap), true);
        mSmsTask.handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                if (result == null) {
                    return;
                }
                if ("0".equals(result.getRet())) {
                    showSuccessToast(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    private void submit() {
        String phoneString = phoneEt.getText().toString().trim();
        String coderString = coderEt.getText().toString().trim();
        String pwdString = pwdEt.getText().toString().trim();
        String pwd1String = pwd1Et.getText().toString().trim();

        // Checks run in order and stop at the first failure. Unlike sendSms, there is no length
        // check on the phone number here.
        if (phoneString.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }

        if (coderString.length() == 0) {
            showErrorToast("验证码不能为空！");
            return;
        }
        if (pwdString.length() == 0) {
            showErrorToast("密码不能为空！");
            return;
        }
        // Both passwords are compared after trimming, so leading and trailing spaces never reach
        // the server. An empty confirmation field with a non-empty password fails here.
        if (!pwdString.equals(pwd1String)) {
            showErrorToast("两次密码不一致！");
            return;
        }

        // The base map comes from HttpParams, and the three form values are added under the keys
        // coder, phone and password.
        ArrayMap<String, String> regArrayMap = HttpParams.getRequestNetArrayMap(this);
        regArrayMap.put("coder", coderString);
        regArrayMap.put("phone", phoneString);
        regArrayMap.put("password", pwdString);
        showSuccessToast("正在注册中...");
        BaseTask<UserInfo> mRegTask = new BaseTask<>(this, RServices.get(this).postReg(regArrayMap));

        mRegTask.handleErroResponse(new BaseTask.ResponseErroListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (result == null) {
                    return;
                }
                // A successful registration logs the user in directly. The id, token and profile
                // are stored on the application, through both the instance and the static setter,
                // before any subscriber receives LoginSuccessEvent.
                showSuccessToast("登录成功");
                MyApplication.getInstance().setUnid(result.unid);
                MyApplication.getInstance().setApiToken(result.api_token);
                MyApplication.getInstance().setUserInfo(result);
                MyApplication.setUserInfo(result);
                EventBus.getDefault().post(new LoginSuccessEvent());

                // The follow-up login through HenpiUtil runs only when the response carries a
                // yunxin_token.
                if (null != result.yunxin_token) {
                    HenpiUtil.getInstance().loginYunXin(false);
                }

                // finish removes this screen, so Back from the main screen does not return to
                // registration.
                startActivity(new Intent(RegisterActivity.this, MainActivityV2.class));
                finish();
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch checks ClickUtil.isFastDoubleClick first. The two request actions are then
        // dropped without a message when NetIsConnectUtil reports no connection.
        switch (v.getId()) {
            case R.id.iv_close:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                phoneEt.setText("");
                break;
            // The right title text and the back icon both just close the screen.
            case R.id.titleright_tv:
            case R.id.titleleft_iv:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_repeate:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!NetIsConnectUtil.isConnect(this)) {
                    return;
                }
                sendSms();
                break;
            case R.id.tv_submit:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!NetIsConnectUtil.isConnect(this)) {
                    return;
                }
                submit();
                break;
        }
    }
}
