/*
 * Shows a numbered list of voice clips in which tapping a row selects it, highlights it and starts
 * playback through clickItem, while the "more" icon opens or closes a row panel of share, ring,
 * edit and collect buttons. Selection is tracked by oldpos together with each entity's selector
 * flag. Choosing a new row marks it selected, clears the flag on the previous row and redraws that
 * row with notifyItemChanged, so onBindViewHolder restores its plain look. The shared tag field
 * holds the collect state of the row opened last, and the collect button flips it and passes the
 * change to addRealmCollectInfo, which saves it to the server or to the local store. The last
 * clicked holder, position and url are kept so that setIntelligentPlay and setGuideVoicePlay can
 * play that row again.
 */
package com.ralderex.mosheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import javax.annotation.Nonnull;

public class FavMusicListAdapter extends RecyclerView.Adapter<FavMusicListAdapter.ViewHolder> {
    /**
     * Adapter position of the selected row, or -1 when none is selected; onBindViewHolder opens
     * the hidden panel only on this position.
     */
    public int oldpos = -1;
    /**
     * When true, rows show the edit button instead of the collect button, and the analytics events
     * use the "my" event names.
     */
    public boolean isloc = false;
    private List<MusicEntity> dataList;
    private Activity mContext;
    private int selectedTextColor = Color.WHITE;
    private int normalTextColor = 0xFF0E0E0E;
    /**
     * Collect state of the row opened last: "0" means collected (love icon), "1" means not
     * collected, and empty means not yet known; it is shared by all rows, so it only describes the
     * last one opened.
     */
    private String tag;
    private OnMyItemClickInterface mOnMyItemClick;
    private OnShareItemClickInterface mOnShareClick;
    /**
     * Holder, position and url of the row clicked or expanded last, which setIntelligentPlay and
     * setGuideVoicePlay replay.
     */
    private ViewHolder mIntelligentHolder;
    private int mIntelligentPosition;
    private String mIntelligentUrl;

    public FavMusicListAdapter(Activity context, List<MusicEntity> data) {
        dataList = data;
        mContext = context;
    }

    /**
     * Unlike the two-argument constructor, this one registers the adapter with the VoicePlayUtil3
     * singleton.
     */
    public FavMusicListAdapter(Activity context, List<MusicEntity> data, boolean loc) {
        dataList = data;
        mContext = context;
        isloc = loc;

        VoicePlayUtil3.getInstance().setFavMadapter(this);
    }

