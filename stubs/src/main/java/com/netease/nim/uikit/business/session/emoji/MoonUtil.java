/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows message text; the UIKit's emoji images are not here, so face codes stay as their text. */
public class MoonUtil {
    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) ((TextView) textView).setText(value == null ? "" : value);
    }
}
