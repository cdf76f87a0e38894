package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.CircleProgressBar;

public class MusicUploadDialogFragment_ViewBinding implements Unbinder {
  private MusicUploadDialogFragment target;

  @UiThread
  public MusicUploadDialogFragment_ViewBinding(MusicUploadDialogFragment target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", CircleProgressBar.class);
    target.ivDow = Utils.findRequiredViewAsType(source, R.id.iv_dow, "field 'ivDow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicUploadDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.pro = null;
    target.ivDow = null;
  }
}
