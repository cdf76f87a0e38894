/*
 * Callback with one method that receives an int page position.
 */
package com.ralderex.mosheng.entity;

public interface ViewPagerSelected {
    void selected(int pos);
}
