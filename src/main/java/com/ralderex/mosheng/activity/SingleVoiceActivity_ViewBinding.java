/*
 * Binds four views of SingleVoiceActivity from a view tree into the activity's fields and clears
 * them again on unbind. The one-argument constructor reads the window's decor view, so it needs
 * the activity's content view to be set already, and unbind may run only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleVoiceActivity_ViewBinding implements Unbinder {
  private SingleVoiceActivity target;

  @UiThread
  public SingleVoiceActivity_ViewBinding(SingleVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleVoiceActivity_ViewBinding(SingleVoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'mIvTitleBg'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleVoiceActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mIvTitleBg = null;
    target.mFrameLayout = null;
  }
}
