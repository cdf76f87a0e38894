/*
 * Binds voice-actor entries into rows with works count, city, verified and gender icons, follow
 * state and avatar, and wires three click targets in each row. The voice area toggles a sample
 * through the shared VoicePlayUtil3 player, the follow area defers to a VoiceActorInterface, and
 * the row itself opens PersonActivity for that user. mOldPos remembers the last voice tap so that
 * a second tap on the same row stops or restarts playback, while a tap on another row stops the
 * current sound first. setOnAttentionListener must be called before anyone taps follow on another
 * user's row, because that click calls the listener directly.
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
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.interf.VoiceActorInterface;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VoiceActorListAdapter extends CZBaseQucikAdapter<VoiceActorList.ListBean> {
    /**
     * Holds the adapter position of the row whose voice area was tapped last. It starts at -1, so
     * the first tap is treated as a tap on a new row.
     */
    private int mOldPos = -1;
    VoiceActorInterface mOnAttentionListener;

    public VoiceActorListAdapter(int layoutResId, List<VoiceActorList.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnAttentionListener(VoiceActorInterface mOnAttentionListener) {
        this.mOnAttentionListener = mOnAttentionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VoiceActorList.ListBean item) {
        // A null or empty count is shown as 0 and formatted into the voice_actor_4 string
        // resource.
        String num = TextUtils.isEmpty(item.count) ? "0" : item.count;
        helper.setText(R.id.item_voice_actor_num_tv, String.format(getMyString(R.string.voice_actor_4), num));

        // The text is cleared as well as hidden so a recycled row does not keep another entry's
        // city.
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

        // Only "man" gets the boy icon; any other value, including null, shows the girl icon.
        if ("man".equals(item.sextype)) {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_boy);
        } else {
            ((ImageView) helper.getView(R.id.item_voice_actor_sex_img)).setImageResource(R.mipmap.icon_girl);
        }
        HenpiUtil.getInstance().setAttention(item.isFri, (TextView) helper.getView(R.id.item_voice_actor_attention_tv));

        // An exception thrown while starting the Glide load is printed and ignored, so binding
        // still completes.
        try {
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .error(R.mipmap.avatar_default)
                    .into((CircleImageView)helper.getView(R.id.iv_pic));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.getView(R.id.item_voice_actor_anim_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ImageView mImageView = (ImageView) helper.getView(R.id.item_voice_actor_anim_img);

                // The cast requires item_voice_actor_anim_img to hold an AnimationDrawable in the
                // layout. The animation starts before the code decides whether to play or stop.
                final AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getDrawable();
                animationDrawable.start();

                // On the same row as the last tap, a set static isPlaying flag stops playback;
                // otherwise this item's musciurl plays again. On a different row, whatever is
                // playing stops first and then this item starts. For example, tapping row 2 and
                // then row 5 stops row 2's sound and plays row 5's.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (VoicePlayUtil3.isPlaying) {
                        VoicePlayUtil3.getInstance().stopPlay();
                    } else {
                        VoicePlayUtil3.getInstance().setUrl(item.musciurl);
                        VoicePlayUtil3.getInstance().setVoiceActorImg(mImageView);
                        VoicePlayUtil3.getInstance().start(null, (ImageView) helper.getView(R.id.item_voice_actor_anim_img), null, animationDrawable);
                    }
                } else {
                    VoicePlayUtil3.getInstance().stopPlay();
                    VoicePlayUtil3.getInstance().setUrl(item.musciurl);
                    VoicePlayUtil3.getInstance().setVoiceActorImg(mImageView);
                    VoicePlayUtil3.getInstance().start(null, (ImageView) helper.getView(R.id.item_voice_actor_anim_img), null, animationDrawable);

                }
                // The position is recorded after either branch so the next tap is compared against
                // this row.
                mOldPos = helper.getAdapterPosition();
            }
        });

        helper.getView(R.id.item_voice_actor_attention_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following oneself is refused with the voice_actor_5 toast. A null unid skips
                // that check and goes to the listener together with the current adapter position.
                if (item.unid != null && item.unid.equals(MyApplication.getUnid())) {
                    ToastUtil.showError(mContext, getMyString(R.string.voice_actor_5));
                } else {
                    mOnAttentionListener.onAttentionClick(item, helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.item_voice_actor_parent_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own row does nothing; any other row opens PersonActivity with the
                // row's unid as the "unid" extra.
                if (item.unid != null && item.unid.equals(MyApplication.getUnid())) return;

                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", item.unid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Reads a string resource through the adapter's context; it supplies both the count format and
     * the self-follow toast.
     */
    private String getMyString(int resId) {
        return mContext.getResources().getString(resId);
    }
}
