/* Stand-in for the ADMobGen ad aggregator SDK's entry class (no ad service can be reached here):
   only the screen height the splash screen divides by. */
package cn.admob.admobgensdk.common;

import android.content.Context;

public class ADMobGenSDK {
    private static final ADMobGenSDK INSTANCE = new ADMobGenSDK();

    public static ADMobGenSDK instance() {
        return INSTANCE;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
