/*
 * Binds one comment row per CommentEntity: author, text, time, like count, an optional image, a
 * pinned badge and any nested replies rendered as HTML. Taps on the row lead to other screens or
 * to a request: the image opens a full-size viewer, the avatar opens the author's profile, the row
 * opens a detail screen when an id was given, and the report label opens a report form. The like
 * area sends a like request and updates the entity in place. The flags set by the constructors
 * (mId, isDyn, isFavorite) are shared by every row and decide both the extras sent to those
 * screens and the like type sent to the server.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.CommentDetailActivity;
import com.ralderex.mosheng.activity.ImageDetailsActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.ReportActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class CommentAdapterV2 extends CZBaseQucikAdapter<CommentEntity> {

    /**
     * Defaults to "0", which keeps rows from getting the click that opens the comment detail
     * screen; only the constructors taking an id change it.
     */
    private String mId = "0";
    /**
     * Picks the like type "dypl" over "pl" and the report type "hhy" over "dz", and is passed on
     * to the detail screen as isDyn.
     */
    private boolean isDyn = false;
    /**
     * When true the like type is "scjpl" whatever isDyn is, and it is forwarded to the detail
     * screen as ISFAVORITE.
     */
    private boolean isFavorite = false;
    /**
     * Only ever set to true, in convert; nothing in this class sets it back to false, so it
     * reports whether any pinned row has been bound so far.
     */
    private boolean isContainTop = false;       //是否包含置顶的热门评论

    /**
     * All constructors use the row_comment layout and differ only in which of mId, isDyn and
     * isFavorite they set, leaving the rest at their defaults.
     */
    public CommentAdapterV2(List<CommentEntity> data) {
        super(R.layout.row_comment, data);
    }

    public CommentAdapterV2(List<CommentEntity> data, String id) {
        super(R.layout.row_comment, data);
        this.mId = id;
    }

    public CommentAdapterV2(List<CommentEntity> data, String id, boolean isDyn) {
        super(R.layout.row_comment, data);
        this.mId = id;
        this.isDyn = isDyn;
    }

    public CommentAdapterV2(List<CommentEntity> data, String id, boolean isDyn, boolean isFavorite) {
        super(R.layout.row_comment, data);
        this.mId = id;
        this.isDyn = isDyn;
        this.isFavorite = isFavorite;
    }

    /**
     * Sets only isDyn, so mId stays "0" and rows get no detail-screen click.
     */
    public CommentAdapterV2(List<CommentEntity> data, boolean isDyn) {
        super(R.layout.row_comment, data);
        this.isDyn = isDyn;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentEntity item) {
        // In this adapter library setGone(id, visible) shows the view when visible is true, so the
        // content line is removed when the text is empty; dzcount is a string and is shown as is.
        helper.setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.adate)
                .setText(R.id.tv_praise_num, item.dzcount)
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.content));
        // Only the exact string "yes" counts as pinned; null or any other value hides the badge.
        if (item.istop != null && item.istop.equals("yes")) {       //热门评论
            helper.setGone(R.id.iv_top, true);
            isContainTop = true;
        } else {
            helper.setGone(R.id.iv_top, false);
        }
        String emoticon = item.emoticon;
        String pic = item.pic;
        String emotionUrl = null;
        // Picks one image URL: a pic other than "0" wins over emoticon, and "0" means no pic. For
        // example pic "0" with an emoticon gives the emoticon, a real pic gives the pic even if an
        // emoticon is set, and both null gives null, which hides the image view below.
        if (pic != null) {
            if (emoticon != null || !pic.equals("0")) {
                if (emoticon != null) {
                    emotionUrl = emoticon;
                }
                if (!pic.equals("0")) {
                    emotionUrl = pic;
                }
            }
        } else if (emoticon != null) {
            emotionUrl = emoticon;
        }
        if (TextUtils.isEmpty(emotionUrl))
            helper.setGone(R.id.iv_face_img, false);
        else {
            helper.setGone(R.id.iv_face_img, true);
            // Any exception thrown while starting the Glide load is caught and ignored, leaving
            // the view without the image.
            try {
                Glide.with(mContext).load(emotionUrl).into(helper.<ImageView>getView(R.id.iv_face_img));
            } catch (Exception e) {
            }
        }
        // The chosen URL is copied to a final local so the anonymous listener can capture it; the
        // listener is attached even when the image view is hidden.
        final String finalEmotionUrl = emotionUrl;
        helper.getView(R.id.iv_face_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("PIC_URL", finalEmotionUrl);
                mContext.startActivity(intent);
            }
        });
        // A null or "no" iszan shows ss_dz; any other value shows ss_dz2.
        if (item.iszan == null || item.iszan.equals("no"))
            helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz);
        else
            helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz2);
        // Replies are joined into one HTML string separated by <br>, each entry being the
        // commet_nickname format applied to the reply nickname plus ":", followed by the reply
        // content; two replies give first entry, <br>, second entry.
        if (item.zipl != null && item.zipl.size() > 0) {
            helper.setVisible(R.id.tv_child, true);
            String mHtmlText = "";
            for (int j = 0, len = item.zipl.size(); j < len; j++) {
                if (j > 0)
                    mHtmlText += "<br>";
                String nickname = item.zipl.get(j).nickname + ":";
                mHtmlText += String.format(mContext.getString(R.string.commet_nickname), nickname);
                mHtmlText += item.zipl.get(j).content;
            }
            // Html.fromHtml(String) is deprecated from API 24, so the flag-taking overload is used
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.tv_child, Html.fromHtml(mHtmlText, Html.FROM_HTML_MODE_COMPACT));
            } else {

                helper.setText(R.id.tv_child, Html.fromHtml(mHtmlText));
            }
        } else {
            // The reply view is shown with setVisible above but removed with setGone here, so a
            // row without replies takes no space for it.
            helper.setGone(R.id.tv_child, false);
        }
        try {
            // The default avatar shows while loading, dontAnimate turns off the transition, and
            // load exceptions are ignored.
            GlideApp.with(mContext).load(item.imgphoto).placeholder(R.mipmap.avatar_default).dontAnimate().into(helper.<CircleImageView>getView(R.id.iv_avatar));
        } catch (Exception e) {
        }
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", item.unid);
                mContext.startActivity(intent);
            }
        });

        // 评论回复
        if (!mId.equals("0")) {
            // Only set when an id was supplied; the detail screen gets the whole entity as a
            // Parcelable plus the id and both flags.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("entity", item);
                    intent.putExtras(bundle);
                    intent.putExtra("id", mId);
                    intent.putExtra("isDyn", isDyn);
                    intent.putExtra("ISFAVORITE", isFavorite);
                    mContext.startActivity(intent);
                }
            });
        }

        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When IsLogined.isLogined returns false the tap does nothing more here.
                if (!IsLogined.isLogined((Activity) mContext))
                    return;
                HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
                hashMap.put("did", item.id);
                // The like type follows the adapter flags: isFavorite gives "scjpl", otherwise
                // isDyn gives "dypl", and neither gives "pl".
                if (isFavorite)
                    hashMap.put("liketype", "scjpl");
                else
                    hashMap.put("liketype", isDyn ? "dypl" : "pl");
                new BaseTask<>(mContext, RServices.get(mContext).thumbUp(hashMap)).handleErroResponse(new BaseTask.ResponseErroListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        item.iszan = "yes";
                        // The count is a string, so it is parsed, increased and stored back, e.g.
                        // "12" becomes "13"; notifyDataSetChanged then rebinds every row so the
                        // icon and number update.
                        item.dzcount = String.valueOf(Integer.valueOf(item.dzcount) + 1);
                        CommentAdapterV2.this.notifyDataSetChanged();
                    }

                    // This callback does nothing, so the row stays unchanged when the request
                    // fails.
                    @Override
                    public void onFail(String errMsg) {

                    }
                });
            }
        });
        helper.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(item);
            }
        });
    }

    /**
     * 获取是否包含置顶的热门评论
     */
    public boolean getIsContainTop() {
        return isContainTop;
    }

    //举报
    private void report(CommentEntity entity) {
        // Opens the report screen with the comment id, text and author nickname; type is "hhy" for
        // dynamic comments and "dz" otherwise.
        Intent i = new Intent(mContext, ReportActivity.class);
        i.putExtra("id", entity.id);
        i.putExtra("content", entity.content);
        i.putExtra("nickname", entity.nickname);
        i.putExtra("type", isDyn ? "hhy" : "dz");
        mContext.startActivity(i);
    }
}
