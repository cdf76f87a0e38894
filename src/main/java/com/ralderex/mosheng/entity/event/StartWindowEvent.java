/*
 * Event carrying one boolean start flag.
 */
package com.ralderex.mosheng.entity.event;

public class StartWindowEvent {
    public boolean isStart;

    public StartWindowEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
