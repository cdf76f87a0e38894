/*
 * Lists room marks as a two-type list of section titles and selectable tags. Each item's view type
 * selects a layout registered in the constructor. convert fills a title with titleName, or a tag
 * with contentStr. A tag is coloured red on a tinted background when isClicked is set and grey
 * otherwise.
 */
package com.ralderex.mosheng.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.RoomChooseMarkBean;
import com.ralderex.mosheng.util.LogUtil;

import java.util.List;

public class RoomChooseMarkAdapter extends CZBaseMultiItemAdapter<RoomChooseMarkBean> {

    private List<RoomChooseMarkBean> mDataArr;

    public RoomChooseMarkAdapter(Context context, List<RoomChooseMarkBean> data) {
        super(data);
        // Keeps the same list object that the constructor gives to the base class.
        mDataArr = data;
        // View type 0 maps to the title layout and type 1 to the content layout; convert switches
        // on the same numbers.
        addItemType(0, R.layout.item_room_mark_title);
        addItemType(1, R.layout.item_room_mark_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomChooseMarkBean item) {
        LogUtil.e("RoomChooseMarkBean", "helper.getItemViewType() = " + helper.getItemViewType());
        // Any view type other than 0 or 1 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_choose_mark_title_tv, item.titleName);
                break;
            case 1:
                helper.setText(R.id.item_choose_mark_child_name_tv, item.contentStr);
                // Each branch sets both the background and the text colour, so a recycled tag
                // never keeps its previous selection style.
                if (item.isClicked) {
                    helper.setBackgroundRes(R.id.item_choose_mark_child_name_tv, R.drawable.corner_room_manage_light_red_bg);
                    helper.setTextColor(R.id.item_choose_mark_child_name_tv, mContext.getResources().getColor(R.color.c_ee424f));
                } else {
                    helper.setBackgroundRes(R.id.item_choose_mark_child_name_tv, R.drawable.corner_room_mark_child_bg);
                    helper.setTextColor(R.id.item_choose_mark_child_name_tv, mContext.getResources().getColor(R.color.c_cccccc));
                }
                break;
        }
    }

}
