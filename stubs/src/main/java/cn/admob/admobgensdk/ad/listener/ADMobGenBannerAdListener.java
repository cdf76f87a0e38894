/* Stand-in for the ADMobGen SDK's banner ad listener interface (no ad service here). */
package cn.admob.admobgensdk.ad.listener;

public interface ADMobGenBannerAdListener {
    void onADExposure();

    void onADFailed(String msg);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
