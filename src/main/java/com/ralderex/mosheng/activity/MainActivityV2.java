/*
 * Hosts the app's main screen: a bottom bar of tabs, each backed by a fragment that is shown or
 * hidden in one container, plus a draggable mini bar for a voice chat room that is still running.
 * On start, init builds the tab list, then runs the permission requests, version check, share-data
 * fetch and floating-window setup, and handles any deep link or tab index in the launching intent.
 * Later intents arrive through onNewIntent and follow the same paths. EventBus events and a NIM
 * online-status observer drive the mini room bar, the floating window service and forced logout,
 * and both are unregistered in onDestroy. Every tab switch, from the bar, the add button, intents
 * or events, goes through changeFragment, which keeps preIndex and currentFragment in step.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MySongAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.chat.DragLayoutRL;
import com.ralderex.mosheng.constant.HpConstant;
import com.ralderex.mosheng.entity.FinishRoomEvent;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.ShareData;
import com.ralderex.mosheng.entity.UpdateInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.VersionInfo;
import com.ralderex.mosheng.entity.event.CircleTopFreshEvent;
import com.ralderex.mosheng.entity.event.EnterRoomEvent;
import com.ralderex.mosheng.entity.event.GetUnReadEvent;
import com.ralderex.mosheng.entity.event.HideSmallWindowEventBus;
import com.ralderex.mosheng.entity.event.SmallRoomEvent;
import com.ralderex.mosheng.entity.event.StartWindowEvent;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.fragment.ChatRoomFragment;
import com.ralderex.mosheng.fragment.CircleFragment;
import com.ralderex.mosheng.fragment.HomeVpFragmentV3;
import com.ralderex.mosheng.fragment.MessageFragmentV3;
import com.ralderex.mosheng.fragment.MineInfoFragment;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.listener.PermissionListener;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.ralderex.mosheng.service.FloatInsideService;
import com.ralderex.mosheng.service.FloatWindowService;
import com.ralderex.mosheng.toolbar.UtilsStyle;
import com.ralderex.mosheng.util.DownloadService;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.Rom;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.bottombar.BottomBarItem;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * func :首页+各个模块的Tab集合
 */
public class MainActivityV2 extends BaseActivityV2 implements BottomBarLayout.OnItemSelectedListener {

