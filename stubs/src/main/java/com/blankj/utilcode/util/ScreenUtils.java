/* Stand-in for AndroidUtilCode's ScreenUtils (utilcodex 1.31.1 needs androidx, which this support-library app
 * can't take): the screen width in pixels. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
