/*
 * Connects `AddLabelActivity`'s annotated fields to views found by id under a root view. It also
 * routes clicks on the cancel, save and three slot views to `onViewClicked`. The constructor must
 * run before the activity reads any bound field. `unbind` later nulls those fields, detaches the
 * listeners and can succeed only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AddLabelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`, and its being null is what marks the binding as already released.
   */
  private AddLabelActivity target;

  /**
   * The views that got click listeners are kept so `unbind` can remove those listeners.
   */
  private View tvCancelView;
  private View tvSaveView;
  private View tvLabelSe1View;
  private View tvLabelSe2View;
  private View tvLabelSe3View;

  @UiThread
  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    // With no root given, the window's decor view is searched, so every id must be in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with an error naming this field and method if the id is absent.
    // `castView` then fails if the view is not a `TextView`.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // A debouncing listener collapses rapid repeated taps into one call. All five clickable views
    // share the single `onViewClicked(View)`, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_label_se1, "field 'tvLabelSe1' and method 'onViewClicked'");
    target.tvLabelSe1 = Utils.castView(view, R.id.tv_label_se1, "field 'tvLabelSe1'", TextView.class);
    tvLabelSe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_se2, "field 'tvLabelSe2' and method 'onViewClicked'");
    target.tvLabelSe2 = Utils.castView(view, R.id.tv_label_se2, "field 'tvLabelSe2'", TextView.class);
    tvLabelSe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_se3, "field 'tvLabelSe3' and method 'onViewClicked'");
    target.tvLabelSe3 = Utils.castView(view, R.id.tv_label_se3, "field 'tvLabelSe3'", TextView.class);
    tvLabelSe3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must not use the activity's bound fields afterwards, because every one of them is set
   * to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddLabelActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.headerTvText = null;
    target.tvSave = null;
    target.frHeader = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvLabelSe1 = null;
    target.tvLabelSe2 = null;
    target.tvLabelSe3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvLabelSe1View.setOnClickListener(null);
    tvLabelSe1View = null;
    tvLabelSe2View.setOnClickListener(null);
    tvLabelSe2View = null;
    tvLabelSe3View.setOnClickListener(null);
    tvLabelSe3View = null;
  }
}
