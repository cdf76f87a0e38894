/* Stand-in for the ADMobGen SDK's splash ad listener interface (no ad service here). */
package cn.admob.admobgensdk.ad.listener;

public interface ADMobGenSplashAdListener {
    void onADExposure();

    void onADFailed(String errorMsg);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
