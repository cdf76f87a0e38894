/*
 * Binds the fragment's view fields by resource id and routes taps on the filter button to
 * onViewClicked, and unbind undoes both. Each required lookup throws if the view is missing or has
 * the wrong type. unbind may run only once, because a second call finds target null and throws.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceItemListFragment_ViewBinding implements Unbinder {
  private VoiceItemListFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvFilterView;

  @UiThread
  public VoiceItemListFragment_ViewBinding(final VoiceItemListFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The same view fills mTvFilter and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'mRecyclerFilter'", RecyclerView.class);
    target.mRlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceItemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so that a second unbind throws rather than nulling the fields
    // again.
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mTvFilter = null;
    target.mRecyclerFilter = null;
    target.mRlFilter = null;
    target.mFrameLayout = null;

    // Removing the listener drops the view's reference back to the fragment.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
