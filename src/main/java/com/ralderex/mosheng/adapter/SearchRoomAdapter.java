/*
 * Binds one row of room search results. The name and the room number both pass through
 * HenpiUtil.getMatcherText with the current search string. Caller code sets that string through
 * setSearchStr. The row also sets the lock icon, the full or online indicator, the member count,
 * the label, the owner and the cover, and resets each of them when the data is missing, so
 * recycled rows show no stale content.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.SearchRoomBean;
import com.ralderex.mosheng.util.HenpiImageUtils;
import com.ralderex.mosheng.util.HenpiUtil;

import java.util.List;

public class SearchRoomAdapter extends CZBaseQucikAdapter<SearchRoomBean.ListBean> {

    /**
     * Starts empty. Setting it does not refresh the rows, so rows already bound keep their old
     * highlighting until they are rebound.
     */
    String mSearchStr = "";

    public void setSearchStr(String mSearchStr) {
        this.mSearchStr = mSearchStr;
    }

    public SearchRoomAdapter(int layoutResId, List<SearchRoomBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomBean.ListBean item) {
        // Each call below sets one of ll_online and tv_full with a flag and the other with the
        // opposite flag, so the two always get opposite values. The lock icon's value set here is
        // replaced by the isLock check further down.
        helper.setText(R.id.item_search_room_name_tv
                , HenpiUtil.getInstance().getMatcherText(item.getName()
                        , mSearchStr))
                .setText(R.id.tv_room_id
                        , "ID:" +
                                HenpiUtil.getInstance().getMatcherText(item.getRoomNo() + "", mSearchStr))
                .setGone(R.id.item_home_room_list_lock_img
                        , "yes".equals(item.getIsLock()))
                .setGone(R.id.ll_online
                        , item.getMaxMemberCount() != item.getOnlineCount())
                .setGone(R.id.tv_full
                        , item.getMaxMemberCount() == item.getOnlineCount());
        // The shown count is online plus initial members, so 3 online with 10 initial gives "13人".
        helper.setText(R.id.item_search_room_online_tv
                ,(item.getOnlineCount() + item.getInitMemberCount()) + "人");
        if (item.getLabel() != null) {
            helper.setText(R.id.item_home_room_list_mark_tv, item.getLabel().getName());
        } else {
            // With no label, the text is cleared so a recycled row does not keep another room's
            // label.
            helper.setText(R.id.item_home_room_list_mark_tv, "");
        }
        if ("no".equals(item.getIsLock())) {
            helper.setGone(R.id.item_home_room_list_lock_img, false);
        } else {
            helper.setGone(R.id.item_home_room_list_lock_img, true);
        }
        if (item.getOwner() != null) {
            helper.setText(R.id.tv_owner, "房主：" + item.getOwner().getNickname());
            try {
                // The cover is loaded only when an owner is present. Any exception from the load
                // is caught and printed, so the bind still finishes.
                HenpiImageUtils.setCornerImg(mContext, item.getCover(), 5, (ImageView) helper.getView(R.id.item_search_room_head_img), R.mipmap.empty_fav);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_owner, "");
            // Clearing the view's Glide request first stops an earlier load on this recycled view
            // from replacing the placeholder set next.
            Glide.with(mContext).clear((View) helper.getView(R.id.item_search_room_head_img));
            helper.setImageResource(R.id.item_search_room_head_img, R.mipmap.empty_fav);
        }
    }
}
