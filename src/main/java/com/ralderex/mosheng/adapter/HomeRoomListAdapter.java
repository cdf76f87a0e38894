/*
 * Binds room-list rows: the name trimmed to 12 characters, room number, lock icon, online count or
 * a full marker, label text, owner name and cover. setRoomType picks the cover style. Type 0 loads
 * a circular image with Glide, and any other type loads a 5-unit rounded image through
 * HenpiImageUtils; each bind shows one style and hides the other.
 */
package com.ralderex.mosheng.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomListData;
import com.ralderex.mosheng.util.HenpiImageUtils;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRoomListAdapter extends CZBaseQucikAdapter<RoomListData.RoomListBean> {
    /**
     * Read on each bind, so rows that are already bound keep the old style until they are rebound.
     */
    private int mRoomType;

    public HomeRoomListAdapter(int layoutResId, List<RoomListData.RoomListBean> data) {
        super(layoutResId, data);
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomListData.RoomListBean item) {
        if (null != item.name) {
            // Names under 12 characters show whole; otherwise the first 12 characters plus "..."
            // are shown, so a 12-character name also gets the ellipsis. A null name sets no text.
            if (item.name.length() < 12) {
                helper.setText(R.id.tv_room_name, item.name);
            } else {
                helper.setText(R.id.tv_room_name, item.name.substring(0, 12) + "...");
            }
        }
        helper.setText(R.id.tv_room_id, "ID:" + item.roomNo)
            .setGone(R.id.item_home_room_list_lock_img, "yes".equals(item.isLock))
                .setGone(R.id.ll_online, !(item.maxMemberCount == item.onlineCount))
                .setGone(R.id.tv_full, (item.maxMemberCount == item.onlineCount))
                .setText(R.id.tv_count, Html.fromHtml("<font color='#FF8265'><big>"+(item.onlineCount + item.initMemberCount) + "</big></font>人"));

        if (null != item.label) {
            helper.setText(R.id.item_home_room_list_mark_tv, item.label.name);
        } else {
            helper.setText(R.id.item_home_room_list_mark_tv, "");
        }

        // This block overrides the lock setting above: only "no" hides the icon, so null or any
        // other value shows it.
        if ("no".equals(item.isLock)) {
            helper.setGone(R.id.item_home_room_list_lock_img, false);
        } else {
            helper.setGone(R.id.item_home_room_list_lock_img, true);
        }

        // With a null owner, the owner text is cleared and both cover views show the default.
        if (null != item.owner) {
            helper.setText(R.id.tv_owner, "房主：" + item.owner.nickname);
            // In this adapter library, setGone(id, true) shows the view, so type 0 shows iv_pic
            // and hides the corner container.
            if (mRoomType == 0) {
                helper.setGone(R.id.iv_pic, true);
                helper.setGone(R.id.room_list_head_corner_img_rl, false);
                GlideApp.with(mContext)
                        .load(item.cover)
                        .error(R.mipmap.avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) helper.getView(R.id.iv_pic));
            } else {
                helper.setGone(R.id.iv_pic, false);
                helper.setGone(R.id.room_list_head_corner_img_rl, true);

                HenpiImageUtils.setCornerImg(mContext,
                        item.cover,
                        5,
                        (ImageView) helper.getView(R.id.room_list_head_corner_img),
                        R.mipmap.avatar_default);
            }
        } else {
            helper.setText(R.id.tv_owner, "");
            GlideApp.with(mContext).clear((View) helper.getView(R.id.iv_pic));
            GlideApp.with(mContext).clear((View) helper.getView(R.id.room_list_head_corner_img));
            helper.setImageResource(R.id.iv_pic, R.mipmap.avatar_default)
                    .setImageResource(R.id.room_list_head_corner_img, R.mipmap.avatar_default);
        }
    }
}
