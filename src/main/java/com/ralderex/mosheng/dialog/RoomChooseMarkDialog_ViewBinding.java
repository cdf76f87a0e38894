/*
 * Wires RoomChooseMarkDialog to its inflated layout. The constructor stores the recycler view in
 * the dialog's field and routes taps on the close and finish views to onViewClicked. It keeps both
 * views so unbind can detach their listeners. unbind may run only once per binding.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RoomChooseMarkDialog_ViewBinding implements Unbinder {
    private RoomChooseMarkDialog target;

    private View view2131296495;
    private View view2131296496;

    @UiThread
    public RoomChooseMarkDialog_ViewBinding(final RoomChooseMarkDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent from the layout; the quoted text names the field in that
        // error.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.dialog_choose_mark_recycle, "field 'mRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_choose_mark_close_img, "method 'onViewClicked'");
        view2131296495 = view;
        // A debouncing listener drops a click that closely follows another, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_choose_mark_finish_tv, "method 'onViewClicked'");
        view2131296496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomChooseMarkDialog target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;

        // Removing the listeners releases the references to the dialog that the anonymous
        // listeners hold.
        view2131296495.setOnClickListener(null);
        view2131296495 = null;
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
    }
}
