/*
 * Finds SearchRoomActivity's views under a root view, stores them in its fields, and sends clicks
 * on the clear icon and the cancel text to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes all of this.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchRoomActivity_ViewBinding implements Unbinder {
  private SearchRoomActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View viewClearImg;
  private View viewCancelTv;

  @UiThread
  public SearchRoomActivity_ViewBinding(SearchRoomActivity target) {
    // The activity's window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRoomActivity_ViewBinding(final SearchRoomActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so a missing id or a view of the wrong type fails the
    // binding.
    target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.search_room_et, "field 'mEtSeek'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_room_clear_img, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.search_room_clear_img, "field 'mIvClose'", ImageView.class);
    viewClearImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.search_room_frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.search_room_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_room_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The cancel text gets no field; it is looked up only for its click listener.
    view = Utils.findRequiredView(source, R.id.search_room_cancel_tv, "method 'onViewClicked'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRoomActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSeek = null;
    target.mIvClose = null;
    target.mFrameLayout = null;
    target.mRecycler = null;
    target.mSmartRefreshLayout = null;

    // Listeners are removed before the references are dropped.
    viewClearImg.setOnClickListener(null);
    viewClearImg = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
