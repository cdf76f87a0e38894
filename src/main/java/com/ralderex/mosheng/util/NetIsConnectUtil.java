package com.ralderex.mosheng.util;

import android.content.Context;

/**
 * Whether the device has a connected network (see NetworkStateUtils).
 */
public class NetIsConnectUtil {
    public static boolean isConnect(Context context) {
        return NetworkStateUtils.getInstance(context).isConnection();
    }
}