    @BindView(R.id.bottomBar)
    BottomBarLayout mBottomBar;
    @BindView(R.id.iv_chat_tips)
    ImageView mIvTips;
    @BindView(R.id.new_guide_add_view)
    View mGuideBottomAddBgView;
    @BindView(R.id.new_guide_small_ll)
    LinearLayout mGuideBottomBgLL;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_chat_room)
    TextView mTvChatRoom;

    @BindView(R.id.main_room_small_head_img)
    ImageView mSmallRoomHeadIMg;
    @BindView(R.id.main_room_small_name_tv)
    TextView mSmallRoomNameTv;
    @BindView(R.id.main_room_small_id_tv)
    TextView mSmallRoomIdTv;
    @BindView(R.id.chat_room_small_icon_img)
    ImageView mRoomCloseImg;
    @BindView(R.id.chat_room_small_parent_rl)
    RelativeLayout mSmallRoomRL;
    @BindView(R.id.main_room_small_anim_img)
    ImageView mRoomAnimImg;
    @BindView(R.id.chat_room_small_icon_drag)
    DragLayoutRL dragLayout;
    RoomData mRoomData;

    /**
     * Fragment that is currently shown; changeFragment hides it before showing the next one, and
     * the tab-3 guide check reads it.
     */
    BaseFragment currentFragment;
    /**
     * 监听账号在别处登录
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };
    /**
     * Starts at -1 so that the first changeFragment(0) in init is not skipped by the same-index
     * guard. It also holds 4 while the chat room fragment is shown.
     */
    int preIndex = -1;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast instead of quitting.
     */
    private long exitTime;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Created once on the first reselection of tab 1 and reused after that.
     */
    private RotateAnimation mRotateAnimation;
    /**
     * Counts tab switches made by changeFragment; every fifth switch triggers an unread-count
     * refresh.
     */
    private int count = 0;
    /**
     * Delayed float-permission hint posted by showFloatDialog; kept so changeFragment can cancel
     * it when the user switches tabs within the 2-second delay.
     */
    Runnable mRunnable;
    boolean hasNotChange;
    boolean s = false;
    boolean isRoomChecked = false;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Tabs restored after a recreation are removed, so the fresh ones are not added on top.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (android.support.v4.app.Fragment f : getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.fragment_container) restored.remove(f);
        // Runs synchronously, so the stale fragments are gone before changeFragment(0) adds a new
        // home fragment to the same container.
        restored.commitNowAllowingStateLoss();
        // Tab order matters: positions 0 to 3 match the bottom bar items, and position 4 exists
        // only when the room feature is on. The add button reaches position 4; the bar does not.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeVpFragmentV3());
        mFragments.add(new CircleFragment());
        mFragments.add(new MessageFragmentV3());
        mFragments.add(new MineInfoFragment());
        // With the room feature off, only four fragments exist and the add button opens the
        // voice-making screen instead of a fifth tab.
        if ("yes".equals(MyApplication.getInstance().mRoomOn)) {
            mFragments.add(new ChatRoomFragment());
            mTvChatRoom.setText("聊天室");
        } else {
            mTvChatRoom.setText("制作语音");
        }
        initDragLayout();

        NimUIKit.init(this);
        // Shows tab 0 before the selection listener is attached, so this first switch does not run
        // the bar's selection animation or analytics.
        changeFragment(0);
        mBottomBar.setOnItemSelectedListener(this);
        requestPermissions();
        updateVersion();
        getShareData();

        // Until the user has turned it on ("isopen"), the floating window is allowed by default
        // only below Android M, where no overlay permission prompt is needed.
        // startFloatWindowService reads this flag.
        if (!SharedPreferencesUtil.getInstance().getInfo("isopen", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MyApplication.setIsShowFloat(false);
            } else {
                MyApplication.setIsShowFloat(true);
            }
        }
        startFloatWindowService();
        getOutsideIntent();

        // If an earlier auto-start attempt set "start_auto" but "autoclick" was never recorded,
        // the failure is reported once with ROM and device details. The flag is cleared first, so
        // the report is not repeated on the next launch.
        if (SharedPreferencesUtil.getInstance().getInfo("start_auto", false)) {
            if (!SharedPreferencesUtil.getInstance().getInfo("autoclick", false)) {
                try {
                    SharedPreferencesUtil.getInstance().saveInfo("start_auto", false);
                    MobclickAgent.onEvent(MainActivityV2.this, "goto_failed", "跳转失败"
                            + "ROM名称:" + Rom.getName()
                            + "ROM版本:" + Rom.getVersion()
                            + "设备:" + Build.BRAND
                            + ":" + Build.MODEL
                            + "  系统:" + Build.VERSION.RELEASE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        registerObservers(true);
        showChatTips();
        getYunXinToken();
    }

    /**
     * Runs only for a logged-in user whose stored chat token is empty; the refreshed profile then
     * triggers the NIM login.
     */
    private void getYunXinToken() {
        if (MyApplication.isLogined()) {
            if (TextUtils.isEmpty(MyApplication.getUserInfo().yunxin_token)) {
                updateUserInfo();
            }
        }
    }

    private void updateUserInfo() {
        if (!MyApplication.isLogined()) {
            return;
        }
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getUserInfo(requestNetHashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        // A missing body or user info is ignored, so the cached user info is kept.
                        if (null == entity || null == entity.userinfo) {
                            return;
                        }
                        MyApplication.setUserInfo(entity.userinfo);
                        // The NIM login runs only when the server actually returned a token; an
                        // empty but non-null token still triggers it.
                        if (null != entity.userinfo.yunxin_token) {
                            HenpiUtil.getInstance().loginYunXin(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Lets the video player leave full screen or stop first; the exit logic runs only when the
        // player did not consume the press.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Exit needs two presses within 2000 ms. For example, a press at t shows the toast and
        // stores t; a second press at t+1500 gives 1500, which is not over 2000, so the room is
        // closed and the activity finishes.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showErrorToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Posted before finishing so any open chat room and the mini bar here
            // (onExitRoomEvent) shut down with the app.
            EventBus.getDefault().post(new FinishRoomEvent());
            finish();
        }
    }

    /**
     * 展示底部气泡提示
     */
    private void showChatTips() {
        // Shown at most once per install: the flag is cleared even when the room feature is off
        // and the tip stays hidden.
        if (SharedPreferencesUtil.getInstance().getInfo("IS_CHAT_TIPS_SHOW", true)) {
            if ("yes".equals(MyApplication.getInstance().mRoomOn)) {
                mIvTips.setVisibility(View.VISIBLE);
            }
            SharedPreferencesUtil.getInstance().saveInfo("IS_CHAT_TIPS_SHOW", false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //从聊天室回主界面
        if (MyApplication.getInstance().isIsInChatActivity()) {
            if (!isSmallRoomShow()) {//并不是小窗关闭
                startActivity(new Intent(mContext, ChatRoomActivity.class));
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
            }
        }
    }

    /**
     * A wrong password gets its own toast before the general toast; both cases then log out and
     * open the login screen.
     */
    private void kickOut(StatusCode code) {
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            Toast.makeText(mContext, "账号或密码错误", Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        showErrorToast("您的账号在别处登录了,请重新登录！");
        onLogout();
    }

    private void onLogout() {
        HenpiUtil.getInstance().logout();
        // 启动登录
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    private void registerObservers(boolean register) {
        // The same observer instance is used for register and unregister, so onDestroy's false
        // call removes exactly what init added.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * 获取外部的Uri信息
     */
    public void getOutsideIntent() {

        // Handles two independent inputs: a data Uri with a "type" query parameter, sent to
        // webToApps, and an "INDEX" extra that selects a tab.
        Intent intent = getIntent();

        Uri uri = intent.getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if (type != null) {
                String id = uri.getQueryParameter("id");
                String unid = uri.getQueryParameter("unid");
                webToApps(type, id, unid);
            }
        }
        int position = intent.getIntExtra("INDEX", -1);
        // An index with no fragment throws inside changeFragment; the empty catch swallows it, so
        // such an intent just leaves the current tab shown.
        if (position != -1) {
            try {
                mBottomBar.updateTabState(position);
                changeFragment(position);
            } catch (Exception e) {
            }
        }
    }

    private void showFloatDialog() {
        // On vivo ROMs the hint is always scheduled; on other ROMs it is scheduled only when the
        // overlay permission is missing. Either way it opens 2 seconds later unless changeFragment
        // removes it first.
        if (Rom.isVivo()) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    MyApplication.isMainclick = true;
                    startActivity(new Intent(mContext, HintFloatAct.class));
                }
            };
            mBottomBar.postDelayed(mRunnable, 2000);
        } else {
            if (!FloatPermissionManager.checkPermission(mContext)) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.isMainclick = true;
                        startActivity(new Intent(mContext, HintFloatAct.class));
                    }
                };
                mBottomBar.postDelayed(mRunnable, 2000);
            }
        }
    }

    /**
     * Share data is cached in HpConstant, so the request is sent only while nothing is cached. A
     * failed request leaves the cache empty, and the next call retries.
     */
    private void getShareData() {
        if (HpConstant.getShareData() != null) {
            return;
        }
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        new BaseTask<ShareData>(mContext, RServices.get(mContext).getShareData(requestNetHashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<ShareData>() {

                    @Override
                    public void onSuccess(ShareData mShareDatas) {
                        if (null != mShareDatas && null != mShareDatas.share) {
                            HpConstant.setShareData(mShareDatas.share);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // The runtime-permission helper is given an empty listener, so granting or denying changes
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });

        }
        // A second, separate system request for storage and several other permissions under
        // request code 123; the result is not handled in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }

        // API levels above LOLLIPOP_MR1 are M and later; storage write is requested once more
        // under code 0, but only if it is not already granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                return;
            }
        }
    }

    /**
     * 版本信息
     */
    private void updateVersion() {
        // The server decides whether an update exists from the version name and code sent here;
        // only a response that carries a version object opens the dialog.
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(this);
        requestNetHashMap.put("android_vname", MyApplication.getInstance().GetVersion());
        requestNetHashMap.put("android_ver", String.valueOf(MyApplication.getInstance().GetVersionCode()));

        // With no service instance there is nothing to call, so the check is skipped silently.
        if (RServices.get(mContext) == null) {
            return;
        }

        new BaseTask<UpdateInfo>(mContext, RServices.get(mContext).getUpdateInfo(requestNetHashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<UpdateInfo>() {

                    @Override
                    public void onSuccess(UpdateInfo mUpdateInfo) {
                        if (mUpdateInfo != null && mUpdateInfo.version != null) {
                            showVersionUpdateDialog(mUpdateInfo.version);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });

    }

    private void showVersionUpdateDialog(final VersionInfo versionInfo) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update_version);
        final Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);
        final Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
        final TextView nameTv = (TextView) dialog.findViewById(R.id.name_tv);
        final TextView sizeTv = (TextView) dialog.findViewById(R.id.size_tv);
        final TextView timeTv = (TextView) dialog.findViewById(R.id.time_tv);
        final TextView contentTv = (TextView) dialog
                .findViewById(R.id.content_tv);

        nameTv.setText("版本：" + versionInfo.android_vname);
        sizeTv.setText("大小：" + versionInfo.android_size);
        timeTv.setText("更新时间：" + versionInfo.android_uptime);
        contentTv.setText(versionInfo.android_text);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window
                .getAttributes();
        // The dialog takes 90% of the window width; for example, a 1080-pixel-wide window gives
        // 972.
        params.width = (int) (MyApplication.getWindowWidth(mActivity) * 0.9);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        // A forced update ("1") cannot be dismissed by back or outside taps, and its cancel button
        // becomes "exit", which finishes this activity.
        if (versionInfo.is_forced.equals("1")) {// 强制更新
            cancelBtn.setText("退出");
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download starts only after storage write permission is granted; if it is
                // refused, the user gets a toast and no download starts.
                dialog.dismiss();
                RxPermissions rxPermissions = new RxPermissions(MainActivityV2.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    DownloadService.start(getApplicationContext(), versionInfo.android_path);
                                } else {
                                    showErrorToast("请确认权限");
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (versionInfo.is_forced.equals("1")) {
                    finish();
                }
            }
        });

        // The dialog is not shown once the activity is finishing, and any exception from show() is
        // swallowed, so a failed show just drops the prompt.
        if (!this.isFinishing()) {
            try {
                dialog.show();
            } catch (RuntimeException rex) {
                return;
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * 开启悬浮框service
     **/
    public void startFloatWindowService() {
        // Starts only when overlay permission is present or the device is below Android N, and
        // then only if the show-float flag set in init or elsewhere is true.
        if (FloatPermissionManager.checkPermission(mContext) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!MyApplication.getIsShowFloat()) {
                return;
            }
            startService(new Intent(mContext, FloatWindowService.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down what init and the service calls set up: event subscriptions, the in-app float
        // service and the online-status observer.
        EventBus.getDefault().unregister(this);
        stopFloatInside();
        unregisterEventBus(this);
        registerObservers(false);
    }

    private void stopFloatInside() {
        stopService(new Intent(mContext, FloatInsideService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 关闭service
     **/
    public void stopFloatWindowService() {
        stopService(new Intent(mContext, FloatWindowService.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_v3;
    }

    /**
     * Lets other screens turn the floating window service on or off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startWindow(StartWindowEvent event) {
        if (event.isStart) {
            startFloatWindowService();
        } else {
            stopFloatWindowService();
        }

    }

    /**
     * Re-selecting the shown index does nothing. Otherwise a pending float hint is cancelled, the
     * target fragment is added on first use or shown on later uses, and the previous one is hidden
     * rather than removed, so each tab keeps its state.
     */
    private void changeFragment(int position) {
        if (preIndex == position) {
            return;
        }
        if (mRunnable != null) {
            mBottomBar.removeCallbacks(mRunnable);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = mFragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment);
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Allows state loss because this can run from intents and events after the state has been
        // saved.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        preIndex = position;
        count++;
        // 每切换5次刷新一次未读数
        if (count % 5 == 0) {
            EventBus.getDefault().post(new GetUnReadEvent());
        }
    }

    /**
     * Toggles the two guide overlays. Their click listeners are cleared first, so while visible
     * they catch no taps of their own.
     */
    public void showNewGuide(boolean isShowBottomBG, boolean isShowBottomBarAddBG) {
        mGuideBottomBgLL.setOnClickListener(null);
        mGuideBottomAddBgView.setOnClickListener(null);
        if (isShowBottomBG) {
            mGuideBottomBgLL.setVisibility(View.VISIBLE);
        } else {
            mGuideBottomBgLL.setVisibility(View.GONE);
        }
        if (isShowBottomBarAddBG) {
            mGuideBottomAddBgView.setVisibility(View.VISIBLE);
        } else {
            mGuideBottomAddBgView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can finish its login or share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True hides the dot on the message tab (index 2), false shows it.
     */
    public void setDotGone(final boolean visible) {
        if (visible) {
            mBottomBar.hideNotify(2);
        } else {
            mBottomBar.showNotify(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showXunZhang(XunZhangEvent event) {
        mBottomBar.updateTabState(3);
        changeFragment(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmallRoomEvent(SmallRoomEvent event) {
        // The stored room is replaced even when the event carries null; in that case the bar is
        // left as it was, and later exitRoom and bar clicks see no room.
        mRoomData = event.getData();
        if (null != mRoomData) {
            mSmallRoomRL.setVisibility(View.VISIBLE);
            // Falls back to the default avatar while loading or on error; dontAnimate avoids a
            // fade on the small image.
            GlideApp.with(mContext).load(event.getData().cover).placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default).dontAnimate().into(mSmallRoomHeadIMg);
            mSmallRoomNameTv.setText(mRoomData.name);
            mSmallRoomIdTv.setText(mRoomData.roomNo + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmallRoomHide(HideSmallWindowEventBus bus) {
        mSmallRoomRL.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomEvent(EnterRoomEvent event) {
        mSmallRoomRL.setVisibility(View.GONE);
    }

    /**
     * onStart uses this to tell a minimised room apart from a room screen that should be reopened.
     */
    public boolean isSmallRoomShow() {
        return mSmallRoomRL.getVisibility() == View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoomEvent(FinishRoomEvent event) {
        mSmallRoomRL.setVisibility(View.GONE);
        MySongAdapter.isPlaying = false;
    }

    private void initDragLayout() {
        // Lets the mini bar be dragged in both directions and snap to the edges.
        dragLayout.setDragHorizontal(true);
        dragLayout.setDragVertical(true);
        dragLayout.setDragEdge(true);
        dragLayout.setDragCapture(true);
        mRoomCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSmallRoomRL.setVisibility(View.GONE);
                // Closing from the mini bar is announced app-wide; this activity also receives it
                // through onExitRoomEvent.
                EventBus.getDefault().post(new FinishRoomEvent());
            }
        });
        mSmallRoomRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSmallRoomRL.setVisibility(View.GONE);
                // The bar is always hidden on tap, but the room screen opens only when room data
                // was received earlier.
                if (mRoomData != null) {
                    startActivity(new Intent(mContext, ChatRoomActivity.class));
                    overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                }
            }
        });

        // The image's drawable must be an AnimationDrawable or this cast fails and init stops
        // here.
        AnimationDrawable drawable = (AnimationDrawable) mRoomAnimImg.getDrawable();
        drawable.start();
    }

    /**
     * Joins a room by its number and, on success, opens the room screen with the returned data and
     * a flag marking it as the same room.
     */
    private void loadInRoom(String roomNo) {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomno", roomNo);
        new BaseTask<RoomData>(mContext,
                RServices.get(mContext).getInRoom(map)).handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData data) {
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("ROOM_DATA", data);
                intent.putExtra("key_same_room", true);
                startActivity(intent);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }
        });
    }

    /**
     * With known room data, the server exit runs first and the audio and NIM chat room are left in
     * its callback; without data, only the audio client is logged out.
     */
    public void exitRoom() {
        mSmallRoomRL.setVisibility(View.GONE);
        MySongAdapter.isPlaying = false;
        if (mRoomData != null) {
            loadExitRoom();
        } else {
            MyApplication.getInstance().getAudioRoomClient().logoutRoom();
        }

    }

    private void loadExitRoom() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomno", mRoomData.roomNo + "");
        // The audio logout and chat-room exit run in both callbacks, so the local exit happens
        // even when the server call fails.
        new BaseTask<BaseEntity>(mContext,
                RServices.get(mContext).getOutRoom(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                com.ralderex.mosheng.util.LogUtil.i("wangyiyunxin_exit_room", "loadExitRoom success ");
                MyApplication.getInstance().getAudioRoomClient().logoutRoom();
                NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomData.yunxinRoomNo + "");
            }

            @Override
            public void onFail(String message) {
                com.ralderex.mosheng.util.LogUtil.i("wangyiyunxin_exit_room", "loadExitRoom fail");
                showSuccessToast(message);
                MyApplication.getInstance().getAudioRoomClient().logoutRoom();
                NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomData.yunxinRoomNo + "");

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            int position = intent.getIntExtra("INDEX", -1);
            if (position != -1) {
                try {
                    // Index 4 has no bar item, so the room-button state is applied and the bar's
                    // selection is cleared instead. Any exception, such as a missing fragment, is
                    // swallowed.
                    if (4 != position) {
                        mBottomBar.updateTabState(position);
                    } else {
                        checkedChatRoom();
                        mBottomBar.clearStates();
                    }
                    changeFragment(position);
                } catch (Exception e) {
                }
            }
            // Deep links are handled after the tab switch, so any screen they open starts on top
            // of the selected tab.
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                if (type != null) {
                    String id = uri.getQueryParameter("id");
                    String unid = uri.getQueryParameter("unid");
                    webToApps(type, id, unid);
                }
            }
        }
    }

    /**
     * Type "1" opens a song detail and "2" a favourites list, both needing id and unid. Type "3"
     * opens a user profile unless the unid is the current user's own. Other types and missing
     * fields do nothing.
     */
    private void webToApps(String type, String id, String unid) {
        if (type == null) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case "1":
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(unid)) {
                    intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", id).putExtra("UNID", unid);
                    startActivity(intent);
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(unid)) {
                    intent = new Intent(mContext, FavoritesListActivity.class);
                    intent.putExtra("musicid", id).putExtra("myfav", unid);
                    startActivity(intent);

                }
                break;
            case "3":
                if (!TextUtils.isEmpty(unid)) {
                    if (!unid.equals(MyApplication.getUnid())) {
                        Intent personInfo = new Intent(mContext, PersonActivity.class);
                        personInfo.putExtra("unid", unid);
                        startActivity(personInfo);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int prePosition, final int currentPosition) {
        // Any bar selection first puts the room button back to its unselected icon and grey text.
        mIvAdd.setImageResource(R.mipmap.btn_chatroom_nor);
        mTvChatRoom.setTextColor(0xFF666666);
        // Tab 3 uses the other status-bar mode only for logged-in users; every other case uses the
        // same mode.
        if (currentPosition != 3) {
            UtilsStyle.setStatusBarMode(this, true);
        } else {
            if (MyApplication.isLogined()) {
                UtilsStyle.setStatusBarMode(this, false);
            } else {
                UtilsStyle.setStatusBarMode(this, true);
            }
        }
        if (2 == currentPosition) {
            mBottomBar.hideNotify(2);
        }
        // preIndex is still the old index here because changeFragment has not run yet. So this
        // branch means tab 1 was tapped while already shown: it spins a loading icon and asks that
        // tab to refresh its top content.
        if (currentPosition == 1
                && preIndex == 1) {
            bottomBarItem.setIconSelectedResourceId(R.mipmap.tab_loading);
            bottomBarItem.setStatus(true);
            if (mRotateAnimation == null) {
                mRotateAnimation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(1000);
                mRotateAnimation.setRepeatCount(Animation.INFINITE);
            }
            ImageView iv = bottomBarItem.getImageView();
            iv.setAnimation(mRotateAnimation);
            iv.startAnimation(mRotateAnimation);
            EventBus.getDefault().post(new CircleTopFreshEvent());
            // After one second the normal icon is restored. The selected state is set from the
            // bar's current item, so a user who has moved to another tab meanwhile does not get
            // tab 1 marked selected.
            mBottomBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isSelected = mBottomBar.getCurrentItem() == currentPosition;
                    bottomBarItem.setIconSelectedResourceId(R.mipmap.main_3_on);
                    bottomBarItem.setStatus(isSelected);
                    cancelTabLoading(bottomBarItem);
                }
            }, 1000);
        } else {
            mBottomBar.getBottomItem(1).getTextView().setText("声圈");
        }
        // The scale pop plays only when the selection actually moved to another item.
        if (currentPosition != prePosition) {
            ImageView iv = bottomBarItem.getImageView();

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_home_bottom);
            animation.setFillAfter(false);
            iv.startAnimation(animation);
        }
        MobclickAgent.onEvent(mContext, "home_bottom", currentPosition + "首页底部点击");
        changeFragment(currentPosition);

        // On the profile tab, the one-time guide is shown 200 ms later, giving the fragment time
        // to appear, and only if the shown fragment is of the expected type.
        if (currentPosition == 3) {
            if (!SharedPreferencesUtil.getInstance().getInfo("key_new_guide_setting", false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFragment instanceof newPersonageFragment) {
                            ((newPersonageFragment) currentFragment).showNewGuideView();
                        }
                    }
                }, 200);
            }
        }


    }

    /**
     * Stops the rotation that was attached to the tab image; an item with no animation is left
     * alone.
     */
    private void cancelTabLoading(BottomBarItem item) {
        Animation animation = item.getImageView().getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        // With the room feature on, the button acts as a fifth tab. checkedChatRoom sets
        // currentIndex to 4 before the comparison, so the switch happens only when another tab is
        // shown.
        if ("yes".equals(MyApplication.getInstance().mRoomOn)) {
            checkedChatRoom();
            if (preIndex != currentIndex) {
                try {
                    changeFragment(currentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBottomBar.clearStates();
            }


            // Built once and reused: both scales go from 0.8 to 1 over 200 ms with a bounce,
            // giving a pop on each tap.
            if (mAnimatorSet == null) {
                mAnimatorSet = new AnimatorSet();
                mAnimatorSet.setInterpolator(new BounceInterpolator());
                ObjectAnimator tran1X = ObjectAnimator.ofFloat(mIvAdd, "scaleX",
                        0.8f, 1f);
                tran1X.setDuration(200);

                ObjectAnimator tran2X = ObjectAnimator.ofFloat(mIvAdd, "scaleY",
                        0.8f, 1f);
                tran2X.setDuration(200);
                mAnimatorSet.play(tran1X).with(tran2X);
            }

            mAnimatorSet.start();
        } else {
            startActivity(new Intent(this, OriginalVoiceActivity.class));
        }
        // The first-launch tip is dismissed on any tap of the button.
        mIvTips.setVisibility(View.GONE);
    }

    /**
     * Marks the room button as selected (red text, selected icon) and sets currentIndex to 4, the
     * room fragment's index.
     */
    private void checkedChatRoom() {
        UtilsStyle.setStatusBarMode(this, true);
        MobclickAgent.onEvent(mContext, "home_bottom_chatroom", getMyString(R.string.umeng_home_bottom_chatroom));
        isRoomChecked = true;
        mTvChatRoom.setTextColor(0xFFEA1F2E);
        currentIndex = 4;
        mIvAdd.setImageResource(R.mipmap.btn_chatroom_sel);
    }


    /**
     * Target index for the room button; it is 0 until checkedChatRoom sets it to 4.
     */
    private int currentIndex;
    private AnimatorSet mAnimatorSet;


}
