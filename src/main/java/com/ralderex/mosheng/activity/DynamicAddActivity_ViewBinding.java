/*
 * Connects DynamicAddActivity's annotated view fields and click handler to views under a root
 * view, and releases them later. The constructor looks up each view by id, casts it, and sends
 * clicks on the picture and delete-video icons through debouncing listeners to onViewClicked.
 * unbind() nulls the fields and listeners and can run only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class DynamicAddActivity_ViewBinding implements Unbinder {
  private DynamicAddActivity target;

  private View picView;

  private View deleteVideoView;

  @UiThread
  public DynamicAddActivity_ViewBinding(DynamicAddActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicAddActivity_ViewBinding(final DynamicAddActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is absent or has the wrong view type, so the
    // layout must contain all of these.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.iconsLl = Utils.findRequiredViewAsType(source, R.id.ll_icons, "field 'iconsLl'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    target.videoRl = Utils.findRequiredViewAsType(source, R.id.ll_video_pic, "field 'videoRl'", RelativeLayout.class);
    target.videoPicIv = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'videoPicIv'", ImageView.class);
    picView = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    // The debouncing listener drops a click that follows another too closely, before it reaches
    // onViewClicked.
    picView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    deleteVideoView = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onViewClicked'");
    deleteVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAddActivity target = this.target;
    // target is nulled below, so a second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.iconsLl = null;
    target.gridView = null;
    target.videoRl = null;
    target.videoPicIv = null;

    picView.setOnClickListener(null);
    picView = null;
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
  }
}
