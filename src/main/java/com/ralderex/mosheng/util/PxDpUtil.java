package com.ralderex.mosheng.util;

import android.content.Context;

/**
 * dp / sp to pixels for the device's screen.
 */
public class PxDpUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
