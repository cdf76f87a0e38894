/* Stand-in for BaseRecyclerViewAdapterHelper's touch-based listener.OnItemChildClickListener (not served by any
 * registry): added to a RecyclerView, reports taps on a child view registered with addOnClickListener(id) in
 * convert, with that child view and the row's data position. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends RowTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (isOn(child, x, y)) {
                onSimpleItemChildClick(adapter, child, position);
                return;
            }
        }
    }
}
