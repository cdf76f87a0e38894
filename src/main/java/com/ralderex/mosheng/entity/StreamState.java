/*
 * Holds one microphone flag; the getter returns false until it is set, which reads as mic closed.
 */
package com.ralderex.mosheng.entity;

public class StreamState {

    /**
     * enable_mic : 0
     */
    private boolean enable_mic;    // true:开麦,  false:闭麦

    public boolean getEnable_mic() {
        return enable_mic;
    }

    public void setEnable_mic(boolean enable_mic) {
        this.enable_mic = enable_mic;
    }
}
