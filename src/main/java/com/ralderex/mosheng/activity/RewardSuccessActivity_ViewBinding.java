/*
 * Binds RewardSuccessActivity's text field and routes clicks from seven views to its
 * onViewClicked, which tells them apart by view id. The one-argument constructor uses the
 * activity's decor view as the root. The two-argument constructor finds each view, assigns the
 * field and attaches a debounced click listener. Each clickable view is kept in a field so unbind
 * can detach its listener. unbind clears the text field, the listeners and the kept views, and
 * works only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RewardSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second call is detected.
   */
  private RewardSuccessActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, like the other six view fields that
   * follow.
   */
  private View headerBackView;
  private View llHhyView;
  private View flWxView;
  private View flFriendsView;
  private View flQqView;
  private View flQzoneView;
  private View flSinaView;

  @UiThread
  public RewardSuccessActivity_ViewBinding(RewardSuccessActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardSuccessActivity_ViewBinding(final RewardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws when tv_content is missing from the layout or is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The description names the target method in the exception thrown when header_back is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and each one after it uses the same pattern: it is kept in its field and given a
    // debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_hhy, "method 'onViewClicked'");
    llHhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onViewClicked'");
    flWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_friends, "method 'onViewClicked'");
    flFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qq, "method 'onViewClicked'");
    flQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qzone, "method 'onViewClicked'");
    flQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sina, "method 'onViewClicked'");
    flSinaView = view;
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
    RewardSuccessActivity target = this.target;
    // A second call to unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's text view so it is no longer held through this binding.
    target.mTvContent = null;

    // Each listener is removed before its view is dropped, so the views no longer keep the
    // activity reachable through the listeners' reference to target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llHhyView.setOnClickListener(null);
    llHhyView = null;
    flWxView.setOnClickListener(null);
    flWxView = null;
    flFriendsView.setOnClickListener(null);
    flFriendsView = null;
    flQqView.setOnClickListener(null);
    flQqView = null;
    flQzoneView.setOnClickListener(null);
    flQzoneView = null;
    flSinaView.setOnClickListener(null);
    flSinaView = null;
  }
}
