/*
 * Binds ModifyOriginalVoiceActivity's annotated view fields to views found under a root view, and
 * sends taps on the cancel, confirm and record views to the activity's onViewClicked. The
 * constructor fills the fields and attaches the listeners in one pass, keeping the three clickable
 * views so that unbind can detach them. unbind clears the target, nulls every bound field and
 * removes the listeners; calling it a second time throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyChronometer;

import pl.droidsonroids.gif.GifImageView;

public class ModifyOriginalVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyOriginalVoiceActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewIvCancel;
  private View viewIvConfirm;
  private View viewRvRecord;

  @UiThread
  public ModifyOriginalVoiceActivity_ViewBinding(ModifyOriginalVoiceActivity target) {
    // For an activity, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOriginalVoiceActivity_ViewBinding(final ModifyOriginalVoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    viewIvCancel = view;
    // All three clickable views share this pattern and send the view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_record, "field 'rvRecord' and method 'onViewClicked'");
    target.rvRecord = Utils.castView(view, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
    viewRvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDraft = Utils.findRequiredViewAsType(source, R.id.tv_Draft, "field 'mTvDraft'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mViewHintLine = Utils.findRequiredView(source, R.id.view_hint_line, "field 'mViewHintLine'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyOriginalVoiceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mChronometer = null;
    target.mIvRecord = null;
    target.mIvCancel = null;
    target.mIvConfirm = null;
    target.frHeader = null;
    target.rvRecord = null;
    target.mTvDraft = null;
    target.mTv1 = null;
    target.mEtTitle = null;
    target.mViewHintLine = null;
    target.mTvHint = null;
    target.mTv2 = null;
    target.animationView = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;
    viewRvRecord.setOnClickListener(null);
    viewRvRecord = null;
  }
}
