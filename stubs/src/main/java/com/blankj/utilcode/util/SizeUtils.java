/* Stand-in for AndroidUtilCode's SizeUtils (utilcodex 1.31.1 needs androidx, which this support-library app
 * can't take): dp to pixels with the system display density. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
