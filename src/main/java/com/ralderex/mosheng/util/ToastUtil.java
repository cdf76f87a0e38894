package com.ralderex.mosheng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showSingleToast replaces the toast it showed last, so repeated calls (e.g. while a
 * finger moves over "release to delete") do not queue up toasts.
 */
public class ToastUtil {

    private static Toast sSingleToast;

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleToast(Context context, String msg) {
        if (sSingleToast != null) {
            sSingleToast.cancel();
        }
        sSingleToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sSingleToast.show();
    }
}
