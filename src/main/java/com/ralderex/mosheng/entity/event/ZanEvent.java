/*
 * Event carrying an int position, read through getPos.
 */
package com.ralderex.mosheng.entity.event;

public class ZanEvent {
    int mPos = 0;

    public ZanEvent(int pos) {
        this.mPos = pos;
    }

    public int getPos() {
        return mPos;
    }
}
