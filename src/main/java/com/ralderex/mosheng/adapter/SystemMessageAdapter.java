/*
 * Shows system messages in four layouts, one per view-type constant, each registered with its
 * layout in the constructor. convert first fills the name, time and avatar that every layout
 * carries, then switches on the holder's view type. System rows hide empty text, and activity rows
 * open a web page when the message has a URL. Reward rows show the sender plus a voice-pack card
 * that opens MusicDetailActivity. Collection rows show the sender plus a favorites folder card
 * that opens FavoritesListActivity. The voice-pack and folder cards show placeholders, and a toast
 * on tap, when the message's isdel is "yes".
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.SystemMessageEntity;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemMessageAdapter extends CZBaseMultiItemAdapter<SystemMessageEntity.ListBean> {

    /**
     * These values are the item types that select both the layout and the branch in convert.
     */
    public static final int TYPE_SYSTEM     = 0x00;
    public static final int TYPE_ACTIVITY   = 0x01;
    public static final int TYPE_REWARD_MSG = 0x02;
    public static final int TYPE_SCJ        = 0x03;

    /**
     * 系统消息
     */
    public SystemMessageAdapter(List<SystemMessageEntity.ListBean> data) {
        // Each registered layout is inflated for items reporting the matching type, so every
        // layout must contain tv_name, tv_time and iv_pic, which are bound before the switch.
        super(data);
        addItemType(TYPE_SYSTEM, R.layout.item_sysytem_message_normal);
        addItemType(TYPE_ACTIVITY, R.layout.item_sysytem_activity);
        addItemType(TYPE_REWARD_MSG, R.layout.item_sysytem_message_reward);
        addItemType(TYPE_SCJ, R.layout.item_sysytem_message_scj);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SystemMessageEntity.ListBean item) {
        // These common fields are set for every type before any type-specific work.
        helper.setText(R.id.tv_name, item.nickname)
              .setText(R.id.tv_time, item.adate);
        Glide.with(mContext).load(item.imgphoto).into(((ImageView) helper.getView(R.id.iv_pic)));
        // The switch has no default, so a type outside the four constants gets only the common
        // fields.
        switch (helper.getItemViewType()) {
            case TYPE_SYSTEM:
                // With setGone, true means visible, so an empty info or content hides that line
                // while the title always stays.
                helper.setText(R.id.tv_title, item.title)
                      .setText(R.id.tv_content, item.content)
                      .setText(R.id.tv_info, item.info)
                      .setGone(R.id.tv_info, !TextUtils.isEmpty(item.info))
                      .setGone(R.id.tv_content, !TextUtils.isEmpty(item.content));
                break;
            case TYPE_ACTIVITY:
                // The title is drawn in a coloured font tag directly followed by the content,
                // giving one styled line.
                helper.setText(R.id.tv_content, Html.fromHtml("<font color='#ff6864'>" + item.title + "</font>" + item.content));
                //添加item背景的点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null URL, or the value "0", means the message has no link, and the tap
                        // is ignored; otherwise the URL goes to WebViewAct under "webUrl" in a
                        // bundle.
                        if (item.url == null || item.url.equals("0")) {
                            return;
                        } else {
                            Intent intent = new Intent(mContext, WebViewAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", item.url);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_REWARD_MSG:
                // Without a user, the user name and reward text are cleared, the default avatar is
                // shown, and no profile click is attached.
                if (item.user != null){
                    // The title is shown in tv_reward next to the sender's nickname.
                    helper.setText(R.id.tv_username, item.user.nickname)
                            .setText(R.id.tv_reward, item.title);
                    // dontAnimate avoids a fade on the circular view; a failed load shows
                    // avatar_default.
                    GlideApp.with(mContext).load(item.user.imgphoto).dontAnimate().error(R.mipmap.avatar_default).into((CircleImageView) helper.getView(R.id.iv_user));
                    helper.getView(R.id.tv_username).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the name or avatar of your own message does nothing; unid is
                            // read without a null check, so it must be present whenever user is.
                            if (item.user.unid.equals(MyApplication.getUnid())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, PersonActivity.class);
                            intent.putExtra("unid", item.user.unid);
                            mContext.startActivity(intent);
                        }
                    });
                    helper.getView(R.id.iv_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.user.unid.equals(MyApplication.getUnid())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, PersonActivity.class);
                            intent.putExtra("unid", item.user.unid);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    helper.setText(R.id.tv_username, "")
                            .setText(R.id.tv_reward, "");
                    // Clearing the Glide target cancels any load still pending from a previous
                    // row, so it cannot replace the default avatar set next; the listeners are
                    // removed for the same reason.
                    GlideApp.with(mContext).clear((View) helper.getView(R.id.iv_user));
                    helper.setImageResource(R.id.iv_user, R.mipmap.avatar_default);
                    helper.getView(R.id.tv_username).setOnClickListener(null);
                    helper.getView(R.id.iv_user).setOnClickListener(null);
                }
                // For a deleted voice pack, only fixed text and a background image are shown, and
                // yybinfo is not read.
                if ("yes".equals(item.isdel)) {
                    helper.setText(R.id.tv_yyb_title, "该语音包已经被删除了~");
                    helper.setImageResource(R.id.iv_yyb_img, R.mipmap.iv_yyb_circle_bg);
                } else {
                    // For a voice pack that has not been deleted, yybinfo must be present, since
                    // its image, title and id are read here and in the click.
                    GlideApp.with(mContext).load(item.yybinfo.newimg).placeholder(R.mipmap.iv_yyb_circle_bg).dontAnimate().into((CircleImageView) helper.getView(R.id.iv_yyb_img));
                    helper.setText(R.id.tv_yyb_title, item.yybinfo.title);
                }
                helper.getView(R.id.ll_yyb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion is checked again at tap time, and a deleted pack shows an error
                        // toast instead of navigating.
                        if ("yes".equals(item.isdel)) {
                            ToastUtil.showError(mContext, "该语音包已经被删除啦~");
                            return;
                        }
                        // The detail screen receives the pack id as "id" and the current user's
                        // unid as "UNID".
                        Intent intent = new Intent(mContext, MusicDetailActivity.class);
                        intent.putExtra("id", item
                                .yybinfo.id)
                                .putExtra("UNID", MyApplication.getUnid());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_SCJ:
                // Unlike the reward type, only the name gets a profile listener here, and the
                // null-user branch clears only that listener.
                if (item.user != null){

                    helper.setText(R.id.tv_username, item.user.nickname)
                            .setText(R.id.tv_reward, item.title);
                    GlideApp.with(mContext).load(item.user.imgphoto).dontAnimate().error(R.mipmap.avatar_default).into((CircleImageView) helper.getView(R.id.iv_user));
                    helper.getView(R.id.tv_username).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.user.unid.equals(MyApplication.getUnid())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, PersonActivity.class);
                            intent.putExtra("unid", item.user.unid);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    helper.setText(R.id.tv_username, "")
                            .setText(R.id.tv_reward, "");
                    GlideApp.with(mContext).clear((View) helper.getView(R.id.iv_user));
                    helper.setImageResource(R.id.iv_user, R.mipmap.avatar_default);
                    helper.getView(R.id.tv_username).setOnClickListener(null);
                }
                // For a deleted folder, a fixed title is shown, the play count comes from
                // getWanStr(null), empty_fav is used as the image, and scjinfo is not read.
                if ("yes".equals(item.isdel)) {
                    helper.setText(R.id.tv_fav_title, "该收藏夹已经被删除了~")
                            .setText(R.id.tv_play_num, HenpiUtil.getWanStr(null))
                            .setImageResource(R.id.iv_fav_pic, R.mipmap.empty_fav);
                } else {
                    // For a folder that has not been deleted, scjinfo must be present for the
                    // name, click count, picture and id.
                    helper.setText(R.id.tv_fav_title, item.scjinfo.folder_name)
                            .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.scjinfo.click));

                    // The folder picture is centre-cropped and given rounded corners of radius 3,
                    // with empty_fav shown while it loads.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(item.scjinfo.pic)
                            .dontAnimate()
                            .centerCrop()
                            .transform(new GlideRoundTransform(mContext, 3))
                            .placeholder(R.mipmap.empty_fav)
                            .into(((ImageView) helper.getView(R.id.iv_fav_pic)));
                }
                helper.getView(R.id.ll_fav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A deleted folder shows a toast on tap instead of opening the list.
                        if ("yes".equals(item.isdel)) {
                            ToastUtil.show(mContext, "该收藏夹已经被删除了");
                            return;
                        }
                        // The folder id is passed as "musicid", and the current user's unid as
                        // "myfav".
                        Intent intent = new Intent(mContext, FavoritesListActivity.class);
                        intent.putExtra("musicid", item.scjinfo.id)
                                .putExtra("myfav", MyApplication.getUnid());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
