package com.ralderex.mosheng.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralderex.mosheng.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the app's screens: mContext / mActivity for the subclasses, toasts, strings and the
 * EventBus helpers. Screens are held in portrait unless isFullScreenRequestOrientation() says no
 * (a translucent screen must not ask for an orientation). Subclasses set their own content view.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        if (isFullScreenRequestOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean isFullScreenRequestOrientation() {
        return true;
    }

    protected void showErrorToast(String msg) {
        ToastUtil.showError(this, msg);
    }

    protected void showSuccessToast(String msg) {
        ToastUtil.showSuccess(this, msg);
    }

    protected String getMyString(int resId) {
        return getResources().getString(resId);
    }

    protected void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
