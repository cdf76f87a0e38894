/* Stand-in for AndroidUtilCode's ConvertUtils (utilcodex 1.31.1 needs androidx, which this support-library app
 * can't take): dp to pixels. */
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
