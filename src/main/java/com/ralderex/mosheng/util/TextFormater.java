/*
 * Turns a byte count into a readable size: negative input gives "error", values under 1024 stay in
 * bytes, and larger values are divided by 1024 per step into KB, MB or GB.
 */
package com.ralderex.mosheng.util;

import java.text.DecimalFormat;

public class TextFormater {

    public static String getDataSize(long size) {
        String ret = "";
        // "###.00" always prints two decimals; for example, 1536 gives 1.50KB.
        DecimalFormat format = new DecimalFormat(
                "###.00");

        if (size < 0) {
            ret = "error";
        } else if (size < 1024) {
            ret = size + "bytes";
        } else if (size < 1024 * 1024) {
            float num = (float) size / 1024;
            ret = format.format(num) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float num = (float) size / 1024 / 1024;
            ret = format.format(num) + "MB";
        } else {
            float num = (float) size / 1024 / 1024 / 1024;
            ret = format.format(num) + "GB";
        }
        return ret;
    }

}
