/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static Context context;
    private static boolean inRoom;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static InvocationFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        InvocationFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static String getAccount() {
        return NimCore.getAccount();
    }

    /** Set by the app when a private chat is opened while the user is in a voice room. */
    public static void setIsInRoom(boolean isInRoom) {
        inRoom = isInRoom;
    }

    public static boolean isInRoom() {
        return inRoom;
    }
}
