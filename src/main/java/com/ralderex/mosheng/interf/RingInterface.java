/*
 * Single-method callback that hands the chosen music String to the implementer's ring-setting
 * handler.
 */
package com.ralderex.mosheng.interf;

public interface RingInterface {

    void onRingSetting(String music);

}
