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

public class MusicDetailActivity_ViewBinding implements Unbinder {
  private MusicDetailActivity target;

  private View view2131296917;

  private View view2131297025;

  private View view2131297139;

  private View view2131297140;

  private View view2131297962;

  private View view2131297917;

  private View view2131297929;

  private View view2131298085;

  private View view2131298043;

  private View view2131297147;

  private View view2131297156;

  private View view2131297148;

  private View view2131298071;

  private View view2131297513;

  private View view2131297953;

  private View view2131296711;

  private View view2131296726;

  private View view2131296730;

  private View view2131296733;

  private View view2131296749;

  private View view2131296750;

  private View view2131296763;

  private View view2131296766;

  private View view2131296751;

  private View view2131296740;

  private View view2131296741;

  private View view2131296742;

  private View view2131296743;

  private View view2131296737;

  private View view2131298207;

  private View view2131298206;

  private View view2131296710;

  private View view2131296709;

  private View view2131296715;

  private View view2131296713;

  private View view2131296720;

  private View view2131296716;

  private View view2131296719;

  private View view2131296723;

  private View view2131296721;

  private View view2131296758;

  private View view2131296748;

  private View view2131296754;

  private View view2131296701;

  private View view2131296706;

  private View view2131296725;

  private View view2131296724;

  private View view2131296729;

  private View view2131296728;

  private View view2131296735;

  private View view2131296732;

  private View view2131296736;

