/* Stand-in for BaseRecyclerViewAdapterHelper's touch-based item listeners (not served by any registry): the shared
 * part of listener.OnItemClickListener / OnItemChildClickListener / OnItemLongClickListener. Added with
 * recyclerView.addOnItemTouchListener(..), it watches the taps and long presses that reach the RecyclerView and
 * reports the data row (and child view) under them; it never consumes the events. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class RowTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mDetector;
    private RecyclerView mRecyclerView;

    /** a tap on data row {@code position}; x/y in RecyclerView coordinates */
    void onRowTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
    }

    void onRowLongPress(BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    dispatch(ev, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(ev, true);
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private void dispatch(MotionEvent ev, boolean longPress) {
        RecyclerView rv = mRecyclerView;
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        View row = rv.findChildViewUnder(ev.getX(), ev.getY());
        if (row == null) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(row);
        if (!(vh instanceof BaseViewHolder) || vh.getLayoutPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = vh.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (longPress) {
            onRowLongPress(adapter, (BaseViewHolder) vh, position, ev.getX(), ev.getY());
        } else {
            onRowTap(adapter, (BaseViewHolder) vh, position, ev.getX(), ev.getY());
        }
    }

    /** whether the point (RecyclerView coordinates) falls on the visible child view */
    boolean isOn(View child, float x, float y) {
        if (child == null || !child.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        mRecyclerView.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) x, (int) y);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
