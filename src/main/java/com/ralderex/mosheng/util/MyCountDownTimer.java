package com.ralderex.mosheng.util;

import android.os.CountDownTimer;

/**
 * A count-down whose ticks and end the caller supplies (onTick / onFinish).
 */
public abstract class MyCountDownTimer extends CountDownTimer {
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
