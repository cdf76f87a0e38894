package com.ralderex.mosheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkStateUtils {
    private static NetworkStateUtils sInstance;
    private final Context mContext;

    private NetworkStateUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized NetworkStateUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkStateUtils(context);
        }
        return sInstance;
    }

    public boolean isConnection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
