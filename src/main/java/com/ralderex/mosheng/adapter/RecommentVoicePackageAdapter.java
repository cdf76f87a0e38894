/*
 * Binds recommended voice clips to rows and drives playback through the shared CircleMediaUtil
 * instance. Each row shows title, nickname, duration, play count, an optional share icon and a
 * circular cover. mOldPos remembers the last tapped row, so a second tap on the same row toggles
 * playback, while a tap on another row stops the current clip and starts that row's clip.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RecommentVoiceList;
import com.ralderex.mosheng.util.CircleMediaUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommentVoicePackageAdapter extends CZBaseQucikAdapter<RecommentVoiceList.ListBean> {

    /**
     * Adapter position of the last tapped play control; -1 before any tap.
     */
    private int mOldPos = -1;

    public RecommentVoicePackageAdapter(List<RecommentVoiceList.ListBean> items) {
        super(R.layout.item_recommentvoicelist, items);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecommentVoiceList.ListBean item) {
        helper.setText(R.id.tv_voice_name, item.title)
                .setText(R.id.tv_username, item.nickname)
                .setText(R.id.publishing_dynamic_voice_time_tv, item.musicTime + "”")
                .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click));
        final LottieAnimationView lottieAnimationView = helper.getView(R.id.lottie_play);
        ImageView shareIv = helper.getView(R.id.iv_share);
        // The share icon shows only when isneedfx is "yes" and the id, wrapped as "@id@", is
        // absent from the application's share list; the delimiters keep id 12 from matching inside
        // "@112@".
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@" + item.id + "@")) {
                shareIv.setVisibility(View.VISIBLE);
            } else {
                shareIv.setVisibility(View.GONE);
            }
        } else {
            shareIv.setVisibility(View.GONE);
        }
        try {
            GlideApp.with(mContext).load(item.newimg)
                    .placeholder(R.mipmap.iv_yyb_circle_bg)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
        }

        helper.getView(R.id.publishing_dynamic_voice_finish_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "guess_like", "点击音频播放");
                lottieAnimationView.playAnimation();
                // On the same row as the last tap, the global isPlaying flag decides: stop if
                // audio is playing, otherwise reload this clip's URL and start it.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (CircleMediaUtil.isPlaying) {
                        CircleMediaUtil.getInstance().stopPlay();
                    } else {
                        CircleMediaUtil.getInstance().setUrl(item.musicUrl);
                        CircleMediaUtil.getInstance().start(lottieAnimationView);
                    }
                } else {
                    // On a different row, stop first, then point the player at this clip and start
                    // it; failures are only logged.
                    try {
                        CircleMediaUtil.getInstance().stopPlay();
                        CircleMediaUtil.getInstance().setUrl(item.musicUrl);
                        CircleMediaUtil.getInstance().start(lottieAnimationView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set after either branch, so the next tap can tell whether it hits the same row.
                mOldPos = helper.getAdapterPosition();
            }
        });
    }

}
