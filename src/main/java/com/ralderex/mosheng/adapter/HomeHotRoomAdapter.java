/*
 * Binds hot-room rows: a member figure made from onlineCount and initMemberCount followed by 人,
 * the room name, a looping indicator started through HenpiAnimUtils, and a rounded cover.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.HenpiAnimUtils;
import com.ralderex.mosheng.util.HenpiImageUtils;

import java.util.List;

/**
 * 首页热点房间
 */
public class HomeHotRoomAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {

    public HomeHotRoomAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_home_hot_room, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecycleBean.ListBean item) {
        holder.setText(R.id.item_hot_room_num_tv, item.onlineCount + item.initMemberCount + "人")
                .setText(R.id.item_hot_room_title_tv, item.name);
        // The indicator animation is started again on every bind, including when a row is
        // recycled.
        HenpiAnimUtils.startAnim((ImageView) holder.getView(R.id.item_hot_room_anim_img));
        try {
            // Cover radius is 10 with empty_fav as fallback; a failure is only printed to the log,
            // and the row keeps its text.
            HenpiImageUtils.setCornerImg(mContext, item.cover, 10,
                (ImageView) holder.getView(R.id.iv_pic), R.mipmap.empty_fav);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
