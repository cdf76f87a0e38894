/*
 * Connects SvgaTestActivity's mImageView to the view with id imageView. By default the view is
 * looked up in the window's decor view, and unbind clears the field again.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SvgaTestActivity_ViewBinding implements Unbinder {
  private SvgaTestActivity target;

  @UiThread
  public SvgaTestActivity_ViewBinding(SvgaTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SvgaTestActivity_ViewBinding(SvgaTestActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SvgaTestActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
