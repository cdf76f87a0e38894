/* Stand-in for the JPush push SDK's entry class (no push service can be reached here): the alias is
   only kept in memory, no pushes arrive, and the registration id is empty (never registered). */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias = "";

    /** The app always passes a null callback, so any callback type is accepted and never called. */
    public static void setAlias(Context context, String alias, Object callback) {
        sAlias = alias == null ? "" : alias;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
