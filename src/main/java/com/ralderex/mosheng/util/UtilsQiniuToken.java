/*
 * Refreshes the cached user profile from the server, but only when a user is logged in.
 */
package com.ralderex.mosheng.util;

import android.content.Context;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.HashMap;

public class UtilsQiniuToken {

    /**
     * 更新个人信息
     */
    public static void updateUserInfo(final Context context) {
        // Logged-out users get no request at all.
        if (!MyApplication.isLogined())
            return;
        // The request parameters are built from the context, and the getUserInfo call is handed to
        // BaseTask together with the listener below.
        HashMap requestNetHashMap = HttpParams.getRequestNetHashMap(context);
        BaseTask<UserInfoEntity> bt = new BaseTask<>(context, RServices.get(context).
                getUserInfo(requestNetHashMap));
        bt.handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity result) {
                // Only a result that carries non-null userinfo replaces the stored profile; a
                // failure leaves the current profile unchanged.
                if (result != null && result.userinfo != null) {
                    MyApplication.setUserInfo(result.userinfo);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

}
