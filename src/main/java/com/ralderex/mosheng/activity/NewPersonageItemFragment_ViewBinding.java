/*
 * Connects the three views that NewPersonageItemFragment marks with @BindView from its inflated
 * root. ButterKnife.bind creates this binding in onCreateView, and the fragment calls unbind in
 * onDestroyView to set the fields back to null. No click listeners are attached.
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

public class NewPersonageItemFragment_ViewBinding implements Unbinder {
    private NewPersonageItemFragment target;

    @UiThread
    public NewPersonageItemFragment_ViewBinding(NewPersonageItemFragment target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPersonageItemFragment target = this.target;
        // A second call throws. Only the fields are cleared here, because this binding adds no
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.swipeRefreshLayout = null;
        target.fy = null;
    }
}
