/* Stand-in for AndroidUtilCode's LogUtils (utilcodex 1.31.1 needs androidx, which this support-library app
 * can't take): debug log of the given values, tagged with the calling class. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        StringBuilder message = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    message.append(' ');
                }
                message.append(contents[i]);
            }
        }
        Log.d(tag, message.toString());
    }
}
