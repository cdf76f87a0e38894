package com.ralderex.mosheng;

import com.ralderex.mosheng.util.LogUtil;

/**
 * Older name of the app's log helper; it writes through LogUtil.
 */
public class Logger {
    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }
}
