package com.ralderex.mosheng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralderex.mosheng.floatwindow.AssistMenuWindowManager;

/**
 * 应用内悬浮窗服务：运行期间显示小悬浮窗，停止时移除（MainActivityV2.onDestroy 停止它）
 */
public class FloatInsideService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!AssistMenuWindowManager.getInstance().isWindowShowing()) {
            AssistMenuWindowManager.getInstance().createSmallWindow(getApplicationContext());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AssistMenuWindowManager.getInstance().removeAllWindow(getApplicationContext());
    }
}
