/*
 * Butter Knife-style binding for MessageChildFragment. It stores the list view and the empty-state
 * layout in the fragment and clears them again in unbind, which may run only once.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class MessageChildFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. A second unbind finds null and throws.
     */
    private MessageChildFragment target;

    @UiThread
    public MessageChildFragment_ViewBinding(MessageChildFragment target, View source) {
        this.target = target;


        // Both views are required: a missing id or wrong type fails here, before the fragment's
        // init uses them.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.private_msg_list_recycle, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyRL = Utils.findRequiredViewAsType(source, R.id.message_child_empty_rl, "field 'mEmptyRL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageChildFragment target = this.target;
        // This guard makes a double unbind fail loudly instead of nulling fields on a fragment
        // that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mEmptyRL = null;

    }
}
