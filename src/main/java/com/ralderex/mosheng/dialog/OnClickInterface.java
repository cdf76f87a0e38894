/*
 * A single-method callback for a click that passes no arguments.
 */
package com.ralderex.mosheng.dialog;

public interface OnClickInterface {
    void onClick();
}
