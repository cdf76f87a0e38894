/*
 * Links GiftRankFragment's view fields to the views of an inflated layout and releases them again.
 * The constructor finds each view by id in source and assigns it to the matching field of target.
 * unbind clears target and every one of those fields and may run only once per binding.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null afterwards, which marks the binding as
   * already cleared.
   */
  private GiftRankFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public GiftRankFragment_ViewBinding(GiftRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is of another
    // type; the quoted field name identifies the field in that error.
    target.mRgRank = Utils.findRequiredViewAsType(source, R.id.rg_rank, "field 'mRgRank'", RadioGroup.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'mIvAvatar2'", CircleImageView.class);
    target.mIvPicTag2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag2, "field 'mIvPicTag2'", ImageView.class);
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'mIvAvatar1'", CircleImageView.class);
    target.mIvPicTag1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag1, "field 'mIvPicTag1'", ImageView.class);
    target.mIvAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'mIvAvatar3'", CircleImageView.class);
    target.mIvPicTag3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag3, "field 'mIvPicTag3'", ImageView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    // The three podium grade icons each have their own id, matched to slots 1, 2 and 3 in the
    // fragment.
    target.mUser1GradeImg = Utils.findRequiredViewAsType(source, R.id.gift_rank_1_grade_level_img, "field 'mUser1GradeImg'", ImageView.class);
    target.mUser2GradeImg = Utils.findRequiredViewAsType(source, R.id.gift_rank_2_grade_level_img, "field 'mUser2GradeImg'", ImageView.class);
    target.mUser3GradeImg = Utils.findRequiredViewAsType(source, R.id.gift_rank_3_grade_level_img, "field 'mUser3GradeImg'", ImageView.class);
    target.mTvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'mTvCount2'", TextView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mTvCount1'", TextView.class);
    target.mTvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'mTvCount3'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can still be nulled after the member is cleared.
    GiftRankFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references its views, and any fragment code
    // that reads these fields afterwards sees null.
    target.mRgRank = null;
    target.mIvAvatar2 = null;
    target.mIvPicTag2 = null;
    target.mIvAvatar1 = null;
    target.mIvPicTag1 = null;
    target.mIvAvatar3 = null;
    target.mIvPicTag3 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mUser1GradeImg = null;
    target.mUser2GradeImg = null;
    target.mUser3GradeImg = null;
    target.mTvCount2 = null;
    target.mTvName1 = null;
    target.mTvCount1 = null;
    target.mTvCount3 = null;
    target.mRecycler = null;
    target.mFrameLayout = null;
    target.mRlTop = null;
    target.mLlEmpty = null;
  }
}
