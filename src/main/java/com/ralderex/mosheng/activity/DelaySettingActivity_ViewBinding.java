package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class DelaySettingActivity_ViewBinding implements Unbinder {
  private DelaySettingActivity target;

  @UiThread
  public DelaySettingActivity_ViewBinding(DelaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelaySettingActivity_ViewBinding(DelaySettingActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
