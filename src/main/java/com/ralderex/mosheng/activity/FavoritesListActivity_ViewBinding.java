/*
 * Binds views found by id in a layout hierarchy onto fields of a FavoritesListActivity, and routes
 * clicks on many of them to that activity's single onViewClicked(View) method. The two-argument
 * constructor does all the work: each id is looked up under the source view and cast to the
 * field's declared type. Clickable views also get a debouncing listener, and the View is kept in a
 * private reference field on this binder. unbind reverses it by nulling the activity's fields,
 * detaching every listener and dropping the kept references, and it uses the target field as a
 * once-only flag. Construct after the layout is in place, call unbind at most once, and don't
 * touch the bound fields afterwards.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity for one bind/unbind cycle: the constructor fills everything in,
 * and unbind empties it and can't be undone or repeated.
 */
public class FavoritesListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to detect a second call, so it is the
   * only state that says whether the bindings are live.
   */
  private FavoritesListActivity target;

  /**
   * Each ...ViewRef field keeps the exact View that received a click listener, so unbind can
   * remove that listener later. For the views bound after the delay-time container, which have no
   * field on the activity, this is the only reference kept anywhere here.
   */
  private View tvCommentNumViewRef;
  private View ivScViewRef;
  private View tvCollectViewRef;
  private View tvShareViewRef;
  private View ly1ViewRef;
  private View rlViewRef;
  private View ivBackViewRef;
  private View tvExplionViewRef;
  private View lyAttenViewRef;
  private View guideVoiceDetail1RlViewRef;
  private View guideVoiceDetail5RlViewRef;
  private View guideVoiceDetail6RlViewRef;
  private View guideVoiceDetail7RlViewRef;
  private View guideVoiceDetail8RlViewRef;
  private View guideVoiceDetailWx1LlViewRef;
  private View guideVoiceDetailWx2LlViewRef;
  private View guideVoiceDetailWx3LlViewRef;
  private View guideWxAgainImgViewRef;
  private View guideWxOutImgViewRef;
  private View guideVoiceDetailQq1LlViewRef;
  private View guideVoiceDetailQq2LlViewRef;
  private View guideVoiceDetailQq3LlViewRef;
  private View guideVoiceDetailQq4LlViewRef;
  private View voiceDetailDelayParentLlViewRef;
  private View voiceDetailDelayModifyTvViewRef;
  private View guideVoiceDetail1GiftTvViewRef;
  private View guideVoiceDetail1CloseImgViewRef;
  private View guideVoiceDetail2TopRlViewRef;
  private View guideVoiceDetail2BottomRlViewRef;
  private View guideVoiceDetail3TopRlViewRef;
  private View guideVoiceDetail3BottomRlViewRef;
  private View guideVoiceDetail3NextTvViewRef;
  private View guideVoiceDetail4TopRlViewRef;
  private View guideVoiceDetail4BottomRlViewRef;
  private View guideVoiceWxPlayImgViewRef;
  private View guideVoiceDetailQqRecordImgViewRef;
  private View guideVoiceQqPlayImgViewRef;
  private View guideQqAgainImgViewRef;
  private View guideQqOutImgViewRef;
  private View guideVoiceDetail5NextTvViewRef;
  private View guideVoiceDetail5FinishTvViewRef;
  private View guideVoiceDetail6LoginTvViewRef;
  private View guideVoiceDetail6CloseImgViewRef;
  private View guideVoiceDetail7WatchTvViewRef;
  private View guideVoiceDetail7CloseImgViewRef;
  private View guideVoiceDetail8KnowTvViewRef;

  @UiThread
  public FavoritesListActivity_ViewBinding(FavoritesListActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window hierarchy. This must run after the activity's content view is set, or the first
    // required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesListActivity_ViewBinding(final FavoritesListActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the activity
    // keeps whatever fields were already assigned and no binder is returned to call unbind on.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class. The
    // quoted description is only used in the exception message when the view is absent or of the
    // wrong type.
    target.imgItemBg = Utils.findRequiredViewAsType(source, R.id.img_item_bg, "field 'imgItemBg'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Clickable views take two steps, a find and then a separate cast, so that the same View
    // instance both fills the activity field and receives the listener. The description names both
    // uses, so an error points at the field and at the handler.
    View view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
    // castView checks the found view against TextView. If the layout ever declares a different
    // widget for tv_comment_num, binding fails here instead of at a later use.
    target.tvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Saved only for unbind. Without it the listener on this view could not be detached, because
    // the local variable view is reused for the next lookup.
    tvCommentNumViewRef = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous
    // debounced click is still pending re-enable. That pending state is shared by all such
    // listeners, so two near-simultaneous taps on different views here produce at most one
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same onViewClicked, so the clicked
        // View passed in is the only thing the activity has to tell the sources apart.
        target.onViewClicked(clicked);
      }
    });
    // The activity field is ivsc while the id is iv_sc and the kept reference is ivScViewRef.
    // unbind clears the field and the reference separately.
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivsc' and method 'onViewClicked'");
    target.ivsc = Utils.castView(view, R.id.iv_sc, "field 'ivsc'", ImageView.class);
    ivScViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field tv_collect uses a different naming style from its neighbours. Any rename must be
    // matched in the nulling step of unbind as well as here.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    tvCollectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, plain display views are bound with no listener and no kept reference, so
    // unbind only has to null their activity fields.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'", ImageView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", Toolbar.class);
    target.rlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'rlTitleHead'", RelativeLayout.class);
    // Cast to CircleImageView from the hdodenhof library, so the layout must use that widget for
    // iv_userpic or the cast fails at bind time.
    target.ivUserpic = Utils.findRequiredViewAsType(source, R.id.iv_userpic, "field 'ivUserpic'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ly_1 is cast to LinearLayout and rl to RelativeLayout. Whole containers are clickable here,
    // so a tap anywhere inside them that a child does not consume reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onViewClicked'");
    target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    ly1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field swipeRefreshLayout is bound from the id smartRefreshLayout and typed as
    // SmartRefreshLayout. It is the id and the class that must match the layout, not the field
    // name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // The field rlRs comes from the id rls. The lookup goes by id, so the field name has no effect
    // on which view is found.
    target.rlRs = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rlRs'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    // rl2 is cast to LinearLayout while rl1 and rl3 are RelativeLayout. Changing the widget type
    // in the layout without changing this class makes binding throw.
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", LinearLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", FrameLayout.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.ivMc = Utils.findRequiredViewAsType(source, R.id.iv_mc, "field 'ivMc'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvScnum = Utils.findRequiredViewAsType(source, R.id.tv_scnum, "field 'tvScnum'", TextView.class);
    // The back image gets the same shared handler as every other clickable view. It doesn't close
    // anything itself, so any navigation depends on onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTbName = Utils.findRequiredViewAsType(source, R.id.tv_tb_name, "field 'tvTbName'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // Two separate Toolbar fields are bound, titleToolBar earlier and toolbar here, from different
    // ids. Each must exist in the layout as a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The field tvExplion is named after the id tv_explion. Both the id and the kept reference
    // tvExplionViewRef have to stay in step for unbind.
    view = Utils.findRequiredView(source, R.id.tv_explion, "field 'tvExplion' and method 'onViewClicked'");
    target.tvExplion = Utils.castView(view, R.id.tv_explion, "field 'tvExplion'", TextView.class);
    tvExplionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.tvAtten = Utils.findRequiredViewAsType(source, R.id.tv_atten, "field 'tvAtten'", TextView.class);
    // The lyAtten container is clickable while tvAtten and ivJia above it are bound for display
    // only. Taps on those children reach the container's listener unless they consume the click
    // themselves.
    view = Utils.findRequiredView(source, R.id.ly_atten, "field 'lyAtten' and method 'onViewClicked'");
    target.lyAtten = Utils.castView(view, R.id.ly_atten, "field 'lyAtten'", LinearLayout.class);
    lyAttenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // coord is cast to CoordinatorLayout. Like every lookup here it is required, so a layout
    // variant without it can't be used with this binder.
    target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
    // Guide panels 1, 5, 6, 7 and 8 are clickable themselves. Panels 2, 3 and 4 below are bound
    // for display only, but their top and bottom children get listeners further down.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_rl, "field 'mGuide_1_Rl' and method 'onViewClicked'");
    target.mGuide_1_Rl = Utils.castView(view, R.id.guide_voice_detail_1_rl, "field 'mGuide_1_Rl'", RelativeLayout.class);
    guideVoiceDetail1RlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three LinearLayouts have no listener or kept reference. Clicks for these steps come
    // only from the guide_voice_detail_2/3/4 top and bottom views bound later.
    target.mGuide_2_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_2_ll, "field 'mGuide_2_Ll'", LinearLayout.class);
    target.mGuide_3_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_3_ll, "field 'mGuide_3_Ll'", LinearLayout.class);
    target.mGuide_4_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_4_ll, "field 'mGuide_4_Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_rl, "field 'mGuide_5_Rl' and method 'onViewClicked'");
    target.mGuide_5_Rl = Utils.castView(view, R.id.guide_voice_detail_5_rl, "field 'mGuide_5_Rl'", RelativeLayout.class);
    guideVoiceDetail5RlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_rl, "field 'mGuide_6_Rl' and method 'onViewClicked'");
    target.mGuide_6_Rl = Utils.castView(view, R.id.guide_voice_detail_6_rl, "field 'mGuide_6_Rl'", RelativeLayout.class);
    guideVoiceDetail6RlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_rl, "field 'mGuide_7_Rl' and method 'onViewClicked'");
    target.mGuide_7_Rl = Utils.castView(view, R.id.guide_voice_detail_7_rl, "field 'mGuide_7_Rl'", RelativeLayout.class);
    guideVoiceDetail7RlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_8_rl, "field 'mGuide_8_Rl' and method 'onViewClicked'");
    target.mGuide_8_Rl = Utils.castView(view, R.id.guide_voice_detail_8_rl, "field 'mGuide_8_Rl'", RelativeLayout.class);
    guideVoiceDetail8RlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // First of three clickable wx step containers. All three route to the same handler, so the
    // step is identified by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_1_ll, "field 'mGuide_wx_LL_1' and method 'onViewClicked'");
    target.mGuide_wx_LL_1 = Utils.castView(view, R.id.guide_voice_detail_wx_1_ll, "field 'mGuide_wx_LL_1'", LinearLayout.class);
    guideVoiceDetailWx1LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text, timer and finger views in this step are display-only fields. The activity updates
    // them directly and they never raise clicks.
    target.mGuideSpeckTv_1 = Utils.findRequiredViewAsType(source, R.id.guide_wx_speck_1_tv, "field 'mGuideSpeckTv_1'", TextView.class);
    target.mGuideWxTimeTv = Utils.findRequiredViewAsType(source, R.id.guide_voice_wx_play_time_tv, "field 'mGuideWxTimeTv'", TextView.class);
    target.mGuideWxFingerImg = Utils.findRequiredViewAsType(source, R.id.guide_wx_bottom_finger_img, "field 'mGuideWxFingerImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_2_ll, "field 'mGuide_wx_LL_2' and method 'onViewClicked'");
    target.mGuide_wx_LL_2 = Utils.castView(view, R.id.guide_voice_detail_wx_2_ll, "field 'mGuide_wx_LL_2'", LinearLayout.class);
    guideVoiceDetailWx2LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_3_ll, "field 'mGuide_wx_LL_3' and method 'onViewClicked'");
    target.mGuide_wx_LL_3 = Utils.castView(view, R.id.guide_voice_detail_wx_3_ll, "field 'mGuide_wx_LL_3'", LinearLayout.class);
    guideVoiceDetailWx3LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The again and out images for the wx guide are clickable and bound to fields. The matching qq
    // images later are bound for clicks only and get no field.
    view = Utils.findRequiredView(source, R.id.guide_wx_again_img, "field 'mGuideAgainImg' and method 'onViewClicked'");
    target.mGuideAgainImg = Utils.castView(view, R.id.guide_wx_again_img, "field 'mGuideAgainImg'", ImageView.class);
    guideWxAgainImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_wx_out_img, "field 'mGuideOutImg' and method 'onViewClicked'");
    target.mGuideOutImg = Utils.castView(view, R.id.guide_wx_out_img, "field 'mGuideOutImg'", ImageView.class);
    guideWxOutImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGuideWxPlayOriImg = Utils.findRequiredViewAsType(source, R.id.guide_voice_wx_play_ori_img, "field 'mGuideWxPlayOriImg'", ImageView.class);
    // First of four clickable qq step containers, with the same pattern as the wx ones: field,
    // kept reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_1_ll, "field 'mGuide_qq_LL_1' and method 'onViewClicked'");
    target.mGuide_qq_LL_1 = Utils.castView(view, R.id.guide_voice_detail_qq_1_ll, "field 'mGuide_qq_LL_1'", LinearLayout.class);
    guideVoiceDetailQq1LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_2_ll, "field 'mGuide_qq_LL_2' and method 'onViewClicked'");
    target.mGuide_qq_LL_2 = Utils.castView(view, R.id.guide_voice_detail_qq_2_ll, "field 'mGuide_qq_LL_2'", LinearLayout.class);
    guideVoiceDetailQq2LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_3_ll, "field 'mGuide_qq_LL_3' and method 'onViewClicked'");
    target.mGuide_qq_LL_3 = Utils.castView(view, R.id.guide_voice_detail_qq_3_ll, "field 'mGuide_qq_LL_3'", LinearLayout.class);
    guideVoiceDetailQq3LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_4_ll, "field 'mGuide_qq_LL_4' and method 'onViewClicked'");
    target.mGuide_qq_LL_4 = Utils.castView(view, R.id.guide_voice_detail_qq_4_ll, "field 'mGuide_qq_LL_4'", LinearLayout.class);
    guideVoiceDetailQq4LlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views for the qq guide, two finger images, a record image and two text timers,
    // bound so the activity can change them. None has a listener.
    target.mGuideQqFingerImg = Utils.findRequiredViewAsType(source, R.id.guide_qq_bottom_finger_img, "field 'mGuideQqFingerImg'", ImageView.class);
    target.mGuideQqFingerImg_2 = Utils.findRequiredViewAsType(source, R.id.guide_qq_2_finger_img, "field 'mGuideQqFingerImg_2'", ImageView.class);
    target.mGuideQqRecordImg = Utils.findRequiredViewAsType(source, R.id.guide_qq_record_img, "field 'mGuideQqRecordImg'", ImageView.class);
    target.mGuideQqRecordCountTv = Utils.findRequiredViewAsType(source, R.id.guide_qq_start_record_time_tv, "field 'mGuideQqRecordCountTv'", TextView.class);
    target.mGuideQqTimeTv = Utils.findRequiredViewAsType(source, R.id.guide_voice_qq_play_time_tv, "field 'mGuideQqTimeTv'", TextView.class);
    target.mGuideQqPlayOriImg = Utils.findRequiredViewAsType(source, R.id.guide_voice_qq_play_ori_img, "field 'mGuideQqPlayOriImg'", ImageView.class);
    // The delay-time parent container is clickable. Its close image and time text below are
    // display-only, so a tap on them reaches this container's listener unless they consume it.
    view = Utils.findRequiredView(source, R.id.voice_detail_delay_parent_ll, "field 'mDelayTimeParentLL' and method 'onViewClicked'");
    target.mDelayTimeParentLL = Utils.castView(view, R.id.voice_detail_delay_parent_ll, "field 'mDelayTimeParentLL'", LinearLayout.class);
    voiceDetailDelayParentLlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDelayCloseImg = Utils.findRequiredViewAsType(source, R.id.voice_detail_delay_close_img, "field 'mDelayCloseImg'", ImageView.class);
    target.mDelayTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_delay_time_tv, "field 'mDelayTimeTv'", TextView.class);
    // The container for ads is bound as a FrameLayout field with no listener. The activity
    // presumably adds children to it, but nothing here does.
    target.mADMobFL = Utils.findRequiredViewAsType(source, R.id.fav_ad_container_fl, "field 'mADMobFL'", FrameLayout.class);
    // From here to the end, views are bound only for clicks: the description mentions just the
    // method, no activity field is assigned, and the kept reference is the only handle to each
    // view.
    view = Utils.findRequiredView(source, R.id.voice_detail_delay_modify_tv, "method 'onViewClicked'");
    voiceDetailDelayModifyTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Gift and close controls inside guide panel 1 each get their own listener, even though panel
    // 1 is itself clickable. A tap on them is handled by the child's listener, not the panel's.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_gift_tv, "method 'onViewClicked'");
    guideVoiceDetail1GiftTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_close_img, "method 'onViewClicked'");
    guideVoiceDetail1CloseImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Top and bottom regions of guide steps 2 to 4 are the click targets for those steps, whose
    // containers were bound without listeners.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_2_top_rl, "method 'onViewClicked'");
    guideVoiceDetail2TopRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_2_bottom_rl, "method 'onViewClicked'");
    guideVoiceDetail2BottomRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_top_rl, "method 'onViewClicked'");
    guideVoiceDetail3TopRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_bottom_rl, "method 'onViewClicked'");
    guideVoiceDetail3BottomRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Step 3 also has a next control with its own listener, so step 3 can be advanced from three
    // separate views.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_next_tv, "method 'onViewClicked'");
    guideVoiceDetail3NextTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_4_top_rl, "method 'onViewClicked'");
    guideVoiceDetail4TopRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_4_bottom_rl, "method 'onViewClicked'");
    guideVoiceDetail4BottomRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Play and record controls for the wx and qq guides are click-only. Their matching display
    // images, such as mGuideWxPlayOriImg, were bound to fields earlier.
    view = Utils.findRequiredView(source, R.id.guide_voice_wx_play_img, "method 'onViewClicked'");
    guideVoiceWxPlayImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_record_img, "method 'onViewClicked'");
    guideVoiceDetailQqRecordImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_qq_play_img, "method 'onViewClicked'");
    guideVoiceQqPlayImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_qq_again_img, "method 'onViewClicked'");
    guideQqAgainImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_qq_out_img, "method 'onViewClicked'");
    guideQqOutImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Next and finish controls for guide step 5 are click-only children of a panel that is also
    // clickable.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_next_tv, "method 'onViewClicked'");
    guideVoiceDetail5NextTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_finish_tv, "method 'onViewClicked'");
    guideVoiceDetail5FinishTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Login and close controls for guide step 6, then watch and close for step 7, follow the same
    // click-only pattern inside clickable panels.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_login_tv, "method 'onViewClicked'");
    guideVoiceDetail6LoginTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_close_img, "method 'onViewClicked'");
    guideVoiceDetail6CloseImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_watch_tv, "method 'onViewClicked'");
    guideVoiceDetail7WatchTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_close_img, "method 'onViewClicked'");
    guideVoiceDetail7CloseImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last binding. Every view bound with a listener has a matching ViewRef field that unbind
    // clears in the same relative order.
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_8_know_tv, "method 'onViewClicked'");
    guideVoiceDetail8KnowTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the rest of the method still
    // reaches the activity.
    FavoritesListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing silently, so the
    // calling lifecycle code must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work. If a later step throws, a retry still fails the guard instead
    // of running a half-finished unbind again.
    this.target = null;

    // Nulls every activity field assigned in the constructor, including the display-only ones.
    // Activity code running after unbind that reads these fields gets a NullPointerException.
    target.imgItemBg = null;
    target.ivCover = null;
    target.tvPlayNum = null;
    target.flCover = null;
    target.tvTitleName = null;
    target.tvCommentNum = null;
    target.ivsc = null;
    target.tv_collect = null;
    target.recycler = null;
    target.ivTitleHeadBg = null;
    target.titleToolBar = null;
    target.rlTitleHead = null;
    target.ivUserpic = null;
    target.tvUsername = null;
    target.tvMsg = null;
    target.tvShare = null;
    target.ly1 = null;
    target.rl = null;
    target.swipeRefreshLayout = null;
    target.rlRs = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.fy = null;
    target.rlMsg = null;
    target.ivMc = null;
    target.fl = null;
    target.tvScnum = null;
    target.ivBack = null;
    target.tvTbName = null;
    target.ivTag = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvExplion = null;
    target.ivPicTag = null;
    target.ivJia = null;
    target.tvAtten = null;
    target.lyAtten = null;
    target.tvSort = null;
    target.coord = null;
    // The guide, wx, qq and delay fields are cleared as well. Any timers or animations in the
    // activity that still update them must stop before unbind.
    target.mGuide_1_Rl = null;
    target.mGuide_2_Ll = null;
    target.mGuide_3_Ll = null;
    target.mGuide_4_Ll = null;
    target.mGuide_5_Rl = null;
    target.mGuide_6_Rl = null;
    target.mGuide_7_Rl = null;
    target.mGuide_8_Rl = null;
    target.mGuide_wx_LL_1 = null;
    target.mGuideSpeckTv_1 = null;
    target.mGuideWxTimeTv = null;
    target.mGuideWxFingerImg = null;
    target.mGuide_wx_LL_2 = null;
    target.mGuide_wx_LL_3 = null;
    target.mGuideAgainImg = null;
    target.mGuideOutImg = null;
    target.mGuideWxPlayOriImg = null;
    target.mGuide_qq_LL_1 = null;
    target.mGuide_qq_LL_2 = null;
    target.mGuide_qq_LL_3 = null;
    target.mGuide_qq_LL_4 = null;
    target.mGuideQqFingerImg = null;
    target.mGuideQqFingerImg_2 = null;
    target.mGuideQqRecordImg = null;
    target.mGuideQqRecordCountTv = null;
    target.mGuideQqTimeTv = null;
    target.mGuideQqPlayOriImg = null;
    target.mDelayTimeParentLL = null;
    target.mDelayCloseImg = null;
    target.mDelayTimeTv = null;
    // The ad container field is nulled, but this method doesn't remove any children the activity
    // may have added to it.
    target.mADMobFL = null;

    // Each anonymous listener captures the final target parameter. Setting the listener to null
    // breaks the path from the view back to the activity, and then the kept reference is dropped.
    tvCommentNumViewRef.setOnClickListener(null);
    // After this pair the binder no longer refers to this view. Repeated for every kept reference,
    // so once unbind finishes the binder points to no views and to no activity.
    tvCommentNumViewRef = null;
    ivScViewRef.setOnClickListener(null);
    ivScViewRef = null;
    tvCollectViewRef.setOnClickListener(null);
    tvCollectViewRef = null;
    tvShareViewRef.setOnClickListener(null);
    tvShareViewRef = null;
    ly1ViewRef.setOnClickListener(null);
    ly1ViewRef = null;
    rlViewRef.setOnClickListener(null);
    rlViewRef = null;
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvExplionViewRef.setOnClickListener(null);
    tvExplionViewRef = null;
    lyAttenViewRef.setOnClickListener(null);
    lyAttenViewRef = null;
    guideVoiceDetail1RlViewRef.setOnClickListener(null);
    guideVoiceDetail1RlViewRef = null;
    guideVoiceDetail5RlViewRef.setOnClickListener(null);
    guideVoiceDetail5RlViewRef = null;
    guideVoiceDetail6RlViewRef.setOnClickListener(null);
    guideVoiceDetail6RlViewRef = null;
    guideVoiceDetail7RlViewRef.setOnClickListener(null);
    guideVoiceDetail7RlViewRef = null;
    guideVoiceDetail8RlViewRef.setOnClickListener(null);
    guideVoiceDetail8RlViewRef = null;
    guideVoiceDetailWx1LlViewRef.setOnClickListener(null);
    guideVoiceDetailWx1LlViewRef = null;
    guideVoiceDetailWx2LlViewRef.setOnClickListener(null);
    guideVoiceDetailWx2LlViewRef = null;
    guideVoiceDetailWx3LlViewRef.setOnClickListener(null);
    guideVoiceDetailWx3LlViewRef = null;
    guideWxAgainImgViewRef.setOnClickListener(null);
    guideWxAgainImgViewRef = null;
    guideWxOutImgViewRef.setOnClickListener(null);
    guideWxOutImgViewRef = null;
    guideVoiceDetailQq1LlViewRef.setOnClickListener(null);
    guideVoiceDetailQq1LlViewRef = null;
    guideVoiceDetailQq2LlViewRef.setOnClickListener(null);
    guideVoiceDetailQq2LlViewRef = null;
    guideVoiceDetailQq3LlViewRef.setOnClickListener(null);
    guideVoiceDetailQq3LlViewRef = null;
    guideVoiceDetailQq4LlViewRef.setOnClickListener(null);
    guideVoiceDetailQq4LlViewRef = null;
    // The delay container and its modify control are detached here, though the modify control had
    // no activity field to null above.
    voiceDetailDelayParentLlViewRef.setOnClickListener(null);
    voiceDetailDelayParentLlViewRef = null;
    voiceDetailDelayModifyTvViewRef.setOnClickListener(null);
    voiceDetailDelayModifyTvViewRef = null;
    // Click-only views are released the same way as the field-backed ones: listener set to null,
    // then reference dropped.
    guideVoiceDetail1GiftTvViewRef.setOnClickListener(null);
    guideVoiceDetail1GiftTvViewRef = null;
    guideVoiceDetail1CloseImgViewRef.setOnClickListener(null);
    guideVoiceDetail1CloseImgViewRef = null;
    guideVoiceDetail2TopRlViewRef.setOnClickListener(null);
    guideVoiceDetail2TopRlViewRef = null;
    guideVoiceDetail2BottomRlViewRef.setOnClickListener(null);
    guideVoiceDetail2BottomRlViewRef = null;
    guideVoiceDetail3TopRlViewRef.setOnClickListener(null);
    guideVoiceDetail3TopRlViewRef = null;
    guideVoiceDetail3BottomRlViewRef.setOnClickListener(null);
    guideVoiceDetail3BottomRlViewRef = null;
    guideVoiceDetail3NextTvViewRef.setOnClickListener(null);
    guideVoiceDetail3NextTvViewRef = null;
    guideVoiceDetail4TopRlViewRef.setOnClickListener(null);
    guideVoiceDetail4TopRlViewRef = null;
    guideVoiceDetail4BottomRlViewRef.setOnClickListener(null);
    guideVoiceDetail4BottomRlViewRef = null;
    guideVoiceWxPlayImgViewRef.setOnClickListener(null);
    guideVoiceWxPlayImgViewRef = null;
    guideVoiceDetailQqRecordImgViewRef.setOnClickListener(null);
    guideVoiceDetailQqRecordImgViewRef = null;
    guideVoiceQqPlayImgViewRef.setOnClickListener(null);
    guideVoiceQqPlayImgViewRef = null;
    guideQqAgainImgViewRef.setOnClickListener(null);
    guideQqAgainImgViewRef = null;
    guideQqOutImgViewRef.setOnClickListener(null);
    guideQqOutImgViewRef = null;
    guideVoiceDetail5NextTvViewRef.setOnClickListener(null);
    guideVoiceDetail5NextTvViewRef = null;
    guideVoiceDetail5FinishTvViewRef.setOnClickListener(null);
    guideVoiceDetail5FinishTvViewRef = null;
    guideVoiceDetail6LoginTvViewRef.setOnClickListener(null);
    guideVoiceDetail6LoginTvViewRef = null;
    guideVoiceDetail6CloseImgViewRef.setOnClickListener(null);
    guideVoiceDetail6CloseImgViewRef = null;
    guideVoiceDetail7WatchTvViewRef.setOnClickListener(null);
    guideVoiceDetail7WatchTvViewRef = null;
    guideVoiceDetail7CloseImgViewRef.setOnClickListener(null);
    guideVoiceDetail7CloseImgViewRef = null;
    // Last reference released. Every ViewRef field declared at the top is now null, matching each
    // listener installed in the constructor.
    guideVoiceDetail8KnowTvViewRef.setOnClickListener(null);
    guideVoiceDetail8KnowTvViewRef = null;
  }
}
