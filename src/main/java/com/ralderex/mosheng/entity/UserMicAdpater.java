/*
 * Binds RoomBean rows into a list for picking mic users. The first row acts as a select-all
 * toggle, and each later row shows one seat's avatar and label. Selection lives in each item's
 * isChecked flag, which this adapter only reads; whoever changes the flags must notify the adapter
 * for the new styling to show.
 */
package com.ralderex.mosheng.entity;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 单选Mic用户列表
 */
public class UserMicAdpater extends CZBaseQucikAdapter<RoomBean> {

    /**
     * Seat labels for eight positions, indexed by RoomBean.position. A non-owner item needs a
     * position from 0 to 7, otherwise get throws IndexOutOfBoundsException. For example, position
     * 2 yields the third label.
     */
    private List<String> mList = Arrays.asList("一麦", "二麦", "三麦", "四麦", "五麦", "六麦", "七麦", "八麦");

    public UserMicAdpater(List<RoomBean> data) {
        super(R.layout.item_gift_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // The choice is made by adapter position, not by item content. Whatever RoomBean sits at
        // row 0 is drawn as the toggle and gets no avatar.
        if (helper.getAdapterPosition() == 0) {
            if (item.isChecked) {
                helper.setBackgroundRes(R.id.fl, R.mipmap.icon_c_r)
                        .setImageResource(R.id.pic, R.mipmap.btn_all_cheched);
            } else {
                helper.setBackgroundRes(R.id.fl, R.mipmap.icon_c_h)
                        .setImageResource(R.id.pic, R.mipmap.btn_all_unchecked);
            }
            // The label is hidden here and shown again in the other branch because recycled
            // holders keep the visibility they had last.
            helper.setVisible(R.id.tv_pos, false);
        } else {
            helper.setVisible(R.id.tv_pos, true);
            // Owner rows take the owner label instead of a seat label, so their position is never
            // used to index mList.
            if (item.isOwner) {
                helper.setText(R.id.tv_pos, "房主");
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_pos, Color.WHITE)
                            .setBackgroundRes(R.id.fl, R.mipmap.icon_c_r)
                            .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_owner_checked_bg);
                } else {
                    // 0XFF666666 is an opaque grey in ARGB form. Each branch sets the text color
                    // and both backgrounds, so a recycled holder never keeps the checked look.
                    helper.setTextColor(R.id.tv_pos, 0XFF666666)
                            .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_mic_unchecked)
                            .setBackgroundRes(R.id.fl, R.mipmap.icon_c_h);
                }
            } else {
                helper.setText(R.id.tv_pos, mList.get(item.position));
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_pos, Color.WHITE)
                            .setBackgroundRes(R.id.fl, R.mipmap.icon_c_r)
                            .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_checked_bg);
                } else {
                    helper.setTextColor(R.id.tv_pos, 0XFF666666)
                            .setBackgroundRes(R.id.tv_pos, R.drawable.shape_user_mic_unchecked)
                            .setBackgroundRes(R.id.fl, R.mipmap.icon_c_h);
                }
            }
            // The avatar is loaded only for seat rows, with the placeholder shown until the image
            // arrives. Row 0 keeps the icon set by setImageResource.
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .placeholder(R.mipmap.avatar_default)
                    .into((CircleImageView) helper.getView(R.id.pic));
        }
    }
}
