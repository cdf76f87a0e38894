/*
 * Share click listener that passes the chosen item's id as a String.
 */
package com.ralderex.mosheng.interf;

public interface OnShareItemClickInterface {

    void onShareClick(String id);

}
