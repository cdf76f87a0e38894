/*
 * Shows a list of MusicEntity rows in a RecyclerView. Tapping a row goes through clickItem, which
 * styles the row as playing and hands its decrypted url to HenpiUtil.getPlayState. Tapping the
 * more button only chooses the row and opens its hidden action bar (share, ring, edit, favourite).
 * Selection is tracked by the index oldpos together with each entity's selector flag: choosing a
 * new row sets the flag on it, clears it on the previous row and calls notifyItemChanged so that
 * row rebinds in its plain style. The favourite state lives in the one field tag, shared by all
 * rows; it is reset whenever a row is chosen and read by the favourite button to decide whether to
 * add or remove.
 */
package com.ralderex.mosheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.VoiceEditorActivity;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.interf.OnShareItemClickInterface;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UmEventUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    private Activity mContext;
    private List<MusicEntity> dataList;
    /**
     * When true, rows show the edit button instead of the favourite button, and analytics events
     * use the "my" event names.
     */
    boolean ismy;
    /**
     * Index of the chosen row, or -1 when none. onBindViewHolder uses it to decide which row keeps
     * its action bar open. Every reuse checks it against dataList.size(), since the list may have
     * shrunk since it was stored.
     */
    private int oldpos = -1;
    /**
     * ARGB colours: opaque white for the chosen row and near-black for the rest.
     */
    private int selectedTextColor = 0xFFFFFFFF;
    private int normalTextColor = 0xFF0E0E0E;

    private OnMyItemClickInterface mOnMyItemClick;
    private OnShareItemClickInterface mOnShareClick;
    /**
     * Favourite state of the chosen row: "" means not yet known, "0" means favourited (love icon)
     * and "1" means not favourited. A single value serves every row, so it only describes the row
     * chosen last.
     */
    private String tag;
    private boolean isFromNewTask = false;
    /**
     * The last row tapped, kept for setIntelligentPlay and setGuideVoicePlay to replay. These stay
     * null, 0 and null until a row or its more button is first tapped.
     */
    private ViewHolder mIntelligentHolder;
    private int mIntelligentPosition;
    private String mIntelligentUrl;

    public MusicListAdapter(Activity context, List<MusicEntity> musicList, boolean ismy) {
        dataList = musicList;
        mContext = context;
        this.ismy = ismy;
        // Registers this adapter with the VoicePlayUtil3 singleton, so the player can reach
        // whichever adapter was constructed most recently.
        VoicePlayUtil3.getInstance().setMadapter(this);
    }

    /**
     * Looks up the local RealmCollectInfo record whose id is the given key (user id, or "0",
     * followed by the music id). The result arrives in a callback. If a record exists, tag and the
     * icon are set from the record's tag; if none exists, both are left unchanged.
     */
    public void Select(final String id, final ImageView collect_img) {
        RealmUtil.getInstance().Select(mContext, RealmCollectInfo.class, "id", id, new RealmUtil.Selete<RealmCollectInfo>() {
            @Override
            public void SeleteSuccess(List<RealmCollectInfo> lists) {
                // The lookup answers asynchronously, so the views are left alone once the activity
                // is finishing.
                if (!mContext.isFinishing()) {
                    if (null == lists || lists.size() == 0)
                        return;
                    if (collect_img != null) {
                        if (lists.get(0).realmGet$tag().equals("0")) {
                            tag = "0";
                            collect_img.setImageResource(R.mipmap.icon_love);
                        } else {
                            tag = "1";
                            collect_img.setImageResource(R.mipmap.item_zan);
                        }
                    }
                }
            }
        });
    }

    /**
     * A tag of "0" on info means add to favourites, and any other tag means remove. Logged-in
     * users change the server-side favourite list through RealmUtil. Guests change the local
     * favourite list and also store info, so a later Select with the same key restores the icon.
     */
    private void addRealmCollectInfo(final RealmCollectInfo info, final String musid, final int position) {
        if (MyApplication.isLogined()) {
            if ("0".equals(info.realmGet$tag())) {
                // When MyApplication.isExist() is false, AddFav runs first and the music is added
                // only in its success callback; on failure nothing is added.
                if (MyApplication.isExist()) {
                    RealmUtil.getInstance().AddFavMusic(mContext, musid, info);
                } else {
                    RealmUtil.getInstance().AddFav(mContext, new RealmUtil.OnAddresult() {
                        @Override
                        public void addSuccess() {
                            RealmUtil.getInstance().AddFavMusic(mContext, musid, info);
                        }

                        @Override
                        public void addError() {
                        }
                    });
                }
            } else {
                RealmUtil.getInstance().DelMusicList(mContext, musid, info);
            }
        } else {
            // Guest path: uses the entity at position directly, so position must still be valid in
            // dataList.
            if ("0".equals(info.realmGet$tag())) {
                List<MusicEntity> mfavMusicLists = new ArrayList<>();
                mfavMusicLists.add(dataList.get(position));
                RealmUtil.getInstance().addLocFav(mfavMusicLists);
                ToastUtil.showSuccess(mContext, "成功收藏到\n【我喜欢的语音】");
            } else {
                RealmUtil.getInstance().DelLocFav(dataList.get(position).id);
                ToastUtil.showSuccess(mContext, "取消收藏成功");
            }
            RealmUtil.getInstance().addOrUpdate(mContext, info, new RealmUtil.OnAddresult() {
                @Override
                public void addSuccess() {
                }

                @Override
                public void addError() {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_music, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nTv.setVisibility(View.VISIBLE);
        // The number is 1-based: position 0 shows "1.".
        holder.nTv.setText(position + 1 + ".");
        holder.titleTv.setText(dataList.get(position).title);
        holder.subTv.setText(dataList.get(position).type);
        // The new badge shows only when is_new is exactly "yes"; null or any other value hides it.
        if (null != dataList.get(position).is_new) {
            if (dataList.get(position).is_new.equals("yes")) {
                holder.iv_new.setVisibility(View.VISIBLE);
            } else {
                holder.iv_new.setVisibility(View.GONE);
            }
        } else {
            holder.iv_new.setVisibility(View.GONE);
        }

        if (ismy) {
            holder.mCollectImg.setVisibility(View.GONE);
            holder.mEditImg.setVisibility(View.VISIBLE);
        } else {
            holder.mCollectImg.setVisibility(View.VISIBLE);
            holder.mEditImg.setVisibility(View.GONE);
        }
        // Styles are set in both branches because holders are reused; a rebind after
        // notifyItemChanged must undo the chosen-row look.
        if (dataList.get(position).selector) {
            holder.subTv.setTextColor(selectedTextColor);
            holder.playIv.setImageResource(R.mipmap.item_more_white);
            holder.titleTv.setTextColor(selectedTextColor);
            holder.nTv.setTextColor(selectedTextColor);
            holder.nTv.setVisibility(View.GONE);
            holder.music_anim.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
            holder.iv_new.setImageResource(R.mipmap.icon_new_w);
        } else {
            holder.subTv.setTextColor(0xFFC6C6C6);
            holder.playIv.setImageResource(R.mipmap.item_more_black);
            holder.layout.setBackgroundResource(R.color.colorWhite);
            holder.titleTv.setTextColor(normalTextColor);
            holder.nTv.setTextColor(normalTextColor);
            holder.nTv.setVisibility(View.VISIBLE);
            holder.music_anim.setVisibility(View.GONE);
            holder.iv_new.setImageResource(R.mipmap.icon_new_red);
        }

        // Only the row at oldpos keeps its action bar open after rebinding.
        if (oldpos == position) {
            holder.mHidePartLL.setVisibility(View.VISIBLE);
        } else {
            holder.mHidePartLL.setVisibility(View.GONE);
        }
        // The url is decrypted on every bind, and the listeners below capture this value together
        // with position.
        final String url = EncryptUtil.decrypt(dataList.get(position).url, "DECRYPT_KEY_HERE", "DECRYPT_IV_HERE");
        holder.itemView.setTag(dataList.get(position).id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickItem runs before the fields below are updated, so inside it the field
                // oldpos still holds the previous selection.
                clickItem(holder, position, url);
                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;
            }
        });
        holder.playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ismy) {
                    MobclickAgent.onEvent(mContext, "voice_detail_my_more_fun", getMyString(R.string.umeng_voice_detail_my_more_fun));
                } else {
                    MobclickAgent.onEvent(mContext, "voice_detail_other_more_fun", getMyString(R.string.umeng_voice_detail_other_more_fun));
                }
                // Builds the same key that Select and the favourite button use. For example, an
                // empty unid with id "57" gives "057", and unid "u1" gives "u157".
                tag = "";
                StringBuffer stringBuffer = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    stringBuffer.append("0");
                } else {
                    stringBuffer.append(MyApplication.getUnid());
                }
                if (!TextUtils.isEmpty(dataList.get(position).id)) {
                    stringBuffer.append(dataList.get(position).id);
                }
                // A newly chosen row starts unfavourited. Logged-in users get the favourite state
                // from the like list below; guests get it from the local Realm record.
                if (position != oldpos) {
                    holder.mCollectImg.setImageResource(R.mipmap.item_zan);
                }
                if (!MyApplication.isLogined()) {
                    Select(stringBuffer.toString(), holder.mCollectImg);
                }
                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;

                // Tapping more again on the chosen row only toggles its action bar. Tapping it on
                // another row makes that row the chosen one.
                if (position == oldpos) {
                    if (holder.mHidePartLL.getVisibility() == View.VISIBLE) {
                        holder.mHidePartLL.setVisibility(View.GONE);
                    } else {
                        holder.mHidePartLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Logged-in favourite state comes from the app's like list; a match on id sets
                    // tag to "0". This runs only when a new row is chosen, so toggling the same
                    // row keeps the current tag.
                    LikeList mLikeList = MyApplication.getAllLike();
                    if (mLikeList.list != null) {
                        for (int i = 0; i < mLikeList.list.size(); i++) {
                            if (mLikeList.list.get(i).id.equals(dataList.get(position).id)) {
                                tag = "0";
                                holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                                break;
                            }
                        }
                    }

                    holder.mHidePartLL.setVisibility(View.VISIBLE);
                    holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
                    holder.playIv.setImageResource(R.mipmap.item_more_white);
                    holder.iv_new.setImageResource(R.mipmap.icon_new_w);
                    holder.subTv.setTextColor(selectedTextColor);
                    holder.titleTv.setTextColor(selectedTextColor);
                    holder.nTv.setTextColor(selectedTextColor);
                    // Deselects the previous row: stops playback, clears its flag and rebinds it
                    // with payload 0. For example, with oldpos 2 and a tap on more at 5, row 2 is
                    // rebound plain and oldpos becomes 5.
                    if (oldpos != -1 && oldpos != position && oldpos < dataList.size()) {
                        VoicePlayUtil3.getInstance().stopPlay();
                        dataList.get(oldpos).selector = false;
                        notifyItemChanged(oldpos, 0);
                    }
                    dataList.get(position).selector = true;
                    oldpos = position;
                }
            }
        });
        // The share listener is passed as it is at bind time, so setOnShareListener must be called
        // before rows bind.
        HenpiUtil.getInstance().setHidePartListener(holder.mWxImg, holder.mQqImg, holder.mMmImg, holder.mDyImg, mContext, mOnShareClick);
        HenpiUtil.getInstance().dealWithRingImg(mContext, url, holder.mRingImg);
        holder.mEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ismy) {
                    MobclickAgent.onEvent(mContext, "voice_detail_my_modify", getMyString(R.string.umeng_voice_detail_my_modify));
                }
                // Playback is stopped before the editor opens. The extras pass the entity's
                // category id, image, title and type.
                VoicePlayUtil3.getInstance().stopPlay();
                MusicEntity musicEntity = dataList.get(position);
                mContext.startActivity(new Intent(mContext, VoiceEditorActivity.class)
                        .putExtra("label", "")
                        .putExtra("favid", musicEntity.typeid)
                        .putExtra("pic", musicEntity.typeimg)
                        .putExtra("favmsg", musicEntity.title)
                        .putExtra("title", musicEntity.type)
                );

            }
        });
        // The favourite button flips the shared tag: "" or "1" becomes "0" (add, love icon), and
        // "0" becomes "1" (remove). Each change is sent through addRealmCollectInfo with a fresh
        // record keyed as above.
        holder.mCollectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String musid = dataList.get(position).id;
                MobclickAgent.onEvent(mContext, ismy ? "主人态点击收藏" + dataList.get(position).title : "客人态点击收藏" + dataList.get(position).title);
                UmEventUtil.voiceCollect(mContext, dataList.get(position));
                StringBuffer stringBuffer = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    stringBuffer.append("0");
                } else {
                    stringBuffer.append(MyApplication.getUnid());
                }
                if (!TextUtils.isEmpty(dataList.get(position).id)) {
                    stringBuffer.append(dataList.get(position).id);
                }
                RealmCollectInfo info = new RealmCollectInfo();
                // An empty tag means the state was never resolved, so it is treated as not
                // favourited and this tap adds.
                if (TextUtils.isEmpty(tag)) {
                    tag = "0";
                    info.realmSet$id(stringBuffer.toString());
                    info.realmSet$tag("0");
                    addRealmCollectInfo(info, musid, position);
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                } else if (tag.equals("0")) {
                    tag = "1";
                    info.realmSet$id(stringBuffer.toString());
                    info.realmSet$tag("1");
                    addRealmCollectInfo(info, musid, position);
                    holder.mCollectImg.setImageResource(R.mipmap.item_zan);
                } else {
                    tag = "0";
                    info.realmSet$id(stringBuffer.toString());
                    info.realmSet$tag("0");
                    addRealmCollectInfo(info, musid, position);
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                }
            }
        });
    }

    /**
     * The parameter oldpos is the tapped position and hides the field, which is reached as
     * this.oldpos and still holds the previous selection. Resets the favourite state, notifies
     * mOnMyItemClick, opens the action bar, then styles the row, starts its animation and passes
     * both indices to HenpiUtil.getPlayState before making the tapped row the chosen one.
     */
    private void clickItem(final ViewHolder holder, final int oldpos, String url) {
        tag = "";
        holder.mCollectImg.setImageResource(R.mipmap.item_zan);
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(MyApplication.getUnid())) {
            stringBuffer.append("0");
        } else {
            stringBuffer.append(MyApplication.getUnid());
        }
        if (!TextUtils.isEmpty(dataList.get(oldpos).id)) {
            stringBuffer.append(dataList.get(oldpos).id);
        }
        if (!MyApplication.isLogined()) {
            Select(stringBuffer.toString(), holder.mCollectImg);
        }
        // mOnMyItemClick is called without a null check, so setOnMyItemListener must be called
        // before the first tap.
        mOnMyItemClick.onMyItemClick();
        holder.mHidePartLL.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(mContext, "music_click", ismy ? "主人态点击播放" + dataList.get(oldpos).title : "客人态点击播放" + dataList.get(oldpos).title);
        // On API levels above 22 without storage permission, the method asks for it and returns
        // early. In that case the row is not styled, getPlayState is not called and this.oldpos is
        // not updated, so the user must tap again after granting.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return;
            }
        }

        // Same like-list lookup as the more button: logged-in favourites set tag to "0" and show
        // the love icon.
        LikeList mLikeList = MyApplication.getAllLike();
        if (mLikeList.list != null) {
            for (int i = 0; i < mLikeList.list.size(); i++) {
                if (mLikeList.list.get(i).id.equals(dataList.get(oldpos).id)) {
                    tag = "0";
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                    break;
                }
            }
        }
        holder.subTv.setTextColor(selectedTextColor);
        holder.playIv.setImageResource(R.mipmap.item_more_white);
        holder.titleTv.setTextColor(selectedTextColor);
        holder.nTv.setTextColor(selectedTextColor);
        holder.nTv.setVisibility(View.GONE);
        holder.music_anim.setVisibility(View.VISIBLE);
        holder.iv_new.setImageResource(R.mipmap.icon_new_w);
        holder.layout.setBackgroundResource(R.drawable.shape_music_bg);

        // The cast needs the row layout's animation view to hold an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.music_anim.getDrawable();
        animationDrawable.start();


        dataList.get(oldpos).selector = true;

        // Receives the previous chosen index (this.oldpos) and the tapped index, along with the
        // views it may update.
        HenpiUtil.getInstance().getPlayState(url, this.oldpos, oldpos, holder.playIv, holder.music_anim, holder.nTv, animationDrawable);
        // Copies this adapter's flag into a static field of HenpiUtil, so the flag of the adapter
        // that handled the latest tap is the one in effect.
        HenpiUtil.bFromNewTask = isFromNewTask;

        // Same deselection as the more button, except that playback is not stopped here.
        if (this.oldpos != -1 && this.oldpos != oldpos && this.oldpos < dataList.size()) {
            dataList.get(this.oldpos).selector = false;
            notifyItemChanged(this.oldpos, 0);
        }
        this.oldpos = oldpos;
    }

    public void setOnMyItemListener(OnMyItemClickInterface listener) {
        this.mOnMyItemClick = listener;
    }

    public void setOnShareListener(OnShareItemClickInterface listener) {
        this.mOnShareClick = listener;
    }

    public void setFromNewTask(boolean bool) {
        isFromNewTask = bool;
    }

    /**
     * Holds the views of one row_music row, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView nTv;
        private TextView titleTv;
        private TextView subTv;
        private ImageView ivLabel;
        private ImageView music_anim;
        private ImageView playIv;
        private ProgressBar prb;
        private ImageView iv_new;


        /**
         * Action bar that is hidden by default and opened for the chosen row.
         */
        private LinearLayout mHidePartLL;
        private ImageView mWxImg;
        private ImageView mQqImg;
        private ImageView mMmImg;
        private ImageView mDyImg;
        private ImageView mRingImg;
        private ImageView mEditImg;
        private ImageView mCollectImg;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.ll_content);
            nTv = view.findViewById(R.id.tv_n);
            titleTv = view.findViewById(R.id.tv_title);
            subTv = view.findViewById(R.id.tv_sub);
            iv_new = view.findViewById(R.id.iv_new);
            playIv = view.findViewById(R.id.iv_play);
            prb = view.findViewById(R.id.pro);
            ivLabel = view.findViewById(R.id.iv_label);
            music_anim = view.findViewById(R.id.image);

            mHidePartLL = (LinearLayout) view.findViewById(R.id.view_voice_hide_parent);
            mWxImg = (ImageView) view.findViewById(R.id.item_voice_detail_wx_img);
            mQqImg = (ImageView) view.findViewById(R.id.item_voice_detail_qq_img);
            mMmImg = (ImageView) view.findViewById(R.id.item_voice_detail_mm_img);
            mDyImg = (ImageView) view.findViewById(R.id.item_voice_detail_dy_img);
            mRingImg = (ImageView) view.findViewById(R.id.item_voice_detail_ring_img);
            mEditImg = (ImageView) view.findViewById(R.id.item_voice_detail_edit_img);
            mCollectImg = (ImageView) view.findViewById(R.id.item_voice_detail_collect_img);
        }
    }

    /**
     * Closes every Realm handle that RealmUtil holds.
     */
    public void CancelTask() {
        RealmUtil.getInstance().CloseAll();
    }

    /**
     * Acts only while HenpiUtil.mIntelligentCount is positive. The count is reset to 0 first, so
     * repeated calls do nothing until it rises again. It then stops playback, replays the
     * remembered row and removes the audio focus listener.
     */
    public void setIntelligentPlay() {
        if (HenpiUtil.mIntelligentCount > 0) {
            HenpiUtil.mIntelligentCount = 0;
            VoicePlayUtil3.getInstance().stopPlay();
            clickItem(mIntelligentHolder, mIntelligentPosition, mIntelligentUrl);
            VoicePlayUtil3.getInstance().removeAudioFocusChangeListener();
        }
    }

    /**
     * Returns "" when there is no activity, so analytics calls still receive a string.
     */
    private String getMyString(int resId) {
        if (null == mContext)
            return "";
        return mContext.getResources().getString(resId);
    }

    /**
     * Clears the chosen row's playing look but keeps oldpos, so that row rebinds with its action
     * bar still open.
     */
    public void refreshData() {
        if (oldpos != -1 && oldpos < dataList.size()) {
            dataList.get(oldpos).selector = false;
            notifyItemChanged(oldpos, 0);
        }
    }

    /**
     * Replays the remembered row directly, with no counter check and no stop, so a row must have
     * been tapped first.
     */
    public void setGuideVoicePlay() {
        clickItem(mIntelligentHolder, mIntelligentPosition, mIntelligentUrl);
    }
}
