/*
 * Binds the forward screen's views by id into the activity's fields and routes clicks on three of
 * them to a single handler. The constructors resolve each required view, cast it and store it on
 * the target, and keep the clickable views locally so their listeners can be cleared later.
 * unbind() reverses this exactly once: it nulls the activity's fields and detaches the click
 * listeners.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class DynamicForwardActivityV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks the bindings as already cleared.
   */
  private DynamicForwardActivityV2 target;

  /**
   * Raw clickable views kept so unbind() can remove their listeners; the activity's own fields are
   * nulled first.
   */
  private View mTopicAddTvView;

  private View mLocationHideTvView;

  private View mTopicNameTvView;

  @UiThread
  public DynamicForwardActivityV2_ViewBinding(DynamicForwardActivityV2 target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicForwardActivityV2_ViewBinding(final DynamicForwardActivityV2 target, View source) {
    this.target = target;

    View view;
    // Each lookup here fails at bind time if the id is missing or the view is not of the requested
    // type; the quoted text names the field in that error.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playIv'", ImageView.class);
    target.picRl = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'picRl'", RelativeLayout.class);
    target.contTv = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'contTv'", TextView.class);
    // The view is looked up once, cast for the field, and the uncast reference is kept for
    // clearing its listener in unbind().
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_topic_add_tv, "field 'mTopicAddTv' and method 'onViewClicked'");
    target.mTopicAddTv = Utils.castView(view, R.id.publishing_dynamic_topic_add_tv, "field 'mTopicAddTv'", TextView.class);
    mTopicAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The topic-add, hide-location and topic-name views all call the same onViewClicked, so
        // that method has to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_hide_tv, "field 'mLocationHideTv' and method 'onViewClicked'");
    target.mLocationHideTv = Utils.castView(view, R.id.publishing_dynamic_hide_tv, "field 'mLocationHideTv'", TextView.class);
    mLocationHideTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLocationParentLL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_location_parent_ll, "field 'mLocationParentLL'", LinearLayout.class);
    target.mLocationCityTv = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_city_tv, "field 'mLocationCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_topic_name_tv, "field 'mTopicNameTv' and method 'onViewClicked'");
    target.mTopicNameTv = Utils.castView(view, R.id.publishing_dynamic_topic_name_tv, "field 'mTopicNameTv'", TextView.class);
    mTopicNameTvView = view;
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
    DynamicForwardActivityV2 target = this.target;
    // A second call to unbind() throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.picIv = null;
    target.playIv = null;
    target.picRl = null;
    target.contTv = null;
    target.mTopicAddTv = null;
    target.mLocationHideTv = null;
    target.mLocationParentLL = null;
    target.mLocationCityTv = null;
    target.mTopicNameTv = null;

    // The listeners are anonymous classes that hold the activity, so removing them drops the last
    // references these views keep to it.
    mTopicAddTvView.setOnClickListener(null);
    mTopicAddTvView = null;
    mLocationHideTvView.setOnClickListener(null);
    mLocationHideTvView = null;
    mTopicNameTvView.setOnClickListener(null);
    mTopicNameTvView = null;
  }
}
