/*
 * Connects MyPropActivity's bound fields and click handler to the views of its layout, and later
 * releases them. The constructor looks up each view by id under the given root and casts it to the
 * field's type. For the two overlay roots and the two close controls it also sets a listener that
 * forwards the click to onViewClicked. unbind clears those fields and listeners, and may run only
 * once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPropActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MyPropActivity target;

  /**
   * These four clickable views are kept only so unbind can remove their listeners.
   */
  private View scanHeadRlView;
  private View closeHeadTvView;
  private View scanSitRlView;
  private View closeSitTvView;

  @UiThread
  public MyPropActivity_ViewBinding(MyPropActivity target) {
    // With no root given, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPropActivity_ViewBinding(final MyPropActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception that quotes this description. The
    // layout must therefore contain every bound id.
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL' and method 'onViewClicked'");
    target.mScanHeadRL = Utils.castView(view, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL'", RelativeLayout.class);
    scanHeadRlView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so fast repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScanImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_img, "field 'mScanImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_user_head_img, "field 'mHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL' and method 'onViewClicked'");
    target.mScanSitRL = Utils.castView(view, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL'", RelativeLayout.class);
    scanSitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScanSitImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_sit_img, "field 'mScanSitImg'", ImageView.class);
    target.mQuestionImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_question_img, "field 'mQuestionImg'", ImageView.class);
    target.mHeaderBottomLineView = Utils.findRequiredView(source, R.id.header_bottom_line_view, "field 'mHeaderBottomLineView'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The close controls have no field in the activity, so only a listener is attached to them.
    view = Utils.findRequiredView(source, R.id.prop_shopping_head_close_tv, "method 'onViewClicked'");
    closeHeadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop_shopping_sit_close_tv, "method 'onViewClicked'");
    closeSitTvView = view;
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
    MyPropActivity target = this.target;
    // A second call throws, because target is nulled right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanHeadRL = null;
    target.mScanImg = null;
    target.mHeadImg = null;
    target.mScanSitRL = null;
    target.mScanSitImg = null;
    target.mQuestionImg = null;
    target.mHeaderBottomLineView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // The listeners are removed so these views no longer hold a reference back to the activity.
    scanHeadRlView.setOnClickListener(null);
    scanHeadRlView = null;
    closeHeadTvView.setOnClickListener(null);
    closeHeadTvView = null;
    scanSitRlView.setOnClickListener(null);
    scanSitRlView = null;
    closeSitTvView.setOnClickListener(null);
    closeSitTvView = null;
  }
}
