/*
 * Binds each comment row, with avatar, nickname, time, like count, text, picture, sticker, voice
 * clip and a preview of nested replies, and turns its taps into actions. Actions include liking,
 * opening a profile or the comment detail screen, playing audio, reporting, deleting, admin likes
 * and banning. Row state is read from CommentEntity inside convert, and each click listener
 * captures that row's item and holder. Delete and ban requests share one success path: the owner's
 * onDeleteListener is notified, or else the row is removed locally. A few fields are shared by all
 * rows: the last played audio position, the cached ban picker and the row it currently targets,
 * and a sticky flag that records whether any pinned comment was bound.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.CommentDetailActivity;
import com.ralderex.mosheng.activity.ImageDetailsActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.ReportActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.AdministratorDialog;
import com.ralderex.mosheng.dialog.BaseMoreDialog;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.AdminBean;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.HhyTitleList;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * The deprecation warning being silenced covers, among others, the single-argument Html.fromHtml
 * used below API 24.
 */
@SuppressWarnings("deprecation")
public class BaseCommentAdapter extends CZBaseQucikAdapter<CommentEntity> {

    /**
     * Unid sent as UNID to the detail screen; the menu compares it with the current user to decide
     * between report and delete.
     */
    private String mUnid;
    /**
     * Context id; "0" (the default) sends row taps only to mListener, hides the nested reply
     * preview and changes which index is removed after a delete.
     */
    private String mId = "0";
    /**
     * When true, R.id.view_line is hidden in every row.
     */
    private boolean isDetail;
    /**
     * Section key as passed by the caller; it picks the like type and is sent as "type" with
     * delete, ban, admin-like and report. Null unless the five-argument constructor is used.
     */
    private String type;
    private onItemClickListener mListener;
    /**
     * Set to true by any pinned row bound in convert and never reset here, so it stays true once
     * seen.
     */
    private boolean isContainTop = false;
    /**
     * Ban terms loaded lazily from SharedPreferences; each entry supplies a display name and a day
     * count.
     */
    private List<AdminBean> mForbid_user_term;
    /**
     * Built once on the first ban and reused, so its listeners read the target row from mPickItem
     * and mPickHelper instead of capturing it.
     */
    private OptionsPickerView mPickerView;
    /**
     * Index chosen in the picker, written by onOptionsSelect when returnData runs.
     */
    private int pickPos;
    private CommentEntity mPickItem;
    private BaseViewHolder mPickHelper;
    /**
     * Adapter position of the row whose voice clip was tapped last; -1 means no clip has been
     * tapped yet.
     */
    private int mOldPos = -1;
    private onDeleteListener mOnDeleteListener;
    private FragmentManager mFragmentManager;

    /**
     * Keeps mId at "0"; type, unid and fragment manager stay null.
     */
    public BaseCommentAdapter(List<CommentEntity> data) {
        super(R.layout.item_comment, data);
    }

    public BaseCommentAdapter(List<CommentEntity> data, String id) {
        super(R.layout.item_comment, data);
        this.mId = id;
    }

    /**
     * Only this constructor provides the FragmentManager that the "more" menu dialogs are shown
     * with.
     */
    public BaseCommentAdapter(List<CommentEntity> data, String id, String type, String unid,
                              FragmentManager fragmentManager) {
        super(R.layout.item_comment, data);
        this.mId = id;
        this.type = type;
        this.mUnid = unid;
        this.mFragmentManager = fragmentManager;
    }

