/*
 * Drives the personal-center screen, a list of rows that open other activities, most of them only
 * for a logged-in user. init() sets the permission hint, starts the finger animation and fetches
 * one row's visibility flag; onResume() re-fetches the magic-box and invite-code flags and redraws
 * the password, bind-phone, delay and floating-window switch from state held in MyApplication.
 * Taps all go through onViewClicked, where the floating-window switch flips MyApplication's
 * show-float flag and posts a StartWindowEvent with the new state. EventBus stays registered from
 * onCreate to onDestroy, and login and password-set events re-run setPassWordInit.
 */
package com.ralderex.mosheng.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.AboutActivity;
import com.ralderex.mosheng.activity.BindMobileActivity;
import com.ralderex.mosheng.activity.DelaySettingActivity;
import com.ralderex.mosheng.activity.EditPassWordActivity;
import com.ralderex.mosheng.activity.EmojiPackageActivity;
import com.ralderex.mosheng.activity.FeedbackActivityV2;
import com.ralderex.mosheng.activity.HintOpenFloatAct;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.MyGiftActivity;
import com.ralderex.mosheng.activity.SetPassWordActivity;
import com.ralderex.mosheng.activity.SkinActivity;
import com.ralderex.mosheng.activity.StrategyActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.MagicBoxAndInviteCodeBean;
import com.ralderex.mosheng.entity.VivoBean;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.SetPasswordSuccessEvent;
import com.ralderex.mosheng.entity.event.StartWindowEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.Rom;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragmentV2 {
    @BindView(R.id.tv_pass_word)
    TextView mTvPassWord;
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassWord;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.rl_magic_box)
    RelativeLayout mMyMagicBoxRL;
    @BindView(R.id.rl_invite_code)
    RelativeLayout mMyInviteCodeRL;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mBindPhoneRl;
    @BindView(R.id.tv_permission)
    TextView mTvPermission;
    @BindView(R.id.rl_mywallet)
    RelativeLayout rlMywallet;

    private static final int REQUEST_UPDATE_INFO = 100;
    /**
     * Static, so shared by every instance; these are the fixed extras the new-task row sends to
     * MusicDetailActivity.
     */
    private static String mId = "3";
    private static String mUnid = "103859452";
    /**
     * Filled only by getVivoSwitch when is_open is "1"; while it is empty, a tap on rl_vivo does
     * nothing.
     */
    private String url = "";
    @BindView(R.id.rl_vivo)
    RelativeLayout rlVivo;
    @BindView(R.id.magic_box_finger_img)
    ImageView mFingerImg;
    @BindView(R.id.magic_box_finger_tv)
    TextView mFingerTv;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_personal_conter;
    }

    @Override
    protected void init() {
        // The hint is shown exactly when FloatPermissionManager reports the floating-window
        // permission as missing.
        if (FloatPermissionManager.checkPermission(mContext)) {
            mTvPermission.setVisibility(View.GONE);
        } else {
            mTvPermission.setVisibility(View.VISIBLE);
        }
        showFingerAnim();

        getVivoSwitch();
    }

    @Override
    protected void loadData() {
        setPassWordInit();
    }

    private void getVivoSwitch() {
        // The request starts from the shared parameter map. A response with is_open "1" shows
        // rl_vivo and stores its url, and any other value hides the row. A null bean or a failure
        // leaves both the row and url unchanged.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getVivoSwitch(map)).handleResponse(new BaseTask
                .ResponseListener<VivoBean>() {
            @Override
            public void onSuccess(VivoBean vivoBean) {
                if (vivoBean != null) {
                    if ("1".equals(vivoBean.is_open)) {
                        rlVivo.setVisibility(View.VISIBLE);
                        url = vivoBean.url;
                    } else {
                        rlVivo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Created lazily and reused, so calling showFingerAnim again restarts the same animator rather
     * than stacking a second one.
     */
    ObjectAnimator animator;
    private void showFingerAnim() {
        // "key_finger" defaults to false, so the hint animates until the magic-box row is tapped,
        // which saves true and stops it for good.
        boolean anim = SharedPreferencesUtil.getInstance().getInfo("key_finger", false);
        if (!anim) {
            if (animator == null) {
                // Slides the finger image from -15 to 15 pixels along X. With a 500 ms duration
                // and infinite repeats, it restarts from -15 each half second.
                animator = ObjectAnimator.ofFloat(mFingerImg, "translationX", -15, 15);
            }
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    private void stopFingerAnim() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber methods receiving
        // events for the fragment's whole lifetime.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在OnDestory()里解绑EventBus
        unregisterEventBus(this);
    }

    /**
     * 获取魔盒数据
     */
    private void loadMagicBoxAndInviteCode() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        // Uses the error-listener variant. On failure nothing changes, so both rows keep whatever
        // visibility they had.
        new BaseTask<>(mContext, RServices.get(mContext).getMagicBoxAndInviteCode(map)).handleErroResponse(new BaseTask
                .ResponseErroListener<MagicBoxAndInviteCodeBean>() {
            @Override
            public void onSuccess(MagicBoxAndInviteCodeBean bean) {
                if (bean != null) {
                    setMagicAndInvite(bean.magic_box, bean.invite_code);
                    LogUtil.e("magic_invite", "magic_box = " + bean.magic_box + ", invite_code = " + bean.invite_code);

                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void setMagicAndInvite(int magic_box, int invite_code) {
        // Each row is shown only when its flag equals 1. For example, magic_box 1 with invite_code
        // 0 shows the magic-box row and hides the invite-code row. A row whose field is null is
        // skipped.
        if (mMyMagicBoxRL != null) {
            if (1 == magic_box) {
                mMyMagicBoxRL.setVisibility(View.VISIBLE);
            } else {
                mMyMagicBoxRL.setVisibility(View.GONE);
            }
        }
        if (mMyInviteCodeRL != null) {
            if (1 == invite_code) {
                mMyInviteCodeRL.setVisibility(View.VISIBLE);
            } else {
                mMyInviteCodeRL.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_switch, R.id.rl_about, R.id.rl_new_task, R.id.rl_use_way, R.id.rl_feed_back, R.id.rl_my_gift,
            R.id.rl_delay, R.id.rl_skin, R.id.fl_emotion_package, R.id.rl_password, R.id.rl_mywallet, R.id
            .rl_magic_box, R.id.rl_vivo, R.id.rl_invite_code, R.id.rl_my_grade_level, R.id.rl_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                MobclickAgent.onEvent(mContext, "personal_window", "个人中心悬浮窗");
                boolean granted = FloatPermissionManager.checkPermission(mContext);
                // Works as a toggle on MyApplication's flag. Turning it off needs no checks;
                // turning it on may open the permission prompt first, but the flag is set on
                // either way.
                if (MyApplication.getIsShowFloat()) {
                    MyApplication.setIsShowFloat(false);
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    EventBus.getDefault().post(new StartWindowEvent(false));
                } else {
                    if (granted) {
                        mTvPermission.setVisibility(View.GONE);
                    } else {
                        mTvPermission.setVisibility(View.VISIBLE);
                    }

                    // When Rom.isVivo() is true and the API is M or later: if "isopen" was never
                    // saved true, the prompt opens. Otherwise, "isbigfloat" false shows the hint
                    // and opens the prompt, and true hides the hint. Below M nothing is prompted.
                    // In every other case the prompt is left to showFloatDialog.
                    if (Rom.isVivo()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //判断之前是否开启过悬浮窗权限
                            if (!SharedPreferencesUtil.getInstance().getInfo("isopen", false)) {
                                showFloatDialog();
                            } else {
                                if (!SharedPreferencesUtil.getInstance().getInfo("isbigfloat", false)) {
                                    mTvPermission.setVisibility(View.VISIBLE);
                                    showFloatDialog();
                                } else if (SharedPreferencesUtil.getInstance().getInfo("isbigfloat", false)) {
                                    mTvPermission.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        showFloatDialog();
                    }
                    // The switch turns on even without the permission; onResume turns it back off
                    // when the permission is still missing and Rom.isVivo() is false.
                    MyApplication.setIsShowFloat(true);
                    mIvSwitch.setImageResource(R.mipmap.switch_on);
                    EventBus.getDefault().post(new StartWindowEvent(true));
                }
                break;
            case R.id.rl_about:
                MobclickAgent.onEvent(mContext, "about", getMyString(R.string.umeng_about_about));
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.rl_new_task:
                MobclickAgent.onEvent(mContext, "center_new_task", getMyString(R.string.umeng_center_new_task));
                // The row is refused with a toast while MyApplication has no new-task id. That id
                // is not sent on; the extras are mId, mUnid and a from_new_task marker.
                if (TextUtils.isEmpty(MyApplication.getInstance().getmNewTaskId())){
                    ToastUtil.show(mContext, "暂无任务");
                    return;
                }
                Intent intent = new Intent(mContext, MusicDetailActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("UNID", mUnid);
                intent.putExtra("from_new_task", "from_new_task");
                mContext.startActivity(intent);
                break;
            case R.id.rl_use_way:
                mContext.startActivity(new Intent(mContext, StrategyActivity.class));
                break;
            case R.id.rl_feed_back:
                MobclickAgent.onEvent(mContext, "personal_feed", "意见反馈");
                startActivity(new Intent(mContext, FeedbackActivityV2.class));
                break;
            case R.id.rl_my_gift:
                // IsLogined.isLogined(mContext) guards most rows; when it returns false the tap
                // ends with no navigation.
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, MyGiftActivity.class));
                break;
            case R.id.rl_my_grade_level:
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                Intent intent1 = new Intent(mContext, WebViewAct.class);
                // The page address carries the user's unid from MyApplication as its query
                // parameter.
                intent1.putExtra("webUrl", "https://www.app-host.example/wap/wealthLevel/index.html?unid=" + MyApplication.getUnid());
                startActivity(intent1);
                break;
            case R.id.rl_delay:
                MobclickAgent.onEvent(mContext, "personal_delay", "个人中心延时播放");
                // Whatever delay is chosen there shows up on return, because onResume rewrites the
                // delay label from MyApplication.
                startActivityForResult(new Intent(mContext, DelaySettingActivity.class), 200);
                break;
            case R.id.fl_emotion_package:
                MobclickAgent.onEvent(mContext, "personal_emoji", "个人中心表情包");
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, EmojiPackageActivity.class));
                break;
            case R.id.rl_skin:
                MobclickAgent.onEvent(mContext, "personal_skin", "皮肤");
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, SkinActivity.class));
                break;
            case R.id.rl_vivo:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                startActivity(new Intent(mContext, WebViewAct.class).putExtra("webUrl", url));
                break;
            case R.id.rl_mywallet:
                if (!IsLogined.isLogined(mContext))
                    return;
                startActivity(new Intent(mContext, WalletActivity.class));
                MobclickAgent.onEvent(mContext, "msg_wallet", "设置点击钱包");
                break;
            case R.id.rl_magic_box:
                if (!IsLogined.isLogined(mContext))
                    return;
                // Persisting the flag first means showFingerAnim will not start the animation
                // again in later sessions.
                SharedPreferencesUtil.getInstance().saveInfo("key_finger", true);
                stopFingerAnim();
                Intent intent2 = new Intent(mContext, WebViewAct.class);
                intent2.putExtra("webUrl", "https://www.app-host.example/wap/magicBox/index.php?unid=" + MyApplication.getUnid());
                startActivity(intent2);
                break;
            case R.id.rl_invite_code:
                if (!IsLogined.isLogined(mContext))
                    return;
                Intent intent3 = new Intent(mContext, WebViewAct.class);
                intent3.putExtra("webUrl", "https://www.app-host.example/wap/magicBox/FillCodes.php?unid=" + MyApplication.getUnid());
                startActivity(intent3);
                break;
            case R.id.rl_password:
                // This row and the bind-phone row check login through MyApplication.isLogined(),
                // which needs no context.
                if (!MyApplication.isLogined())
                    return;
                // A hasPwd of "yes" opens the change-password screen, and any other value, null
                // included, opens the set-password screen.
                if ("yes".equals(MyApplication.getUserInfo().hasPwd)) {
                    startActivity(new Intent(mContext, EditPassWordActivity.class));
                } else {
                    startActivity(new Intent(mContext, SetPassWordActivity.class));
                }
                break;
            case R.id.rl_bind_phone:
                if (!MyApplication.isLogined()) {
                    return;
                }
                startActivity(new Intent(mContext, BindMobileActivity.class));
                break;
            default:
                break;

        }
    }

    private void showFloatDialog() {
        // When Rom.isVivo() is true the hint activity always opens. Otherwise it opens only while
        // FloatPermissionManager reports the permission missing.
        if (Rom.isVivo()) {
            startActivity(new Intent(mContext, HintOpenFloatAct.class));
        } else {
            if (!FloatPermissionManager.checkPermission(mContext)) {
                startActivity(new Intent(mContext, HintOpenFloatAct.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        setPassWordInit();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // The magic-box request is asynchronous, so its rows update after this method returns,
        // while the password and bind-phone rows update at once.
        loadMagicBoxAndInviteCode();
        setPassWordInit();
        setBindPhone();
        try {
            if (FloatPermissionManager.checkPermission(mContext)) {
                mTvPermission.setVisibility(View.GONE);
            } else {
                mTvPermission.setVisibility(View.VISIBLE);
                // When the permission is missing and Rom.isVivo() is false, the stored flag is
                // forced off, so the icon drawn below matches the real state.
                if (!Rom.isVivo()) {
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    MyApplication.setIsShowFloat(false);
                }
            }
            boolean isDelay = MyApplication.getIsDelay();
            // The icon is redrawn from the flag itself, so a change made elsewhere while this
            // screen was hidden appears on return.
            if (MyApplication.getIsShowFloat()) {
                mIvSwitch.setImageResource(R.mipmap.switch_on);
            } else {
                mIvSwitch.setImageResource(R.mipmap.switch_off);
            }
            // For example, delay enabled with a delay time of 3 shows "3秒后", and delay disabled
            // shows "不开启".
            mTvDelayTime.setText(isDelay ? MyApplication.getDelayTime() + "秒后" : "不开启");
        } catch (Exception e) {

        }

    }

    /**
     * Shared by loadData, onResume and both event handlers. The row is hidden when logged out;
     * when logged in, the label reads "修改密码" if hasPwd is "yes" and "设置密码" otherwise.
     */
    private void setPassWordInit() {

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

    private void setBindPhone() {
        if (MyApplication.isLogined()) {
            // An empty shouji or the value "0" counts as no bound phone, so the row is offered;
            // any other value hides it. Logged-out users never see it.
            if (TextUtils.isEmpty(MyApplication.getUserInfo().shouji) || "0".equals(MyApplication.getUserInfo().shouji)) {
                mBindPhoneRl.setVisibility(View.VISIBLE);
            } else {
                mBindPhoneRl.setVisibility(View.GONE);
            }
        } else {
            mBindPhoneRl.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessEvent event) {
        // Re-running setPassWordInit after a password is set changes the label to its "修改密码" form
        // when the stored user info now says "yes".
        setPassWordInit();
    }
}
