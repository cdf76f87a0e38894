/*
 * Application-wide lifecycle callbacks that only log. Five events (create, start, resume, pause
 * and stop) each write one debug line under the tag "life_call_back". The save-state and destroy
 * events do nothing.
 */
package com.ralderex.mosheng.interf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralderex.mosheng.util.LogUtil;

public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 当前主页是否为 pause 状态
     */
    private boolean mMainOnPaused = false;
    /**
     * 当前主页是否为 resume 状态
     */
    private boolean mMainOnResumed = false;


    /**
     * These callbacks fire for every activity in the application, and the log lines do not include
     * which activity changed.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtil.d("life_call_back", "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {

        LogUtil.d("life_call_back", "onActivityStarted");

    }

    @Override
    public void onActivityResumed(Activity activity) {

        LogUtil.d("life_call_back", "onActivityResumed");

    }

    @Override
    public void onActivityPaused(Activity activity) {

        LogUtil.d("life_call_back", "onActivityPaused");

    }

    @Override
    public void onActivityStopped(Activity activity) {

        LogUtil.d("life_call_back", "onActivityStopped");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {


    }
}
