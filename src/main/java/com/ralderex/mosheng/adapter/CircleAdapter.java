/*
 * Binds feed posts (DynamicEntity) into a RecyclerView list that uses several row layouts. The
 * constructor maps each view-type key to a layout. convert first fills the parts every row shares,
 * then a switch binds the content for that type: pictures, video, audio, or forwarded zfinfo,
 * zxbinfo, yybinfo and scjinfo items. Click handlers made during binding change the entity in
 * place for likes and follows and send the matching request. The more menu leads to delete, report
 * and inspector actions, and each of these asks for confirmation in a dialog before it calls the
 * server. All rows share one audio player, and mOldPos remembers which row or godComment used it
 * last. Owners set mType, formType, the person flag and the refresh listener, because binding and
 * the actions read them.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.ReportActivity;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.dialog.AdministratorDialog;
import com.ralderex.mosheng.dialog.BaseMoreDialog;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.AdminBean;
import com.ralderex.mosheng.entity.DynamicEntity;
import com.ralderex.mosheng.entity.HhyTitleList;
import com.ralderex.mosheng.entity.PicEntity;
import com.ralderex.mosheng.entity.ScjBean;
import com.ralderex.mosheng.entity.YybBean;
import com.ralderex.mosheng.entity.event.AttentionEvent;
import com.ralderex.mosheng.entity.event.CircleFreshEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.CollapsibleTextView;
import com.ralderex.mosheng.widget.nineGridView.ImageInfo;
import com.ralderex.mosheng.widget.nineGridView.MyNineGridViewAdapter;
import com.ralderex.mosheng.widget.nineGridView.NineGridView;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleAdapter extends CZBaseMultiItemAdapter<DynamicEntity> {
    /**
     * Keys for the row layouts registered in the constructor. convert switches on the holder's
     * view type against these same values, so a new key needs both an addItemType call and a case,
     * and the keys must stay distinct. TYPE_TEXT has no case of its own, so its rows get only the
     * shared binding.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_PIC = 1;
    private final int TYPE_VIDEO = 2;
    private final int TYPE_FORWARD = 3;
    private final int TYPE_FORWARD_TEXT = 4;
    private final int TYPE_FORWARD_PIC = 5;
    private final int TYPE_FORWARD_VIDEO = 6;
    private final int TYPE_FORWARD_YYB = 7;
    private final int TYPE_FORWARD_FAV = 8;

    /**
     * The audio keys continue the same numbering. TYPE_AUDIO_TEXT and TYPE_AUDIO_PIC play
     * item.audios, while the two forwarded audio keys play the forwarded entity's zfinfo.audios.
     */
    private final int TYPE_AUDIO_TEXT = 9;
    private final int TYPE_AUDIO_PIC = 10;
    private final int TYPE_FORWARD_AUDIO = 11;
    private final int TYPE_FORWARD_AUDIO_PIC = 12;

    /**
     * Ban-term options for the picker. delbanned loads them once from the stored admin_item record
     * and keeps them for later calls. Each entry gives a name for the confirm text and a value
     * that is sent as days.
     */
    private List<AdminBean> mForbid_user_term;
    /**
     * Picker from the latest delbanned call. The confirm and cancel handlers built inside that
     * call reach the picker through this field.
     */
    private OptionsPickerView mPickerView;
    /**
     * Compared with mType. In the TYPE_TJ list outside detail mode, pinned posts collapse to a
     * one-line header. Removals there pass the adapter position minus one, and a pin change in
     * list mode posts a CircleFreshEvent carrying this value.
     */
    public String TYPE_TJ = "tj";
    /**
     * List type set through setType. It is read on every bind for the pinned header and passed to
     * the detail screen under the TYPE extra, so set it before rows are bound.
     */
    private String mType;
    /**
     * Sent as the type parameter by Addpraise; nothing in this class assigns it.
     */
    public String formType;
    /**
     * True on a single post's detail page. In that mode the godComment block and the more icon are
     * hidden, text collapses at six lines instead of five, and picture grids are not trimmed to
     * three. Tapping the row does nothing, and pin, delete and ban results go to
     * mOnCircleFreshListener.
     */
    public boolean isDetail = false;
    /**
     * Index chosen on the ban-term wheel. The picker's select listener writes it, and it is read
     * right after returnData to pick the term for the confirm text and the request.
     */
    private int pickPos;
    /**
     * Optional callback used in detail mode after a pin, delete or ban succeeds. When it is null,
     * those results show only as a toast.
     */
    private OnCircleFreshListener mOnCircleFreshListener;
    /**
     * Hosts the share, inspector and more dialogs opened from row clicks.
     */
    private final FragmentManager mFragmentManager;
    /**
     * Adapter position of the audio row tapped last, or -2 minus it for that row's god comment;
     * -1 means none yet.
     */
    private int mOldPos = -1;

    /**
     * When true, the follow button stays hidden on other users' posts as well.
     */
    private boolean mIsPersonDynamic = false;

    /**
     * Registers one layout per view-type key. data is the backing list the base adapter binds and
     * shrinks through remove, and isDetail turns on the detail-page behaviour. fragmentManager
     * shows the fragment dialogs opened from the rows.
     */
    public CircleAdapter(List<DynamicEntity> data, boolean isDetail, FragmentManager fragmentManager) {
        super(data);
        this.isDetail = isDetail;
        this.mFragmentManager = fragmentManager;
        //支持不同类型的Item
        addItemType(TYPE_TEXT, R.layout.item_circle_text);
        // Every one of these layouts must hold the ids the shared part of convert looks up and
        // clicks on, such as iv_pic, tv_content, ll_praise, iv_more, fl_top and rl_item. Each must
        // also hold the ids that its own switch case uses.
        addItemType(TYPE_PIC, R.layout.item_circle_pic);
        addItemType(TYPE_VIDEO, R.layout.item_circle_video);
        addItemType(TYPE_FORWARD_YYB, R.layout.item_circle_yyb);
        addItemType(TYPE_FORWARD_FAV, R.layout.item_circle_fav);
        addItemType(TYPE_FORWARD, R.layout.item_circle_zxb);
        addItemType(TYPE_FORWARD_TEXT, R.layout.item_circle_forward_text);
        addItemType(TYPE_FORWARD_VIDEO, R.layout.item_circle_forward_video);
        addItemType(TYPE_FORWARD_PIC, R.layout.item_circle_forward_pic);
        addItemType(TYPE_AUDIO_TEXT, R.layout.item_circle_audio);
        addItemType(TYPE_AUDIO_PIC, R.layout.item_circle_audio_pic);
        addItemType(TYPE_FORWARD_AUDIO, R.layout.item_circle_forward_audio);
        addItemType(TYPE_FORWARD_AUDIO_PIC, R.layout.item_circle_forward_pic_audio);
    }

    /**
     * Binds one row. The godComment block, author header, counts, follow button, text, action
     * handlers, labels and pinned header are set for every type, then the switch fills the content
     * for that type. Listeners are made anew on each bind and capture this item and holder, so a
     * reused holder acts on the entity it now shows.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DynamicEntity item) {
        // 添加GOD评论
        if (item.godComment != null && !isDetail) {
            // Shown only in list mode when the entity has a godComment. The else branch hides it,
            // so a reused holder does not keep another post's block.
            helper.setGone(R.id.ly_god, true);
            // Any exception from the avatar load is swallowed so the rest of the block still
            // binds. On a load error, Glide shows the default avatar instead.
            try {
                GlideApp.with(mContext)
                        .load(item.godComment.imgphoto)
                        .error(R.mipmap.avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) helper.getView(R.id.iv_godpic));
            } catch (Exception e) {
            }
            // Medal "1" shows one badge, and any other or empty medal hides it. The inspector
            // check below runs next on the same view, so an inspector gets the inspector icon even
            // with medal "1".
            if (!TextUtils.isEmpty(item.godComment.medal)) {
                if ("1".equals(item.godComment.medal)) {
                    helper.setGone(R.id.iv_god_tag, true)
                            .setImageResource(R.id.iv_god_tag, R.mipmap.ic_tag_xsxz);
                } else {
                    helper.setGone(R.id.iv_god_tag, false);
                }
            } else {
                helper.setGone(R.id.iv_god_tag, false);
            }
            if (!TextUtils.isEmpty(item.godComment.is_inspector) && item.godComment.is_inspector.equals("yes")) {
                helper.setGone(R.id.iv_god_tag, true)
                        .setImageResource(R.id.iv_god_tag, R.mipmap.ic_tag_gl);
            }
            // The liked state ("yes" in iszan) picks the praise icon and which of the two literal
            // colour ints is applied to the count. These are the same values the praise handler
            // sets later.
            helper.setGone(R.id.iv_god_add_v, "1".equals(item.godComment.addv))
                    .setText(R.id.tv_god_nickname, item.godComment.nickname)
                    .setText(R.id.tv_god_time, item.godComment.adate)
                    .setGone(R.id.tv_god_content, !TextUtils.isEmpty(item.godComment.content))
                    .setText(R.id.tv_god_content, item.godComment.content)
                    .setImageResource(R.id.iv_god_praise, "yes".equals(item.godComment.iszan) ? R.mipmap.ss_dz2 : R.mipmap.ss_dz)
                    .setText(R.id.tv_god_praise_num, item.godComment.dzcount)
                    .setTextColor(R.id.tv_god_praise_num, "yes".equals(item.godComment.iszan) ? -36237 : -6710887);
            // A picture shows only when pic is non-empty and not "0". The code treats "0" the same
            // as an empty value.
            if (!TextUtils.isEmpty(item.godComment.pic) && !"0".equals(item.godComment.pic)) {
                helper.setGone(R.id.iv_god_pic, true);
                ImageUtils.setGlideImageUrl(mContext, (ImageView) helper.getView(R.id.iv_god_pic), item.godComment.pic, R.mipmap.avatar_default);
            } else {
                helper.setGone(R.id.iv_god_pic, false);
            }

            // The same rule applies to audios: empty or "0" hides the audio bar. The duration gets
            // a trailing double-quote mark, so audios_time "15" shows as 15".
            if (!TextUtils.isEmpty(item.godComment.audios) && !item.godComment.audios.equals("0")) {
                helper.setGone(R.id.rl_god_audio, true);
                ImageView lottieAnimationView = helper.getView(R.id.lottie_god_play);
                helper.setText(R.id.tv_god_audio_time, item.godComment.audios_time + "\"");
                // Plays the godComment's clip through the shared VoicePlayUtil3 singleton. The key
                // in mOldPos is -2 minus the adapter position, so it never equals -1 or a post's
                // own audio key.
                helper.getView(R.id.rl_god_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDetail) {
                            MobclickAgent.onEvent(mContext, "circle_detail_play", "动态详情");
                        } else {
                            MobclickAgent.onEvent(mContext, "circle_play");
                        }
                        // 执行动画
                        AnimationDrawable drawable = (AnimationDrawable) lottieAnimationView.getDrawable();
                        // The frame animation starts on every tap, before the play-or-stop choice
                        // below.
                        drawable.start();
                        // Worked case: row 3's godComment uses key -5, while row 3's own audio
                        // uses 3. A second tap on the same bar while it plays stops playback; if
                        // it is not playing, the clip is set again and started.
                        if (mOldPos == -2 - helper.getAdapterPosition()) {
                            if (VoicePlayUtil3.isPlaying) {
                                VoicePlayUtil3.getInstance().stopPlay();
                            } else {
                                VoicePlayUtil3.getInstance().setUrl(item.godComment.audios);
                                VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                                VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, drawable);
                            }
                        } else {
                            // A different source was used last, so whatever is playing stops
                            // before the URL and animated icon switch to this clip.
                            VoicePlayUtil3.getInstance().stopPlay();
                            VoicePlayUtil3.getInstance().setUrl(item.godComment.audios);
                            VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                            VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, drawable);
                        }
                        // Stored after either branch, so the next tap on this bar counts as a
                        // repeat.
                        mOldPos = -2 - helper.getAdapterPosition();
                    }
                });
            } else {
                helper.setGone(R.id.rl_god_audio, false);
            }

            // Likes or unlikes the godComment. The entity and the row are updated first, then
            // thumbUp or cancelZan is sent with did set to the godComment id and liketype dypl.
            helper.getView(R.id.ll_god_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops unless IsLogined.isLogined returns true. The context is cast to
                    // Activity here and in the other handlers, so the adapter needs an Activity
                    // context.
                    if (!IsLogined.isLogined((Activity) mContext)) return;
                    HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
                    map.put("did", item.godComment.id);
                    map.put("liketype", "dypl");
                    MobclickAgent.onEvent(mContext, "dynamic_list_god_like", "动态列表神评点赞");
                    // Only the exact value "no" counts as not liked. Any other iszan, null
                    // included, takes the unlike branch.
                    if ("no".equals(item.godComment.iszan)) { // 点赞
                        item.godComment.iszan = "yes";

                        // dzcount must hold an integer, because Integer.valueOf throws
                        // NumberFormatException on null, empty or non-numeric text.
                        int praiseNum = Integer.valueOf(item.godComment.dzcount);
                        praiseNum++;
                        item.godComment.dzcount = String.valueOf(praiseNum);
                        helper.setImageResource(R.id.iv_god_praise, R.mipmap.ss_dz2)
                                .setText(R.id.tv_god_praise_num, item.godComment.dzcount)
                                .setTextColor(R.id.tv_god_praise_num, -36237);

                        // The scale animation plays only when liking.
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_praise);
                        helper.getView(R.id.iv_god_praise).startAnimation(animation);
                        // Both response handlers are empty, so the count shown stays as set above.
                        new BaseTask<>(mContext, RServices.get(mContext)
                                .thumbUp(map))
                                .handleErroResponse(new BaseTask.ResponseErroListener() {
                                    @Override
                                    public void onFail(String msg) {
                                    }

                                    @Override
                                    public void onSuccess(Object obj) {
                                    }
                                });
                    } else {
                        MobclickAgent.onEvent(mContext, "dynamic_list_god_like", "动态列表神评取消点赞");
                        item.godComment.iszan = "no";
                        // 取消点赞
                        int praiseNum = Integer.valueOf(item.godComment.dzcount);
                        praiseNum--;
                        // The count is clamped at zero: "1" becomes "0", and "0" would give -1,
                        // which is also stored as "0".
                        item.godComment.dzcount = praiseNum <= 0 ? "0" : String.valueOf(praiseNum);
                        helper.setImageResource(R.id.iv_god_praise, R.mipmap.ss_dz)
                                .setText(R.id.tv_god_praise_num, item.godComment.dzcount)
                                .setTextColor(R.id.tv_god_praise_num, -6710887);
                        new BaseTask<>(mContext, RServices.get(mContext)
                                .cancelZan(map), true)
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
        } else {
            // In list mode with no godComment, or in detail mode, the whole block is hidden.
            helper.setGone(R.id.ly_god, false);
        }

        // Author avatar. As with the godComment avatar, exceptions from the load are swallowed.
        try {
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .error(R.mipmap.avatar_default)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
        }

        // Tapping the avatar opens PersonActivity with the author's unid. On the current user's
        // own post the branch is empty and nothing opens.
        helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "circle_img_click");
                if (MyApplication.getUnid().equals(item.unid)) { // 说明是自己

                } else {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("unid", item.unid);
                    mContext.startActivity(intent);
                }
            }
        });

        // Same badge rule as the godComment: medal "1" shows one badge, and the inspector check
        // after it can replace that icon.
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
        if (!TextUtils.isEmpty(item.is_inspector) && item.is_inspector.equals("yes")) {
            helper.setGone(R.id.iv_tag, true)
                    .setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
        }
        // Sets the level icon, then the header chain. The verified mark shows for addv "1", the
        // location line only when location is set, and the good mark for is_good "yes". The like
        // icon and count colour follow is_zan. In detail mode the more icon turns invisible, not
        // gone, so it still takes up its space.
        HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, helper.getView(R.id.iv_userLevel),
                item.userLevel);
        // 基本设置
        helper.setGone(R.id.iv_add_v, "1".equals(item.addv))
                .setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_time, item.d_date)
                .setGone(R.id.tv_location, !TextUtils.isEmpty(item.location))
                .setText(R.id.tv_location, item.location)
                .setImageResource(R.id.iv_praise, "yes".equals(item.is_zan) ? R.mipmap.ss_dz2 : R.mipmap.ss_dz)
                .setText(R.id.tv_praise_num, item.zan_count)
                .setTextColor(R.id.tv_praise_num, "yes".equals(item.is_zan) ? -36237 : -6710887)
                .setText(R.id.tv_comment_num, item.h_count)
                .setText(R.id.tv_refa_num, item.zfcount)
                .setVisible(R.id.iv_more, !isDetail)
                .setGone(R.id.iv_is_good, "yes".equals(item.is_good));

        // 关注
        final TextView tvAtten = helper.getView(R.id.tv_atten);
        // The follow button is hidden if the user already follows the author, if the post is the
        // user's own, or if mIsPersonDynamic is set. It shows only when none of these holds.
        if ("yes".equals(item.isguanzhu)) {
            tvAtten.setVisibility(View.GONE);
        } else if (MyApplication.getUnid().equals(item.unid)) {
            tvAtten.setVisibility(View.GONE);
        } else {
            if (mIsPersonDynamic)
                tvAtten.setVisibility(View.GONE);
            else
                tvAtten.setVisibility(View.VISIBLE);
        }

        // Full text goes in first, then the collapsed line count: five in the list, six on the
        // detail page.
        final CollapsibleTextView contentView = helper.getView(R.id.tv_content);
        contentView.setFullString(item.cc);

        if (!isDetail) {
            contentView.setCollapsedLines(5);
        } else {
            contentView.setCollapsedLines(6);
        }

        // 转发
        helper.getView(R.id.ll_refor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding needs login. A post whose forwarded entity is marked deleted shows an
                // error toast and stops before the dialog opens.
                if (!IsLogined.isLogined((Activity) mContext)) return;
                MobclickAgent.onEvent(mContext, "circle_zhuan_fa");
                if (null != item && null != item.zfinfo && item.zfinfo.isdel.equals("yes")) {
                    ToastUtil.showError(mContext, "这条动态已经凉了");
                    return;
                }
                // The share dialog gets the author's nickname in its share text, the post body as
                // title and the share_url. It also gets a bundle describing what is being
                // forwarded.
                ShareDialog dialog = new ShareDialog();
                dialog.setShareText("分享自@" + item.nickname);
                dialog.setShareTitle(item.cc);
                dialog.setShareUrl(item.share_url);
                // ZFTYPE and id start as the post's zftype and mainid. The branches below add a
                // cover and summary and, in one case, replace both.
                Bundle bundle = new Bundle();
                bundle.putInt("ZFTYPE", item.zftype);
                bundle.putString("id", item.mainid);
                bundle.putBoolean("IS_FROM_CIRCLE", true);
                // zftype 3 takes cover and summary from scjinfo, and zftype 4 from yybinfo, each
                // only when present. Other zftypes try zxbinfo, then zfinfo, then the zftype 0
                // case, in that order.
                if (item.zftype == 3 || item.zftype == 4) {
                    if (item.zftype == 3) {
                        if (item.scjinfo != null) {
                            bundle.putString("COVER_IMG", item.scjinfo.pic);
                            bundle.putString("INFO", item.scjinfo.info);
                        }
                    } else {
                        if (item.yybinfo != null) {
                            bundle.putString("COVER_IMG", item.yybinfo.newimg);
                            bundle.putString("INFO", item.yybinfo.info);
                        }
                    }
                } else if (item.zxbinfo != null) {
                    bundle.putString("COVER_IMG", item.zxbinfo.pic);
                    bundle.putString("INFO", item.zxbinfo.title);
                } else if (item.zfinfo != null) {
                    if (item.zfinfo.pic != null && item.zfinfo.pic.size() > 0) {
                        bundle.putString("COVER_IMG", item.zfinfo.pic.get(0).getBig().getUrl());
                    }
                    bundle.putString("INFO", item.zfinfo.cc);
                } else if (item.zftype == 0) {
                    // An original post (zftype 0 with no info attached) is sent as ZFTYPE 1 with
                    // its own did. For example, zftype 0 with two pictures gives ZFTYPE 1, id
                    // equal to did, and the first picture's large URL as cover.
                    bundle.putInt("ZFTYPE", 1);
                    bundle.putString("id", item.did);
                    if (item.pic != null && item.pic.size() > 0) {
                        bundle.putString("COVER_IMG", item.pic.get(0).getBig().getUrl());
                    }
                    bundle.putString("INFO", item.cc);
                }
                // Arguments are attached before show so the dialog has them when it is created.
                dialog.setArguments(bundle);
                dialog.show(mFragmentManager, null);
            }
        });

        // 点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post's own like toggle follows the godComment one, with did set to the
                // post's did and liketype hhy.
                if (!IsLogined.isLogined((Activity) mContext)) return;

                ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                map.put("did", item.did);
                map.put("liketype", "hhy");
                // This test is for "yes", so null or any other is_zan takes the like branch, the
                // reverse of the godComment handler.
                if ("yes".equals(item.is_zan)) { // 取消点赞
                    MobclickAgent.onEvent(mContext, "cancel_zan_hhy", "取消点赞-段子");
                    item.is_zan = "no";

                    // Unlike clamps at zero the same way: "3" becomes "2", and "0" stays "0".
                    // zan_count must parse as an integer.
                    int praiseNum = Integer.valueOf(item.zan_count);
                    praiseNum--;
                    item.zan_count = praiseNum <= 0 ? "0" : String.valueOf(praiseNum);
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz)
                            .setText(R.id.tv_praise_num, item.zan_count)
                            .setTextColor(R.id.tv_praise_num, -6710887);
                    new BaseTask<>(mContext, RServices.get(mContext)
                            .cancelZan(map), true)
                            .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                @Override
                                public void onSuccess(BaseEntity response) {
                                }

                                @Override
                                public void onFail(String msg) {
                                }
                            });
                } else { // 点赞
                    // Liking updates the state and the row, plays the scale animation, then sends
                    // thumbUp. A failure shows a toast, and the count stays as set here.
                    item.is_zan = "yes";
                    int praiseNum = Integer.valueOf(item.zan_count);
                    praiseNum++;
                    item.zan_count = String.valueOf(praiseNum);
                    helper.setImageResource(R.id.iv_praise, R.mipmap.ss_dz2)
                            .setText(R.id.tv_praise_num, item.zan_count)
                            .setTextColor(R.id.tv_praise_num, -36237);

                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_praise);
                    helper.getView(R.id.iv_praise).startAnimation(animation);
                    new BaseTask<>(mContext, RServices.get(mContext)
                            .thumbUp(map))
                            .handleErroResponse(new BaseTask.ResponseErroListener() {
                                @Override
                                public void onFail(String msg) {
                                    ToastUtil.showError(mContext, msg);
                                }

                                @Override
                                public void onSuccess(Object obj) {
                                }
                            });
                }
            }
        });

        // 查看动态详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In detail mode, row taps are ignored.
                if (isDetail) return;
                if (null != item) {
                    // A post whose forwarded entity is marked deleted shows an error toast and
                    // opens nothing. The analytics event below is skipped too.
                    if (null != item.zfinfo && "yes".equals(item.zfinfo.isdel)) { // 说明这条被删除
                        ToastUtil.showError(mContext, "这条动态已经凉了");
                        return;
                    }
                    // The whole entity is passed serialized under "entity", with mType under
                    // "TYPE", so the detail screen starts from the data already loaded here.
                    Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", item);
                    bundle.putString("TYPE", mType);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                // Records one of two analytics events, depending on whether the post is the
                // current user's. The null check keeps equals from being called on a null unid.
                if (null != item && null != item.unid && item.unid.equals(MyApplication.getUnid())) { // 自己发布的动态
                    MobclickAgent.onEvent(mContext, "self_center_dynamic", mContext.getResources().getString(R.string.umeng_self_center_dynamic));
                } else {
                    MobclickAgent.onEvent(mContext, "other_center_dynamic", mContext.getResources().getString(R.string.umeng_other_center_dynamic));
                }
            }
        });

        // The label strip is hidden when labels is null or empty. Otherwise a new horizontal
        // LinearLayoutManager and CircleLabelsAdapter are set on each bind, so reused rows do not
        // keep another post's labels.
        RecyclerView recyclerView = helper.getView(R.id.recycler_labels);
        if (item.labels == null || item.labels.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new CircleLabelsAdapter(item.labels));
        }

        // 关注
        tvAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following sends addAtten with the author's unid as r_unid.
                if (!IsLogined.isLogined((Activity) mContext)) return;
                HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
                map.put("r_unid", item.unid);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                        .addAtten(map), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity response) {
                                // A null response is ignored. ret "0" counts as success, and any
                                // other ret shows the server message.
                                if (response == null) return;
                                if ("0".equals(response.getRet())) {
                                    ToastUtil.showSuccess(mContext, "关注成功");
                                    // On success the entity is marked followed and the button
                                    // fades out, holding its last frame through setFillAfter. 310
                                    // ms later the row is rebound, convert sees isguanzhu "yes"
                                    // and sets the button GONE, and an AttentionEvent is posted on
                                    // EventBus.
                                    item.isguanzhu = "yes";
                                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                                    animation.setFillAfter(true);
                                    tvAtten.startAnimation(animation);
                                    tvAtten.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyItemChanged(helper.getAdapterPosition());
                                        }
                                    }, 310);
                                    MobclickAgent.onEvent(mContext, "circle_atten");
                                    EventBus.getDefault().post(new AttentionEvent());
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
        // 查看更多
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu needs login. The current user's is_inspector value picks either
                // the inspector dialog or the plain menu.
                if (!IsLogined.isLogined((Activity) mContext)) return;
                if ("yes".equals(MyApplication.getUserInfo().is_inspector)) { // 管理员
                    // The inspector dialog's arguments hold is_hid true, the post's is_top and
                    // IS_GOOD. Its click listener routes each tap by view id to an action method
                    // of this adapter.
                    final AdministratorDialog dialog = new AdministratorDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_hid", true);
                    bundle.putString("is_top", item.is_top);
                    bundle.putString("IS_GOOD", item.is_good);
                    dialog.setArguments(bundle);
                    dialog.show(mFragmentManager, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // fl_del goes to del, fl_like to Addpraise, fl_top to stick, fl_good
                            // to addtodigest and fl_banned to delbanned. Other ids do nothing.
                            switch (v.getId()) {
                                case R.id.fl_del:
                                    del(item, helper);
                                    break;
                                case R.id.fl_like:
                                    Addpraise(item, helper);
                                    break;
                                case R.id.fl_top:
                                    stick(item);
                                    break;
                                case R.id.fl_good:
                                    addtodigest(item, helper);
                                    break;
                                case R.id.fl_banned:
                                    delbanned(item, helper);
                                    break;
                            }
                        }
                    });

                } else {
                    // Other users get a BaseMoreDialog. TYPE 1 on their own post deletes it on
                    // click, and TYPE 2 on others' posts opens the report screen. item.unid is
                    // dereferenced here, so it must not be null.
                    if (item.unid.equals(MyApplication.getUnid())) {
                        BaseMoreDialog dialog = new BaseMoreDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 1);
                        dialog.setArguments(bundle);
                        dialog.show(mFragmentManager, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                del(item, helper);
                            }
                        });
                    } else {
                        BaseMoreDialog dialog = new BaseMoreDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        dialog.setArguments(bundle);
                        dialog.show(mFragmentManager, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The report screen gets the post's did, text and author nickname,
                                // with type "dy" and the boolean extra "is" set to true.
                                Intent intent = new Intent(mContext, ReportActivity.class);
                                intent.putExtra("id", item.did);
                                intent.putExtra("content", item.cc);
                                intent.putExtra("nickname", item.nickname);
                                intent.putExtra("is", true);
                                intent.putExtra("type", "dy");
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        // Pinned-header handling, explained at the decision below.
        final TextView tvTop = helper.getView(R.id.tv_top);
        final View flTop = helper.getView(R.id.fl_top);
        final View rlItem = helper.getView(R.id.rl_item);
        try {
            // In the TYPE_TJ list outside detail mode, a post with is_top "yes" shows only the
            // one-line fl_top header and hides the full rl_item body. Every other case shows the
            // body and hides the header.
            if (!isDetail && "yes".equals(item.is_top) && TYPE_TJ.equals(mType)) {
                flTop.setVisibility(View.VISIBLE);
                // is_last_top picks the divider: the last pinned post shows view_top_bottom, and
                // earlier ones show view_top_line.
                if (item.is_last_top) {
                    helper.getView(R.id.view_top_bottom).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_top_line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_top_bottom).setVisibility(View.GONE);
                    helper.getView(R.id.view_top_line).setVisibility(View.VISIBLE);
                }

                // If replaceBlank throws, the raw text is shown. The outer try swallows any other
                // exception in this block.
                try {
                    tvTop.setText(HenpiUtil.replaceBlank(item.cc));
                } catch (Exception e) {
                    tvTop.setText(item.cc);
                }
                rlItem.setVisibility(View.GONE);
            } else {
                flTop.setVisibility(View.GONE);
                rlItem.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // 按条目类型绑定内容
        switch (helper.getItemViewType()) {
            // TYPE_PIC shows every picture, without the three-picture limit of the forwarded and
            // audio picture rows.
            case TYPE_PIC: // 图片
                NineGridView nineGridView = helper.getView(R.id.nineGridView);
                helper.setGone(R.id.iv_is_gif, "yes".equals(item.isgif));
                // Each PicEntity becomes an ImageInfo with its large and small URLs. getBig and
                // getSmall are dereferenced, so each picture must carry both.
                if (item.pic != null && item.pic.size() != 0) {
                    List<ImageInfo> infos = new ArrayList<>();
                    for (int i = 0; i < item.pic.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = item.pic.get(i).getBig().getUrl();
                        info.thumbnailUrl = item.pic.get(i).getSmall().getUrl();
                        infos.add(info);
                    }
                    // Here the grid adapter and its detail list both receive the full list.
                    MyNineGridViewAdapter adapter = new MyNineGridViewAdapter(mContext, infos);
                    adapter.setImageInfoDetaileList(infos);
                    nineGridView.setAdapter(adapter);
                } else {
                    nineGridView.setVisibility(View.GONE);
                }
                break;
            case TYPE_VIDEO: // 视频
                JZVideoPlayerStandard player = helper.getView(R.id.vp);
                // The player is set up with the video URL. The video_photo cover is loaded
                // centre-cropped into its thumbnail, and a load exception is swallowed.
                player.setUp(item.video, 1);
                try {
                    GlideApp.with(player.getContext())
                            .load(item.video_photo)
                            .centerCrop()
                            .into(player.thumbImageView);
                } catch (Exception e) {
                }
                break;

            // zxbinfo rows show the title, picture and a play mark when isvideo is non-null and
            // not "no". A tap opens ZxbDetailActivity with the zxbinfo id. With no zxbinfo, these
            // views are left as they are.
            case TYPE_FORWARD: // 转发咨询宝
                if (null != item && null != item.zxbinfo) {
                    helper.setText(R.id.tv_forward_content, item.zxbinfo.title);
                    GlideApp.with(mContext)
                            .load(item.zxbinfo.pic)
                            .placeholder(R.mipmap.empty_photo)
                            .into((ImageView) helper.getView(R.id.iv_pic_zx));
                    if (item.zxbinfo.isvideo != null && !item.zxbinfo.isvideo.equals("no")) {
                        helper.setGone(R.id.iv_play, true);
                    } else {
                        helper.setGone(R.id.iv_play, false);
                    }
                    // 点击查看详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ZxbDetailActivity.class);
                            intent.putExtra("id", item.zxbinfo.id);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_FORWARD_TEXT:// 转发文本
                // The original author's nickname is wrapped in a font tag with a fixed colour and
                // followed by the original text. Html.fromHtml parses the whole string, so markup
                // in the text is read as markup too.
                if (item != null && item.zfinfo != null) {
                    helper.setText(R.id.tv_forward_content, Html.fromHtml("<font color='#5A7CAB'>" + item.zfinfo.nickname + ":</font>" + item.zfinfo.cc));
                    // iv_ic shows when the original is marked deleted.
                    if (item.zfinfo.isdel.equals("yes")) {
                        helper.setGone(R.id.iv_ic, true);
                    } else {
                        helper.setGone(R.id.iv_ic, false);
                    }
                    // 点击查看动态详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null checks run again at click time. A deleted original is
                            // refused with a toast; otherwise the detail screen opens with the
                            // forwarded entity, not this post.
                            if (item == null)
                                return;
                            if (item.zfinfo == null)
                                return;
                            if ("yes".equals(item.zfinfo.isdel)) {
                                ToastUtil.showError(MyApplication.getInstance(), "这条动态已经凉了");
                                return;
                            }
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", item.zfinfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            // Forwarded pictures: a tap on the forward area opens the forwarded entity's detail.
            case TYPE_FORWARD_PIC:// 转发图文
                NineGridView nineForResImg = helper.getView(R.id.nineGridView);
                if (item != null && item.zfinfo != null) {
                    helper.setGone(R.id.iv_is_gif, "yes".equals(item.zfinfo.isgif));
                    List<PicEntity> list = item.zfinfo.pic;
                    helper.setText(R.id.tv_forward_content, Html.fromHtml("<font color='#5A7CAB'>" + item.zfinfo.nickname + ":</font>" + item.zfinfo.cc));
                    // 点击查看动态详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", item.zfinfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    if (list != null && list.size() != 0) {
                        List<ImageInfo> infos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = list.get(i).getBig().getUrl();
                            info.thumbnailUrl = list.get(i).getSmall().getUrl();
                            infos.add(info);
                        }
                        // In the list, more than three pictures are cut to the first three for
                        // display, while the adapter's detail list keeps all of them. For example,
                        // five pictures show three thumbnails and a label with the total of 5. On
                        // the detail page all five show, with no label.
                        List<ImageInfo> tmp = new ArrayList<>();
                        if (infos.size() > 3 && !isDetail) {
                            tmp = infos.subList(0, 3);
                        } else {
                            tmp = infos;
                        }
                        if (infos.size() > 3 && !isDetail) {
                            helper.setText(R.id.tv_pic_num, "共" + infos.size() + "图")
                                    .setGone(R.id.tv_pic_num, true);
                        } else {
                            helper.setGone(R.id.tv_pic_num, false);
                        }
                        MyNineGridViewAdapter adapter = new MyNineGridViewAdapter(mContext, tmp);
                        adapter.setImageInfoDetaileList(infos);
                        nineForResImg.setAdapter(adapter);
                    } else {
                        nineForResImg.setVisibility(View.GONE);
                    }
                }
                break;
            // Forwarded video: the player gets zfinfo.video, the thumbnail comes from video_photo,
            // and a tap opens the forwarded entity's detail.
            case TYPE_FORWARD_VIDEO:// 转发视频
                JZVideoPlayerStandard forResVideo = helper.getView(R.id.vp);
                if (item != null && item.zfinfo != null) {
                    forResVideo.setUp(item.zfinfo.video, 0);
                    Glide.with(forResVideo.getContext()).load(item.video_photo).into(forResVideo.thumbImageView);
                    helper.setText(R.id.tv_forward_content, Html.fromHtml("<font color='#5A7CAB'>" + item.zfinfo.nickname + ":</font>" + item.zfinfo.cc));
                    // 点击查看动态详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", item.zfinfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            // yybinfo rows show name, info and a round cover. A tap opens MusicDetailActivity with
            // yybinfo's unid and this post's mainid. If isdel is "yes", a toast shows instead.
            case TYPE_FORWARD_YYB: // 动态转发语音包
                if (null != item && null != item.yybinfo) {
                    final YybBean yybInfo = item.yybinfo;
                    helper.setText(R.id.tv_title_name, yybInfo.name)
                            .setText(R.id.tv_introduce, yybInfo.info);
                    try {
                        GlideApp.with(mContext)
                                .load(yybInfo.newimg)
                                .placeholder(R.mipmap.iv_yyb_circle_bg)
                                .dontAnimate()
                                .into((CircleImageView) helper.getView(R.id.iv_img));
                    } catch (Exception e) {
                    }
                    // 点击查看语音包详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("yes".equals(yybInfo.isdel)) {
                                ToastUtil.showSuccess(mContext, "该语音包已经被删除啦~");
                                return;
                            }
                            Intent intent = new Intent(mContext, MusicDetailActivity.class);
                            intent.putExtra("unid", yybInfo.unid)
                                    .putExtra("id", item.mainid);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;

            // scjinfo rows show the folder name, info and a rounded cover. A tap opens
            // FavoritesListActivity with this post's mainid as musicid, plus scjinfo.unid as myfav
            // when it is set. A folder marked deleted shows a toast instead.
            case TYPE_FORWARD_FAV: // 动态转发收藏夹
                if (null != item && null != item.scjinfo) {
                    final ScjBean scjInfo = item.scjinfo;
                    helper.setText(R.id.tv_title_name, scjInfo.folder_name)
                            .setText(R.id.tv_introduce, scjInfo.info);
                    try {
                        GlideApp.with(mContext)
                                .load(scjInfo.pic)
                                .placeholder(R.mipmap.empty_fav)
                                .transform(new GlideRoundTransform(mContext, 10))
                                .into((ImageView) helper.getView(R.id.iv_cover));
                    } catch (Exception e) {
                    }
                    // 点击查看收藏夹
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("yes".equals(scjInfo.isdel)) {
                                ToastUtil.showError(mContext, "该收藏夹已经被删除啦~");
                                return;
                            }
                            Intent intent = new Intent(mContext, FavoritesListActivity.class);
                            if (scjInfo.unid != null) {
                                intent.putExtra("myfav", scjInfo.unid);
                            }
                            intent.putExtra("musicid", item.mainid);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;

            // 语音
            case TYPE_AUDIO_TEXT:
                // Audio rows use the plain adapter position as their key in mOldPos. A repeat tap
                // on a row stops a playing clip or restarts a stopped one. A tap on another row
                // stops the player first, then switches to this clip.
                final ImageView lottieAnimationView = helper.getView(R.id.lottie_play);
                helper.setText(R.id.tv_audio_time, item.audios_time + "\"");

                helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDetail) {
                            MobclickAgent.onEvent(mContext, "circle_detail_play", "动态详情");
                        } else {
                            MobclickAgent.onEvent(mContext, "circle_play");
                        }
                        // 执行动画
                        AnimationDrawable drawable = (AnimationDrawable) lottieAnimationView.getDrawable();
                        drawable.start();
                        // For example, tapping row 4 twice while it plays: the first tap stores 4,
                        // and the second finds 4 equal with isPlaying true, so playback stops.
                        if (mOldPos == helper.getAdapterPosition()) {
                            if (VoicePlayUtil3.isPlaying) {
                                VoicePlayUtil3.getInstance().stopPlay();
                            } else {
                                VoicePlayUtil3.getInstance().setUrl(item.audios);
                                VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                                VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, drawable);
                            }
                        } else {
                            VoicePlayUtil3.getInstance().stopPlay();
                            VoicePlayUtil3.getInstance().setUrl(item.audios);
                            VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView);
                            VoicePlayUtil3.getInstance().start(null, lottieAnimationView, null, drawable);
                        }
                        mOldPos = helper.getAdapterPosition();
                    }
                });
                break;
            // Same playback logic, but it records the plain play event in both list and detail
            // mode. The picture grid below is cut to three in the list, as in the forwarded
            // picture rows.
            case TYPE_AUDIO_PIC: // 语音+图片
                final ImageView lottieAnimationView1 = helper.getView(R.id.lottie_play);
                helper.setText(R.id.tv_audio_time, item.audios_time + "\"")
                        .setGone(R.id.iv_is_gif, "yes".equals(item.isgif));
                helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "circle_play");
                        // 执行动画
                        AnimationDrawable drawable = (AnimationDrawable) lottieAnimationView1.getDrawable();
                        drawable.start();
                        if (mOldPos == helper.getAdapterPosition()) {
                            if (VoicePlayUtil3.isPlaying) {
                                VoicePlayUtil3.getInstance().stopPlay();
                            } else {
                                VoicePlayUtil3.getInstance().setUrl(item.audios);
                                VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView1);
                                VoicePlayUtil3.getInstance().start(null, lottieAnimationView1, null, drawable);
                            }
                        } else {
                            VoicePlayUtil3.getInstance().stopPlay();
                            VoicePlayUtil3.getInstance().setUrl(item.audios);
                            VoicePlayUtil3.getInstance().setVoiceActorImg(lottieAnimationView1);
                            VoicePlayUtil3.getInstance().start(null, lottieAnimationView1, null, drawable);
                        }
                        mOldPos = helper.getAdapterPosition();
                    }
                });
                NineGridView nineGridView1 = helper.getView(R.id.nineGridView);
                if (item.pic != null && item.pic.size() != 0) {
                    List<ImageInfo> infos = new ArrayList<>();
                    for (int i = 0; i < item.pic.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.bigImageUrl = item.pic.get(i).getBig().getUrl();
                        info.thumbnailUrl = item.pic.get(i).getSmall().getUrl();
                        infos.add(info);
                    }
                    List<ImageInfo> tmp = new ArrayList<>();
                    if (infos.size() > 3 && !isDetail) {
                        tmp = infos.subList(0, 3);
                    } else {
                        tmp = infos;
                    }
                    if (infos.size() > 3 && !isDetail) {
                        helper.setText(R.id.tv_pic_num, "共" + infos.size() + "图")
                                .setGone(R.id.tv_pic_num, true);
                    } else {
                        helper.setGone(R.id.tv_pic_num, false);
                    }
                    MyNineGridViewAdapter adapter = new MyNineGridViewAdapter(mContext, tmp);
                    adapter.setImageInfoDetaileList(infos);
                    nineGridView1.setAdapter(adapter);
                } else {
                    nineGridView1.setVisibility(View.GONE);
                }
                break;
            // Forwarded audio: the text and deleted mark work as in the forwarded text row, but
            // the clip and duration come from the forwarded entity. The key in mOldPos is still
            // this row's adapter position.
            case TYPE_FORWARD_AUDIO: // 动态带语音的转发
                if (item != null && item.zfinfo != null) {
                    helper.setText(R.id.tv_forward_content, Html.fromHtml("<font color='#5A7CAB'>" + item.zfinfo.nickname + ":</font>" + item.zfinfo.cc));
                    if (item.zfinfo.isdel.equals("yes")) {
                        helper.setGone(R.id.iv_ic, true);
                    } else {
                        helper.setGone(R.id.iv_ic, false);
                    }
                    // 点击查看动态详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item == null)
                                return;
                            if (item.zfinfo == null)
                                return;
                            if ("yes".equals(item.zfinfo.isdel)) {
                                ToastUtil.showError(MyApplication.getInstance(), "这条动态已经凉了");
                                return;
                            }
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", item.zfinfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    final ImageView lottiePlay = helper.getView(R.id.lottie_play);
                    helper.setText(R.id.tv_audio_time, item.zfinfo.audios_time + "\"");
                    // This play button records no analytics event.
                    helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行动画
                            AnimationDrawable drawable = (AnimationDrawable) lottiePlay.getDrawable();
                            drawable.start();
                            if (mOldPos == helper.getAdapterPosition()) {
                                if (VoicePlayUtil3.isPlaying) {
                                    VoicePlayUtil3.getInstance().stopPlay();
                                } else {
                                    VoicePlayUtil3.getInstance().setUrl(item.zfinfo.audios);
                                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottiePlay);
                                    VoicePlayUtil3.getInstance().start(null, lottiePlay, null, drawable);
                                }
                            } else {
                                VoicePlayUtil3.getInstance().stopPlay();
                                VoicePlayUtil3.getInstance().setUrl(item.zfinfo.audios);
                                VoicePlayUtil3.getInstance().setVoiceActorImg(lottiePlay);
                                VoicePlayUtil3.getInstance().start(null, lottiePlay, null, drawable);
                            }
                            mOldPos = helper.getAdapterPosition();
                        }
                    });
                }
                break;
            // Forwarded audio with pictures combines the deleted-original check on tap,
            // forwarded-audio playback and the three-picture trimming.
            case TYPE_FORWARD_AUDIO_PIC: // 动态带语音+图片的转发
                if (item != null && item.zfinfo != null) {
                    helper.setGone(R.id.iv_is_gif, "yes".equals(item.zfinfo.isgif));
                    helper.setText(R.id.tv_forward_content, Html.fromHtml("<font color='#5A7CAB'>" + item.zfinfo.nickname + ":</font>" + item.zfinfo.cc));
                    // 点击查看动态详情
                    helper.getView(R.id.ll_forward).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item == null)
                                return;
                            if (item.zfinfo == null)
                                return;
                            if ("yes".equals(item.zfinfo.isdel)) {
                                ToastUtil.showError(MyApplication.getInstance(), "这条动态已经凉了");
                                return;
                            }
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", item.zfinfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    final ImageView lottiePlay = helper.getView(R.id.lottie_play);
                    helper.setText(R.id.tv_audio_time, item.zfinfo.audios_time + "\"");
                    helper.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "circle_play");
                            // 执行动画
                            AnimationDrawable drawable = (AnimationDrawable) lottiePlay.getDrawable();
                            drawable.start();
                            if (mOldPos == helper.getAdapterPosition()) {
                                if (VoicePlayUtil3.isPlaying) {
                                    VoicePlayUtil3.getInstance().stopPlay();
                                } else {
                                    VoicePlayUtil3.getInstance().setUrl(item.zfinfo.audios);
                                    VoicePlayUtil3.getInstance().setVoiceActorImg(lottiePlay);
                                    VoicePlayUtil3.getInstance().start(null, lottiePlay, null, drawable);
                                }
                            } else {
                                VoicePlayUtil3.getInstance().stopPlay();
                                VoicePlayUtil3.getInstance().setUrl(item.zfinfo.audios);
                                VoicePlayUtil3.getInstance().setVoiceActorImg(lottiePlay);
                                VoicePlayUtil3.getInstance().start(null, lottiePlay, null, drawable);
                            }
                            mOldPos = helper.getAdapterPosition();
                        }
                    });
                    List<PicEntity> list = item.zfinfo.pic;

                    NineGridView nineForResImg1 = helper.getView(R.id.nineGridView);
                    if (list != null && list.size() != 0) {
                        List<ImageInfo> infos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = list.get(i).getBig().getUrl();
                            info.thumbnailUrl = list.get(i).getSmall().getUrl();
                            infos.add(info);
                        }
                        List<ImageInfo> tmp = new ArrayList<>();
                        if (infos.size() > 3 && !isDetail) {
                            tmp = infos.subList(0, 3);
                        } else {
                            tmp = infos;
                        }
                        if (infos.size() > 3 && !isDetail) {
                            helper.setText(R.id.tv_pic_num, "共" + infos.size() + "图")
                                    .setGone(R.id.tv_pic_num, true);
                        } else {
                            helper.setGone(R.id.tv_pic_num, false);
                        }
                        MyNineGridViewAdapter adapter = new MyNineGridViewAdapter(mContext, tmp);
                        adapter.setImageInfoDetaileList(infos);
                        nineForResImg1.setAdapter(adapter);
                    } else {
                        nineForResImg1.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Inspector action. After the confirm dialog, it sends Addpraise with the post's did and
     * formType as type. The server message shows as a success toast for ret "0" and as an error
     * toast otherwise.
     */
    public void Addpraise(DynamicEntity item, final BaseViewHolder holder) {
        DialogAlert.showDialog((Activity) mContext, "确定要给该评论加赞吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                map.put("did", item.did);
                map.put("type", formType);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                        .Addpraise(map), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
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
     * Toggles the good mark. The confirm text and flag follow the current is_good: "yes" sends N,
     * and anything else sends Y.
     */
    public void addtodigest(final DynamicEntity item, final BaseViewHolder helper) {
        DialogAlert.showDialog((Activity) mContext,
                "yes".equals(item.is_good) ? "确定要取消加精该条内容吗？" : "确定要加精该条内容吗？",
                new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
                        map.put("did", item.did);
                        map.put("flag", "yes".equals(item.is_good) ? "N" : "Y");
                        new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                                .setGoodDynamic(map), true)
                                .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                    @Override
                                    public void onSuccess(BaseEntity response) {
                                        // On ret "0" the entity's is_good flips and the row is
                                        // rebound, which updates iv_is_good through convert. Other
                                        // ret values show nothing.
                                        if ("0".equals(response.getRet())) {
                                            if ("yes".equals(item.is_good)) {
                                                item.is_good = "no";
                                            } else {
                                                item.is_good = "yes";
                                            }
                                            notifyItemChanged(helper.getAdapterPosition());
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
     * Pins or unpins after confirmation. It sends the post's did as fid, with top_flag n when
     * is_top is "yes" and y otherwise. The entity itself is not changed here.
     */
    public void stick(final DynamicEntity item) {
        DialogAlert.showDialog((Activity) mContext, "yes".equals(item.is_top) ? "确认取消置顶吗" : "确认置顶吗？",
                new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                        map.put("fid", item.did);
                        map.put("top_flag", "yes".equals(item.is_top) ? "n" : "y");
                        new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                                .setDynammicTop(map), true)
                                .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                    @Override
                                    public void onSuccess(BaseEntity response) {
                                        // On success, list mode asks for a refresh through a
                                        // CircleFreshEvent carrying TYPE_TJ, whatever mType is;
                                        // detail mode calls the listener.
                                        if ("0".equals(response.getRet())) {
                                            if (!isDetail) {
                                                EventBus.getDefault().post(new CircleFreshEvent(TYPE_TJ));
                                            } else {
                                                if (mOnCircleFreshListener != null)
                                                    mOnCircleFreshListener.onFresh();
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
     * Deletes after confirmation. On ret "0", list mode removes the entry from the adapter and
     * detail mode calls the listener. The server message shows in both cases.
     */
    public void del(final DynamicEntity item, final BaseViewHolder helper) {
        DialogAlert.showDialog((Activity) mContext, "确定要删除该动态吗？",
                new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                        map.put("did", item.did);
                        new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                                .delDynamic(map), true)
                                .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                    @Override
                                    public void onSuccess(BaseEntity response) {
                                        if ("0".equals(response.getRet())) {
                                            if (!isDetail) {
                                                if (TYPE_TJ.equals(mType)) {
                                                    // In the TYPE_TJ list, the index passed to remove is
                                                    // one less than the holder's adapter position; in
                                                    // other lists it is the position itself. The
                                                    // position is read when the response arrives.
                                                    remove(helper.getAdapterPosition() - 1);
                                                } else {
                                                    remove(helper.getAdapterPosition());
                                                }
                                            } else {
                                                if (mOnCircleFreshListener != null)
                                                    mOnCircleFreshListener.onFresh();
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
     * Bans the post's author. It loads the term options once, builds a new single-column picker,
     * and on confirm asks again, naming the chosen term. Then it sends forbidAdmin with did, the
     * author's unid and the term's value as days, and success removes the row as del does.
     */
    public void delbanned(final DynamicEntity item, final BaseViewHolder helper) {
        // The options come from the admin_item entry in SharedPreferencesUtil. If that entry or
        // its forbid_user_term is missing, the method returns without showing anything, and the
        // next call tries again.
        if (mForbid_user_term == null) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            HhyTitleList info = sp.getInfo("admin_item", HhyTitleList.class);
            if (info == null) return;
            if (info.forbid_user_term == null) return;
            mForbid_user_term = info.forbid_user_term;
        }
        // 每次重新创建，使确认回调针对当前条目
        mPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the chosen first-column index. The other two columns stay empty because
                // setNPicker gets null for them.
                pickPos = options1;
            }
        })
                .setLayoutRes(R.layout.dialog_wheel, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mForbid_user_term != null) {
                                    // returnData runs first so the select listener writes the
                                    // current wheel index into pickPos before the message below
                                    // reads it.
                                    mPickerView.returnData();
                                    mPickerView.dismiss();
                                    String msg = "确认封禁该用户" + mForbid_user_term.get(pickPos).name + "吗?";
                                    DialogAlert.showDialog((Activity) mContext,
                                            msg, new DialogAlert.OnOkListener() {
                                                @Override
                                                public void OnOkClick() {
                                                    ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
                                                    map.put("did", item.did);
                                                    map.put("forbid_unid", item.unid);
                                                    // The term named in the confirm text and the one
                                                    // sent as days come from the same pickPos, so they
                                                    // match.
                                                    map.put("days", String.valueOf(mForbid_user_term.get(pickPos).value));
                                                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                                                            .forbidAdmin(map), true)
                                                            .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                                                @Override
                                                                public void onSuccess(BaseEntity response) {
                                                                    if ("0".equals(response.getRet())) {
                                                                        if (!isDetail) {
                                                                            if (TYPE_TJ.equals(mType)) {
                                                                                remove(helper.getAdapterPosition() - 1);
                                                                            } else {
                                                                                remove(helper.getAdapterPosition());
                                                                            }
                                                                        } else {
                                                                            if (mOnCircleFreshListener != null)
                                                                                mOnCircleFreshListener.onFresh();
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
                        // Cancel only closes the picker; nothing is sent.
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickerView.dismiss();
                            }
                        });
                    }
                }).setContentTextSize(16).setSelectOptions(1)
                .build();
        // setSelectOptions(1) makes the wheel open on index 1, the second entry of the list.
        mPickerView.setNPicker(mForbid_user_term, null, null);
        mPickerView.show();
    }

    /**
     * Rows bound after this call read the new type. Rows already on screen show it only once they
     * are rebound.
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * Read on each bind when deciding the follow button's visibility.
     */
    public void setIsPersonDynamic(boolean isPersonDynamic) {
        mIsPersonDynamic = isPersonDynamic;
    }

    /**
     * Only the pin, delete and ban handlers call this listener, and only in detail mode.
     */
    public void setOnCircleFreshListener(OnCircleFreshListener onCircleFreshListener) {
        mOnCircleFreshListener = onCircleFreshListener;
    }

    /**
     * Implemented by a detail page's owner to reload after a pin, delete or ban succeeds there.
     */
    public interface OnCircleFreshListener {
        void onFresh();
    }


}
