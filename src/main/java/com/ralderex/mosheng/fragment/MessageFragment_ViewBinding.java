/*
 * Connects MessageFragment to its layout. The constructor fills five view fields (a list, its
 * refresh wrapper, a container and two count labels). It then routes clicks on four views to the
 * fragment's single onViewClicked, which tells them apart by the view passed in. The four clicked
 * views are held here so that unbind can remove their listeners. unbind also clears the fragment's
 * fields and may be called only once.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View flPraise;
  private View flWallet;
  private View flSystemMessage;
  private View tvReadAll;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The container field is filled from a LinearLayout found under the fl_container id; a view of
    // any other type at that id makes this call throw.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayout'", LinearLayout.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.mTvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'mTvSystemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_praise, "method 'onViewClicked'");
    flPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wallet, "method 'onViewClicked'");
    flWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_system_message, "method 'onViewClicked'");
    flSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the three lookups above, this throws when the id is absent and names onViewClicked in
    // the message, so all four clickable views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_read_all, "method 'onViewClicked'");
    tvReadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this object single-use: any later unbind call throws
    // at the check above.
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
    target.mTvZanNum = null;
    target.mTvSystemNum = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back at the fragment.
    flPraise.setOnClickListener(null);
    flPraise = null;
    flWallet.setOnClickListener(null);
    flWallet = null;
    flSystemMessage.setOnClickListener(null);
    flSystemMessage = null;
    tvReadAll.setOnClickListener(null);
    tvReadAll = null;
  }
}
