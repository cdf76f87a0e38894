/*
 * Binds a voice-package card from a HomeRecycleBean.ListBean: title, nickname, play count through
 * HenpiUtil.getWanStr, a share icon, and a circular cover loaded by Glide with a placeholder.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeVoiceAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {
    public HomeVoiceAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_home_voice_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecycleBean.ListBean item) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click));
        ImageView view = helper.getView(R.id.iv_share);
        // The icon is visible only if isneedfx equals "yes" and "@" + id + "@" is absent from the
        // share list. A null isneedfx hides it, and both branches set visibility for reused views.
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@"+item.id+"@")) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }else {
            view.setVisibility(View.GONE);
        }

        // Any exception from the image load is caught and ignored, leaving the text fields already
        // set.
        try{
            GlideApp.with(mContext)
                    .load(item.newimg)
                    .placeholder(R.mipmap.iv_yyb_circle_bg)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        }catch (Exception e){}
    }
}
