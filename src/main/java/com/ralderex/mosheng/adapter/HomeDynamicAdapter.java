/*
 * Binds each home-page dynamic post into a recycler row. Each row shows the text, the audio
 * length, the praise and comment counts, a rounded cover, and an optional first topic label.
 * Tapping praise changes the item and the row at once, then sends a like or unlike request.
 * Tapping the audio area drives the shared VoicePlayUtil3 player. mOldPos remembers which row last
 * took an audio tap, so a second tap on the same row toggles between stop and play, while a tap on
 * another row switches playback to it.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeDynamicAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {
    /**
     * Adapter position of the row whose audio area was last tapped past the link check; -1 until
     * the first such tap. One value serves all rows, so it is compared against the tapped row's
     * position to choose between toggling and switching.
     */
    private int mOldPos = -1;

    public HomeDynamicAdapter(List<HomeRecycleBean.ListBean> data) {
        super(R.layout.item_home_recycle_dynamic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeRecycleBean.ListBean item) {
        // The view_Empty spacer is shown only on the row at adapter position 0. The audio length
        // gets a trailing double quote, so 15 shows as 15". Because is_zan is compared as
        // "yes".equals, a null value counts as not praised.
        helper.setText(R.id.tv_dynamic_title, item.cc)
                .setGone(R.id.view_Empty, helper.getAdapterPosition() == 0)
                .setText(R.id.tv_audio_time, item.audios_time + "\"")
                .setText(R.id.tv_praise_num, HenpiUtil.getWanStr(item.zan_count))
                .setTextColor(R.id.tv_praise_num, "yes".equals(item.is_zan) ? 0xFFFF7273 : 0xFF999999)
                .setText(R.id.tv_comment_num, item.h_count)
                .setImageResource(R.id.iv_praise, "yes".equals(item.is_zan) ? R.mipmap.ss_dz2 : R.mipmap.ss_dz);
        // The cover is cropped to the view, rounded with radius 20, and falls back to empty_fav if
        // the load fails.
        GlideApp.with(mContext).load(item.recommend_cover_image).dontAnimate().centerCrop()
                .transform(new GlideRoundTransform(mContext, 20))
                .error(R.mipmap.empty_fav).into((ImageView) helper.getView(R.id.iv_item_dynamic));

        // The topic label is shown only when labels has entries, and only the first label supplies
        // both its text and its click target.
        if (item.labels == null || item.labels.size() == 0) {
            helper.setGone(R.id.tv_topic, false);
        } else {
            helper.setGone(R.id.tv_topic, true).setText(R.id.tv_topic, item.labels.get(0).name);
            helper.getView(R.id.tv_topic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailAct.class);
                    // The tapped topic's label_id is passed to TopicDetailAct under the key
                    // LABEL_ID.
                    intent.putExtra("LABEL_ID", item.labels.get(0).label_id);
                    mContext.startActivity(intent);
                    MobclickAgent.onEvent(mContext, "home_dynamic_topic");
                }
            });
        }

        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is changed or sent unless the login check passes.
                if (!IsLogined.isLogined((Activity)mContext))
                    return;

                // Both requests share one parameter map: the common request fields plus did and
                // liketype "hhy".
                ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                map.put("did", item.did);
                map.put("liketype", "hhy");
                // The branch follows the item's current state, so each tap flips is_zan between
                // "yes" and "no".
                if ("yes".equals(item.is_zan)) {
                    // 取消点赞
                    MobclickAgent.onEvent( mContext, "cancel_zan_hhy", "取消点赞-段子");
                    item.is_zan = "no";
                    // A null or non-numeric zan_count makes Integer.valueOf throw here. The result
                    // is clamped at zero: "1" becomes "0", and "0" would give -1 but is also
                    // stored as "0".
                    int num = Integer.valueOf(item.zan_count) - 1;
                    item.zan_count = num <= 0 ? "0" : String.valueOf(num);
                    // The row is updated before the request is sent. Both callbacks are empty, so
                    // the row keeps its new state whatever the server answers.
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz)
                            .setText(R.id.tv_praise_num, HenpiUtil.getWanStr(item.zan_count))
                            .setTextColor(R.id.tv_praise_num, 0xFF999999);
                    new BaseTask<>(mContext, RServices.get(mContext).cancelZan(map), true)
                            .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                @Override
                                public void onSuccess(BaseEntity entity) {}

                                @Override
                                public void onFail(String msg) {}
                            });
                } else {
                    // 添加点赞
                    item.is_zan = "yes";
                    // For example, "9" becomes "10", which is then shown through
                    // HenpiUtil.getWanStr.
                    int num = Integer.valueOf(item.zan_count) + 1;
                    item.zan_count = String.valueOf(num);
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz2)
                            .setText(R.id.tv_praise_num, HenpiUtil.getWanStr(item.zan_count))
                            .setTextColor(R.id.tv_praise_num, 0xFFFF7273);

                    // The scale animation plays only when adding a praise, not when removing one.
                    Animation scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_praise);
                    helper.getView(R.id.iv_praise).startAnimation(scaleAnim);

                    // A failed thumbUp request only shows its message as an error toast; the item
                    // and row keep the praised state.
                    new BaseTask<>(mContext, RServices.get(mContext).thumbUp(map))
                            .handleErroResponse(new BaseTask.ResponseErroListener<Object>() {
                                @Override
                                public void onSuccess(Object entity) {}

                                @Override
                                public void onFail(String msg) {
                                    ToastUtil.showError(mContext, msg);
                                }
                            });
                }
            }
        });

        // In the click handler this view's drawable is cast to AnimationDrawable, so the layout
        // must give lottie_play an animation drawable.
        final ImageView lottieAnimationView = helper.getView(R.id.lottie_play);
        helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty audio link or the value "0" shows an error toast and leaves both the
                // player and mOldPos untouched.
                if (TextUtils.isEmpty(item.audios) || "0".equals(item.audios)) {
                    ToastUtil.showError(mContext, "返回音频链接异常!请刷新后重试");
                    return;
                }
                final AnimationDrawable animDrawable = (AnimationDrawable)lottieAnimationView.getDrawable();
                // The animation starts before the branch is chosen; the stop branch stops it again
                // straight away.
                animDrawable.start();
                // Same row as the last tap: the shared isPlaying flag decides whether to stop or
                // to start this row's URL. Different row: whatever is playing is stopped first,
                // then this row's URL is started.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (VoicePlayUtil3.isPlaying) {
                        // 先判断原来是否播放了音频,如果播放了音频则先暂停播放
                        VoicePlayUtil3.getInstance().stopPlay();
                        animDrawable.stop();
                    } else {
                        VoicePlayUtil3.getInstance().setUrl(item.audios);
                        VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                        VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, animDrawable);
                    }
                } else {
                    // 先判断原来是否播放了音频,如果播放了音频则先暂停播放
                    VoicePlayUtil3.getInstance().stopPlay();
                    VoicePlayUtil3.getInstance().setUrl(item.audios);
                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                    VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, animDrawable);
                }
                // Set after every tap that gets past the link check, so the next tap on this row
                // is treated as a toggle.
                mOldPos = helper.getAdapterPosition();
            }
        });

    }
}
