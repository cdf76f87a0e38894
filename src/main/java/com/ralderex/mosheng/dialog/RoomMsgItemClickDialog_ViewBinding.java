/*
 * Wires RoomMsgItemClickDialog to its layout: the recycler view goes into mRecycler, and taps on
 * the cancel view call onViewClicked through a debouncing listener that ignores rapid repeat
 * clicks. unbind detaches both and may run only once.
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

public class RoomMsgItemClickDialog_ViewBinding implements Unbinder {
    private RoomMsgItemClickDialog target;

    private View view2131297923;

    @UiThread
    public RoomMsgItemClickDialog_ViewBinding(final RoomMsgItemClickDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131297923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed, since the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMsgItemClickDialog target = this.target;
        // target is nulled before the fields are cleared, so a repeated call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;

        view2131297923.setOnClickListener(null);
        view2131297923 = null;
    }
}
