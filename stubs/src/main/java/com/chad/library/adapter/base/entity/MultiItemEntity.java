/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry): a row that says which
 * item type (layout) it is shown with. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
