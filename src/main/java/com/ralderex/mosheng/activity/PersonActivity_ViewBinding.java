package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View view2131296917;

  private View view2131297025;

  private View view2131296788;

  private View view2131298548;

  private View view2131298554;

  private View view2131298555;

  private View view2131298553;

  private View view2131298561;

  private View view2131298557;

  private View view2131298551;

  private View view2131298564;

  private View view2131298566;

  private View view2131298563;

  private View view2131298565;

  private View view2131298560;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_userpic, "field 'icUserpic' and method 'onViewClicked'");
    target.icUserpic = Utils.castView(view, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_editor, "field 'mEditInfoImg' and method 'onViewClicked'");
    target.mEditInfoImg = Utils.castView(view, R.id.iv_editor, "field 'mEditInfoImg'", ImageView.class);
    view2131298548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onViewClicked'");
    target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
    view2131298554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onViewClicked'");
    target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
    view2131298555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1' and method 'onViewClicked'");
    target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
    view2131298553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
    target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    target.mGradeImg = Utils.findRequiredViewAsType(source, R.id.other_userinfo_grade_img, "field 'mGradeImg'", ImageView.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.person_bottom_parent_ll, "field 'mBottomLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_room_ll, "field 'mRoomLL' and method 'onViewClicked'");
    target.mRoomLL = Utils.castView(view, R.id.person_room_ll, "field 'mRoomLL'", LinearLayout.class);
    view2131298561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRoomAnimImg = Utils.findRequiredViewAsType(source, R.id.person_room_anim_img, "field 'mRoomAnimImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_attention_rl, "field 'mAttentionBtnRL' and method 'onViewClicked'");
    target.mAttentionBtnRL = Utils.castView(view, R.id.person_attention_rl, "field 'mAttentionBtnRL'", RelativeLayout.class);
    view2131298557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_attention_icon_img, "field 'mAttentionIconImg' and method 'onViewClicked'");
    target.mAttentionIconImg = Utils.castView(view, R.id.person_attention_icon_img, "field 'mAttentionIconImg'", ImageView.class);
    view2131298551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWorksRecycleView = Utils.findRequiredViewAsType(source, R.id.person_works_recycler, "field 'mWorksRecycleView'", RecyclerView.class);
    target.mWorksNoDataRL = Utils.findRequiredViewAsType(source, R.id.person_works_no_data_rl, "field 'mWorksNoDataRL'", RelativeLayout.class);
    target.mGiftRecycleView = Utils.findRequiredViewAsType(source, R.id.person_gift_recycler, "field 'mGiftRecycleView'", RecyclerView.class);
    target.mGiftNoDataLL = Utils.findRequiredViewAsType(source, R.id.person_gift_no_data_ll, "field 'mGiftNoDataLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_gift_record_tv, "field 'mGiftRecordTv' and method 'onViewClicked'");
    target.mGiftRecordTv = Utils.castView(view, R.id.person_gift_record_tv, "field 'mGiftRecordTv'", TextView.class);
    view2131298564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMidTitleTv = Utils.findRequiredViewAsType(source, R.id.person_title_tv, "field 'mMidTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_works_title_tv, "method 'onViewClicked'");
    view2131298566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_dynamic_title_tv, "method 'onViewClicked'");
    view2131298563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_store_title_tv, "method 'onViewClicked'");
    view2131298565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_private_chat_rl, "method 'onViewClicked'");
    view2131298560 = view;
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
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.icUserpic = null;
    target.ivSex = null;
    target.ivTag = null;
    target.ivPicTag = null;
    target.tvUsername = null;
    target.mEditInfoImg = null;
    target.mTvId = null;
    target.tvLoc = null;
    target.magicIndicator = null;
    target.tvMsg = null;
    target.tvFocusNum = null;
    target.ly2 = null;
    target.tvFansNum = null;
    target.ly3 = null;
    target.tvPraiseNum = null;
    target.ly1 = null;
    target.navigationLayout = null;
    target.coord = null;
    target.appbar = null;
    target.rlOther = null;
    target.mGradeImg = null;
    target.mBottomLL = null;
    target.mRoomLL = null;
    target.mRoomAnimImg = null;
    target.mAttentionBtnRL = null;
    target.mAttentionIconImg = null;
    target.mWorksRecycleView = null;
    target.mWorksNoDataRL = null;
    target.mGiftRecycleView = null;
    target.mGiftNoDataLL = null;
    target.mGiftRecordTv = null;
    target.mMidTitleTv = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131298548.setOnClickListener(null);
    view2131298548 = null;
    view2131298554.setOnClickListener(null);
    view2131298554 = null;
    view2131298555.setOnClickListener(null);
    view2131298555 = null;
    view2131298553.setOnClickListener(null);
    view2131298553 = null;
    view2131298561.setOnClickListener(null);
    view2131298561 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
    view2131298551.setOnClickListener(null);
    view2131298551 = null;
    view2131298564.setOnClickListener(null);
    view2131298564 = null;
    view2131298566.setOnClickListener(null);
    view2131298566 = null;
    view2131298563.setOnClickListener(null);
    view2131298563 = null;
    view2131298565.setOnClickListener(null);
    view2131298565 = null;
    view2131298560.setOnClickListener(null);
    view2131298560 = null;
  }
}
