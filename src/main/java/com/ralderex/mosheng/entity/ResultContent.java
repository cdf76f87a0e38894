/*
 * Callback interface that hands one string result back to the caller through ResultStr.
 */
package com.ralderex.mosheng.entity;

public interface ResultContent {
    void ResultStr(String str);
}
