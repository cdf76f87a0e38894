/*
 * Attaches FilterPop to its inflated layout: it fills mLlRoot and mEmptyView by id and makes taps
 * on the empty view call onViewClicked through a debounced listener, and unbind clears both fields
 * and that listener.
 */
package com.ralderex.mosheng.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class FilterPop_ViewBinding implements Unbinder {
  private FilterPop target;

  private View viewEmpty;

  @UiThread
  public FilterPop_ViewBinding(final FilterPop target, View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // Both lookups throw if the id is missing, so the bound layout must contain ll_root and
    // view_Empty.
    view = Utils.findRequiredView(source, R.id.view_Empty, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPop target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mEmptyView = null;

    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
  }
}
