/*
 * Looks up the iv_circle image view in the given source and stores it in FloatWindowCheckDialog's
 * mIvCircle. unbind clears that field and throws IllegalStateException if it runs twice.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class FloatWindowCheckDialog_ViewBinding implements Unbinder {
  private FloatWindowCheckDialog target;

  @UiThread
  public FloatWindowCheckDialog_ViewBinding(FloatWindowCheckDialog target, View source) {
    this.target = target;

    // Throws if iv_circle is missing or is not an ImageView.
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatWindowCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCircle = null;
  }
}
