/*
 * Binds each label entry into an item_add_label row: the label text, a rounded picture loaded from
 * its image URL with a placeholder, and a check mark that follows the entry's check flag.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.util.ImageUtils;

import java.util.List;

public class LabelTypeListAdapter extends CZBaseQucikAdapter<AllLabelEntity.ListBean.LabelListBean> {
    public LabelTypeListAdapter(List<AllLabelEntity.ListBean.LabelListBean> data) {
        super(R.layout.item_add_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllLabelEntity.ListBean.LabelListBean item) {
        helper.setText(R.id.tv_name, item.label);
        // setGone(id, true) shows the view and false hides it, so the mark follows item.check on
        // every rebind.
        if (item.check) {
            helper.setGone(R.id.iv_check, true);
        } else {
            helper.setGone(R.id.iv_check, false);
        }
        ImageUtils.setGlideRoundImageUrl(mContext, (ImageView) helper.getView(R.id.iv_pic), item.img
                , R.mipmap.empty_fav);
    }
}
