/*
 * Binds one cell of the emoji picker grid: the face image from item.url and its title, with any
 * exception from starting the Glide load ignored.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.EmojiListEntity;

import java.util.List;

public class FaceItemAdapter extends CZBaseQucikAdapter<EmojiListEntity.ListBean.InfoBean> {
    public FaceItemAdapter(int layoutResId, List<EmojiListEntity.ListBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiListEntity.ListBean.InfoBean item) {
        try {
            Glide.with(mContext).load(item.url).into((ImageView) helper.getView(R.id.iv_face));
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_name, item.title);
    }
}
