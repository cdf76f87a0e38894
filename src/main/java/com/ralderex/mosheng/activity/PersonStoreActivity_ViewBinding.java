/*
 * Fills PersonStoreActivity's magicIndicator and mViewPager fields by finding the required views
 * with their ids. findRequiredViewAsType fails when a view is absent or of the wrong type. The
 * one-argument constructor searches the window's decor view, and unbind clears both fields.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonStoreActivity_ViewBinding implements Unbinder {
  private PersonStoreActivity target;

  @UiThread
  public PersonStoreActivity_ViewBinding(PersonStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonStoreActivity_ViewBinding(PersonStoreActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_store_viewpage, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonStoreActivity target = this.target;
    // unbind works once. After it clears target, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
