/*
 * Finds RecordGuideFrag2's close image, assigns it to mCloseImg and forwards its clicks to
 * onViewClicked through a debouncing listener. unbind removes the listener and the field
 * reference, and a second call throws.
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

public class RecordGuideFrag2_ViewBinding implements Unbinder {
  private RecordGuideFrag2 target;

  /**
   * Retained only so that unbind can clear the listener on this view.
   */
  private View closeImgView;

  @UiThread
  public RecordGuideFrag2_ViewBinding(final RecordGuideFrag2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_close_2_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.guide_close_2_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // Repeated taps arriving in quick succession are collapsed, so onViewClicked is not run twice
    // for one gesture.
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
    RecordGuideFrag2 target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;

    // With the listener cleared, the view no longer holds a path back to the fragment.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
