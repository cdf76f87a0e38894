/*
 * Binds script cards: title, description and a rounded cover image, with a click hook on the
 * record button.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ScriptBean;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class ScriptAdapter extends CZBaseQucikAdapter<ScriptBean> {
    public ScriptAdapter(int layoutResId, List<ScriptBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptBean item) {
        // Registering iv_record as a child click lets the adapter's item-child click listener
        // receive taps on it. iv_pre is hidden on every card.
        helper.addOnClickListener(R.id.iv_record)
                .setText(R.id.tv_title, item.script_title)
                .setText(R.id.tv_info, item.script_info)
                .setGone(R.id.iv_pre, false);
        // The cover is centre-cropped and then rounded by GlideRoundTransform with a radius
        // argument of 10, and it shows empty_fav while loading. Exceptions while starting the load
        // are ignored.
        try {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.script_img)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 10))
                    .placeholder(R.mipmap.empty_fav)
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
        }
    }
}
