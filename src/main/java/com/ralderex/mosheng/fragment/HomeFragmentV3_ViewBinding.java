/*
 * Binds HomeFragmentV3's five view fields to views found by id in the source layout, and sets them
 * back to null on unbind. findRequiredViewAsType fails when a view is missing or has another type,
 * and names the field in its message.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragmentV3_ViewBinding implements Unbinder {
  private HomeFragmentV3 target;

  @UiThread
  public HomeFragmentV3_ViewBinding(HomeFragmentV3 target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecyclerTop = Utils.findRequiredViewAsType(source, R.id.recyclerTop, "field 'mRecyclerTop'", RecyclerView.class);
    target.mRecyclerClassify = Utils.findRequiredViewAsType(source, R.id.recyclerClassify, "field 'mRecyclerClassify'", RecyclerView.class);
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.recyclerBottom, "field 'mRecyclerBottom'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV3 target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecyclerTop = null;
    target.mRecyclerClassify = null;
    target.mRecyclerBottom = null;
    target.mSmartRefreshLayout = null;
  }
}
