/*
 * Event carrying a single message string.
 */
package com.ralderex.mosheng.entity.event;

public class WxEvent {
    public String msg;

    public WxEvent(String msg) {
        this.msg = msg;
    }
}
