/* Stand-in for the MP3 recorder library's log helper: passes to android.util.Log. */
package com.czt.mp3recorder;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
