/*
 * Binds PropSitFragment's three view fields to views looked up by id under the given root view,
 * and clears them again on unbind. The constructor fills the fields. unbind nulls them and drops
 * the target, so the bindings can be released only once.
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

public class PropSitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PropSitFragment target;

  @UiThread
  public PropSitFragment_ViewBinding(PropSitFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, the lookup throws an exception that
    // names the field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropSitFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
  }
}
