/*
 * Listener for three actions: use and cancel identify the item by list position, and scan uses a
 * uid.
 */
package com.ralderex.mosheng.interf;

public interface PropMineInterface {

    void onUsePropClick(int position);

    void onCancelPropClick(int position);

    void onScanClick(String uid);

}
