/*
 * Binds FloatDialogFragment's cancel and confirm text views into its fields and attaches
 * debouncing click listeners to those two and to the help view, all calling onViewClicked. The
 * help view gets only a listener and is not stored in a fragment field. unbind runs once: it
 * clears both fields and all three listeners, and a repeat call throws IllegalStateException.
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

public class FloatDialogFragment_ViewBinding implements Unbinder {
  private FloatDialogFragment target;

  private View view2131297923;

  private View view2131297932;

  private View view2131297941;

  @UiThread
  public FloatDialogFragment_ViewBinding(final FloatDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id has only a method binding, so there is no cast to TextView and no fragment field to
    // clear later.
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onViewClicked'");
    view2131297941 = view;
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
    FloatDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;

    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131297941.setOnClickListener(null);
    view2131297941 = null;
  }
}
