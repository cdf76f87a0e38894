/*
 * Binds `AddMusicNameActivity`'s `mEtName` and `ivClose` to views found by id under a root view,
 * and routes debounced clicks on the close icon to `onViewClicked()`. `unbind` nulls both fields,
 * detaches the listener and throws if called a second time.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class AddMusicNameActivity_ViewBinding implements Unbinder {
  private AddMusicNameActivity target;

  private View ivCloseView;

  @UiThread
  public AddMusicNameActivity_ViewBinding(AddMusicNameActivity target) {
    // With no root given, the window's decor view is searched, so both ids must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMusicNameActivity_ViewBinding(final AddMusicNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Fails with an error naming the field and method if `iv_close` is absent, and `castView`
    // fails if that view is not an `ImageView`.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    AddMusicNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.ivClose = null;

    // The listener is detached so the close icon no longer calls into the released activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
