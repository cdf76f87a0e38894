/*
 * Connects ImportVoiceActivity's annotated fields to the views in its layout and routes taps on
 * the cancel view to onViewClicked. The constructor looks each view up under the given root.
 * unbind clears the fields and the listener and may run only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ImportVoiceActivity_ViewBinding implements Unbinder {
  private ImportVoiceActivity target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131297923;

  @UiThread
  public ImportVoiceActivity_ViewBinding(ImportVoiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportVoiceActivity_ViewBinding(final ImportVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297923 = view;
    // The debouncing listener drops a tap that follows another too closely, then passes the view
    // to onViewClicked.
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
    ImportVoiceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTvText = null;
    target.recycler = null;
    target.tvCancel = null;

    view2131297923.setOnClickListener(null);
    view2131297923 = null;
  }
}
