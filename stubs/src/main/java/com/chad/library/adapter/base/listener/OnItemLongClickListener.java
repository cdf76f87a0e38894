/* Stand-in for BaseRecyclerViewAdapterHelper's touch-based listener.OnItemLongClickListener (not served by any
 * registry): added to a RecyclerView, reports long presses on a data row with the row view and its data position. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemLongClickListener extends RowTouchListener {

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowLongPress(BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
        onSimpleItemLongClick(adapter, holder.itemView, position);
    }
}
