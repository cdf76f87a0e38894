/*
 * Binds the feed fragment's list, refresh layout and state-view container by id from the given
 * root view, and nulls those fields again on unbind(), which may run only once.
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

public class DynamicItemFragmentV2_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is how a repeated call is detected.
   */
  private DynamicItemFragmentV2 target;

  @UiThread
  public DynamicItemFragmentV2_ViewBinding(DynamicItemFragmentV2 target, View source) {
    this.target = target;

    // Fails at bind time if any of these ids is missing from source or has a different view type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicItemFragmentV2 target = this.target;
    // A second unbind() throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mRvLayout = null;
  }
}
