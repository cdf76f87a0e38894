/*
 * Binds hot-room cards: a head count with the 人 suffix, the room name, an indicator animation that
 * HenpiAnimUtils starts on every bind, and a cover with 10-unit rounded corners from
 * HenpiImageUtils.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeSingleEntity;
import com.ralderex.mosheng.util.HenpiAnimUtils;
import com.ralderex.mosheng.util.HenpiImageUtils;

import java.util.List;

public class HomeRoomAdapter extends CZBaseQucikAdapter<HomeSingleEntity> {
    public HomeRoomAdapter(List<HomeSingleEntity> data) {
        super(R.layout.item_home_hot_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeSingleEntity item) {
        // Evaluated left to right, so when both counts are numeric they are summed before the
        // suffix is added; for example 8 + 2 gives "10人".
        helper.setText(R.id.item_hot_room_num_tv, item.onlineCount + item.initMemberCount + "人")
                .setText(R.id.item_hot_room_title_tv, item.name);

        HenpiAnimUtils.startAnim((ImageView) helper.getView(R.id.item_hot_room_anim_img));

        try {
            HenpiImageUtils.setCornerImg(mContext,
                    item.cover,
                    10,
                    (ImageView) helper.getView(R.id.iv_pic),
                    R.mipmap.empty_fav);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
