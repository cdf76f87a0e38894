/* Stand-in for the UMeng social SDK's device config holder: the app only reads its context field,
   which stays null unless something sets it (the HTTP params then use their fixed values). */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
