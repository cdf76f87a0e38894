/*
 * Binds purchase-record rows showing name, price per duration, buy date and an icon, animated when
 * its URL ends in .gif; no click handling is attached.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PropRecordBean;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class PropRecordAdapter extends CZBaseQucikAdapter<PropRecordBean.ListBean> {

    public PropRecordAdapter(int layoutResId, List<PropRecordBean.ListBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropRecordBean.ListBean item) {
        holder.setText(R.id.item_prop_record_name_tv, item.getName());
        // Price 30 and days 7 produce "30皮蛋/7天".
        holder.setText(R.id.item_prop_record_price_tv, item.getPrice() + "皮蛋/" + item.getDays() + "天");
        holder.setText(R.id.item_prop_record_date_tv, item.getBuyDate());
        // The case-insensitive suffix check picks Glide's GIF path; getIcon must be non-null.
        if (item.getIcon().toLowerCase().endsWith(".gif")) {
            GlideApp.with( mContext )
                    .asGif()
                    .load( item.getIcon() )
                    .error( R.mipmap.avatar_default )
                    .into( ( ImageView ) holder.getView( R.id.item_prop_record_head_img ) );
        } else {
            GlideApp.with( mContext )
                    .load( item.getIcon() )
                    .error( R.mipmap.avatar_default )
                    .into( ( ImageView ) holder.getView( R.id.item_prop_record_head_img ) );
        }
    }
}
