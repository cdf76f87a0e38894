/*
 * Binds one audio-market row per entry: title, "By:" nickname, play count from
 * HenpiUtil.getWanStr, duration followed by a double-quote mark, a share icon and a circular
 * cover. A click on the audio area drives the shared VoicePlayUtil3 player and the row's frame
 * animation. mOldPos links clicks across rows, so a second click on the same row toggles playback,
 * while a click on another row stops the current clip first.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRecycleMarketAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {
    /**
     * Adapter position of the last accepted click. At -1, the first click always takes the
     * other-row branch.
     */
    private int mOldPos = -1;
    public HomeRecycleMarketAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_home_recycle_market, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeRecycleBean.ListBean item) {
        helper.setText(R.id.tv_package_name,item.title)
            .setText(R.id.tv_nickname,"By:"+item.nickname)
            .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click))
            .setText(R.id.tv_audio_time,item.audios_time+"\"");
        ImageView view = helper.getView(R.id.iv_share);
        // The icon shows only when isneedfx is exactly "yes" and the share list lacks "@" + id +
        // "@". A null or any other value hides it, and both branches set visibility because rows
        // are recycled.
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@" + item.id + "@")) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }else {
            view.setVisibility(View.GONE);
        }

        // Exceptions are swallowed so the click listener below still gets attached.
        try{
            GlideApp.with(mContext)
                    .load(item.newimg)
                    .placeholder(R.mipmap.iv_yyb_circle_bg)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_img));
        }catch (Exception e){}

        final ImageView lottieAnimationView = helper.getView(R.id.lottie_play);

        helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A null, empty or "0" link stops here, before any animation or analytics event.
                if (TextUtils.isEmpty(item.audios) || "0".equals(item.audios)) {
                    ToastUtil.showError(mContext,"返回音频链接异常!请刷新后重试");
                    return;
                }

                AnimationDrawable animationDrawable = (AnimationDrawable) lottieAnimationView.getDrawable();
                animationDrawable.start();

                MobclickAgent.onEvent(mContext, "home_actor_play", "首页声优模块-点击播放");
                // On the same row, a playing clip stops; otherwise the same link plays again. On a
                // new row, current playback stops before the new link is set, so one clip plays at
                // a time.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (VoicePlayUtil3.isPlaying){
                        VoicePlayUtil3.getInstance().stopPlay();
                        animationDrawable.stop();
                    } else {
                        VoicePlayUtil3.getInstance().setUrl(item.audios);
                        VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                        VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, animationDrawable);
                    }
                } else {
                    VoicePlayUtil3.getInstance().stopPlay();
                    VoicePlayUtil3.getInstance().setUrl(item.audios);
                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                    VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, animationDrawable);
                }

                // Clicking row 2 then row 5 leaves 5, so the next click on row 5 toggles.
                mOldPos = helper.getAdapterPosition();


                MobclickAgent.onEvent(mContext, "market_play", "首页音频集市点击播放");
            }
        });
    }
}
