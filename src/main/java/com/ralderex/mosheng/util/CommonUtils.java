/*
 * Static shortcuts that read strings, string arrays and dimensions from the application's
 * Resources.
 */
package com.ralderex.mosheng.util;

import android.content.res.Resources;

import com.ralderex.mosheng.MyApplication;

public class CommonUtils {

    /**
     * Depends on MyApplication.getInstance() being set before any call.
     */
    private static Resources getResoure() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * 获取指定资源id的String数组
     */
    public static String[] getStringArray(int resId) {
        return getResoure().getStringArray(resId);
    }

    /**
     * 获取指定资源id的string
     */
    public static String getString(int id) {
        return getResoure().getString(id);
    }

    /**
     * 获取资源文件中定义的dimens值
     */
    public static float getDimens(int id) {
        return getResoure().getDimension(id);
    }
}
