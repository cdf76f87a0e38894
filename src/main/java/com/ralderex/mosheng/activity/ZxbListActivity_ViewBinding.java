/*
 * Binds the three views ZxbListActivity marks with @BindView: the constructor looks each one up by
 * id and casts it into the activity field, and unbind clears them, following ButterKnife's
 * Unbinder contract.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZxbListActivity_ViewBinding implements Unbinder {
    private ZxbListActivity target;

    @UiThread
    public ZxbListActivity_ViewBinding(ZxbListActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZxbListActivity_ViewBinding(ZxbListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLinearLayout'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZxbListActivity target = this.target;
        // target is nulled before the fields, so a second unbind hits this check instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mSmartRefreshLayout = null;
        target.mLinearLayout = null;
    }
}
