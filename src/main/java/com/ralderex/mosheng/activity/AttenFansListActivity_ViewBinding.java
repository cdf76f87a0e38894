/*
 * Binds AttenFansListActivity's three view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, and each lookup fails if the id is missing or the
 * view has the wrong type. unbind nulls the fields and the target.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttenFansListActivity_ViewBinding implements Unbinder {
  private AttenFansListActivity target;

  @UiThread
  public AttenFansListActivity_ViewBinding(AttenFansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttenFansListActivity_ViewBinding(AttenFansListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttenFansListActivity target = this.target;
    // target is nulled below, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
    target.ly = null;
  }
}
