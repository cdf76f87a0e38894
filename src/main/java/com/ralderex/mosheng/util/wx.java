package com.ralderex.mosheng.util;

import android.content.Context;

/**
 * Hand-off of a voice file to WeChat's voice input while another app records. WeChat is not
 * part of this build (its SDK is a stand-in), so there is nothing to hand the file to.
 */
public class wx {
    public static void wxListener(Context context, String silkPath) {
    }
}
