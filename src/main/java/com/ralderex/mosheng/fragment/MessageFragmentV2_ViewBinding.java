/*
 * Connects MessageFragmentV2 to its inflated layout. The constructor looks up three count labels
 * and stores them in the fragment's fields. It then wires three rows so that a click on any of
 * them calls the fragment's single onViewClicked with the clicked view. The rows are also kept in
 * this object's own fields so that unbind can later detach their listeners and drop every
 * reference. The constructor must run once on the UI thread, before unbind.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class MessageFragmentV2_ViewBinding implements Unbinder {
  private MessageFragmentV2 target;

  private View rlComment;
  private View rlSystemMessage;
  private View rlZan;

  @UiThread
  public MessageFragmentV2_ViewBinding(final MessageFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView, so a layout
    // change shows up at bind time rather than at first use.
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mTvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'mTvSystemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    rlComment = view;
    // The debouncing listener drops a repeat click that arrives before the next frame, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_message, "method 'onViewClicked'");
    rlSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    rlZan = view;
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
    MessageFragmentV2 target = this.target;
    // A second unbind fails here instead of dereferencing the row fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgNum = null;
    target.mTvPraiseNum = null;
    target.mTvSystemNum = null;

    rlComment.setOnClickListener(null);
    rlComment = null;
    rlSystemMessage.setOnClickListener(null);
    rlSystemMessage = null;
    rlZan.setOnClickListener(null);
    rlZan = null;
  }
}
