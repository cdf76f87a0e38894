/*
 * Fills the fragment's recycler, refresh layout and parent layout from a view by their ids, and
 * sets those fields back to null on unbind.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubChildFragment_ViewBinding implements Unbinder {
  private SubChildFragment target;

  @UiThread
  public SubChildFragment_ViewBinding(SubChildFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has
    // the wrong type.
    target.mSubRecycler = Utils.findRequiredViewAsType(source, R.id.sub_child_listview, "field 'mSubRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sub_swipeRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mParentLL = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'mParentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChildFragment target = this.target;
    // A second unbind is rejected; target is cleared first, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mParentLL = null;
  }
}
