/*
 * Binds each voice actor entry to a row showing its count, check icon, name, verified badge, sex
 * icon and avatar, and wires three click targets. Playback goes through the shared VoicePlayUtil3
 * singleton. mOldPos remembers the last tapped row, so a second tap on the same row toggles play
 * and stop, while a tap on another row stops the player and starts the new clip. Tapping the row
 * body flips the item's isCheck flag and then calls the listener given to setOnMyItemClick.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubInterestVoiceAdapter extends CZBaseQucikAdapter<VoiceActorList.ListBean> {
    /**
     * The value -1 matches no row position, so the first tap on any row takes the different-row
     * branch.
     */
    private int           mOldPos = -1;// 记录上次点击的item
    OnMyItemClickInterface mOnItemClick;

    public SubInterestVoiceAdapter(int layoutId, List<VoiceActorList.ListBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceActorList.ListBean item) {
        // A null or empty count is shown as "0"; for example, count null is formatted into
        // voice_actor_4 as "0".
        String num = (TextUtils.isEmpty(item.count)) ? "0" : item.count;
        //数量
        helper.setText(R.id.item_voice_actor_num_tv, String.format(getMyString(R.string.voice_actor_4), num));
        //多选
        if (item.isCheck) {
            helper.setImageResource(R.id.item_sub_interest_check_img, R.mipmap.icon_check_red);
        } else {
            helper.setImageResource(R.id.item_sub_interest_check_img, R.mipmap.icon_check_g);
        }
        // 用户名
        helper.setText(R.id.tv_name, item.nickname);
        //是否认证
        if ("1".equals(item.addv)) {
            helper.getView(R.id.item_voice_actor_vip_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_voice_actor_vip_img).setVisibility(View.GONE);
        }
        //性别
        if ("man".equals(item.sextype)) {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_boy);
        } else {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_girl);
        }
        //头像
        try {
            // Exceptions thrown while setting up the load are caught and printed so the rest of
            // the row still binds; a failed load shows avatar_default.
            GlideApp.with(mContext).load(item.imgphoto).error(R.mipmap.avatar_default).into(((CircleImageView) helper.getView(R.id.iv_pic)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //播放动画
        helper.getView(R.id.item_voice_actor_anim_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView view
                        = (ImageView) helper.getView(R.id.item_voice_actor_anim_img);
                // The cast requires the image's drawable to be an AnimationDrawable; the frame
                // animation is started before the branch below, even when the tap ends up stopping
                // playback.
                AnimationDrawable drawable
                        = (AnimationDrawable) view.getDrawable();
                // 开始Frame Animation
                drawable.start();
                // 判断点击的是否同一个Item
                if (mOldPos == helper.getAdapterPosition()) {
                    // 如果同一个Item的点击事件
                    if (VoicePlayUtil3.isPlaying) {
                        //正在播放 停止播放
                        VoicePlayUtil3
                                .getInstance()
                                .stopPlay();
                    } else {
                        //未在播放 开始播放
                        VoicePlayUtil3
                                .getInstance()
                                .setUrl(item.musciurl);
                        // This branch hands over the URL, then the image, then calls start, in the
                        // same order as the different-row branch.
                        VoicePlayUtil3
                                .getInstance()
                                .setVoiceActorImg(view);
                        VoicePlayUtil3
                                .getInstance()
                                .start(null, (ImageView) helper.getView(R.id.item_voice_actor_anim_img), null, drawable);
                    }
                } else {
                    // 如果不是同一个Item的点击事件
                    VoicePlayUtil3
                            .getInstance()
                            .stopPlay();

                    // Whatever the shared player is doing is stopped first; for example, tapping
                    // row 5 after row 2 stops row 2's clip, then starts row 5's clip.
                    VoicePlayUtil3
                            .getInstance()
                            .setUrl(item.musciurl);
                    VoicePlayUtil3
                            .getInstance()
                            .setVoiceActorImg(view);
                    // After either branch, mOldPos is set to this row's position, including after
                    // a tap that only stopped playback.
                    VoicePlayUtil3
                            .getInstance()
                            .start(null, (ImageView) helper.getView(R.id.item_voice_actor_anim_img), null, drawable);
                }
                //设置mOldPos
                mOldPos = helper.getAdapterPosition();
            }
        });
        // 查看详情
        helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar does nothing; a null unid skips this check and opens
                // PersonActivity with a null "unid" extra.
                if (item.unid != null && item.unid.equals(MyApplication.getUnid())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", item.unid);
                mContext.startActivity(intent);
            }
        });
        //item 点击事件
        helper.getView(R.id.item_voice_actor_parent_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The flag is flipped on the bean itself, so the selection survives scrolling and
                // can be read from the data list.
                item.isCheck = !item.isCheck;
                if (item.isCheck) {
                    helper.setImageResource(R.id.item_sub_interest_check_img, R.mipmap.icon_check_red);
                } else {
                    helper.setImageResource(R.id.item_sub_interest_check_img, R.mipmap.icon_check_g);
                }
                // The listener is called after every toggle and receives no position or state, so
                // any selection count has to come from the items' isCheck flags; it must be set
                // before rows are tapped.
                mOnItemClick.onMyItemClick();
            }
        });
    }

    /**
     * Resolves a string resource through the adapter's context; convert uses it for the count
     * format.
     */
    private String getMyString(int id) {
        return mContext.getResources().getString(id);
    }


    public void setOnMyItemClick(OnMyItemClickInterface itemClick) {
        this.mOnItemClick = itemClick;
    }
}
