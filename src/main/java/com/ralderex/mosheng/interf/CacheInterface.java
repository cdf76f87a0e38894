/*
 * Single-method callback raised on an OK click, so the caller handles it without depending on the
 * view.
 */
package com.ralderex.mosheng.interf;

public interface CacheInterface {

    void onOkClick();

}
