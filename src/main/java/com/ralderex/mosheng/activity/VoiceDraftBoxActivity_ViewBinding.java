/*
 * Binds VoiceDraftBoxActivity's recycler, refresh layout, frame layout and ly_my fields to views
 * found by id under a root view, and routes clicks on ly_my to the activity's no-argument
 * onViewClicked(). Construction must run on the UI thread after the layout exists, because each
 * lookup is required and fails when its id is absent. unbind() undoes this once: it nulls the
 * fields and detaches the listener, and a second call throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceDraftBoxActivity_ViewBinding implements Unbinder {
  private VoiceDraftBoxActivity target;

  /**
   * Holds the view the listener was set on, so unbind() can remove it after the activity field has
   * been nulled.
   */
  private View lyMyView;

  @UiThread
  public VoiceDraftBoxActivity_ViewBinding(VoiceDraftBoxActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceDraftBoxActivity_ViewBinding(final VoiceDraftBoxActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.voice_draft_box_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.voice_draft_box_refresh_sl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.voice_draft_box_fl, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_my, "field 'lyMy' and method 'onViewClicked'");
    target.lyMy = Utils.castView(view, R.id.ly_my, "field 'lyMy'", LinearLayout.class);
    lyMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDraftBoxActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
    target.lyMy = null;

    lyMyView.setOnClickListener(null);
    lyMyView = null;
  }
}
