/*
 * Shows the account settings screen. It shows or hides the password, phone-binding, certification
 * and logout rows by login state and the cached user fields, and sends row clicks to other screens
 * or to a logout dialog. On each resume the rows are recomputed from the cached user info and a
 * fresh user-info request is sent. If that request succeeds, it replaces the cache and reruns init
 * to refresh the certification label. An event-bus subscription, registered in onCreate and
 * removed in onDestroy, relabels the password row after a password is set.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.SetPasswordSuccessEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettingActivity extends BaseHeaderActivity {
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassWord;
    @BindView(R.id.tv_pass_word)
    TextView mTvPassWord;
    @BindView(R.id.rl_logout)
    RelativeLayout mExitLoginRL;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mBindPhoneRl;
    @BindView(R.id.rl_certification)
    RelativeLayout mCertificationRL;
    @BindView(R.id.setting_certification_state_tv)
    TextView mCertificationTv;
    /**
     * These fixed id and unid values are passed to the music detail screen when the new-task row
     * is clicked.
     */
    private static String mId = "3";
    private static String mUnid = "103859452";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initHeader(TextView tv_title, ImageView iv_left, ImageView iv_right) {
        tv_title.setText("设置");
    }

    @Override
    protected void init() {
        // 是否认证
        // Logged out there is no user info (the rows below are hidden then).
        String certification = MyApplication.isLogined() ? MyApplication.getUserInfo().certification : null;
        // Status "0" shows the under-review label and "1" the certified label. Anything else,
        // including null when logged out or an unknown code such as "2", shows not certified.
        if ("0".equals(certification)) {
            mCertificationTv.setText("正在审核中");
        } else if ("1".equals(certification)) {
            mCertificationTv.setText("已认证");
        } else {
            mCertificationTv.setText("未认证");
        }

        if (MyApplication.isLogined()) {
            mCertificationRL.setVisibility(View.VISIBLE);
        } else {
            mCertificationRL.setVisibility(View.GONE);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // 设置密码相关
        setPassWordInit();
        // 绑定手机
        setBindPhone();
        // Logout is offered only to a logged-in user.
        if (MyApplication.isLogined()) {
            mExitLoginRL.setVisibility(View.VISIBLE);
        } else {
            mExitLoginRL.setVisibility(View.GONE);
        }
        // 获取用户信息
        loadUserInfo();
    }

    /**
     * Requests the user's info with the common request parameters. On failure nothing changes, and
     * the screen keeps showing the cached values.
     */
    private void loadUserInfo() {
        // 保存用户基本信息
        HashMap<String, String> hashParams = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).getUserInfo(hashParams)).handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                // Only a response that carries userinfo replaces the cache. init then refreshes
                // just the certification label and row; the password and phone rows pick up the
                // new values on the next onResume.
                if (userInfoEntity != null && userInfoEntity.userinfo != null) {
                    MyApplication.setUserInfo(userInfoEntity.userinfo);
                    // 刷新认证状态
                    MineSettingActivity.this.init();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 绑定手机
     */
    private void setBindPhone() {
        if (MyApplication.isLogined()) {
            // The row is shown when the stored phone is empty or "0", both treated as no number. A
            // logged-out user never sees it.
            if (TextUtils.isEmpty(MyApplication.getUserInfo().shouji) ||
                    "0".equals(MyApplication.getUserInfo().shouji)) {
                mBindPhoneRl.setVisibility(View.VISIBLE);
            } else {
                mBindPhoneRl.setVisibility(View.GONE);
            }
        } else
            mBindPhoneRl.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so setPasswordSuccess receives
        // events only while the activity exists.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Every clickable row shares this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.rl_about, R.id.rl_bind_phone, R.id.rl_logout, R.id.rl_feed_back, R.id.rl_use_way,
            R.id.rl_password, R.id.rl_certification, R.id.rl_new_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about:// 关于
                MobclickAgent.onEvent(mContext, "about", getMyString(R.string.umeng_about_about));
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.rl_bind_phone:// 绑定手机
                // Guards against a click while logged out, when this row is hidden anyway.
                if (!MyApplication.isLogined()) {
                    return;
                }
                startActivity(new Intent(mContext, BindMobileActivity.class));
                break;
            case R.id.rl_certification:// 实名认证
                // The web page receives the unid encrypted through EncryptUtil with the given key
                // and IV strings and appended as the unid query parameter.
                Intent it = new Intent(mContext, WebViewAct.class);
                it.putExtra("webUrl",
                        "https://app-host.example/3/sf_idcarded.php?unid=" + EncryptUtil.encrypt(MyApplication.getUnid(), "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY"));
                LogUtil.i("DebugTag", "https://app-host.example/3/sf_idcarded.php?unid=" + MyApplication.getUnid());
                startActivity(it);
                break;
            case R.id.rl_feed_back:// 意见反馈
                MobclickAgent.onEvent(mContext, "personal_feed", "意见反馈"); //set umeng_event_page info
                startActivity(new Intent(mContext, FeedbackActivityV2.class));
                break;
            case R.id.rl_use_way:   // 使用攻略
                mContext.startActivity(new Intent(mContext, StrategyActivity.class));
                break;
            case R.id.rl_logout:// 退出登录
                // A confirmation dialog comes first. Only its callback logs out, returns result
                // code 300 to the caller and closes this screen.
                CancelAttenDialogFragment cof;
                cof = CancelAttenDialogFragment.newInstance("确定退出登录吗？");
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                cof.setCallbackListener(new CancelAttenDialogFragment
                        .callbackListener() {
                    @Override
                    public void callback() {
                        HenpiUtil.getInstance()
                                .logout();
                        setResult(300);
                        finish();
                    }
                });
                cof.show(ft, "exitlogon");
                break;

            // Users whose hasPwd is "yes" go to the edit-password screen and all others to the
            // set-password screen, matching the label chosen in setPassWordInit.
            case R.id.rl_password:
                // 是否登录
                if (!MyApplication.isLogined()) {
                    return;
                }
                // 是否设置密码
                if ("yes".equals(MyApplication.getUserInfo().hasPwd)) {
                    startActivity(new Intent(mContext, EditPassWordActivity.class));
                } else {
                    startActivity(new Intent(mContext, SetPassWordActivity.class));
                }
                break;
            case R.id.rl_new_task:
                MobclickAgent.onEvent(mContext, "center_new_task", getMyString(R.string.umeng_center_new_task));
                // Opens the music detail page for the fixed mId and mUnid, with a from_new_task
                // extra marking where it was opened from.
                Intent it1 = new Intent(mContext, MusicDetailActivity.class);
                it1.putExtra("id", mId);
                it1.putExtra("UNID", mUnid);
                it1.putExtra("from_new_task", "from_new_task");
                mContext.startActivity(it1);
                break;
        }
    }

    /**
     * 设置密码相关
     */
    private void setPassWordInit() {
        // The label follows hasPwd: "yes" shows change password and any other value shows set
        // password. The row is hidden when logged out.
        if (MyApplication.isLogined()) {
            mRlPassWord.setVisibility(View.VISIBLE);
            if ("yes".equals(MyApplication.getUserInfo().hasPwd)) {
                mTvPassWord.setText("修改密码");
            } else {
                mTvPassWord.setText("设置密码");
            }
        } else {
            mRlPassWord.setVisibility(View.GONE);
        }
    }

    /**
     * 设置密码成功后，修改tvPassWord文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessEvent setPasswordSuccessEvent) {
        // This runs on the main thread (ThreadMode.MAIN) because it updates views. It rereads
        // hasPwd from the cached user info rather than from the event, so the label changes only
        // if that cache already says "yes".
        setPassWordInit();
    }

}