  @UiThread
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicDetailActivity_ViewBinding(final MusicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'rlTitleHead'", RelativeLayout.class);
    target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'", ImageView.class);
    target.tvTbName = Utils.findRequiredViewAsType(source, R.id.tv_tb_name, "field 'tvTbName'", TextView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", Toolbar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onViewClicked'");
    target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAtten = Utils.findRequiredViewAsType(source, R.id.tv_atten, "field 'tvAtten'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_atten, "field 'lyAtten' and method 'onViewClicked'");
    target.lyAtten = Utils.castView(view, R.id.ly_atten, "field 'lyAtten'", LinearLayout.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserpic = Utils.findRequiredViewAsType(source, R.id.iv_userpic, "field 'ivUserpic'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.recommentList = Utils.findRequiredViewAsType(source, R.id.recomment_list, "field 'recommentList'", RecyclerView.class);
    target.recycleImg = Utils.findRequiredViewAsType(source, R.id.recycle_img, "field 'recycleImg'", FrameLayout.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
    target.imgItemBg = Utils.findRequiredViewAsType(source, R.id.img_item_bg, "field 'imgItemBg'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
    target.ivMc = Utils.findRequiredViewAsType(source, R.id.iv_mc, "field 'ivMc'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_explion, "field 'tvExplion' and method 'onViewClicked'");
    target.tvExplion = Utils.castView(view, R.id.tv_explion, "field 'tvExplion'", TextView.class);
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd, "field 'tvBd' and method 'onViewClicked'");
    target.tvBd = Utils.castView(view, R.id.tv_bd, "field 'tvBd'", TextView.class);
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view2131298085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tvPl' and method 'onViewClicked'");
    target.tvPl = Utils.castView(view, R.id.tv_pl, "field 'tvPl'", TextView.class);
    view2131298043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_dz, "field 'lyDz' and method 'onViewClicked'");
    target.lyDz = Utils.castView(view, R.id.ly_dz, "field 'lyDz'", LinearLayout.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sc, "field 'lySc' and method 'onViewClicked'");
    target.lySc = Utils.castView(view, R.id.ly_sc, "field 'lySc'", LinearLayout.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.ly_list, "field 'lyList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_give, "field 'lyGive' and method 'onViewClicked'");
    target.lyGive = Utils.castView(view, R.id.ly_give, "field 'lyGive'", LinearLayout.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_list, "field 'tvRewardList' and method 'onViewClicked'");
    target.tvRewardList = Utils.castView(view, R.id.tv_reward_list, "field 'tvRewardList'", TextView.class);
    view2131298071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlNoGive = Utils.findRequiredViewAsType(source, R.id.rl_no_give, "field 'rlNoGive'", RelativeLayout.class);
    target.ic1 = Utils.findRequiredViewAsType(source, R.id.ic_1, "field 'ic1'", CircleImageView.class);
    target.ic2 = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'ic2'", CircleImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", CircleImageView.class);
    target.rlGive = Utils.findRequiredViewAsType(source, R.id.rl_give, "field 'rlGive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ds, "field 'tvDs' and method 'onViewClicked'");
    target.tvDs = Utils.castView(view, R.id.tv_ds, "field 'tvDs'", TextView.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", FrameLayout.class);
    target.mADMobFL = Utils.findRequiredViewAsType(source, R.id.music_detail_ad_container_fl, "field 'mADMobFL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_rl, "field 'mGuide_1_Rl' and method 'onViewClicked'");
    target.mGuide_1_Rl = Utils.castView(view, R.id.guide_voice_detail_1_rl, "field 'mGuide_1_Rl'", RelativeLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuide_2_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_2_ll, "field 'mGuide_2_Ll'", LinearLayout.class);
    target.mGuide_3_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_3_ll, "field 'mGuide_3_Ll'", LinearLayout.class);
    target.mGuide_4_Ll = Utils.findRequiredViewAsType(source, R.id.guide_voice_detail_4_ll, "field 'mGuide_4_Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_rl, "field 'mGuide_5_Rl' and method 'onViewClicked'");
    target.mGuide_5_Rl = Utils.castView(view, R.id.guide_voice_detail_5_rl, "field 'mGuide_5_Rl'", RelativeLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_rl, "field 'mGuide_6_Rl' and method 'onViewClicked'");
    target.mGuide_6_Rl = Utils.castView(view, R.id.guide_voice_detail_6_rl, "field 'mGuide_6_Rl'", RelativeLayout.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_rl, "field 'mGuide_7_Rl' and method 'onViewClicked'");
    target.mGuide_7_Rl = Utils.castView(view, R.id.guide_voice_detail_7_rl, "field 'mGuide_7_Rl'", RelativeLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_1_ll, "field 'mGuide_wx_LL_1' and method 'onViewClicked'");
    target.mGuide_wx_LL_1 = Utils.castView(view, R.id.guide_voice_detail_wx_1_ll, "field 'mGuide_wx_LL_1'", LinearLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideSpeckTv_1 = Utils.findRequiredViewAsType(source, R.id.guide_wx_speck_1_tv, "field 'mGuideSpeckTv_1'", TextView.class);
    target.mGuideWxFingerImg = Utils.findRequiredViewAsType(source, R.id.guide_wx_bottom_finger_img, "field 'mGuideWxFingerImg'", ImageView.class);
    target.mGuideQqFingerImg = Utils.findRequiredViewAsType(source, R.id.guide_qq_bottom_finger_img, "field 'mGuideQqFingerImg'", ImageView.class);
    target.mGuideQqFingerImg_2 = Utils.findRequiredViewAsType(source, R.id.guide_qq_2_finger_img, "field 'mGuideQqFingerImg_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_2_ll, "field 'mGuide_wx_LL_2' and method 'onViewClicked'");
    target.mGuide_wx_LL_2 = Utils.castView(view, R.id.guide_voice_detail_wx_2_ll, "field 'mGuide_wx_LL_2'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_wx_again_img, "field 'mGuideAgainImg' and method 'onViewClicked'");
    target.mGuideAgainImg = Utils.castView(view, R.id.guide_wx_again_img, "field 'mGuideAgainImg'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_wx_out_img, "field 'mGuideOutImg' and method 'onViewClicked'");
    target.mGuideOutImg = Utils.castView(view, R.id.guide_wx_out_img, "field 'mGuideOutImg'", ImageView.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_wx_3_ll, "field 'mGuide_wx_LL_3' and method 'onViewClicked'");
    target.mGuide_wx_LL_3 = Utils.castView(view, R.id.guide_voice_detail_wx_3_ll, "field 'mGuide_wx_LL_3'", LinearLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_1_ll, "field 'mGuide_qq_LL_1' and method 'onViewClicked'");
    target.mGuide_qq_LL_1 = Utils.castView(view, R.id.guide_voice_detail_qq_1_ll, "field 'mGuide_qq_LL_1'", LinearLayout.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_2_ll, "field 'mGuide_qq_LL_2' and method 'onViewClicked'");
    target.mGuide_qq_LL_2 = Utils.castView(view, R.id.guide_voice_detail_qq_2_ll, "field 'mGuide_qq_LL_2'", LinearLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_3_ll, "field 'mGuide_qq_LL_3' and method 'onViewClicked'");
    target.mGuide_qq_LL_3 = Utils.castView(view, R.id.guide_voice_detail_qq_3_ll, "field 'mGuide_qq_LL_3'", LinearLayout.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_4_ll, "field 'mGuide_qq_LL_4' and method 'onViewClicked'");
    target.mGuide_qq_LL_4 = Utils.castView(view, R.id.guide_voice_detail_qq_4_ll, "field 'mGuide_qq_LL_4'", LinearLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideQqRecordImg = Utils.findRequiredViewAsType(source, R.id.guide_qq_record_img, "field 'mGuideQqRecordImg'", ImageView.class);
    target.mGuideQqRecordCountTv = Utils.findRequiredViewAsType(source, R.id.guide_qq_start_record_time_tv, "field 'mGuideQqRecordCountTv'", TextView.class);
    target.mGuideWxPlayOriImg = Utils.findRequiredViewAsType(source, R.id.guide_voice_wx_play_ori_img, "field 'mGuideWxPlayOriImg'", ImageView.class);
    target.mGuideWxTimeTv = Utils.findRequiredViewAsType(source, R.id.guide_voice_wx_play_time_tv, "field 'mGuideWxTimeTv'", TextView.class);
    target.mGuideQqPlayOriImg = Utils.findRequiredViewAsType(source, R.id.guide_voice_qq_play_ori_img, "field 'mGuideQqPlayOriImg'", ImageView.class);
    target.mGuideQqTimeTv = Utils.findRequiredViewAsType(source, R.id.guide_voice_qq_play_time_tv, "field 'mGuideQqTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_8_rl, "field 'mGuide_8_Rl' and method 'onViewClicked'");
    target.mGuide_8_Rl = Utils.castView(view, R.id.guide_voice_detail_8_rl, "field 'mGuide_8_Rl'", RelativeLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_detail_delay_parent_ll, "field 'mDelayTimeParentLL' and method 'onViewClicked'");
    target.mDelayTimeParentLL = Utils.castView(view, R.id.voice_detail_delay_parent_ll, "field 'mDelayTimeParentLL'", LinearLayout.class);
    view2131298207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDelayTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_delay_time_tv, "field 'mDelayTimeTv'", TextView.class);
    target.mDelayCloseImg = Utils.findRequiredViewAsType(source, R.id.voice_detail_delay_close_img, "field 'mDelayCloseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_detail_delay_modify_tv, "method 'onViewClicked'");
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_gift_tv, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_1_close_img, "method 'onViewClicked'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_2_top_rl, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_2_bottom_rl, "method 'onViewClicked'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_top_rl, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_bottom_rl, "method 'onViewClicked'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_3_next_tv, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_4_top_rl, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_4_bottom_rl, "method 'onViewClicked'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_wx_play_img, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_qq_record_img, "method 'onViewClicked'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_qq_play_img, "method 'onViewClicked'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_qq_again_img, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_qq_out_img, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_next_tv, "method 'onViewClicked'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_5_finish_tv, "method 'onViewClicked'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_login_tv, "method 'onViewClicked'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_6_close_img, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_watch_tv, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_7_close_img, "method 'onViewClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_voice_detail_8_know_tv, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleHead = null;
    target.ivTitleHeadBg = null;
    target.tvTbName = null;
    target.titleToolBar = null;
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivShare = null;
    target.ly1 = null;
    target.tvAtten = null;
    target.lyAtten = null;
    target.ivUserpic = null;
    target.tvUsername = null;
    target.recommentList = null;
    target.recycleImg = null;
    target.flCover = null;
    target.ivPicTag = null;
    target.imgItemBg = null;
    target.ivCover = null;
    target.fl = null;
    target.coord = null;
    target.ivMc = null;
    target.tvPlayNum = null;
    target.tvExplion = null;
    target.tvBd = null;
    target.tvCollect = null;
    target.tvSort = null;
    target.tvMsg = null;
    target.ivDz = null;
    target.tvDz = null;
    target.ivSc = null;
    target.tvSc = null;
    target.tvPl = null;
    target.appbar = null;
    target.lyDz = null;
    target.lySc = null;
    target.smartRefreshLayout = null;
    target.recycler = null;
    target.lyList = null;
    target.lyGive = null;
    target.tvRewardList = null;
    target.rls = null;
    target.rlOther = null;
    target.rl = null;
    target.ivJia = null;
    target.tvNum = null;
    target.rlNoGive = null;
    target.ic1 = null;
    target.ic2 = null;
    target.iv3 = null;
    target.rlGive = null;
    target.tvDs = null;
    target.ivTag = null;
    target.rlMsg = null;
    target.fy = null;
    target.mADMobFL = null;
    target.mGuide_1_Rl = null;
    target.mGuide_2_Ll = null;
    target.mGuide_3_Ll = null;
    target.mGuide_4_Ll = null;
    target.mGuide_5_Rl = null;
    target.mGuide_6_Rl = null;
    target.mGuide_7_Rl = null;
    target.mGuide_wx_LL_1 = null;
    target.mGuideSpeckTv_1 = null;
    target.mGuideWxFingerImg = null;
    target.mGuideQqFingerImg = null;
    target.mGuideQqFingerImg_2 = null;
    target.mGuide_wx_LL_2 = null;
    target.mGuideAgainImg = null;
    target.mGuideOutImg = null;
    target.mGuide_wx_LL_3 = null;
    target.mGuide_qq_LL_1 = null;
    target.mGuide_qq_LL_2 = null;
    target.mGuide_qq_LL_3 = null;
    target.mGuide_qq_LL_4 = null;
    target.mGuideQqRecordImg = null;
    target.mGuideQqRecordCountTv = null;
    target.mGuideWxPlayOriImg = null;
    target.mGuideWxTimeTv = null;
    target.mGuideQqPlayOriImg = null;
    target.mGuideQqTimeTv = null;
    target.mGuide_8_Rl = null;
    target.mDelayTimeParentLL = null;
    target.mDelayTimeTv = null;
    target.mDelayCloseImg = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131298085.setOnClickListener(null);
    view2131298085 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131298071.setOnClickListener(null);
    view2131298071 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131298207.setOnClickListener(null);
    view2131298207 = null;
    view2131298206.setOnClickListener(null);
    view2131298206 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
