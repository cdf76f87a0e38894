/*
 * Binds each row of a reward ranking. The row's layout position picks the rank badge, the avatar
 * border colour and the rank number. The item supplies the nickname, the amount and two images.
 * Rows 0–2 show a medal image and later rows show a numeric rank; images load through Glide with
 * fallback drawables.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RewardListInfo;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 打赏列表
 */

public class RewardListAdapter extends CZBaseQucikAdapter<RewardListInfo.ListBean> {
    /**
     * Every row inflates item_reward. Rank styling depends on the position alone, so the list
     * order is displayed as the rank order.
     */
    public RewardListAdapter(List<RewardListInfo.ListBean> data) {
        super(R.layout.item_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListInfo.ListBean item) {
        CircleImageView view = helper.getView(R.id.ic_userpic);
        // Positions 0, 1 and 2 show the medal image in iv_flag and hide tv_num. setGone(id, true)
        // makes a view visible and setGone(id, false) removes it from the layout.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            view.setBorderColor(Color.parseColor("#FDC940"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no1);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            view.setBorderColor(Color.parseColor("#DEDBDC"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no2);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setGone(R.id.iv_flag, true);
            helper.setGone(R.id.tv_num, false);
            view.setBorderColor(Color.parseColor("#FFC879"));
            helper.setImageResource(R.id.iv_flag, R.mipmap.ic_no3);
        } else {
            view.setBorderColor(Color.parseColor("#c6c6c6"));
            // Ranks are shown 1-based: position 3 displays "4" and position 9 displays "10". Every
            // branch sets both iv_flag and tv_num, so a recycled row never keeps the other
            // branch's visibility.
            helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
            helper.setGone(R.id.iv_flag, false);
            helper.setGone(R.id.tv_num, true);
        }
        // The amount is hidden only when paymoney is exactly the string "0"; a value such as
        // "0.00" is still shown.
        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_money, item.paymoney)
                .setGone(R.id.tv_money, !"0".equals(item.paymoney));

        // The avatar loads into the circular view with avatar_default on error, and the second
        // image loads into iv_img with icon_pd. Any exception while starting either load is caught
        // and ignored, so binding still finishes.
        try {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.imgphoto)
                    .dontAnimate()
                    .error(R.mipmap.avatar_default)
                    .into(view);
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.img)
                    .dontAnimate()
                    .error(R.mipmap.icon_pd)
                    .into((ImageView) helper.getView(R.id.iv_img));
        } catch (Exception e) {

        }

    }
}
