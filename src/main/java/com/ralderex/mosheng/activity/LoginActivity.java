/*
 * Signs the user in with a phone number and password or through QQ or WeChat authorization,
 * posting to a different endpoint for each path via BaseTask. Every successful response goes
 * through responeMsg. It stores unid, api token and user info on MyApplication, sets the JPush
 * alias, sets folderNeedRefresh, calls HenpiUtil.loginYunXin, sets result 200 and closes. One
 * non-cancelable progress dialog is shown before each request and dismissed on success or failure.
 * The phone number of the last successful password login is kept in shared preferences under
 * LOG_ID and filled in on the next visit.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.entity.LoginResponse;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.NetIsConnectUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView rightTv;
    private ImageView ivBack;
    private EditText phoneEt;
    private EditText pwdEt;
    private ImageView clearIv;
    private TextView submitTv;
    private ImageView qqIv;
    private ImageView wechatIv;
    private TextView forgetTv;
    /**
     * One dialog shared by all three login paths. It is made non-cancelable so the user cannot
     * dismiss it while a request is running.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();

    }

    private void initView() {
        // The config is applied before any QQ or WeChat button can be pressed, so every
        // getPlatformInfo call below uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        rightTv = (TextView) findViewById(R.id.titleright_tv);
        rightTv.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.iv_finish);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, which this class overrides to simply
                // finish.
                onBackPressed();
            }
        });
        phoneEt = (EditText) findViewById(R.id.et_phone);
        pwdEt = (EditText) findViewById(R.id.et_pwd);
        clearIv = (ImageView) findViewById(R.id.iv_close);
        clearIv.setOnClickListener(this);
        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        qqIv = (ImageView) findViewById(R.id.iv_qq);
        qqIv.setOnClickListener(this);
        wechatIv = (ImageView) findViewById(R.id.iv_wechat);
        wechatIv.setOnClickListener(this);
        forgetTv = (TextView) findViewById(R.id.tv_forget);
        forgetTv.setOnClickListener(this);

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("登录中，请稍候...");
        mProgressDialog.setCancelable(false);

        // Fills in the number saved by an earlier successful password login. The value is null
        // when nothing has been saved, and the field is left empty.
        String log_ID = SharedPreferencesUtil.getInstance().getInfo("LOG_ID");
        if (log_ID != null) {
            phoneEt.setText(log_ID);
        }
    }

    private void submit() {
        // Declared final because the success callback captures it to save under LOG_ID. Both
        // inputs are trimmed, so input made only of spaces counts as empty.
        final String phone = phoneEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (pwd.length() == 0) {
            showErrorToast("密码不能为空！");
            return;
        }

        // The dialog is shown only after both checks pass, so the early returns never leave it
        // open.
        mProgressDialog.show();
        // Starts from the shared request parameters from HttpParams and adds the phone, password
        // and JPush registration id.
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(this);
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));
        BaseTask<LoginResponse> task = new BaseTask<LoginResponse>(this,
                RServices.get(this).postLogin(params));
        // The outcome arrives through this listener: onSuccess with the parsed LoginResponse, or
        // onFail with a message that is shown as an error toast.
        task.handleErroResponse(new BaseTask.ResponseErroListener<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                mProgressDialog.dismiss();
                // LOG_ID is saved here before responeMsg checks the response, so it is stored even
                // when the response has no userinfo. The QQ and WeChat paths never save it.
                SharedPreferencesUtil.getInstance().saveInfo("LOG_ID", phone);
                responeMsg(response);
            }

            @Override
            public void onFail(String msg) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                showErrorToast(msg);
            }
        });
    }

    private void responeMsg(LoginResponse response) {
        // With no response or no userinfo, the dialog is dismissed and the screen stays open, with
        // no toast and no result set.
        if (response == null || response.userinfo == null) {
            mProgressDialog.dismiss();
            return;
        }
        if (!isFinishing()) {
            mProgressDialog.dismiss();
        }
        // The result code is 200, not RESULT_OK (-1). A caller that started this screen for a
        // result must compare against 200.
        setResult(200);
        showSuccessToast("登录成功");
        MyApplication.getInstance().setUnid(response.userinfo.unid);
        MyApplication.getInstance().setApiToken(response.userinfo.api_token);
        MyApplication.getInstance().setUserInfo(response.userinfo);
        // Sets the push alias to the user's unid, so pushes can be aimed at this account.
        JPushInterface.setAlias(mContext, response.userinfo.unid, null);
        // Raised after each successful login of any kind.
        MyApplication.folderNeedRefresh = true;
        HenpiUtil.getInstance().loginYunXin(true);
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The clear action is ignored when it comes as a fast double click.
                if (!ClickUtil.isFastDoubleClick()) {
                    phoneEt.setText("");
                }
                break;
            case R.id.tv_submit:
                // A fast double tap or a missing connection makes this method return before any
                // validation or request.
                if (ClickUtil.isFastDoubleClick() || !NetIsConnectUtil.isConnect(mContext)) {
                    return;
                }
                submit();
                break;
            case R.id.iv_qq:
                // The QQ and WeChat buttons have no double-click or network check. Their result
                // returns through authListener.
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wechat:
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.titleright_tv:
                if (ClickUtil.isFastDoubleClick() || !NetIsConnectUtil.isConnect(mContext)) {
                    return;
                }
                // Registration and password recovery both open RegisterActivity. Only the isforget
                // extra tells them apart.
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                if (ClickUtil.isFastDoubleClick() || !NetIsConnectUtil.isConnect(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, RegisterActivity.class)
                        .putExtra("isforget", true));
                break;
            default:
                break;
        }
    }

    /**
     * This field is set to null in onDestroy after the share API is released.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * 成功的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than QQ or WeChat is ignored.
            if (platform == SHARE_MEDIA.QQ) {
                qqLogin(data);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                wechatLogin(data);
            }
        }

        /**
         * 失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The Throwable is not read. Each platform gets one fixed message, whatever the error
            // was.
            if (platform == SHARE_MEDIA.QQ) {
                showErrorToast("qq未安装");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                showErrorToast("微信未安装");
            }
        }

        /**
         * 取消的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showError(mContext, "取消了");
        }
    };

    private void wechatLogin(Map<String, String> data) {
        // A key that is absent from the map gives null, and that null is put into the params as it
        // is.
        String unionid = data.get("unionid");
        String nickname = data.get("name");
        String sex = data.get("gender");
        String imgphotoimgurl = data.get("profile_image_url");

        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(this);
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("imgphotoimgurl", imgphotoimgurl);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));
        // No dismiss happens here on success. The dialog is closed inside responeMsg.
        mProgressDialog.show();
        BaseTask<LoginResponse> task = new BaseTask<>(this,
                RServices.get(this).postWXLogin(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Unlike the password path, nothing is saved under LOG_ID.
                responeMsg(response);
            }

            @Override
            public void onFail(String msg) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                showErrorToast(msg);
            }
        });

    }

    private void qqLogin(Map<String, String> data) {

        // QQ sends openid and access_token, while WeChat sends only unionid. The gender value goes
        // out as "gender" here but as "sex" in wechatLogin.
        String openid = data.get("openid");
        String access_token = data.get("access_token");
        String nickname = data.get("name");
        String figureurl_2 = data.get("profile_image_url");
        String sex = data.get("gender");
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(this);
        params.put("openid", openid);
        params.put("access_token", access_token);
        params.put("nickname", nickname);
        params.put("figureurl_2", figureurl_2);
        params.put("gender", sex);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));
        mProgressDialog.show();
        BaseTask<LoginResponse> task = new BaseTask<>(
                this, RServices.get(this).postQQLogin(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                responeMsg(response);
            }

            @Override
            public void onFail(String msg) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                showErrorToast(msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which passes the QQ or WeChat authorization outcome
        // on to authListener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the share API is released.
        authListener = null;
        UMShareAPI.get(mContext).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its state if the activity is recreated during a third-party
        // authorization.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Goes straight to finish. responeMsg also calls this to close the screen after a login.
        finish();
    }
}
