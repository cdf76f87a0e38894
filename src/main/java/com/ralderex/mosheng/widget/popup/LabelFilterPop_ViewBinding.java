/*
 * ButterKnife binding that finds the view with id rg and assigns it to LabelFilterPop.mRg, failing
 * if the view is absent or is not a RadioGroup. unbind clears the field and throws
 * IllegalStateException if it is called again.
 */
package com.ralderex.mosheng.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class LabelFilterPop_ViewBinding implements Unbinder {
  private LabelFilterPop target;

  @UiThread
  public LabelFilterPop_ViewBinding(LabelFilterPop target, View source) {
    this.target = target;

    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRg = null;
  }
}
