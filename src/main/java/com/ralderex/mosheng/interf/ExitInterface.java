/*
 * Single-method listener called on a cancel click, keeping the handler separate from the view that
 * raises it.
 */
package com.ralderex.mosheng.interf;

public interface ExitInterface {

    void onCancelClick();

}
