/*
 * Binds voice-actor rows with listen count, city, clip length, nickname, verified badge, sex icon,
 * follow state and avatar, and wires three taps. Tapping the audio area plays or stops the row's
 * clip through the shared VoicePlayUtil3 player. mOldPos remembers the last tapped row, so a
 * second tap on the same row toggles playback. Tapping the follow area goes to the adapter's
 * child-click listener, and tapping the row opens the person page for anyone but the signed-in
 * user.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeActorAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {
    /**
     * Adapter position of the last row whose audio area was tapped; -1 means none yet, so the
     * first tap always takes the fresh-start branch.
     */
    private int mOldPos = -1;

    public HomeActorAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_voice_actor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecycleBean.ListBean item) {
        helper.setText(R.id.item_voice_actor_num_tv, String.format(getMyString(R.string.voice_actor_4), item.count))
                .setText(R.id.item_voice_actor_addr_tv, item.cities)
                .setText(R.id.tv_audio_time, item.audios_time + "\"");

        // The address view is set in both branches because rows are recycled; an empty or null
        // city hides it, and a non-empty one makes it visible again.
        if (TextUtils.isEmpty(item.cities)) {
            helper.getView(R.id.item_voice_actor_addr_tv).setVisibility(View.GONE);
            helper.setText(R.id.item_voice_actor_addr_tv, "");
        } else {
            helper.getView(R.id.item_voice_actor_addr_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_voice_actor_addr_tv, item.cities);
        }
        helper.setText(R.id.tv_name, item.nickname);

        if ("1".equals(item.addv)) {
            helper.getView(R.id.item_voice_actor_vip_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_voice_actor_vip_img).setVisibility(View.GONE);
        }
        if ("man".equals(item.sextype)) {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_boy);
        } else {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_girl);
        }
        //是否已关注
        HenpiUtil.getInstance().setAttention(item.isFri, (TextView) helper.getView(R.id.item_voice_actor_attention_tv));

        //加载头像
        try {
            // A failed load shows avatar_default; an exception thrown while starting the load is
            // printed and leaves the row's current image.
            GlideApp.with(mContext).load(item.imgphoto)
                    .error(R.mipmap.avatar_default).into((CircleImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ImageView lottieAnimationView = (ImageView) helper.getView(R.id.lottie_play);
        helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.musciurl) || "0".equals(item.musciurl)) {
                    ToastUtil.showError(mContext, "返回音频链接异常!请刷新后重试");
                    return;
                }
                // Assumes the lottie_play image holds an AnimationDrawable; the animation starts
                // on every valid tap and is stopped here only when this tap stops playback.
                AnimationDrawable drawable = (AnimationDrawable) lottieAnimationView.getDrawable();
                drawable.start();

                MobclickAgent.onEvent(mContext, "home_actor_play", "首页声优模块-点击播放");
                // Example: the first tap on row 3 finds mOldPos -1, stops any clip, plays row 3
                // and stores 3; tapping row 3 again while isPlaying is true stops it; a third tap
                // restarts it from the URL.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (VoicePlayUtil3.isPlaying) {
                        VoicePlayUtil3.getInstance().stopPlay();
                        drawable.stop();
                    } else {
                        VoicePlayUtil3.getInstance().setUrl(item.musciurl);
                        VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                        VoicePlayUtil3.getInstance().start(
                                null, lottieAnimationView, null, drawable);
                    }
                } else {
                    VoicePlayUtil3.getInstance().stopPlay();
                    VoicePlayUtil3.getInstance().setUrl(item.musciurl);
                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                    VoicePlayUtil3.getInstance().start(
                            null, lottieAnimationView, null, drawable);

                }
                // The position is read at click time, not bind time, so it matches the row's
                // current place in the list.
                mOldPos = helper.getAdapterPosition();
            }
        });
        helper.addOnClickListener(R.id.item_voice_actor_attention_rl);

        helper.getView(R.id.item_voice_actor_parent_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the signed-in user's own row do nothing.
                if (item.unid.equals(MyApplication.getUnid())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", item.unid);
                mContext.startActivity(intent);
            }
        });
    }

    private String getMyString(int id) {
        return mContext.getResources().getString(id);
    }

}
