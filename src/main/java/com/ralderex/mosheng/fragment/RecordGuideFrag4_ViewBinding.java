/*
 * Looks up the record_wish_tv view of a RecordGuideFrag4, stores it in mWishTv and sends its
 * clicks to onViewClicked. Unbind later clears both the field and the listener, and it throws if
 * it is called a second time.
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

public class RecordGuideFrag4_ViewBinding implements Unbinder {
  private RecordGuideFrag4 target;

  /**
   * Kept so that unbind can detach the click listener from the same view after the target's field
   * has been nulled.
   */
  private View wishTvView;

  @UiThread
  public RecordGuideFrag4_ViewBinding(final RecordGuideFrag4 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_wish_tv, "field 'mWishTv' and method 'onViewClicked'");
    target.mWishTv = Utils.castView(view, R.id.record_wish_tv, "field 'mWishTv'", TextView.class);
    wishTvView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of clicks reaches
    // onViewClicked once.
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
    RecordGuideFrag4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishTv = null;

    wishTvView.setOnClickListener(null);
    wishTvView = null;
  }
}
