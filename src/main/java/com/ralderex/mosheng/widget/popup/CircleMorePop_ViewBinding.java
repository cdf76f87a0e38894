/*
 * Connects CircleMorePop to its inflated layout: the constructor looks up three views by id,
 * stores the two text views into the popup's fields and gives all three a debounced click listener
 * that calls onViewClicked with the tapped view, and unbind reverses this.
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

public class CircleMorePop_ViewBinding implements Unbinder {
  private CircleMorePop target;

  private View tvVoiceView;
  private View tvPublishView;
  private View parentLlView;

  @UiThread
  public CircleMorePop_ViewBinding(final CircleMorePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // what its error message names.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onViewClicked'");
    target.mTvVoice = Utils.castView(view, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background container gets only a click handler and no field, so it is kept here solely
    // for clearing in unbind.
    view = Utils.findRequiredView(source, R.id.circle_more_pop_parent_ll, "method 'onViewClicked'");
    parentLlView = view;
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
    CircleMorePop target = this.target;
    // A second unbind call fails here because the first one nulled the target, and clearing the
    // listeners lets the popup and this binding drop their references to each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVoice = null;
    target.mTvPublish = null;

    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    parentLlView.setOnClickListener(null);
    parentLlView = null;
  }
}
