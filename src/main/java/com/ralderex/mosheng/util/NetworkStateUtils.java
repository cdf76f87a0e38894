package com.ralderex.mosheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkStateUtils {
    private final Context mContext;

    private NetworkStateUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NetworkStateUtils getInstance(Context context) {
        return new NetworkStateUtils(context);
    }

    public boolean isConnection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
