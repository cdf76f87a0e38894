/*
 * Binds CommentActivityV3's view fields to the views in a layout, and routes clicks on eight of
 * those views to the activity's onViewClicked. The constructor looks up each id under the source
 * view and casts the result to the field's type. The clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners later. unbind clears every field it
 * set and every listener it added, and it may be called once; a second call throws
 * IllegalStateException.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyChronometer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public class CommentActivityV3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private CommentActivityV3 target;

  /**
   * This and the other private View fields exist only so unbind can detach the click listeners set
   * in the constructor.
   */
  private View tvCancelView;

  private View tvSaveView;

  private View publishingDynamicVoiceFinishLlView;

  private View publishingDynamicVoiceDelImgView;

  private View bottomVoiceParentRlView;

  private View bottomVideoParentRlView;

  private View bottomPicParentRlView;

  private View ivDeleteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public CommentActivityV3_ViewBinding(CommentActivityV3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivityV3_ViewBinding(final CommentActivityV3 target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception that Butter Knife throws when no view
    // with this id exists under source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Every clickable view calls the same onViewClicked(View), so the activity has to tell them
    // apart by the view passed in. DebouncingOnClickListener collapses rapid repeated taps into
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views with no click handler, findRequiredViewAsType does the lookup and the type check
    // in one step, and nothing is kept for unbind.
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_pic_rv, "field 'mRecycleView'", RecyclerView.class);
    target.publishingDynamicVoiceImg = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_img, "field 'publishingDynamicVoiceImg'", ImageView.class);
    target.mFinishVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_time_tv, "field 'mFinishVoiceTimeTv'", TextView.class);
    // The same pattern as tvCancel: a required lookup, a cast, the reference kept for unbind, and
    // a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_voice_finish_ll, "field 'publishingDynamicVoiceFinishLl' and method 'onViewClicked'");
    target.publishingDynamicVoiceFinishLl = Utils.castView(view, R.id.publishing_dynamic_voice_finish_ll, "field 'publishingDynamicVoiceFinishLl'", LinearLayout.class);
    publishingDynamicVoiceFinishLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishing_dynamic_voice_del_img, "field 'publishingDynamicVoiceDelImg' and method 'onViewClicked'");
    target.publishingDynamicVoiceDelImg = Utils.castView(view, R.id.publishing_dynamic_voice_del_img, "field 'publishingDynamicVoiceDelImg'", ImageView.class);
    publishingDynamicVoiceDelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFinishVoiceParentRL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_finish_parent_rl, "field 'mFinishVoiceParentRL'", RelativeLayout.class);
    target.mBottomVoiceImg = Utils.findRequiredViewAsType(source, R.id.bottom_voice_img, "field 'mBottomVoiceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_voice_parent_rl, "field 'bottomVoiceParentRl' and method 'onViewClicked'");
    target.bottomVoiceParentRl = Utils.castView(view, R.id.bottom_voice_parent_rl, "field 'bottomVoiceParentRl'", RelativeLayout.class);
    bottomVoiceParentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomFaceImg = Utils.findRequiredViewAsType(source, R.id.bottom_face_img, "field 'bottomFaceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_video_parent_rl, "field 'bottomVideoParentRl' and method 'onViewClicked'");
    target.bottomVideoParentRl = Utils.castView(view, R.id.bottom_video_parent_rl, "field 'bottomVideoParentRl'", RelativeLayout.class);
    bottomVideoParentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomPicImg = Utils.findRequiredViewAsType(source, R.id.bottom_pic_img, "field 'bottomPicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_pic_parent_rl, "field 'bottomPicParentRl' and method 'onViewClicked'");
    target.bottomPicParentRl = Utils.castView(view, R.id.bottom_pic_parent_rl, "field 'bottomPicParentRl'", RelativeLayout.class);
    bottomPicParentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_bottom_parent_ll, "field 'mBottomLL'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
    // The record indicator is bound as a GifImageView and the animation as a LottieAnimationView,
    // so the layout must use exactly these view classes or the cast fails.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", GifImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", MyChronometer.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.publishingDynamicRecordRl = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_record_rl, "field 'publishingDynamicRecordRl'", RelativeLayout.class);
    target.publishingDynamicScroll = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_scroll, "field 'publishingDynamicScroll'", ScrollView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    // This is the last of the eight clickable views; its reference is kept in ivDeleteView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivityV3 target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even a partial failure below leaves
    // the binding marked as cleared.
    this.target = null;

    // Nulling each bound field stops the activity from keeping references to its views after
    // unbind.
    target.tvCancel = null;
    target.headerTvText = null;
    target.tvSave = null;
    target.frHeader = null;
    target.etContent = null;
    target.mRecycleView = null;
    target.publishingDynamicVoiceImg = null;
    target.mFinishVoiceTimeTv = null;
    target.publishingDynamicVoiceFinishLl = null;
    target.publishingDynamicVoiceDelImg = null;
    target.mFinishVoiceParentRL = null;
    target.mBottomVoiceImg = null;
    target.bottomVoiceParentRl = null;
    target.bottomFaceImg = null;
    target.bottomVideoParentRl = null;
    target.bottomPicImg = null;
    target.bottomPicParentRl = null;
    target.mBottomLL = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.llEmoji = null;
    target.ivRecord = null;
    target.animationView = null;
    target.rvRecord = null;
    target.chronometer = null;
    target.tv2 = null;
    target.publishingDynamicRecordRl = null;
    target.publishingDynamicScroll = null;
    target.ivEmoji = null;
    target.ivDelete = null;
    target.flEmoji = null;

    // The anonymous listeners capture target, so removing them breaks the reference from each view
    // back to the activity; nulling the kept view then releases the view itself.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    publishingDynamicVoiceFinishLlView.setOnClickListener(null);
    publishingDynamicVoiceFinishLlView = null;
    publishingDynamicVoiceDelImgView.setOnClickListener(null);
    publishingDynamicVoiceDelImgView = null;
    bottomVoiceParentRlView.setOnClickListener(null);
    bottomVoiceParentRlView = null;
    bottomVideoParentRlView.setOnClickListener(null);
    bottomVideoParentRlView = null;
    bottomPicParentRlView.setOnClickListener(null);
    bottomPicParentRlView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
