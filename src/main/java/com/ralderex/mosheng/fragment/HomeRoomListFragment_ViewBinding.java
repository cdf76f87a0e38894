/*
 * Binds the five view fields of HomeRoomListFragment from an inflated view and clears them again.
 * The constructor looks up each id in source and casts it, failing when a view is missing or has
 * another type. unbind sets the fields and the stored target to null, so a second unbind call
 * throws.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeRoomListFragment_ViewBinding implements Unbinder {
    private HomeRoomListFragment target;

    @UiThread
    public HomeRoomListFragment_ViewBinding(HomeRoomListFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecycleType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecycleType'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRoomListFragment target = this.target;
        // target is cleared before the fields, so any later unbind call reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mRecycler = null;
        target.mRecycleType = null;
        target.mSmartRefreshLayout = null;
        target.mFrameLayout = null;
    }
}
