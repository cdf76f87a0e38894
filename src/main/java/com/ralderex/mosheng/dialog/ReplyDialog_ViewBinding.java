package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyChronometer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public class ReplyDialog_ViewBinding implements Unbinder {
  private ReplyDialog target;

  private View view2131298356;

  private View view2131299102;

  private View view2131296381;

  private View view2131299103;

  private View view2131296936;

  private View view2131299108;

  private View view2131298089;

  private View view2131297444;

  @UiThread
  public ReplyDialog_ViewBinding(ReplyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDialog_ViewBinding(final ReplyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bq_img, "field 'bottomBqImg' and method 'onViewClicked'");
    target.bottomBqImg = Utils.castView(view, R.id.bottom_bq_img, "field 'bottomBqImg'", ImageView.class);
    view2131299102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_voice_img, "field 'bottomVoiceImg' and method 'onViewClicked'");
    target.bottomVoiceImg = Utils.castView(view, R.id.bottom_voice_img, "field 'bottomVoiceImg'", ImageView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_pic, "field 'bottomPic' and method 'onViewClicked'");
    target.bottomPic = Utils.castView(view, R.id.bottom_pic, "field 'bottomPic'", ImageView.class);
    view2131299103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.ly_bm, "field 'mBottomLL'", LinearLayout.class);
    target.lyBll = Utils.findRequiredViewAsType(source, R.id.ly_bll, "field 'lyBll'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", MyChronometer.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", GifImageView.class);
    target.ivUnfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'ivUnfold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remake, "field 'tvRemake' and method 'onViewClicked'");
    target.tvRemake = Utils.castView(view, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    view2131299108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_voice_finish_ll, "field 'publishingDynamicVoiceFinishLl' and method 'onViewClicked'");
    target.publishingDynamicVoiceFinishLl = Utils.castView(view, R.id.publishing_dynamic_voice_finish_ll, "field 'publishingDynamicVoiceFinishLl'", LinearLayout.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishingDynamicRecordRl = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_record_rl, "field 'publishingDynamicRecordRl'", RelativeLayout.class);
    target.publishingDynamicVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_time_tv, "field 'publishingDynamicVoiceTimeTv'", TextView.class);
    target.publishingDynamicVoiceImg = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_img, "field 'publishingDynamicVoiceImg'", ImageView.class);
    target.publishingDynamicVoiceFinishParentRl = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_finish_parent_rl, "field 'publishingDynamicVoiceFinishParentRl'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.bottomBqImg = null;
    target.bottomVoiceImg = null;
    target.bottomPic = null;
    target.mBottomLL = null;
    target.lyBll = null;
    target.tv2 = null;
    target.chronometer = null;
    target.rlRecord = null;
    target.animationView = null;
    target.ivRecord = null;
    target.ivUnfold = null;
    target.ivDelete = null;
    target.viewRed = null;
    target.rvRecord = null;
    target.tvMsg = null;
    target.tvRemake = null;
    target.tvSubmit = null;
    target.publishingDynamicVoiceFinishLl = null;
    target.publishingDynamicRecordRl = null;
    target.publishingDynamicVoiceTimeTv = null;
    target.publishingDynamicVoiceImg = null;
    target.publishingDynamicVoiceFinishParentRl = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.flEmoji = null;
    target.ivEmoji = null;
    target.llEmoji = null;

    view2131298356.setOnClickListener(null);
    view2131298356 = null;
    view2131299102.setOnClickListener(null);
    view2131299102 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131299103.setOnClickListener(null);
    view2131299103 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131299108.setOnClickListener(null);
    view2131299108 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
  }
}
