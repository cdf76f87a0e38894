/*
 * Delete-click listener that reports the list position of the item to remove.
 */
package com.ralderex.mosheng.interf;

public interface PublishingDynamicInterface {

    void onDelClick(int position);

}
