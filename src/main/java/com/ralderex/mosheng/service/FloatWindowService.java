package com.ralderex.mosheng.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ralderex.mosheng.floatwindow.AssistMenuWindowManager;

import java.util.List;

/**
 * 悬浮窗服务：每 500ms 检查一次，本应用不在前台时显示小悬浮窗，回到本应用时移除全部悬浮窗。
 * 由 MainActivityV2.startFloatWindowService / stopFloatWindowService 启停。
 */
public class FloatWindowService extends Service {
    private static final long CHECK_INTERVAL = 500;
    private final Handler mHandler = new Handler();

    private final Runnable mCheckTask = new Runnable() {
        @Override
        public void run() {
            AssistMenuWindowManager manager = AssistMenuWindowManager.getInstance();
            if (isAppForeground()) {
                if (manager.isWindowShowing()) {
                    manager.removeAllWindow(getApplicationContext());
                }
            } else if (!manager.isWindowShowing()) {
                manager.createSmallWindow(getApplicationContext());
            }
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.removeCallbacks(mCheckTask);
        mHandler.post(mCheckTask);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mCheckTask);
        AssistMenuWindowManager.getInstance().removeAllWindow(getApplicationContext());
    }

    // 本应用进程是否在前台
    private boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
