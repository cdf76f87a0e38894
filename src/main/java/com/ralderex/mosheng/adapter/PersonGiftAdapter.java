/*
 * Binds each gift to a row showing its title, a "×" count and its picture, using the default
 * avatar as a placeholder while the picture loads.
 */
package com.ralderex.mosheng.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PersonGiftBean;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class PersonGiftAdapter extends CZBaseQucikAdapter<PersonGiftBean.ListBean> {
    public PersonGiftAdapter(@Nullable List<PersonGiftBean.ListBean> data) {
        super(R.layout.item_person_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonGiftBean.ListBean item) {
        helper.setText(R.id.item_person_gift_name_tv, item.getTitle())
                .setText(R.id.item_person_gift_num_tv, "×" + item.getNum());
        // Any exception from the image load is swallowed, so the row keeps its text even when the
        // picture fails.
        try {
            GlideApp.with(mContext)
                    .load(item.getPic())
                    .placeholder(R.mipmap.avatar_default)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.item_person_gift_head_img));
        }catch (Exception e){

        }
    }
}
