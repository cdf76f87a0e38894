/*
 * Connects RoomManageActivity's annotated view fields and click handler to the views under a root
 * view. The constructor looks up and casts each required view, then gives each clickable view a
 * listener that forwards to onViewClicked. unbind undoes both steps once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RoomManageActivity target;

  /**
   * Click-target views are kept only so unbind can remove their listeners.
   */
  private View openTvView;
  private View headRlView;
  private View markRlView;
  private View roomNameRlView;
  private View welcomeRlView;

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // With no root given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(final RoomManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.room_manage_head_img, "field 'mHeadImg'", ImageView.class);
    target.mRoomNameTv = Utils.findRequiredViewAsType(source, R.id.room_manage_name_tv, "field 'mRoomNameTv'", TextView.class);
    target.mMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_mark_tv, "field 'mMarkTv'", TextView.class);
    target.mNoMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_no_mark_tv, "field 'mNoMarkTv'", TextView.class);
    target.mChooseMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_choose_mark_tv, "field 'mChooseMarkTv'", TextView.class);
    target.mWelcomeTv = Utils.findRequiredViewAsType(source, R.id.room_manage_welcome_tv, "field 'mWelcomeTv'", TextView.class);
    // The open button is both a bound field and a click target, so it is found once, then cast and
    // kept.
    view = Utils.findRequiredView(source, R.id.room_manage_open_tv, "field 'mOpenTv' and method 'onViewClicked'");
    target.mOpenTv = Utils.castView(view, R.id.room_manage_open_tv, "field 'mOpenTv'", TextView.class);
    openTvView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click is reset
    // on the main thread, so one quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMarkSpecImg = Utils.findRequiredViewAsType(source, R.id.room_manage_mark_spec_img, "field 'mMarkSpecImg'", ImageView.class);
    target.mTitleMidTv = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'mTitleMidTv'", TextView.class);
    // The layout rows are bound only for clicks and are assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.room_manage_head_rl, "method 'onViewClicked'");
    headRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_manage_mark_rl, "method 'onViewClicked'");
    markRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_manage_room_name_rl, "method 'onViewClicked'");
    roomNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_manage_welcome_rl, "method 'onViewClicked'");
    welcomeRlView = view;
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
    RoomManageActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mHeadImg = null;
    target.mRoomNameTv = null;
    target.mMarkTv = null;
    target.mNoMarkTv = null;
    target.mChooseMarkTv = null;
    target.mWelcomeTv = null;
    target.mOpenTv = null;
    target.mMarkSpecImg = null;
    target.mTitleMidTv = null;

    // Listeners are removed first, so a late click cannot call back into the activity.
    openTvView.setOnClickListener(null);
    openTvView = null;
    headRlView.setOnClickListener(null);
    headRlView = null;
    markRlView.setOnClickListener(null);
    markRlView = null;
    roomNameRlView.setOnClickListener(null);
    roomNameRlView = null;
    welcomeRlView.setOnClickListener(null);
    welcomeRlView = null;
  }
}
