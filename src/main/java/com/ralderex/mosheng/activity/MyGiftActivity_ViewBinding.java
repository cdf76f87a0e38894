/*
 * Butter Knife binder that finds the recycler, refresh layout, frame layout and total label by id
 * and stores them in MyGiftActivity's fields. It fails if any view is missing or of another type,
 * and unbind clears the fields again.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when binding.
   */
  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
  }

  /**
   * Nulls target before the fields, so a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
    target.mTvTotal = null;
  }
}
