/*
 * Finds the record screen's views by id under a source view and assigns them to
 * OriginalRecordActivity fields. Clicks on four of them (cancel, confirm, the record area and the
 * draft text) are routed to the activity's onViewClicked. Each required lookup fails when the id
 * is absent or the view has another type, and the message names the field it was meant for. The
 * four clickable views are kept in fields so that unbind can detach their listeners. unbind also
 * nulls every bound field, and a second call throws.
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

public class OriginalRecordActivity_ViewBinding implements Unbinder {
  private OriginalRecordActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the next three fields do the same for
   * iv_confirm, rv_record and tv_Draft.
   */
  private View view2131296920;

  private View view2131296931;

  private View view2131297610;

  private View view2131297907;

  @UiThread
  public OriginalRecordActivity_ViewBinding(OriginalRecordActivity target) {
    // Searching from the decor view means the activity's content view must be set before it is
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalRecordActivity_ViewBinding(final OriginalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", GifImageView.class);
    // The lookup and the cast are separate steps so the untyped view can also be stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    view2131296920 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. Each of the
    // four listeners passes the clicked view to onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_record, "field 'rvRecord' and method 'onViewClicked'");
    target.rvRecord = Utils.castView(view, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_Draft must match the layout's id exactly, capital D included.
    view = Utils.findRequiredView(source, R.id.tv_Draft, "field 'mTvDraft' and method 'onViewClicked'");
    target.mTvDraft = Utils.castView(view, R.id.tv_Draft, "field 'mTvDraft'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalRecordActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChronometer = null;
    target.mIvRecord = null;
    target.mIvCancel = null;
    target.mIvConfirm = null;
    target.frHeader = null;
    target.rvRecord = null;
    target.mTvDraft = null;
    target.mTv1 = null;
    target.mEtTitle = null;
    target.mTv2 = null;
    target.animationView = null;
    target.tvNum = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
  }
}
