package com.ralderex.mosheng.util;

import android.app.Activity;
import android.content.Intent;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.activity.LoginActivity;

/**
 * Login gate: true when logged in; otherwise opens the login screen and returns false.
 */
public class IsLogined {
    public static boolean isLogined(Activity activity) {
        if (MyApplication.isLogined()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }
}
