/*
 * Finds the message text and confirm button in the fragment's inflated view, stores them in tvMsg
 * and tvConfirm, and sends confirm taps to onViewClicked through a debouncing listener. unbind,
 * called from onDestroyView, clears the fields and the listener once and throws if repeated.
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

public class GWImportDialogFragment_ViewBinding implements Unbinder {
  private GWImportDialogFragment target;

  private View view2131297932;

  @UiThread
  public GWImportDialogFragment_ViewBinding(final GWImportDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The confirm view is also kept in a field of this binding so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297932 = view;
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
    GWImportDialogFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvConfirm = null;

    view2131297932.setOnClickListener(null);
    view2131297932 = null;
  }
}
