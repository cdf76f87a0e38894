package com.ralderex.mosheng.util;

import android.os.Build;

/**
 * The phone maker's system, from the build's manufacturer (vivo and OPPO need their own
 * floating-window permission screens).
 */
public class Rom {
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getName() {
        return Build.MANUFACTURER;
    }

    public static String getVersion() {
        return Build.DISPLAY;
    }
}
