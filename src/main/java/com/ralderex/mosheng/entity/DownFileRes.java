/*
 * Callback interface with one method, result(), which takes no argument and returns nothing.
 */
package com.ralderex.mosheng.entity;

public interface DownFileRes {

    void result();
}
