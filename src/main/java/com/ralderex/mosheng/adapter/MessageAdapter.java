/*
 * Binds notification messages in three layouts chosen by view type: 0 plain with an info line, 1
 * referring to a voice package, 2 referring to a folder. Fields common to all types are bound
 * first: nickname, time, unread marker and background, a comment or reply prefix, tag badges and
 * the avatar. The switch then fills the views for the row's type, and clicks on reply, avatar and
 * the package or folder block are registered for the host.
 */
package com.ralderex.mosheng.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.MessageList;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends CZBaseMultiItemAdapter<MessageList.ListBean> {
    public MessageAdapter(List<MessageList.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_message);
        addItemType(1, R.layout.item_message_yyb);
        addItemType(2, R.layout.item_message_fav);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList.ListBean item) {
        // An isdu of "0" marks an unread message, which shows the new marker on a light grey
        // background; other values get white. isdu and fid must be non-null because equals is
        // called on them.
        helper.setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_time, item.adate)
                .setGone(R.id.iv_is_new, item.isdu.equals("0"))
                .addOnClickListener(R.id.tv_reply)
                .addOnClickListener(R.id.iv_pic)
                .setText(R.id.tv_content, Html.fromHtml((item.fid.equals("0") ? "评论你:" : "回复你:") +
                        "<font color ='#333333'>" + item.content + "</font>"));
        helper.itemView.setBackgroundColor(item.isdu.equals("0") ? 0xFFF7F7F7 : 0xFFFFFFFF);

        // The badge is hidden first so a recycled row does not keep an old one; a medal of "1"
        // shows the first badge, and an is_inspector of "yes" then replaces it with the second, so
        // that badge wins when both apply.
        helper.setGone(R.id.iv_tag, false);
        if (!TextUtils.isEmpty(item.medal)) {
            if (("1").equals(item.medal)) {
                helper.setGone(R.id.iv_tag, true);
                helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_xsxz);
            } else {
                helper.setGone(R.id.iv_tag, false);
            }
        }

        if (!TextUtils.isEmpty(item.is_inspector) && (item.is_inspector).equals("yes")) {
            helper.setGone(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
        }
        // The avatar mark follows the same reset-then-show rule and appears only when addv is "1".
        helper.setGone(R.id.iv_pic_tag, false);
        if (!TextUtils.isEmpty(item.addv)) {
            if (item.addv.equals("1")) {
                helper.setGone(R.id.iv_pic_tag, true);
            } else {
                helper.setGone(R.id.iv_pic_tag, false);
            }
        }

        // Failures while starting the avatar load are caught so the type-specific binding below
        // still runs.
        try {
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .placeholder(R.mipmap.avatar_default)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));

        } catch (Exception e) {
        }

        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_info, item.info);
                break;
            case 1:
                if (item.yybinfo != null) {
                    // An isdel of "yes" shows the deleted-package text and the default image
                    // instead of loading the cover.
                    if ("yes".equals(item.isdel)) {
                        helper.setText(R.id.tv_yyb_title, "该语音包已经被删除了~");
                        helper.setImageResource(R.id.iv_yyb_img, R.mipmap.iv_yyb_circle_bg);
                    } else {
                        GlideApp.with(mContext)
                                .load(item.yybinfo.newimg)
                                .placeholder(R.mipmap.iv_yyb_circle_bg)
                                .into((CircleImageView) helper.getView(R.id.iv_yyb_img));
                        helper.setText(R.id.tv_yyb_title, item.yybinfo.title);
                    }
                    helper.addOnClickListener(R.id.ll_yyb);
                }
                break;
            case 2:
                // The folder follows the same pattern: a deleted folder gets the placeholder text
                // and image, otherwise its name, formatted click count and a rounded,
                // centre-cropped picture.
                if (item.scjinfo != null) {
                    if ("yes".equals(item.isdel)) {
                        helper.setText(R.id.tv_fav_title, "该收藏夹已经被删除了~")
                                .setText(R.id.tv_play_num, HenpiUtil.getWanStr((null)))
                                .setImageResource(R.id.iv_fav_pic, R.mipmap.empty_fav);
                    } else {
                        helper.setText(R.id.tv_fav_title, item.scjinfo.folder_name)
                                .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.scjinfo.click));
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.scjinfo.pic)
                                .dontAnimate()
                                .centerCrop()
                                .transform(new GlideRoundTransform(mContext, 3))
                                .placeholder(R.mipmap.empty_fav)
                                .into((ImageView) helper.getView(R.id.iv_fav_pic));
                    }
                    helper.addOnClickListener(R.id.ll_fav);
                }
                break;
        }
    }
}
