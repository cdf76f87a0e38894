/*
 * Finds the three widgets in the inflated fragment view and stores them in the fragment's fields,
 * then clears them again on unbind.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class PersonStoreLoveFragment_ViewBinding implements Unbinder {
  private PersonStoreLoveFragment target;

  @UiThread
  public PersonStoreLoveFragment_ViewBinding(PersonStoreLoveFragment target, View source) {
    this.target = target;

    target.tvMylike = Utils.findRequiredViewAsType(source, R.id.tv_mylike, "field 'tvMylike'", TextView.class);
    target.mylikeListview = Utils.findRequiredViewAsType(source, R.id.mylike_listview, "field 'mylikeListview'", RecyclerView.class);
    target.stateContainer = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonStoreLoveFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMylike = null;
    target.mylikeListview = null;
    target.stateContainer = null;
  }
}