    /**
     * Reads the stored collect record whose id is s (the user id, or "0", followed by the item id)
     * and sets tag and the icon from it in the callback; it does nothing if the activity is
     * finishing or no record exists, and exceptions are only printed.
     */
    public void Select(String s, final ImageView imageView) {
        try {
            RealmUtil.getInstance().Select(mContext, RealmCollectInfo.class, "id", s, new RealmUtil.Selete<RealmCollectInfo>() {
                @Override
                public void SeleteSuccess(List<RealmCollectInfo> mResults) {
                    if (mContext.isFinishing()) {
                        return;
                    }
                    if (mResults == null || mResults.size() == 0) {
                        return;
                    }
                    if (imageView != null) {
                        // A record tag of "0" means collected; any other value is shown as not
                        // collected.
                        if ((mResults.get(0).realmGet$tag()).equals("0")) {
                            tag = "0";
                            imageView.setImageResource(R.mipmap.icon_love);
                        } else {
                            tag = "1";
                            imageView.setImageResource(R.mipmap.item_zan);
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@Nonnull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_music, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Numbers start at one, so position 0 shows "1.".
        holder.nTv.setText((position + 1) + ".");
        holder.titleTv.setText(dataList.get(position).title);
        holder.subTv.setText(dataList.get(position).type);
        if (isloc) {
            holder.mCollectImg.setVisibility(View.GONE);
            holder.mEditImg.setVisibility(View.VISIBLE);
        } else {
            holder.mCollectImg.setVisibility(View.VISIBLE);
            holder.mEditImg.setVisibility(View.GONE);
        }
        // Selected rows get the highlight background and the selected text colours.
        if (dataList.get(position).selector) {
            holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
            holder.titleTv.setTextColor(selectedTextColor);
            holder.nTv.setTextColor(selectedTextColor);
            holder.subTv.setTextColor(selectedTextColor);
        } else {
            // Unselected rows hide the playing animation and show the number again, because a
            // recycled holder may still carry the playing look set by clickItem.
            holder.playIv.setImageResource(R.mipmap.item_more_black);
            holder.layout.setBackgroundResource(R.color.colorWhite);
            holder.titleTv.setTextColor(normalTextColor);
            holder.nTv.setTextColor(normalTextColor);
            holder.nTv.setVisibility(View.VISIBLE);
            holder.music_anim.setVisibility(View.GONE);
            holder.subTv.setTextColor(0xFFC6C6C6);
            holder.layout.setBackgroundResource(R.color.colorWhite);
        }
        // Items with isdel "1" are greyed out whether or not they are selected, overriding the
        // colours set above.
        if ("1".equals(dataList.get(position).isdel)) {
            holder.titleTv.setTextColor(0xFF999999);
            holder.nTv.setTextColor(0xFF999999);
            holder.subTv.setTextColor(0xFF999999);
            holder.playIv.setImageResource(R.mipmap.item_more_white);
        } else {
            holder.playIv.setImageResource(dataList.get(position).selector
                    ? R.mipmap.item_more_white : R.mipmap.item_more_black);
        }

        // Only the row at oldpos keeps its action panel open when it is bound again.
        if (oldpos == position) {
            holder.mHidePartLL.setVisibility(View.VISIBLE);
        } else {
            holder.mHidePartLL.setVisibility(View.GONE);
        }

        // The url is decrypted on every bind, and the listeners below capture it together with the
        // bind-time position.
        final String url = EncryptUtil.decrypt(dataList.get(position).url, "YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV");


        holder.itemView.setTag(dataList.get(position).id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder, position and url are stored even when clickItem returns early, so a
                // later replay still targets this row.
                clickItem(holder, position, url);

                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;
            }
        });

        holder.playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isloc) {
                    MobclickAgent.onEvent(mContext, "store_detail_my_more_fun",
                            getMyString(R.string.umeng_store_detail_my_more_fun));
                } else {
                    MobclickAgent.onEvent(mContext, "store_detail_other_more_fun",
                            getMyString(R.string.umeng_store_detail_other_more_fun));
                }
                // Resets the collect state, then builds the record key from the user id, or "0"
                // when there is none, followed by the item id; user id "42" with item id "7" gives
                // "427", and no user id gives "07".
                tag = "";
                StringBuffer sf = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    sf.append("0");
                } else {
                    sf.append(MyApplication.getUnid());

                }
                if (!TextUtils.isEmpty(dataList.get(position).id)) {
                    sf.append(dataList.get(position).id);
                }
                // A newly chosen row starts unfavourited. Logged-out users read collect state from
                // the local store; logged-in users rely on the like list checked below.
                if (position != oldpos) {
                    holder.mCollectImg.setImageResource(R.mipmap.item_zan);
                }
                if (!MyApplication.isLogined()) {
                    Select(sf.toString(), holder.mCollectImg);
                }
                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;

                // Tapping the same row again only toggles its panel, while tapping a different row
                // selects it, highlights it and deselects the previous row.
                if (position == oldpos) {
                    if (holder.mHidePartLL.getVisibility() == View.VISIBLE) {
                        holder.mHidePartLL.setVisibility(View.GONE);
                    } else {
                        holder.mHidePartLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For logged-in users, the app-wide like list decides the state: a matching id
                    // sets tag to "0" and shows the love icon.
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
                    holder.subTv.setTextColor(selectedTextColor);
                    holder.titleTv.setTextColor(selectedTextColor);
                    holder.nTv.setTextColor(selectedTextColor);
                    dataList.get(position).selector = true;

                    // Before moving the selection, playback stops and the previous row is cleared
                    // and redrawn with payload 0; the size check skips the redraw if the list has
                    // shrunk below oldpos.
                    if (oldpos != -1 && oldpos != position && oldpos < dataList.size()) {
                        VoicePlayUtil3.getInstance().stopPlay();
                        dataList.get(oldpos).selector = false;
                        notifyItemChanged(oldpos, 0);
                    }

                    oldpos = position;
                }
            }
        });

        // The share buttons receive mOnShareClick at bind time, so setOnShareListener has to be
        // called before rows are bound.
        HenpiUtil.getInstance().setHidePartListener(holder.mWxImg, holder.mQqImg, holder.mMmImg, holder.mDyImg,
                mContext, mOnShareClick);

        HenpiUtil.getInstance().dealWithRingImg(mContext, url, holder.mRingImg);

        // 收藏
        holder.mCollectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isloc) {
                    MobclickAgent.onEvent(mContext, "store_detail_my_store",
                            getMyString(R.string.umeng_store_detail_my_store));
                } else {
                    MobclickAgent.onEvent(mContext, "store_detail_other_store",
                            getMyString(R.string.umeng_store_detail_other_store));
                }
                // Falls back to "0" if reading the id throws.
                String id = "0";
                try {
                    id = dataList.get(position).id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds the same user-id-plus-item-id key as the more button, used as the stored
                // record's id.
                UmEventUtil.voiceCollect(mContext, dataList.get(position));
                StringBuffer sf = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    sf.append("0");
                } else {
                    sf.append(MyApplication.getUnid());
                }
                if (!TextUtils.isEmpty(dataList.get(position).id)) {
                    sf.append(dataList.get(position).id);
                }
                RealmCollectInfo info = new RealmCollectInfo();
                // Cycles the state: empty becomes "0" (collect), "0" becomes "1" (remove), and "1"
                // becomes "0" again; the icon changes right after the save call.
                if (TextUtils.isEmpty(tag)) {
                    tag = "0";
                    info.realmSet$id(sf.toString());
                    info.realmSet$tag("0");

                    addRealmCollectInfo(info, id, position);
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                } else {
                    if (tag.equals("0")) {
                        tag = "1";
                        info.realmSet$id(sf.toString());
                        info.realmSet$tag("1");

                        addRealmCollectInfo(info, id, position);
                        holder.mCollectImg.setImageResource(R.mipmap.item_zan);
                    } else {
                        tag = "0";
                        info.realmSet$id(sf.toString());
                        info.realmSet$tag("0");

                        addRealmCollectInfo(info, id, position);
                        holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                    }
                }

            }
        });

        holder.mEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback before opening the editor with the item's type id, type image,
                // title and type name.
                VoicePlayUtil3.getInstance().stopPlay();

                MusicEntity dataBean = dataList.get(position);

                mContext.startActivity(new Intent(mContext, VoiceEditorActivity.class)
                        .putExtra("label", "")
                        .putExtra("favid", dataBean.typeid)
                        .putExtra("pic", dataBean.typeimg)
                        .putExtra("favmsg", dataBean.title)
                        .putExtra("title", dataBean.type));
            }
        });

    }

    /**
     * With a logged-in user, tag "0" adds the clip on the server, first creating the favourite
     * list through AddFav when isExist is false, and any other tag deletes it; a failed AddFav is
     * ignored. Logged out, the item is added to or removed from the local favourites, a toast is
     * shown, and the keyed record is saved so Select can read it back later.
     */
    private void addRealmCollectInfo(final RealmCollectInfo info, final String musid, final int position) {
        if (MyApplication.isLogined()) {
            /**
             * 添加到后台服务器数据中
             */
            if ("0".equals(info.realmGet$tag())) {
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
            /**
             * 添加到本地数据库中
             */
            if ("0".equals(info.realmGet$tag())) {
                List<MusicEntity> array = new ArrayList<>();
                array.add(dataList.get(position));
                RealmUtil.getInstance().addLocFav(array);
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

    /**
     * Selects and plays row i. Deleted items only show a toast. On API levels above 22 without
     * storage write permission, it requests the permission and returns before playing, so the user
     * has to tap again after granting it. mOnMyItemClick must be set before any row is tapped.
     */
    private void clickItem(ViewHolder holder, int i, String url) {
        if ("1".equals(dataList.get(i).isdel)) {
            ToastUtil.show(mContext, "该语音已经被作者删除啦");
            return;
        }
        mOnMyItemClick.onMyItemClick();
        holder.mHidePartLL.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return;
            }
        }
        // Resets the collect state the same way the more button does: a local record lookup for
        // logged-out users, and the like list for everyone.
        tag = "";
        holder.mCollectImg.setImageResource(R.mipmap.item_zan);
        StringBuffer sf = new StringBuffer();
        if (TextUtils.isEmpty(MyApplication.getUnid())) {
            sf.append("0");
        } else {
            sf.append(MyApplication.getUnid());
        }
        if (!TextUtils.isEmpty(dataList.get(i).id)) {
            sf.append(dataList.get(i).id);
        }
        if (!MyApplication.isLogined()) {
            Select(sf.toString(), holder.mCollectImg);
        }
        LikeList mLikeList = MyApplication.getAllLike();
        if (mLikeList.list != null) {
            for (int j = 0; j < mLikeList.list.size(); j++) {
                if (mLikeList.list.get(j).id.equals(dataList.get(i).id)) {
                    tag = "0";
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                    break;
                }
            }
        }

        holder.playIv.setImageResource(R.mipmap.item_more_white);
        holder.nTv.setTextColor(selectedTextColor);
        holder.subTv.setTextColor(selectedTextColor);
        holder.titleTv.setTextColor(selectedTextColor);
        holder.nTv.setVisibility(View.GONE);
        holder.music_anim.setVisibility(View.VISIBLE);

        holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
        // Assumes the animation view's drawable is an AnimationDrawable; it starts here and is
        // passed on to getPlayState.
        AnimationDrawable drawable = (AnimationDrawable) holder.music_anim.getDrawable();
        drawable.start();

        dataList.get(i).selector = true;

        // Hands the url, the previous position and the new position to HenpiUtil together with the
        // views it updates for the play state.
        HenpiUtil.getInstance().getPlayState(url, oldpos, i,
                holder.playIv, holder.music_anim, holder.nTv, drawable);

        // Unlike the more button, this path does not stop playback itself; it only clears and
        // redraws the previous row, catching any exception.
        if (oldpos != -1 && oldpos != i) {
            if (oldpos < dataList.size()) {
                try {
                    dataList.get(oldpos).selector = false;
                    notifyItemChanged(oldpos, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        oldpos = i;

    }

    /**
     * Closes all RealmUtil work; intended for when the screen is being closed.
     */
    public void CancelTask() {
        RealmUtil.getInstance().CloseAll();
    }

    public void setOnMyItemListener(OnMyItemClickInterface mOnMyItemClick) {
        this.mOnMyItemClick = mOnMyItemClick;
    }

    public void setOnShareListener(OnShareItemClickInterface mOnShareClick) {
        this.mOnShareClick = mOnShareClick;
    }

    /**
     * Acts only while HenpiUtil.mIntelligentCount is positive and resets it to zero, so each
     * increase gives one replay: it stops the current clip, replays the stored row and then
     * removes the audio focus listener.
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
     * Returns an empty label when there is no context.
     */
    private String getMyString(int strId) {
        if (mContext == null) {
            return "";
        }
        return mContext.getResources().getString(strId);
    }

    /**
     * Clears the selected flag on the previous row and redraws it; oldpos itself is kept, so that
     * row's panel stays open when it is bound again.
     */
    public void refreshData() {
        if (oldpos != -1) {
            if (oldpos < dataList.size()) {
                dataList.get(oldpos).selector = false;
                notifyItemChanged(oldpos, 0);
            }
        }
    }

    /**
     * 新手向导播放语音
     */
    public void setGuideVoicePlay() {
        clickItem(mIntelligentHolder, mIntelligentPosition, mIntelligentUrl);
    }

    /**
     * Holds the row's views, looked up once per inflated row_music layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nTv;
        private TextView subTv;
        private ProgressBar prb;
        private ImageView playIv;
        private TextView titleTv;
        private LinearLayout layout;
        private ImageView ivLabel, music_anim;
        private LinearLayout mHidePartLL;
        private ImageView mWxImg, mQqImg, mMmImg, mDyImg, mRingImg, mEditImg, mCollectImg;

        public ViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_content);
            nTv = itemView.findViewById(R.id.tv_n);
            titleTv = itemView.findViewById(R.id.tv_title);
            subTv = itemView.findViewById(R.id.tv_sub);
            playIv = itemView.findViewById(R.id.iv_play);
            prb = itemView.findViewById(R.id.pro);
            ivLabel = itemView.findViewById(R.id.iv_label);
            music_anim = itemView.findViewById(R.id.image);
            mHidePartLL = itemView.findViewById(R.id.view_voice_hide_parent);
            mWxImg = itemView.findViewById(R.id.item_voice_detail_wx_img);
            mQqImg = itemView.findViewById(R.id.item_voice_detail_qq_img);
            mMmImg = itemView.findViewById(R.id.item_voice_detail_mm_img);
            mDyImg = itemView.findViewById(R.id.item_voice_detail_dy_img);
            mRingImg = itemView.findViewById(R.id.item_voice_detail_ring_img);
            mEditImg = itemView.findViewById(R.id.item_voice_detail_edit_img);
            mCollectImg = itemView.findViewById(R.id.item_voice_detail_collect_img);

        }
    }

}
