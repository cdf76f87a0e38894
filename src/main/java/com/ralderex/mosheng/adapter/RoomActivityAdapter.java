/*
 * Shows each room activity as one image loaded from its iconUrl.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomData;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class RoomActivityAdapter extends CZBaseQucikAdapter<RoomData.ActivityBean> {
    public RoomActivityAdapter(List<RoomData.ActivityBean> data) {
        super(R.layout.item_room_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomData.ActivityBean item) {
        ImageView view = helper.getView(R.id.iv);
        // No placeholder or error drawable is set, so a failed load gets no fallback image.
        GlideApp.with(mContext)
                .load(item.iconUrl)
                .into(view);
    }
}
