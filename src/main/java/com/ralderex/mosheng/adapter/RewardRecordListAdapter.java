/*
 * Binds one row of reward history: nickname, time string, amount and two Glide-loaded images, with
 * no position-based styling.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RewardRecordInfo;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 打赏历史列表
 */

public class RewardRecordListAdapter extends CZBaseQucikAdapter<RewardRecordInfo.ListBean> {
    public RewardRecordListAdapter(List<RewardRecordInfo.ListBean> data) {
        super(R.layout.item_reward_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRecordInfo.ListBean item) {
        CircleImageView view = helper.getView(R.id.ic_userpic);
        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_timer, item.adate)
        ;
        // An amount of exactly "0" is displayed as "1"; any other value is shown unchanged.
        if ("0".equals(item.paymoney)) {
            helper.setText(R.id.tv_money, "1");
        } else {
            helper.setText(R.id.tv_money, item.paymoney);
        }
        // Loads the same image pair as the ranking list: the avatar with an avatar_default
        // fallback and iv_img with an icon_pd fallback. Exceptions while setting up the loads are
        // swallowed.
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
