/* Stand-in for the UMeng social SDK's API object. No WeChat/QQ/Weibo app can be reached here, so
   third-party sign-in and sharing always report that the platform app is not installed (onError on the
   main thread); activity results and saved state carry nothing for it. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Message of the error reported when the platform's app is absent. */
    static final String NOT_INSTALLED = "没有安装应用";
    private static UMShareAPI sInstance;
    private UMShareConfig mConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, 0, new Throwable(NOT_INSTALLED));
            }
        });
    }

    public void doShare(Activity activity, final ShareAction action, final UMShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(action.getPlatform());
                listener.onError(action.getPlatform(), new Throwable(NOT_INSTALLED));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
