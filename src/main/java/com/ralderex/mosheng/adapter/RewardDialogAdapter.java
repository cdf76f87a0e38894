/*
 * Binds reward options for a dialog: each row shows the title, icon and count, and its frame
 * background and title colour follow item.selected.
 */
package com.ralderex.mosheng.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RewardEntity;

import java.util.List;

public class RewardDialogAdapter extends CZBaseQucikAdapter<RewardEntity.ListBean> {

    boolean isFist = true;

    public RewardDialogAdapter(List<RewardEntity.ListBean> data) {
        super(R.layout.item_reward_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardEntity.ListBean item) {
        // The count is shown only for the item with id "1000"; all others hide it.
        helper.setText(R.id.tv_num, item.title)
        .setText(R.id.tv_free_count, String.valueOf(item.num))
        .setGone(R.id.tv_free_count, "1000".equals(item.id));
        // Icon loading errors are swallowed so the rest of the row still binds.
        try{
            Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.iv_coin));
        }catch (Exception e){

        }

        if ("1000".equals(item.id)) {
            // For item "1000" the badge uses the checked shape when num is above zero, else the
            // unchecked shape.
            helper.setBackgroundRes(R.id.tv_free_count, item.num > 0 ?  R.drawable.shape_free_eggs_checked : R.drawable.shape_free_eggs_unchecked);
        }

        ((FrameLayout)helper.getView(R.id.fl)).setBackgroundResource(item.selected ? R.drawable.shape_reward_selected : R.drawable.shape_reward_unselected);
        helper.setTextColor(R.id.tv_num, item.selected ? 0xffEC1F2E : 0xff111111);
    }
}
