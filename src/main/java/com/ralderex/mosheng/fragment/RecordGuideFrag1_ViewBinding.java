/*
 * Looks up the close image in RecordGuideFrag1's root view, stores it in mCloseImg and attaches a
 * click listener that forwards to onViewClicked. unbind clears the field, detaches that listener
 * and drops the target, so it can run only once.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RecordGuideFrag1_ViewBinding implements Unbinder {
  private RecordGuideFrag1 target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View closeImgView;

  @UiThread
  public RecordGuideFrag1_ViewBinding(final RecordGuideFrag1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_close_1_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.guide_close_1_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordGuideFrag1 target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;

    // Detaching the listener stops the view from keeping a reference to the fragment after unbind.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
