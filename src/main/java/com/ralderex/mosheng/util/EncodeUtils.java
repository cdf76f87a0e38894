package com.ralderex.mosheng.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The request "secret": the Base64 text (no line breaks) of the value given.
 */
public class EncodeUtils {
    public static String enCode(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
