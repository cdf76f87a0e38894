package com.ralderex.mosheng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showSingleToast reuses one toast, so repeated calls (e.g. while a finger moves
 * over "release to delete") replace the text instead of queueing toasts.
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
        if (sSingleToast == null) {
            sSingleToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            sSingleToast.setText(msg);
        }
        sSingleToast.show();
    }
}
