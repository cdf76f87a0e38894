/*
 * Connects ImportSeleteActivity's two image views to its fields and sends their clicks to
 * onViewClicked, then undoes all of it in unbind. The constructor finds each view under the given
 * root and fails at once if one is missing or is not an ImageView.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ImportSeleteActivity_ViewBinding implements Unbinder {
  private ImportSeleteActivity target;

  /**
   * Kept only so unbind can remove the click listener from the local-import view; the next field
   * does the same for the official-site view.
   */
  private View view7f0902d4;

  private View view7f0902c2;

  @UiThread
  public ImportSeleteActivity_ViewBinding(ImportSeleteActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportSeleteActivity_ViewBinding(final ImportSeleteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_loc_imp, "field 'ivLocImp' and method 'onViewClicked'");
    target.ivLocImp = Utils.castView(view, R.id.iv_loc_imp, "field 'ivLocImp'", ImageView.class);
    view7f0902d4 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // cannot start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gw_imp, "field 'ivGwImp' and method 'onViewClicked'");
    target.ivGwImp = Utils.castView(view, R.id.iv_gw_imp, "field 'ivGwImp'", ImageView.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportSeleteActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields and listeners drops every reference to the activity, since each listener
    // captured target.
    target.ivLocImp = null;
    target.ivGwImp = null;

    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
