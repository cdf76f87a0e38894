/*
 * Binds each favourite entry to a row showing a title, a "count, by nickname" caption and a
 * rounded-corner cover image. Entries of type "scj" supply picture, name and count from their
 * folder fields, and all other entries from their image, title and count fields.
 */
package com.ralderex.mosheng.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class MyLikeFavAdapter extends CZBaseQucikAdapter<NewFavListInfo.SclistBean> {

    public MyLikeFavAdapter(int layoutResId, @Nullable List<NewFavListInfo.SclistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFavListInfo.SclistBean item) {
        String pic;
        String folder_name;
        String musicCou;
        // The type check picks the field set, so the rest of the method handles both kinds the
        // same way.
        if (item.getType().equals("scj")) {
            pic = item.getPic();
            folder_name = item.getFolder_name();
            musicCou = item.getMusicCou();
        } else {
            pic = item.getNewimg();
            folder_name = item.getTitle();
            musicCou = item.getCount();
        }
        // For this fixed folder name, the title shows the entry's nickname followed by the folder
        // name's suffix instead of the raw name.
        if ("我喜欢的语音".equals(folder_name)) {
            helper.setText(R.id.tv_title, item.getNickname() + "喜欢的语音");
        } else {
            helper.setText(R.id.tv_title, folder_name);
        }
        // An empty or null count is shown as "0" and also written back through setMusicCou, so
        // later reads of that field see "0".
        if (TextUtils.isEmpty(musicCou)) {
            musicCou = "0";
            item.setMusicCou("0");
        }
        helper.setText(R.id.tv_msg, musicCou + "条，by  " + item.getNickname());
        try {
            GlideApp.with(mContext)
                    .asBitmap().load(pic)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 10))
                    .placeholder(R.mipmap.empty_fav)
                    .into((ImageView) helper.getView(R.id.iv_music_pic));
        } catch (Exception e) {
        }
    }
}
