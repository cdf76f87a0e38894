/*
 * Wires DynamicExitDialog's views. The constructor finds the content text and both buttons in the
 * source view, stores them in the dialog's fields, and routes button clicks to onViewClicked
 * through debouncing listeners. unbind reverses this once by clearing the fields and listeners; a
 * second call throws IllegalStateException.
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

public class DynamicExitDialog_ViewBinding implements Unbinder {
  private DynamicExitDialog target;

  private View view2131296501;

  private View view2131296499;

  @UiThread
  public DynamicExitDialog_ViewBinding(DynamicExitDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicExitDialog_ViewBinding(final DynamicExitDialog target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_loc_content_tv, "field 'mContentTv'", TextView.class);
    // The button view is kept in a field so that unbind can detach its listener later.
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
    DynamicExitDialog target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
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
