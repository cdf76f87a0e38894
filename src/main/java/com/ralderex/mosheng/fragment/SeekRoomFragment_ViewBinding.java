/*
 * Wires SeekRoomFragment's three bound view fields to views found by id in the given root view,
 * and nulls them again on unbind.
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

public class SeekRoomFragment_ViewBinding implements Unbinder {
  private SeekRoomFragment target;

  @UiThread
  public SeekRoomFragment_ViewBinding(SeekRoomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source, so the layout must hold all
    // three views.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.frag_seek_room_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekRoomFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
  }
}
