/*
 * Copies the et_name EditText from a source view into NewVoicePackageActivity.mEtName, and unbind
 * sets it back to null. unbind works once; a second call throws IllegalStateException because the
 * target was already cleared.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class NewVoicePackageActivity_ViewBinding implements Unbinder {
  private NewVoicePackageActivity target;

  @UiThread
  public NewVoicePackageActivity_ViewBinding(NewVoicePackageActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVoicePackageActivity_ViewBinding(NewVoicePackageActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVoicePackageActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
  }
}
