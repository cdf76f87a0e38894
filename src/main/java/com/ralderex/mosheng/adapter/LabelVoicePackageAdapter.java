/*
 * Binds home-grid voice package entries into rows showing title, nickname, a click count formatted
 * by getWanStr and a circular cover loaded through Glide. A share icon appears only when the entry
 * asks for it and its id is not yet in the application's share list.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LabelVoicePackageAdapter extends CZBaseQucikAdapter<HomeGridEntity> {
    public LabelVoicePackageAdapter(List<HomeGridEntity> data) {
        super(R.layout.item_home_voice_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridEntity item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click));
        ImageView mShare = helper.getView(R.id.iv_share);
        // A null or non-"yes" isneedfx hides the icon; otherwise the id is wrapped in @ markers
        // before the lookup, so id 12 is looked up as "@12@".
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@" + item.id + "@")) {
                mShare.setVisibility(View.VISIBLE);
            } else {
                mShare.setVisibility(View.GONE);
            }
        } else {
            mShare.setVisibility(View.GONE);
        }
        // Any exception from starting the cover load is caught and dropped, and the text fields
        // are already bound by then.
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
