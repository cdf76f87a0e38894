/*
 * Connects a DynamicDetailActivityV2's view fields to the views of its layout, and later
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target. Eight of those views also get a debouncing click listener that forwards
 * to the target's onViewClicked(View), and this object keeps them in its own fields. unbind() must
 * follow the constructor once: it nulls every target field, detaches those listeners and drops the
 * target reference.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only between construction and unbind(). A null target marks the bindings as
 * already cleared.
 */
public class DynamicDetailActivityV2_ViewBinding implements Unbinder {
  private DynamicDetailActivityV2 target;

  /**
   * Views that received a click listener, kept so unbind() can detach each listener. Plain lookups
   * need no such field.
   */
  private View ivPicClickView;
  private View tvAttenClickView;
  private View bottomVoiceImgClickView;
  private View tvContentClickView;
  private View ivFaceClickView;
  private View ivAddPicClickView;
  private View ivDeleteClickView;
  private View tvSubmitClickView;

  @UiThread
  public DynamicDetailActivityV2_ViewBinding(DynamicDetailActivityV2 target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // window. The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivityV2_ViewBinding(final DynamicDetailActivityV2 target, View source) {
    this.target = target;

    // A Butter Knife required lookup throws IllegalStateException when the id is absent or the
    // view has the wrong class. The quoted description names the field in that message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'mRecyclerDynamic'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.mHeaderTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'mHeaderTvText'", TextView.class);
    // Reused holder for views that need both a field and a click listener. Each one is found once,
    // cast for the field, saved in its click-view field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    ivPicClickView = view;
    // The anonymous listener captures target, which is why unbind() has to remove it. Debouncing
    // drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked(View), so the activity tells them
        // apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atten, "field 'mTvAtten' and method 'onViewClicked'");
    target.mTvAtten = Utils.castView(view, R.id.tv_atten, "field 'mTvAtten'", TextView.class);
    tvAttenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_voice_img, "field 'bottomVoiceImg' and method 'onViewClicked'");
    target.bottomVoiceImg = Utils.castView(view, R.id.bottom_voice_img, "field 'bottomVoiceImg'", ImageView.class);
    bottomVoiceImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomVoiceParentRl = Utils.findRequiredViewAsType(source, R.id.bottom_voice_parent_rl, "field 'bottomVoiceParentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    // tv_content is an EditText, yet it is wired to the shared click handler like the image views.
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", EditText.class);
    tvContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBqRl = Utils.findRequiredViewAsType(source, R.id.bottom_bq_rl, "field 'bottomBqRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomPicRl = Utils.findRequiredViewAsType(source, R.id.bottom_pic_rl, "field 'bottomPicRl'", RelativeLayout.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", FrameLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    // view_red is kept as a plain View, so it is looked up without a cast.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. All required views must exist before the constructor returns, so a layout
    // lacking any one of them fails during binding.
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind() hits the exception
    // below instead of running again.
    DynamicDetailActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object
    // outlives its layout.
    target.mRecycler = null;
    target.mFrameLayout = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerDynamic = null;
    target.llLoading = null;
    target.mHeaderTvText = null;
    target.mIvPic = null;
    target.mTvAtten = null;
    target.mLlContent = null;
    target.mNestedScrollView = null;
    target.mTvName = null;
    target.headerBack = null;
    target.headerRightBtn = null;
    target.rlHeader50 = null;
    target.frHeader = null;
    target.bottomVoiceImg = null;
    target.bottomVoiceParentRl = null;
    target.tvContent = null;
    target.ivFace = null;
    target.bottomBqRl = null;
    target.ivAddPic = null;
    target.bottomPicRl = null;
    target.ly = null;
    target.ivEmoji = null;
    target.ivDelete = null;
    target.flEmoji = null;
    target.viewRed = null;
    target.tvSubmit = null;
    target.rlSubmit = null;

    // Detaching each listener breaks the view-to-target link that the anonymous listeners hold.
    // This relies on the constructor having set all eight click-view fields.
    ivPicClickView.setOnClickListener(null);
    ivPicClickView = null;
    tvAttenClickView.setOnClickListener(null);
    tvAttenClickView = null;
    bottomVoiceImgClickView.setOnClickListener(null);
    bottomVoiceImgClickView = null;
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
    ivFaceClickView.setOnClickListener(null);
    ivFaceClickView = null;
    ivAddPicClickView.setOnClickListener(null);
    ivAddPicClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
