/* Stand-in for the iFlytek usage statistics collector (no statistics service here): records nothing. */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
    }
}
