/*
 * ButterKnife binding for HomeMorePop. The constructor finds four views in the inflated layout,
 * assigns three of them to the popup's TextView fields and gives all four a debouncing click
 * listener that forwards to onViewClicked. It keeps its own reference to each view so unbind can
 * detach those listeners. unbind also clears the popup's fields and works only once.
 */
package com.ralderex.mosheng.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class HomeMorePop_ViewBinding implements Unbinder {
  private HomeMorePop target;

  private View viewVoice;
  private View viewPublish;
  private View viewMyRoom;
  private View viewParentLl;

  @UiThread
  public HomeMorePop_ViewBinding(final HomeMorePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onViewClicked'");
    target.mTvVoice = Utils.castView(view, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    viewVoice = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_room, "field 'mTvMyRoom' and method 'onViewClicked'");
    target.mTvMyRoom = Utils.castView(view, R.id.tv_my_room, "field 'mTvMyRoom'", TextView.class);
    viewMyRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout has no field and only needs the click listener.
    view = Utils.findRequiredView(source, R.id.home_more_pop_parent_ll, "method 'onViewClicked'");
    viewParentLl = view;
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
    HomeMorePop target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVoice = null;
    target.mTvPublish = null;
    target.mTvMyRoom = null;

    // Removing the listeners stops the views from holding the popup through the anonymous listener
    // classes.
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewMyRoom.setOnClickListener(null);
    viewMyRoom = null;
    viewParentLl.setOnClickListener(null);
    viewParentLl = null;
  }
}
