/*
 * Connects DynamicLocationDialog's content text and two buttons to its fields, and sends button
 * clicks to onViewClicked through debouncing listeners that ignore rapid repeat taps. unbind
 * undoes this a single time: it nulls the fields, detaches both listeners, and throws
 * IllegalStateException if called again.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class DynamicLocationDialog_ViewBinding implements Unbinder {
  private DynamicLocationDialog target;

  private View view2131296501;

  private View view2131296499;

  @UiThread
  public DynamicLocationDialog_ViewBinding(DynamicLocationDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // run, as DynamicLocationDialog's init does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicLocationDialog_ViewBinding(final DynamicLocationDialog target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_loc_content_tv, "field 'mContentTv'", TextView.class);
    // findRequiredView throws if the id is missing, so the layout must contain both buttons and
    // the content text.
    view = Utils.findRequiredView(source, R.id.dialog_dynamic_ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.dialog_dynamic_ok_tv, "field 'mOkTv'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_dynamic_cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.dialog_dynamic_cancel_tv, "field 'mCancelTv'", TextView.class);
    view2131296499 = view;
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
    DynamicLocationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
