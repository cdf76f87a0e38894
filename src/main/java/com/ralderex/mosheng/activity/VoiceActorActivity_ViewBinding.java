/*
 * Fills VoiceActorActivity's recycler and refresh-layout fields from a source view and sets them
 * back to null in unbind. No listeners are attached, and a second unbind throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceActorActivity_ViewBinding implements Unbinder {
    private VoiceActorActivity target;

    @UiThread
    public VoiceActorActivity_ViewBinding(VoiceActorActivity target) {
        // Uses the decor view as the search root, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceActorActivity_ViewBinding(VoiceActorActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is of another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceActorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used up, so any later call fails at the check
        // above.
        this.target = null;

        target.mRecycler = null;
        target.mSmartRefreshLayout = null;
    }
}
