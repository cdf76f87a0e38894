/*
 * Binds a DynamicLabelsActivity's recycler, refresh layout and container fields to their layout
 * ids, looking each one up under a root view. unbind clears those fields again. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so a
 * layout mismatch fails at bind time.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicLabelsActivity_ViewBinding implements Unbinder {
    private DynamicLabelsActivity target;

    @UiThread
    public DynamicLabelsActivity_ViewBinding(DynamicLabelsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicLabelsActivity_ViewBinding(DynamicLabelsActivity target,
            View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicLabelsActivity target = this.target;
        // Calling unbind a second time throws, because the first call already nulled target; the
        // fields are never cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mSmartRefreshLayout = null;
        target.mFrameLayout = null;
    }
}
