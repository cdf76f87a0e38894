/* Stand-in for the ADMobGen SDK's splash ad view (no ad service can be reached here): it stays empty
   and loadAd() reports "no ad" through onADFailed on the main thread, so the splash screen moves on. */
package cn.admob.admobgensdk.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;

public class ADMobGenSplashView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ADMobGenSplashAdListener mListener;
    private boolean mDestroyed;

    public ADMobGenSplashView(Activity activity, float maxHeightPercent) {
        super(activity);
    }

    public void setListener(ADMobGenSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onADFailed("no ad");
                }
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
