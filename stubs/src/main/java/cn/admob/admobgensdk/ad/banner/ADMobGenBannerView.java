/* Stand-in for the ADMobGen SDK's banner ad view (no ad service can be reached here): it shows nothing
   and loadAd() reports "no ad" through onADFailed on the main thread. */
package cn.admob.admobgensdk.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.listener.ADMobGenBannerAdListener;

public class ADMobGenBannerView extends FrameLayout {
    private ADMobGenBannerAdListener mListener;

    public ADMobGenBannerView(Activity activity) {
        super(activity);
    }

    public void setListener(ADMobGenBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onADFailed("no ad");
                }
            }
        });
    }
}
