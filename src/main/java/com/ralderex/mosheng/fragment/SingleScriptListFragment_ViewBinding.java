/*
 * Wires SingleScriptListFragment's three bound view fields to views found by id in the given root
 * view, and nulls them again on unbind.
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

public class SingleScriptListFragment_ViewBinding implements Unbinder {
  private SingleScriptListFragment target;

  @UiThread
  public SingleScriptListFragment_ViewBinding(SingleScriptListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source, so the layout must hold
    // recycler, smartRefreshLayout and fl.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleScriptListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mLayout = null;
  }
}
