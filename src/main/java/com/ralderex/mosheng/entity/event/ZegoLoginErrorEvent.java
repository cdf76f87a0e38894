/*
 * Event carrying an int error code from a failed room entry.
 */
package com.ralderex.mosheng.entity.event;

/**
 * 进房间统一失败 通知界面更新
 */
public class ZegoLoginErrorEvent {
    public int errorCode;

    public ZegoLoginErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
