/*
 * Connects LabelDetailActivity's annotated fields to the views in its layout and makes the back
 * icon and the subscribe button call onViewClicked. The constructor looks up each view under a
 * root view and fails if one is missing or has the wrong type. It keeps the two clickable views in
 * fields so that unbind, which may run only once, can detach their listeners.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LabelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LabelDetailActivity target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131296773;

  /**
   * The subscribe button layout, kept for the same reason.
   */
  private View view2131297157;

  @UiThread
  public LabelDetailActivity_ViewBinding(LabelDetailActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDetailActivity_ViewBinding(final LabelDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field and the click target; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
    view2131296773 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id;
    // debouncing drops a tap that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only and get no listeners.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_sub, "field 'lySub' and method 'onViewClicked'");
    target.lySub = Utils.castView(view, R.id.ly_sub, "field 'lySub'", LinearLayout.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDetailActivity target = this.target;
    // Copying target into a local first lets its fields be cleared after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding its views after unbinding.
    target.headerBack = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.ivJia = null;
    target.tvSub = null;
    target.lySub = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.appbar = null;
    target.viewPager = null;
    target.coord = null;
    target.headerTvText = null;

    // Removing the listeners drops their reference to the activity, since each one calls
    // target.onViewClicked.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
  }
}
