/*
 * Looks up RecordGuideFrag3's close image, stores it in mCloseImg and sends its clicks to
 * onViewClicked through a debouncing listener. unbind clears the field and the listener and drops
 * the target, so a second call fails.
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

public class RecordGuideFrag3_ViewBinding implements Unbinder {
  private RecordGuideFrag3 target;

  /**
   * Holds the clicked view so that unbind can remove its listener later.
   */
  private View closeImgView;

  @UiThread
  public RecordGuideFrag3_ViewBinding(final RecordGuideFrag3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_close_3_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.guide_close_3_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // Quick repeated clicks are dropped, so one tap calls onViewClicked a single time.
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
    RecordGuideFrag3 target = this.target;
    // unbind may run only once, and the next call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;

    // Clearing the listener removes the view's reference to the fragment.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
