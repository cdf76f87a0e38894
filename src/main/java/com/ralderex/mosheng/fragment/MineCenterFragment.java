/*
 * Shows the personal center. On init it starts a hint animation on the magic box row and asks the
 * server whether to show a vivo row. On every resume it asks which of the magic box and invite
 * code rows to show and refreshes the delay-playback label. All row clicks go through
 * onViewClicked, which records an analytics event for most rows, checks login for most of them and
 * opens the matching screen or web page. The url field links the vivo request, which sets it, to
 * the vivo click, which opens it once it is non-empty.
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
import com.ralderex.mosheng.activity.DelaySettingActivity;
import com.ralderex.mosheng.activity.EmojiPackageActivity;
import com.ralderex.mosheng.activity.MineFloatActivity;
import com.ralderex.mosheng.activity.MineSettingActivity;
import com.ralderex.mosheng.activity.MyGiftActivity;
import com.ralderex.mosheng.activity.PersonDynamicActivity;
import com.ralderex.mosheng.activity.PersonWorksActivity;
import com.ralderex.mosheng.activity.PropShoppingActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.MagicBoxAndInviteCodeBean;
import com.ralderex.mosheng.entity.VivoBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MineCenterFragment extends BaseFragmentV2 {
    @BindView(R.id.rl_mywallet)
    RelativeLayout rlMywallet;
    @BindView(R.id.rl_magic_box)
    RelativeLayout mMyMagicBoxRL;
    @BindView(R.id.rl_invite_code)
    RelativeLayout mMyInviteCodeRL;
    @BindView(R.id.rl_vivo)
    RelativeLayout rlVivo;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.magic_box_finger_tv)
    TextView mFingerTv;
    @BindView(R.id.magic_box_finger_img)
    ImageView mFingerImg;

    private static String mUnid = "103859452";
    private static String mId = "3";
    /**
     * Stays empty until a vivo response with is_open "1" supplies a link; the vivo click returns
     * without doing anything while it is empty.
     */
    private String url = "";
    /**
     * Created on the first showFingerAnim call that finds the hint not yet seen, then reused; it
     * stays null if the hint never started, and stopFingerAnim allows for that.
     */
    ObjectAnimator animator;

    @Override
    protected void init() {
        showFingerAnim();

        // The response only changes the vivo row's visibility and url; a failed call leaves the
        // row as the layout declares it.
        getVivoSwitch();
    }

    /**
     * Example: is_open "1" with a url shows the row and keeps the url, while is_open "0" hides the
     * row. A null bean or a failed call changes nothing.
     */
    private void getVivoSwitch() {
        HashMap requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getVivoSwitch(requestNetHashMap))
                .handleResponse(new BaseTask.ResponseListener<VivoBean>() {
                    @Override
                    public void onSuccess(VivoBean bean) {
                        if (bean != null) {
                            // Comparing from the literal side means a null is_open takes the hide
                            // branch instead of throwing.
                            if ("1".equals(bean.is_open)) {
                                rlVivo.setVisibility(View.VISIBLE);
                                url = bean.url;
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

    private void showFingerAnim() {
        // key_finger is saved as true when a logged-in user clicks the magic box row, so the hint
        // runs on each init only until then.
        boolean mHasShowFinger = SharedPreferencesUtil.getInstance().getInfo("key_finger", false);
        if (!mHasShowFinger) {
            if (animator == null)
                animator = ObjectAnimator.ofFloat(mFingerImg, "translationX", -15, 15);
            animator.setDuration(500);
            // Repeats until cancelled. stopFingerAnim is the only place that cancels it, and it is
            // called from onDestroy and from the magic box click.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    private void stopFingerAnim() {
        if (animator != null)
            animator.cancel();
    }

    public static MineCenterFragment newInstance() {
        MineCenterFragment fragment = new MineCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled here instead of being left running once
        // the fragment is destroyed.
        stopFingerAnim();
        super.onDestroy();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_mine_center;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Called from every onResume, so the magic box and invite code rows follow the server's latest
     * flags each time the page comes back to the front. A null bean or a failure leaves both rows
     * unchanged.
     */
    private void loadMagicBoxAndInviteCode() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getMagicBoxAndInviteCode(hashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<MagicBoxAndInviteCodeBean>() {
                    @Override
                    public void onSuccess(MagicBoxAndInviteCodeBean bean) {
                        if (null != bean) {
                            setMagicAndInvite(bean.magic_box, bean.invite_code);
                            LogUtil.e("magic_invite", "magic_box = " + bean.magic_box + ", invite_code = " + bean.invite_code);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    /**
     * Example: magicBox 1 and inviteCode 0 shows the magic box row and hides the invite code row,
     * and any value other than 1 hides its row. A row whose view field is null is skipped.
     */
    private void setMagicAndInvite(int magicBox, int inviteCode) {
        // 魔法宝箱和我的邀请码为1时显示，否则不显示
        if (null != mMyMagicBoxRL) {
            mMyMagicBoxRL.setVisibility(1 == magicBox ? View.VISIBLE : View.GONE);
        }
        if (null != mMyInviteCodeRL) {
            mMyInviteCodeRL.setVisibility(1 == inviteCode ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.rl_magic_box, R.id.rl_invite_code, R.id.mine_center_works_rl, R.id.rl_my_gift,
            R.id.rl_float, R.id.mine_center_setting_rl, R.id.rl_delay, R.id.rl_my_prop_shopping_rl, R.id.rl_mywallet, R.id.rl_my_grade_level, R.id.fl_emotion_package, R.id.rl_vivo, R.id.mine_center_dynamic_rl})
    public void onViewClicked(View view) {
        // Rows that need an account call IsLogined.isLogined first and open nothing when it
        // returns false. In most of these cases the analytics event is still sent before the
        // check.
        switch (view.getId()) {
            case R.id.mine_center_dynamic_rl:   // 我的动态
                MobclickAgent.onEvent(mContext, "mine_dynamic", "我的-点击我的动态");
                if (IsLogined.isLogined(mContext)) {
                    // Passes the current user's id from MyApplication along with from_owner set to
                    // true; the works row below sends the same two extras to its own screen.
                    startActivity(new Intent(mContext, PersonDynamicActivity.class)
                            .putExtra("r_unid", MyApplication.getUnid())
                            .putExtra("from_owner", true));
                }
                break;
            case R.id.mine_center_works_rl: // 我的作品
                MobclickAgent.onEvent(mContext, "mine_works", "我的-点击我的作品");
                if (IsLogined.isLogined(mContext)) {
                    startActivity(new Intent(mContext, PersonWorksActivity.class)
                            .putExtra("r_unid", MyApplication.getUnid())
                            .putExtra("from_owner", true));
                }
                break;
            case R.id.rl_my_gift:   // 我的礼物
                MobclickAgent.onEvent(mContext, "mine_gift", "点击我的礼物");
                if (IsLogined.isLogined(mContext))
                    startActivity(new Intent(mContext, MyGiftActivity.class));
                break;
            case R.id.rl_float:  // 悬浮窗设置
                MobclickAgent.onEvent(mContext, "mine_float", "点击悬浮窗");
                startActivity(new Intent(mContext, MineFloatActivity.class));
                break;
            case R.id.mine_center_setting_rl:   // 设置
                MobclickAgent.onEvent(mContext, "mine_setting", "点击设置");
                mContext.startActivity(new Intent(mContext, MineSettingActivity.class));
                break;
            case R.id.rl_delay: // 延时播放
                MobclickAgent.onEvent(mContext, "personal_delay", "个人中心延时播放");
                // 200 is the request code that comes back to this fragment along with the delay
                // screen's result.
                startActivityForResult(new Intent(mContext, DelaySettingActivity.class), 200);
                break;
            case R.id.rl_my_prop_shopping_rl: // 我的道具-商城
                if (IsLogined.isLogined(mContext))
                    startActivity(new Intent(mContext, PropShoppingActivity.class));  //跳转到道具商城
                break;
            case R.id.rl_mywallet: //钱包
                if (IsLogined.isLogined(mContext)) {
                    startActivity(new Intent(mContext, WalletActivity.class));
                    // Unlike the other rows, the wallet event is recorded only after the login
                    // check passes.
                    MobclickAgent.onEvent(mContext, "msg_wallet", "设置点击钱包");
                }
                break;
            case R.id.rl_my_grade_level: // 我的等级
                MobclickAgent.onEvent(mContext, "mine_grade", "点击我的等级");
                if (IsLogined.isLogined(mContext)) {
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    // The current user's id is appended as the unid query parameter; the magic box
                    // and invite code links below are built the same way.
                    intent.putExtra("webUrl", "https://www.service.example/wap/wealthLevel/index.html?unid=" + MyApplication.getUnid());
                    startActivity(intent);
                }
                break;
            case R.id.fl_emotion_package:   // 表情包
                MobclickAgent.onEvent(mContext, "personal_emoji", "个人中心表情包");
                if (IsLogined.isLogined(mContext))
                    startActivity(new Intent(mContext, EmojiPackageActivity.class));
                break;
            case R.id.rl_magic_box:   // 魔法宝箱
                if (IsLogined.isLogined(mContext)) {
                    // Saving the flag means showFingerAnim will not start the hint again the next
                    // time init runs; the cancel call stops the hint that is already running.
                    SharedPreferencesUtil.getInstance().saveInfo("key_finger", true);
                    stopFingerAnim();
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtra("webUrl", "https://www.service.example/wap/magicBox/index.php?unid=" + MyApplication.getUnid());
                    startActivity(intent);
                }
                break;
            case R.id.rl_invite_code: // 我的邀请码
                if (IsLogined.isLogined(mContext)) {
                    Intent intent = new Intent(mContext, WebViewAct.class);
                    intent.putExtra("webUrl", "https://www.service.example/wap/magicBox/FillCodes.php?unid=" + MyApplication.getUnid());
                    startActivity(intent);
                }
                break;
            case R.id.rl_vivo:
                // url is empty until getVivoSwitch succeeds with is_open "1", so a click before
                // then returns without opening anything.
                if (TextUtils.isEmpty(url))
                    return;
                //跳转vivo应用
                startActivity(new Intent(mContext, WebViewAct.class)
                        .putExtra("webUrl", url));
                break;

            default:
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from another screen requests the row flags again.
        loadMagicBoxAndInviteCode();

        // 延时播放
        try {
            // Anything thrown while reading the delay state or setting the label is caught below
            // and ignored, which leaves the label as it was.
            boolean isDelay = MyApplication.getIsDelay();
            if (isDelay) {
                // Example: with delay on and a delay time of 5, the label reads 5秒后; with delay
                // off it reads 不开启.
                mTvDelayTime.setText(MyApplication.getDelayTime() + "秒后");
            } else {
                mTvDelayTime.setText("不开启");
            }
        } catch (Exception e) {

        }
    }
}
