/*
 * Binds a room-type tab: the title, plus an icon whose source and text color depend on
 * item.checked. The icon is loaded with full disk caching, and img_empty serves as both
 * placeholder and error image.
 */
package com.ralderex.mosheng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomListData;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRoomTypeAdapter extends CZBaseQucikAdapter<RoomListData.TypeListBean> {
    public HomeRoomTypeAdapter(List<RoomListData.TypeListBean> data) {
        super(R.layout.item_room_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListData.TypeListBean item) {
        helper.setText(R.id.tv_name, item.title);
        // Checked tabs load highlightIcon with dark text 0xff333333; the others load icon with
        // lighter 0xff666666. Both branches set the icon and the color, so a recycled tab keeps
        // nothing from its last item.
        if (item.checked) {
            GlideApp.with(mContext)
                    .load(item.highlightIcon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_empty)
                    .error(R.mipmap.img_empty)
                    .into((CircleImageView) helper.getView(R.id.icon));
            helper.setTextColor(R.id.tv_name, 0xff333333);
        } else {
            GlideApp.with(mContext)
                    .load(item.icon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_empty)
                    .error(R.mipmap.img_empty)
                    .into((CircleImageView) helper.getView(R.id.icon));
            helper.setTextColor(R.id.tv_name, 0xff666666);
        }

    }
}
