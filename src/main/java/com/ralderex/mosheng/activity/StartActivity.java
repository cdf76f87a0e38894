/*
 * Runs the splash screen. It goes full screen, collects the listed permissions that are not yet
 * granted, and waits until the ad container has a measured height. It then creates a splash ad
 * sized to that share of the screen. The ad loads at once when no permission is missing, and
 * otherwise after the permission request returns. It moves on to MainActivityV2 directly when the
 * ad fails, or through checkJump, which needs both needJumpMain (true while resumed) and readyJump
 * (set on ad click or close).
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;
import cn.admob.admobgensdk.ad.splash.ADMobGenSplashView;
import cn.admob.admobgensdk.common.ADMobGenSDK;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.util.HenpiUtil;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    /**
     * Permissions checked in onCreate; any not yet granted go into permissionList and are
     * requested together before the ad loads.
     */
    private static final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    private String TAG = "ADMobGenSDK_startActivity";

    ADMobGenSplashView adMobGenSplashView;

    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;

    /**
     * True between onResume and onPause until jumpMain runs. It keeps the main screen from
     * starting while this activity is not in front.
     */
    private boolean needJumpMain = false;
    /**
     * Set once the ad is clicked or closed, and never cleared afterwards.
     */
    private boolean readyJump = false;

    Intent mIntent;
    /**
     * Makes sure the ad is created once, since the layout listener stays registered and fires on
     * every layout pass.
     */
    boolean bFirstAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 已运行的任务被带到前台时，直接关闭开屏页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips all setup; onDestroy still works because it checks
            // adMobGenSplashView for null.
            finish();
            return;
        }
        // fullScreen calls requestWindowFeature, which has to happen before setContentView.
        fullScreen();
        hideBottomUIMenu();
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);


        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        mIntent = new Intent(this, MainActivityV2.class);

        measureADMob();

        HenpiUtil.getInstance().loadRoomSwitch(this);
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideBottomUIMenu() {
        // 隐藏虚拟按键
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // Below KitKat, only hiding the navigation bar is used. From KitKat on, the sticky
            // immersive flag is added and the bar is made translucent.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);

            // 导航栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 全屏且不显示标题栏
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void measureADMob() {
        // 这里为广告添加容器
        container = findViewById(R.id.splash_container);
        // 不显示自己的跳过按钮
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.GONE);
        // 广告出来之前，显示的一张图片
        splashHolder = findViewById(R.id.splash_holder);
        // 容器测量出高度后再按所占屏幕比例初始化广告
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Example: a container measured at 1600 px on a 2000 px screen gives 0.8,
                        // the ad's maximum height share. A height of 0 means layout is not
                        // finished, so the listener waits for a later pass.
                        int adItemMaxHeight = container.getMeasuredHeight();
                        if (adItemMaxHeight > 0 && bFirstAd) {
                            bFirstAd = false;
                            float maxHeightPercent = (float) adItemMaxHeight / ADMobGenSDK.instance().getScreenHeight(StartActivity.this);
                            initADMob(maxHeightPercent);
                        }
                    }
                });
    }

    /**
     * 获取开屏广告
     */
    private void initADMob(float maxHeightPercent) {
        // The app logo stays visible unless the launching intent passes need_logo as false.
        if (!getIntent().getBooleanExtra("need_logo", true)) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }

        adMobGenSplashView = new ADMobGenSplashView(this, maxHeightPercent);
        adMobGenSplashView.setListener(new ADMobGenSplashAdListener() {
            @Override
            public void onADExposure() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败    ::::: ");
                // 如果出现了广告展示了，先把底下的那个占位图片给隐藏掉
                splashHolder.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onADFailed(String errorMsg) {
                Log.e(TAG, "广告获取失败了 ::::: " + errorMsg);
                // A failed ad moves on at once, without waiting for readyJump.
                jumpMain();
            }

            @Override
            public void onADReceiv() {
                Log.e(TAG, "广告获取成功了 ::::: ");
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "广告被点击了 ::::: ");
                // Only marks the jump as allowed; the actual jump happens in onResume when the
                // user returns from whatever the click opened.
                readyJump = true;
            }

            @Override
            public void onAdClose() {
                // 关闭广告与点击广告一样，允许跳转
                readyJump = true;

                Log.e(TAG, "广告被关闭了 ::::: ");
                // Starts the main screen now if the activity is resumed; otherwise onResume will
                // do it.
                checkJump();
            }
        });
        container.addView(adMobGenSplashView);
        // 请求权限
        if (!permissionList.isEmpty()) {
            // In this case the ad loads in onRequestPermissionsResult, once the dialog is
            // answered.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_PHONE_STATE);
        } else {
            adMobGenSplashView.loadAd();
        }
    }

    private final static int REQUEST_PHONE_STATE = 1;
    private Handler handler = new Handler(Looper.getMainLooper());

    List<String> permissionList = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        // Loads the ad whatever the user granted or denied; only the request code is checked.
        if (requestCode == REQUEST_PHONE_STATE) {
            if (adMobGenSplashView != null) {
                adMobGenSplashView.loadAd();
            }
        }
    }

    private void checkJump() {
        if (needJumpMain && readyJump) {
            jumpMain();
        }
    }

    /**
     * Clears needJumpMain first so that a later checkJump does not start the main screen a second
     * time.
     */
    public void jumpMain() {
        needJumpMain = false;
        startActivity(mIntent);
        StartActivity.this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.scale_alpha);
    }

    @Override
    protected void onPause() {
        super.onPause();
        needJumpMain = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Becoming visible allows the jump, and checkJump covers the case where the ad was closed
        // or clicked while paused.
        needJumpMain = true;
        checkJump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adMobGenSplashView != null) {
            adMobGenSplashView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
    }

    // 禁止返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home here instead of passing them to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        //禁用Home键
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
