/*
 * Event with only the default constructor, so getPos returns 0 unless same-package code writes
 * mPos.
 */
package com.ralderex.mosheng.entity.event;

public class XunZhangEvent {
    int mPos = 0;

    public int getPos() {
        return mPos;
    }
}
