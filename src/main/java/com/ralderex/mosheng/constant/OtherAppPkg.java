/*
 * Android application ids of four other apps, as string constants in reverse-domain form.
 */
package com.ralderex.mosheng.constant;

public class OtherAppPkg {

    public static final String OPEN_WX = "com.tencent.mm";
    public static final String OPEN_QQ = "com.tencent.mobileqq";
    public static final String OPEN_DY = "com.ss.android.ugc.aweme";
    public static final String OPEN_MM = "com.immomo.momo";
}
