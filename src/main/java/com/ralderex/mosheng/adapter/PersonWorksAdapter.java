/*
 * Binds each voice package to a row with its title, name, formatted play count and a round cover
 * image.
 */
package com.ralderex.mosheng.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonWorksAdapter extends CZBaseQucikAdapter<MyVoicePackageEntity.ListBean> {
    public PersonWorksAdapter(@Nullable List<MyVoicePackageEntity.ListBean> data) {
        super(R.layout.item_person_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVoicePackageEntity.ListBean item) {
        // The click count is turned into a string for HenpiUtil.getWanStr, which returns the
        // displayed play count.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click + ""));
        // Exceptions from the image load are swallowed, leaving the texts bound.
        try {
            GlideApp.with(mContext)
                    .load(item.newimg)
                    .placeholder(R.mipmap.iv_yyb_circle_bg)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
        }
    }
}
