/*
 * Binds seven views from ZxbDetailActivity's layout to its fields by id and attaches no click
 * handlers. Each lookup throws if the id is absent or the view has the wrong type, and unbind
 * nulls the fields and may run only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ZxbDetailActivity_ViewBinding implements Unbinder {
  private ZxbDetailActivity target;

  /**
   * Searches from the activity's decor view.
   */
  @UiThread
  public ZxbDetailActivity_ViewBinding(ZxbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxbDetailActivity_ViewBinding(ZxbDetailActivity target, View source) {
    this.target = target;

    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    // viewRed is taken as a plain View, so no type check is made for it.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.bottomPicRl = Utils.findRequiredViewAsType(source, R.id.bottom_pic_rl, "field 'bottomPicRl'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxbDetailActivity target = this.target;
    // target is cleared before the fields so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmoji = null;
    target.ivDelete = null;
    target.flEmoji = null;
    target.viewRed = null;
    target.bottomPicRl = null;
    target.tvSubmit = null;
    target.rlSubmit = null;
  }
}