    /**
     * 设置控件的显示或隐藏
     *
     * @param hide 是否是评论详情 而隐藏 或显示某些控件
     */
    public void setIsDetail(boolean hide) {
        this.isDetail = hide;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentEntity item) {
        // setGone with true shows the view, so the content view stays visible only when there is
        // text.
        helper.setText(R.id.tv_nickname, item.nickname).setText(R.id.tv_time, item.adate)
                .setText(R.id.tv_praise_num, item.dzcount)
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.content))
                .setGone(R.id.view_line, !isDetail);

        // A reply gets the prefix 回复 plus the target's name and a colon. For r_nickname "Amy" and
        // content "hi" the string "回复Amy:hi" has length 8; the name span runs from 2 to 8-2-1=5
        // ("Amy") and the content span from 6 to 8.
        if (!TextUtils.isEmpty(item.r_unid)) {
            SpannableString str = new SpannableString("回复" + item.r_nickname + ":" + item.content);
            str.setSpan(new ForegroundColorSpan(0xFF5A7CAB), 2, str.length() - item.content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the content part of a reply reports the row position to mListener, as a row
            // tap would; the text keeps the normal dark colour instead of a link colour.
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onItemClick(helper.getAdapterPosition());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFF333333);
                }
            }, str.length() - item.content.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Paints the reply target's name in the same blue as the colour span above; its
            // onClick is empty.
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFF5A7CAB);
                }
            }, 2, str.length() - item.content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The LinkMovementMethod set on the next statement is what makes the ClickableSpans
            // receive taps; plain content in the else branch gets none.
            helper.setText(R.id.tv_content, str);

            ((TextView) helper.getView(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.tv_content, item.content);
        }

        // Only the exact string "yes" marks a comment as pinned; null and any other value hide the
        // pin icon.
        if (null != item.istop && item.istop.equals("yes")) {
            helper.setGone(R.id.iv_top, true);
            isContainTop = true;
        } else {
            helper.setGone(R.id.iv_top, false);
        }

        // Only medal "1" shows the medal badge; any other value, empty or null hides iv_tag.
        if (!TextUtils.isEmpty(item.medal)) {
            if ("1".equals(item.medal)) {
                helper.setGone(R.id.iv_tag, true)
                        .setImageResource(R.id.iv_tag, R.mipmap.ic_tag_xsxz);
            } else {
                helper.setGone(R.id.iv_tag, false);
            }
        } else {
            helper.setGone(R.id.iv_tag, false);
        }

        // Runs after the medal check and reuses iv_tag, so an inspector's badge replaces the
        // medal. With medal "1" and is_inspector "yes" the view ends up showing ic_tag_gl.
        if (!TextUtils.isEmpty(item.is_inspector)) {
            if (item.is_inspector.equals("yes")) {
                helper.setGone(R.id.iv_tag, true)
                        .setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
            }
        }

        if (!TextUtils.isEmpty(item.addv)) {
            if (item.addv.equals("1")) {
                helper.setGone(R.id.iv_pic_tag, true);
            } else {
                helper.setGone(R.id.iv_pic_tag, false);
            }
        } else {
            helper.setGone(R.id.iv_pic_tag, false);
        }

        // For emoticon, pic and audios, an empty value and the string "0" both mean there is none.
        if (!TextUtils.isEmpty(item.emoticon) && !"0".equals(item.emoticon)) {
            helper.getView(R.id.iv_face_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_face_img).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.pic) && !"0".equals(item.pic)) {
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                    intent.putExtra("PIC_URL", item.pic);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
        }
        // Glide loads run even when the views are hidden; any exception is swallowed so the rest
        // of the row still binds.
        try {
            GlideApp.with(mContext).load(item.pic).error(R.mipmap.img_empty).dontAnimate().into((ImageView) helper.getView(R.id.iv_pic));
            GlideApp.with(mContext).load(item.emoticon).into((ImageView) helper.getView(R.id.iv_face_img));
        } catch (Exception e) {
        }
        // The picture frame is hidden only when there is no sticker and pic is exactly "0"; a null
        // or empty pic keeps the frame visible.
        if (TextUtils.isEmpty(item.emoticon) && "0".equals(item.pic)) {
            helper.getView(R.id.fl_pic).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fl_pic).setVisibility(View.VISIBLE);
        }
        // Any iszan value other than null or "no" counts as liked and uses the red icon and count
        // colour.
        if (null != item.iszan && !item.iszan.equals("no")) {
            helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz2)
                    .setTextColor(R.id.tv_praise_num, 0xFFFF7273);
        } else {
            helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz)
                    .setTextColor(R.id.tv_praise_num, 0xFF999999);
        }
        if (!TextUtils.isEmpty(item.audios) && !"0".equals(item.audios)) {
            helper.getView(R.id.rl_audio).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_audio).setVisibility(View.GONE);
        }

        // Assumes the lottie_play ImageView holds an AnimationDrawable; the cast on tap depends on
        // it.
        final ImageView lottieAnimationView = helper.getView(R.id.lottie_play);
        helper.setText(R.id.tv_audio_time, item.audios_time + "\"");
        // The animation starts on every tap, before the play/stop decision is made.
        helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "comment_play");
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) lottieAnimationView.getDrawable();
                mAnimationDrawable.start();
                // A second tap on the same row stops a playing clip or restarts a stopped one. A
                // tap on another row always stops the current clip and plays the new URL. Both
                // rely on mOldPos being shared by all rows.
                if (mOldPos == helper.getAdapterPosition()) {
                    if (VoicePlayUtil3.isPlaying) {
                        VoicePlayUtil3.getInstance().stopPlay();
                    } else {
                        VoicePlayUtil3.getInstance().setUrl(item.audios);
                        VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                        VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, mAnimationDrawable);
                    }
                } else {
                    VoicePlayUtil3.getInstance().stopPlay();
                    VoicePlayUtil3.getInstance().setUrl(item.audios);
                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                    VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, mAnimationDrawable);
                }
                // Recorded after the decision, so the next tap is compared with this row.
                mOldPos = helper.getAdapterPosition();
            }
        });
        // The "more comments" link appears only above three replies; zipl_count 5 gives the label
        // 查看5条评论, while 3 hides it.
        if (item.zipl_count > 3) {
            helper.setGone(R.id.tv_plmore, true)
                    .setText(R.id.tv_plmore, "查看" + item.zipl_count + "条评论");
        } else {
            helper.setGone(R.id.tv_plmore, false);
        }
        // Builds one HTML line per nested reply, joined by <br>, with names wrapped by the
        // commet_nickname format string. Every user value passes through htmlText, so characters
        // such as < are shown literally and cannot inject markup.
        if (null != item.zipl && item.zipl.size() > 0 && !"0".equals(mId)) {
            helper.setVisible(R.id.tv_child, true);
            int size = item.zipl.size();
            String str = "";
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    str += "<br>";
                }
                // A non-null r_unid switches to the "name 回复 target:" form; otherwise the colon is
                // placed inside the formatted name.
                if (null != item.zipl.get(i).r_unid) {
                    str += String.format(mContext.getString(R.string.commet_nickname), htmlText(item.zipl.get(i).nickname));
                    str += "回复" + String.format(mContext.getString(R.string.commet_nickname), htmlText(item.zipl.get(i).r_nickname)) + ":";
                    str += htmlText(item.zipl.get(i).content);
                } else {
                    str += String.format(mContext.getString(R.string.commet_nickname), htmlText(item.zipl.get(i).nickname) + ":");
                    str += htmlText(item.zipl.get(i).content);
                }
            }
            // API 24 and up use the flags overload with compact mode; older versions use the
            // single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.tv_child, Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                helper.setText(R.id.tv_child, Html.fromHtml(str));
            }
        } else {
            helper.setGone(R.id.tv_child, false);
        }
        // 加载头像
        try {
            // The default avatar is shown while loading, and any load exception is ignored.
            GlideApp.with(mContext).load(item.imgphoto).placeholder(R.mipmap.avatar_default).dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_avatar));
        } catch (Exception e) {
        }
        // 点赞
        helper.getView(R.id.praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a logged-in user; IsLogined handles the not-logged-in case itself and
                // the tap does nothing more here.
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
                params.put("did", item.id);
                // A null type is treated as "", which matches no case, so no liketype is sent;
                // only "dz" also logs an analytics event.
                switch (null == type ? "" : type) {
                    case "zxb":
                        params.put("liketype", "pl");
                        break;
                    case "dz":
                        params.put("liketype", "dypl");
                        MobclickAgent.onEvent(mContext, "hhy_comment_zan", "后花园-贴子详情-点赞评论");
                        break;
                    case "scj":
                        params.put("liketype", "scjpl");
                        break;
                    case "yyb":
                        params.put("liketype", "yybpl");
                        break;
                }
                // The row is updated optimistically before the request. Both response callbacks
                // are empty, so the new state stays whatever the server answers.
                if (null == item.iszan || "no".equals(item.iszan)) {
                    item.iszan = "yes";
                    // dzcount must parse as an int; "4" becomes "5".
                    item.dzcount = String.valueOf(Integer.valueOf(item.dzcount) + 1);
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz2)
                            .setText(R.id.tv_praise_num, item.dzcount)
                            .setTextColor(R.id.tv_praise_num, 0xFFFF7273);
                    helper.getView(R.id.iv_praise).startAnimation(
                            AnimationUtils.loadAnimation(mContext, R.anim.scale_praise));
                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext).thumbUp(params))
                            .handleErroResponse(new BaseTask.ResponseErroListener() {
                                @Override
                                public void onFail(String msg) {

                                }

                                @Override
                                public void onSuccess(Object response) {

                                }
                            });
                } else {
                    MobclickAgent.onEvent(mContext, "cancel_zan_pl", "取消点赞-评论");
                    item.iszan = "no";
                    // Unliking never goes below zero: "1" becomes "0", and "0" stays "0".
                    item.dzcount = Integer.valueOf(item.dzcount) - 1 <= 0 ? "0"
                            : String.valueOf(Integer.valueOf(item.dzcount) - 1);
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz)
                            .setText(R.id.tv_praise_num, item.dzcount)
                            .setTextColor(R.id.tv_praise_num, 0xFF999999);
                    // Unliking uses cancelZan with the same params as thumbUp and a different
                    // BaseTask constructor that takes an extra true.
                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext).cancelZan(params), true)
                            .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                @Override
                                public void onSuccess(BaseEntity response) {
                                }

                                @Override
                                public void onFail(String msg) {
                                }
                            });
                }
            }
        });
        // 点击头像进入个人主页
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar does nothing; item.unid must be non-null here.
                if (item.unid.equals(MyApplication.getUnid())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", item.unid);
                mContext.startActivity(intent);
            }
        });
        // 点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mId is "0" or a listener is set, the tap goes to the listener only, and
                // nothing happens if there is none. Otherwise the comment detail screen opens with
                // the unid, the comment, the id and the type.
                if (mId.equals("0") || mListener != null) {
                    if (null != mListener) {
                        mListener.onItemClick(helper.getAdapterPosition());
                    }
                } else {
                    MobclickAgent.onEvent(mContext, "comment_click", "后花园-贴子详情-点击回复");
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("UNID", mUnid);
                    intent.putExtra("BEAN", item);
                    intent.putExtra("id", mId);
                    intent.putExtra("TYPE", type);
                    mContext.startActivity(intent);
                }
            }
        });
        // 更多
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admins (is_inspector "yes") get delete, ban and admin-like actions through
                // AdministratorDialog. Everyone else gets a BaseMoreDialog of TYPE 2 to report or
                // TYPE 3 to delete.
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                if ("yes".equals(MyApplication.getUserInfo().is_inspector)) { // 管理员
                    AdministratorDialog dialog = new AdministratorDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_hid", true);
                    bundle.putBoolean("iscomment", true);
                    dialog.setArguments(bundle);
                    dialog.show(mFragmentManager, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes by the id of the tapped dialog view; ids other than these
                            // three are ignored.
                            switch (v.getId()) {
                                case R.id.fl_del:
                                    del(item, helper);
                                    break;
                                case R.id.fl_banned:
                                    delbanned(item, helper);
                                    break;
                                case R.id.fl_like:
                                    // 加赞
                                    Addpraise(item);
                                    break;
                            }
                        }
                    });
                } else { // 普通用户
                    if (!MyApplication.getUnid().equals(mUnid)
                            && !MyApplication.getUnid().equals(item.unid)) { // 既非楼主也非评论者本人，可举报该评论
                        BaseMoreDialog dialog = new BaseMoreDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        dialog.setArguments(bundle);
                        dialog.show(mFragmentManager, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                report(item);
                            }
                        });
                    } else { // 当前用户为楼主或评论者本人，可删除该回复
                        BaseMoreDialog dialog = new BaseMoreDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 3);
                        dialog.setArguments(bundle);
                        dialog.show(mFragmentManager, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 删除
                                DialogAlert.showDialog((Activity) mContext, "确定要删除该回复吗？", new DialogAlert.OnOkListener() {
                                    @Override
                                    public void OnOkClick() {
                                        // Same request as del(), except that the success toast
                                        // comes before the removal and failures from remove are
                                        // swallowed.
                                        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                                        params.put("type", type);
                                        params.put("pid", item.id);
                                        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).delComment(params),
                                                true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                            @Override
                                            public void onSuccess(BaseEntity response) {
                                                // The server signals success with ret "0"; any other
                                                // value shows its message as an error.
                                                if ("0".equals(response.getRet())) {
                                                    ToastUtil.showSuccess(mContext, response.getMsg());
                                                    // A delete listener takes over the list update
                                                    // completely; without one, the row is removed from
                                                    // this adapter.
                                                    if (null != mOnDeleteListener) {
                                                        mOnDeleteListener.onDelete(helper.getAdapterPosition());
                                                    } else {
                                                        try {
                                                            // With mId "0" or a type other than "zxb", the row's
                                                            // own adapter position is removed; for "zxb" with a
                                                            // real mId, position 3 removes index 2.
                                                            if ("0".equals(mId) || !"zxb".equals(type)) {
                                                                remove(helper.getAdapterPosition());
                                                            } else {
                                                                remove(helper.getAdapterPosition() - 1);
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                } else {
                                                    ToastUtil.showError(mContext, response.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                ToastUtil.showError(mContext, msg);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation, then posts did and type to Addpraise; only a toast reports the
     * result, and neither the item nor the row changes.
     */
    public void Addpraise(final CommentEntity item) {
        DialogAlert.showDialog((Activity) mContext, "确定要给该评论加赞吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("did", item.id);
                params.put("type", type);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).Addpraise(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity response) {
                                if ("0".equals(response.getRet())) {
                                    ToastUtil.showSuccess(mContext, response.getMsg());
                                } else {
                                    ToastUtil.showError(mContext, response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtil.showError(mContext, msg);
                            }
                        });
            }
        });
    }

    /**
     * Confirms, then sends type and pid to delComment; on ret "0" the listener is notified or the
     * row is removed, and then a success toast is shown.
     */
    public void del(final CommentEntity item, final BaseViewHolder helper) {
        DialogAlert.showDialog((Activity) mContext, "确定要删除该回复吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("type", type);
                params.put("pid", item.id);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).delComment(params),
                        true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        if ("0".equals(response.getRet())) {
                            if (null != mOnDeleteListener) {
                                mOnDeleteListener.onDelete(helper.getAdapterPosition());
                            } else {
                                // The same index rule as the menu delete applies, but here an
                                // exception from remove is not caught.
                                if ("0".equals(mId) || !"zxb".equals(type)) {
                                    remove(helper.getAdapterPosition());
                                } else {
                                    remove(helper.getAdapterPosition() - 1);
                                }
                            }
                            ToastUtil.showSuccess(mContext, response.getMsg());
                        } else {
                            ToastUtil.showError(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showError(mContext, msg);
                    }
                });
            }
        });
    }

    /**
     * Shows the ban-term picker for a comment's author. Terms are loaded once from
     * SharedPreferences key "admin_item", and the call returns silently if they are missing, so a
     * later call tries again.
     */
    public void delbanned(final CommentEntity item, final BaseViewHolder helper) {
        if (null == mForbid_user_term) {
            HhyTitleList hhyTitleList = SharedPreferencesUtil.getInstance().getInfo("admin_item", HhyTitleList.class);
            if (null == hhyTitleList || null == hhyTitleList.forbid_user_term) return;
            mForbid_user_term = hhyTitleList.forbid_user_term;
        }
        // Saved in fields because the picker's confirm listener is created once; each call
        // retargets it to the newest row.
        mPickItem = item;
        mPickHelper = helper;
        if (null == mPickerView) {
            // Built only on first use, so the options list set below and the listeners are never
            // replaced; later changes to mForbid_user_term are not shown.
            mPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    pickPos = options1;
                }
            }).setLayoutRes(R.layout.dialog_wheel, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mForbid_user_term) {
                                final CommentEntity item = mPickItem;
                                final BaseViewHolder helper = mPickHelper;
                                // returnData must run before pickPos is read: it fires
                                // onOptionsSelect, which stores the chosen index.
                                mPickerView.returnData();
                                mPickerView.dismiss();
                                // Local copies of the target row are taken before the dialogs, so
                                // a later ban on another row cannot change this one.
                                DialogAlert.showDialog((Activity) mContext, "确认封禁该用户"
                                                + mForbid_user_term.get(pickPos).name + "吗?",
                                        new DialogAlert.OnOkListener() {
                                            @Override
                                            public void OnOkClick() {
                                                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                                                params.put("type", type);
                                                params.put("pid", item.id);
                                                params.put("forbid_unid", item.unid);
                                                // The ban goes through delComment with forbid_unid
                                                // and days added, so a successful ban also removes
                                                // the comment the same way del() does.
                                                params.put("days", String.valueOf(mForbid_user_term.get(pickPos).value));
                                                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).delComment(params),
                                                        true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                                    @Override
                                                    public void onSuccess(BaseEntity response) {
                                                        if ("0".equals(response.getRet())) {
                                                            if (null != mOnDeleteListener) {
                                                                mOnDeleteListener.onDelete(helper.getAdapterPosition());
                                                            } else {
                                                                if ("0".equals(mId) || !"zxb".equals(type)) {
                                                                    remove(helper.getAdapterPosition());
                                                                } else {
                                                                    remove(helper.getAdapterPosition() - 1);
                                                                }
                                                            }
                                                            ToastUtil.showSuccess(mContext, response.getMsg());
                                                        } else {
                                                            ToastUtil.showError(mContext, response.getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String msg) {
                                                        ToastUtil.showError(mContext, msg);
                                                    }
                                                });
                                            }
                                        });
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPickerView.dismiss();
                        }
                    });
                }
            }).setContentTextSize(16)
                    .setSelectOptions(1)
                    .build();
            mPickerView.setNPicker(mForbid_user_term, null, null);
        }
        mPickerView.show();
    }

    /**
     * True once any bound row was pinned; see isContainTop.
     */
    public boolean getIsContainTop() {
        return isContainTop;
    }

    /**
     * Escapes text for HTML, e.g. "<b>" becomes "&lt;b&gt;". null is rendered as the literal word
     * "null".
     */
    private static String htmlText(String text) {
        // Used for every user-supplied value placed in the nested reply preview HTML.
        return null == text ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * 举报
     */
    private void report(CommentEntity item) {
        // Passes id, content, nickname and type for the report screen; it is offered only to users
        // who are neither the poster nor the commenter.
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("content", item.content);
        intent.putExtra("nickname", item.nickname);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Receives the adapter position for row taps and for taps on the content of a reply.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public void setonItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the adapter position after a delete or ban succeeds; once it is set, this adapter
     * no longer removes rows itself.
     */
    public interface onDeleteListener {
        void onDelete(int position);
    }

    public void setonDeleteListener(onDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }
}
