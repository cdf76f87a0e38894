/*
 * Home-feed adapter for three kinds of item. The constructor registers one layout per type
 * constant, and convert binds by the holder's view type. Package rows show counts, info and a
 * share icon; folder rows show a rounded cover. Dynamic rows use the shared VoicePlayUtil3 player,
 * with mOldPos deciding whether a tap toggles or switches. They also turn the raw pic value, a
 * list of Gson maps, into a nine-grid of at most three thumbnails.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.HomeSingleEntity;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.nineGridView.ImageInfo;
import com.ralderex.mosheng.widget.nineGridView.MyNineGridViewAdapter;
import com.ralderex.mosheng.widget.nineGridView.NineGridView;
import com.ralderex.mosheng.widget.nineGridView.NineGridViewAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页多类型适配器
 */
public class HomeMultiAdapter extends CZBaseMultiItemAdapter<HomeSingleEntity> {
    /**
     * addItemType maps each of these values to a layout; an entity reporting any other type has no
     * layout registered here and no case in convert.
     */
    public final static int TYPE_YYB    = 0;
    public final static int TYPE_SCJ    = 1;
    public final static int TYPE_DYNAMIC    = 2;

    /**
     * Adapter position of the dynamic row whose audio area was last tapped; -1 before any tap. It
     * is shared by all dynamic rows.
     */
    private int mOldPos = -1;

    public HomeMultiAdapter(List<HomeSingleEntity> data) {
        super(data);
        addItemType(TYPE_YYB, R.layout.item_home_single_package);
        addItemType(TYPE_SCJ, R.layout.item_home_single_fav);
        addItemType(TYPE_DYNAMIC, R.layout.item_home_single_hhy);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeSingleEntity item) {
        // A view type other than the three constants falls through the switch and binds nothing.
        switch (holder.getItemViewType()) {
            case TYPE_YYB:
                holder.setText(R.id.tv_package_name, item.title)
                        .setText(R.id.tv_name, item.nickname)
                        .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click))
                        .setText(R.id.tv_count, item.count + "条")
                        .setText(R.id.tv_info, item.info);
                ImageView iv = holder.getView(R.id.iv_share);
                // The share icon is visible only when isneedfx is "yes" and the app's share list
                // lacks "@id@". Every path sets the visibility, so recycled rows never keep a
                // stale icon.
                if ("yes".equals(item.isneedfx)){
                    if (!MyApplication.getShareList().contains("@" + item.id + "@")) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }

                try {
                    // The circular cover uses iv_yyb_circle_bg as placeholder; errors while
                    // starting the load are swallowed.
                    GlideApp.with(mContext).load(item.newimg)
                            .placeholder(R.mipmap.iv_yyb_circle_bg)
                            .dontAnimate()
                            .into((CircleImageView) holder.getView(R.id.iv_pic));
                } catch (Exception ignored) {}
                break;
            case TYPE_SCJ:
                holder.setText(R.id.tv_package_name, item.folder_name)
                        .setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click) )
                        .setText(R.id.tv_name, item.nickname)
                        .setText(R.id.tv_info, item.info);

                try {
                    // The folder cover is cropped and rounded with radius 12, with empty_fav as
                    // placeholder.
                    GlideApp.with(mContext).asBitmap().load(item.pic)
                            .dontAnimate()
                            .centerCrop()
                            .transform(new GlideRoundTransform(mContext, 12))
                            .placeholder(R.mipmap.empty_fav)
                            .into((ImageView) holder.getView(R.id.iv_cover));
                } catch (Exception ignored) {
                }
                break;
            case TYPE_DYNAMIC:
                final ImageView lottieAnimationView = holder.getView(R.id.lottie_play);
                // The content text is shown only when cc is non-empty. zan_count is shown as
                // received here, without HenpiUtil.getWanStr.
                holder.setText(R.id.tv_audio_time, item.audios_time + "\"")
                        .setText(R.id.tv_content, item.cc)
                        .setGone(R.id.tv_content, !TextUtils.isEmpty(item.cc))
                        .setImageResource(R.id.iv_praise, "yes".equals(item.is_zan) ? R.mipmap.ss_dz2 : R.mipmap.ss_dz)
                        .setText(R.id.tv_praise_num, item.zan_count)
                        .setTextColor(R.id.tv_praise_num, "yes".equals(item.is_zan) ? 0xFFFF7273 : 0xFF999999)
                        .setText(R.id.tv_comment_num, item.h_count)
                        .setText(R.id.tv_name, item.nickname)
                ;

                // Each tap logs two analytics events before playback is touched. There is no check
                // on the audio link here. Same row as last time: toggle on isPlaying. Other row:
                // stop, then start this row's URL.
                holder.getView(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "circle_play");
                        MobclickAgent.onEvent(mContext,"new_home_play_voice", "新首页-点击播放动态音频");
                        final AnimationDrawable animDrawable = ( AnimationDrawable ) lottieAnimationView.getDrawable();
                        animDrawable.start();
                        if (mOldPos == holder.getAdapterPosition()) {
                            if (VoicePlayUtil3.isPlaying) {
                                // 先判断原来是否播放了音频,如果播放了音频则先暂停播放
                                VoicePlayUtil3.getInstance().stopPlay();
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
                        // Records this row after every tap, so a second tap on it is treated as a
                        // toggle.
                        mOldPos = holder.getAdapterPosition();
                    }
                });

                final NineGridView pictureView = holder.getView(R.id.nineGridView);
                // pic is held as an Object because it arrives as raw parsed JSON. When null, the
                // picture area is hidden and the break skips the grid setup.
                final Object o = item.pic;
                if (o == null) {
                    holder.setGone(R.id.fl_pic, false);
                    break;
                } else {
                    holder.setGone(R.id.fl_pic, true);
                }
                try {
                    // 动态图片
                    ArrayList<ImageInfo> mList = new ArrayList<>();
                    if (o instanceof List) {
                        List list = ( List ) o;
                        for (int i = 0; i < list.size(); i++) {
                            // Each element must be a map whose "small" and "big" entries are maps
                            // with a "url". Any other shape throws, the catch below swallows it,
                            // and the grid is not given a new adapter.
                            LinkedTreeMap map = ( LinkedTreeMap ) list.get(i);
                            LinkedTreeMap smallMap = ( LinkedTreeMap ) map.get("small");
                            LinkedTreeMap bigMap = ( LinkedTreeMap ) map.get("big");
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.bigImageUrl = (String) bigMap.get("url");
                            imageInfo.thumbnailUrl = (String) smallMap.get("url");
                            mList.add(imageInfo);
                        }
                        // With 5 images the grid gets the first 3 and the label reads 共5图. With 3
                        // or fewer, all are shown and the label is hidden.
                        List<ImageInfo> imageInfos = (mList.size() > 3) ? mList.subList(0, 3) : mList;
                        if (mList.size() > 3) {
                            holder.setText(R.id.tv_pic_num, "共" + mList.size() + "图").setGone(R.id.tv_pic_num, true);
                        } else {
                            holder.setGone(R.id.tv_pic_num, false);
                        }
                        NineGridViewAdapter mNineGridViewAdapter = new MyNineGridViewAdapter(mContext, imageInfos);
                        // The grid shows only imageInfos, but the full list is passed separately
                        // so every image stays available.
                        mNineGridViewAdapter.setImageInfoDetaileList(mList);

                        pictureView.setAdapter(mNineGridViewAdapter);
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
