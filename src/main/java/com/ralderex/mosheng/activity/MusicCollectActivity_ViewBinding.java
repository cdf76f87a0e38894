/*
 * Looks up the delete button, the layout that hosts StateView and the divider by id in the
 * activity's decor view or a given root, and assigns them to the activity's package-visible
 * fields. unbind nulls those fields and refuses a second call.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class MusicCollectActivity_ViewBinding implements Unbinder {
  private MusicCollectActivity target;

  @UiThread
  public MusicCollectActivity_ViewBinding(MusicCollectActivity target) {
    // With no root given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicCollectActivity_ViewBinding(MusicCollectActivity target, View source) {
    this.target = target;

    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicCollectActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDelete = null;
    target.rl = null;
    target.view = null;
  }
}
