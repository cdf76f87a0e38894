/*
 * Shows report pictures with two item types: type 0 is an add tile and type 1 shows a picture from
 * item.url loaded with Glide. Clicks on the add view and on a picture's close icon are forwarded
 * to the adapter's child-click listener.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.PicSelectEntity;

import java.util.List;

public class ReportPicAdapter extends CZBaseMultiItemAdapter<PicSelectEntity> {
    public ReportPicAdapter(List<PicSelectEntity> data) {
        super(data);
        addItemType(0, R.layout.item_select_add);
        addItemType(1, R.layout.item_select_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicSelectEntity item) {
        // The view type comes from each PicSelectEntity's item type, matching the two layouts
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.add);
                break;

            case 1:
                helper.addOnClickListener(R.id.iv_close);
                Glide.with(mContext).load(item.url).into((ImageView) helper.getView(R.id.iv_pic));
                break;
        }
    }
}
