/*
 * Click listener with no arguments, so the implementer must already know which item was clicked.
 */
package com.ralderex.mosheng.interf;

public interface OnMyItemClickInterface {

    void onMyItemClick();

}
