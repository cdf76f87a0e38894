/*
 * Fills the voice-package card layout from a HomeGridEntity: title, nickname, play count from
 * HenpiUtil.getWanStr, a share icon, and a circular Glide cover with a placeholder.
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

public class HomeVoicePackageAdapter extends CZBaseQucikAdapter<HomeGridEntity> {

    public HomeVoicePackageAdapter(List<HomeGridEntity> data) {
        super(R.layout.item_home_voice_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridEntity item) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click));
        ImageView view = helper.getView(R.id.iv_share);
        // Shown for isneedfx "yes" when the share list lacks the id between @ marks, for example
        // "@42@" for id 42. Otherwise it is gone, and it is set on each bind because views are
        // reused.
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@"+item.id+"@")) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }else {
            view.setVisibility(View.GONE);
        }

        // Load failures that throw are dropped, so binding ends normally.
        try{
            GlideApp.with(mContext)
                    .load(item.newimg)
                    .placeholder(R.mipmap.iv_yyb_circle_bg)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        }catch (Exception e){}
    }
}
