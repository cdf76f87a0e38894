package com.ralderex.mosheng.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * 状态栏样式
 */
public class UtilsStyle {

    /**
     * Sets the colour of the status bar's icons and text: dark = true gives dark icons (for light
     * headers), false gives white icons (for image or dark headers). Needs Android 6.0; older
     * versions and a context that is not an Activity are left as they are.
     */
    public static void setStatusBarMode(Context context, boolean dark) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
