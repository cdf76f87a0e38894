/*
 * Butter Knife binder for MyDynamicItemFragmentV2. The constructor finds the recycler, refresh
 * layout and container by id under source and stores them in the fragment's fields, failing if any
 * view is missing or of another type. unbind clears those fields again.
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

public class MyDynamicItemFragmentV2_ViewBinding implements Unbinder {
  private MyDynamicItemFragmentV2 target;

  @UiThread
  public MyDynamicItemFragmentV2_ViewBinding(MyDynamicItemFragmentV2 target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RelativeLayout.class);
  }

  /**
   * Clears target before the fields, so a second unbind throws IllegalStateException instead of
   * touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDynamicItemFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mRvLayout = null;
  }
}
