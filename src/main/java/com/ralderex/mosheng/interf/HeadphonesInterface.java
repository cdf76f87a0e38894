/*
 * Single-method listener for a continue click; the implementer decides what happens next.
 */
package com.ralderex.mosheng.interf;

public interface HeadphonesInterface {

    void onContinueClick();

}
