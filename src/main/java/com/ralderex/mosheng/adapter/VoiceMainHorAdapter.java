/*
 * Binds top script entries into horizontal cards showing the script count with a suffix, the title
 * and a cover image. The cover is loaded through GlideApp as a bitmap with dontAnimate, so it is
 * drawn without a crossfade, and the empty_photo image is shown when the load fails.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.VoiceMainEntity;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class VoiceMainHorAdapter extends CZBaseQucikAdapter<VoiceMainEntity.TopBean> {

    public VoiceMainHorAdapter(int layoutResId, List<VoiceMainEntity.TopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMainEntity.TopBean item) {
        helper
                .setText(R.id.tv_count, item.sum + "个剧本")
                .setText(R.id.tv_title, item.script_title);
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.script_img)
                .dontAnimate()
                .error(R.mipmap.empty_photo)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
