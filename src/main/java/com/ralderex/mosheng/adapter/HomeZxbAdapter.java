/*
 * Binds a news-style row: title, date, view count via HenpiUtil.getWanStr, like count, a play
 * badge for video items and a rounded cover image. Taps on the like text go to the adapter's
 * child-click listener, and the like state sets that text's color and left icon.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class HomeZxbAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {
    public HomeZxbAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_home_zx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecycleBean.ListBean item) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.adate)
            .setText(R.id.tv_num, HenpiUtil.getWanStr(item.a_click))
            .setText(R.id.tv_hand, item.dzcount)
            .setGone(R.id.iv_play, (null != item.isvideo && item.isvideo.equals("yes")))
            .addOnClickListener(R.id.tv_hand);
        TextView view = helper.getView(R.id.tv_hand);
        Drawable drawable;
        // A null or non-"yes" isjz takes the grey branch with the plain icon; "yes" gives red text
        // and the selected icon.
        if (item.isjz != null && item.isjz.equals("yes")) {
            view.setTextColor(0xfff44753);
            drawable = mContext.getResources().getDrawable(R.mipmap.ss_jgz_selected);
        } else {
            view.setTextColor(0xff999999);
            drawable = mContext.getResources().getDrawable(R.mipmap.ss_jgz);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
        // size; without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);

        try{
            // Decoded as a bitmap and passed through GlideRoundTransform with radius 5; thrown
            // errors are swallowed.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.pic)
                    .dontAnimate()
                    .placeholder(R.mipmap.empty_photo)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }catch (Exception e){}
    }
}
