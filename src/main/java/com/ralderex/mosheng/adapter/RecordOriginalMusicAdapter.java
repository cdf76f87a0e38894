/*
 * Binds a numbered list of MusicEntity rows in which tapping a row highlights it, starts its
 * animation and hands its decrypted URL to HenpiUtil.getPlayState, while the "more" icon opens or
 * closes a hidden panel of share, ring, edit and collect icons. Only one row is selected at a
 * time: oldpos holds its index, and choosing another row clears the old entity's selector flag and
 * rebinds that row so onBindViewHolder resets its look. The shared tag field holds the collect
 * state of the row last opened and is refreshed from Realm or the app's like list. status, set
 * through setInfoBean, hides the edit icon and blocks re-recording for values 2 and 3.
 */
package com.ralderex.mosheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.ralderex.mosheng.activity.OriginalRecordActivity;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UmEventUtil;
import com.ralderex.mosheng.util.VoicePlayUtil2;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecordOriginalMusicAdapter extends RecyclerView.Adapter<RecordOriginalMusicAdapter.ViewHolder> {


    /**
     * Caches the views of one row_recordmusic row so binding and the click handlers reach them
     * without new lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private TextView nTv; //数字
        private TextView titleTv; //文件名
        private TextView subTv;
        private ImageView playIv, ivLabel;


        private ProgressBar prb;
        private ImageView music_anim;

        /**
         * Parent of the share, ring, edit and collect icons; on bind it is visible only for the
         * row at oldpos.
         */
        private LinearLayout mHidePartLL;
        private ImageView mWxImg, mQqImg, mMmImg, mDyImg, mRingImg,
                mEditImg, mCollectImg;

        public ViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.ll_content);
            nTv = (TextView) view.findViewById(R.id.tv_n);
            titleTv = (TextView) view.findViewById(R.id.tv_title);
            subTv = (TextView) view.findViewById(R.id.tv_sub);
            playIv = (ImageView) view.findViewById(R.id.iv_play);
            prb = (ProgressBar) view.findViewById(R.id.pro);
            ivLabel = (ImageView) view.findViewById(R.id.iv_label);
            music_anim = (ImageView) view.findViewById(R.id.image);
            prb = (ProgressBar) view.findViewById(R.id.pro);
            mHidePartLL = view.findViewById(R.id.view_voice_hide_parent);
            mWxImg = view.findViewById(R.id.item_voice_detail_wx_img);  //微信
            mQqImg = view.findViewById(R.id.item_voice_detail_qq_img);  //qq
            mMmImg = view.findViewById(R.id.item_voice_detail_mm_img);  //陌陌
            mDyImg = view.findViewById(R.id.item_voice_detail_dy_img);  //抖音
            mRingImg = view.findViewById(R.id.item_voice_detail_ring_img);  //铃声
            mEditImg = view.findViewById(R.id.item_voice_detail_edit_img);   //编辑
            mCollectImg = view.findViewById(R.id.item_voice_detail_collect_img); //收藏
        }

    }

    /**
     * The holder, position and decrypted URL of the row last tapped (row or more icon), kept so
     * setIntelligentPlay can replay that row.
     */
    private ViewHolder mIntelligentHolder;
    private int mIntelligentPosition;
    private String mIntelligentUrl;
    /**
     * Index of the single selected row, or -1 for none; every use checks it against
     * dataList.size() because the list can shrink.
     */
    private int oldpos = -1;
    private List<MusicEntity> dataList;
    private Activity mContext;
    private VoicePlayUtil2 voicePlayUtil;
    /**
     * Review status from setInfoBean; 2 or 3 hides the edit icon and makes startRecord show a
     * toast instead of opening the recorder.
     */
    private int status;
    /**
     * Id passed to OriginalRecordActivity; starts as the constructor argument and is replaced by
     * the info id when that is non-empty.
     */
    private String mid = "";
    private int normalTextColor = 0xFF0E0E0E;
    private int selectedTextColor = 0xFFFFFFFF;
    MusicTopInfo infobean;
    /**
     * Collect state for the open row, shared by all rows: "0" means collected (icon_love), "1" not
     * collected (item_zan), empty means not yet known.
     */
    private String tag;

    public RecordOriginalMusicAdapter(Activity context, List<MusicEntity> list, String id) {
        this.dataList = list;
        this.mContext = context;
        // This player is used only for stopMusic in startRecord and release in ReleasePaly; other
        // stops go through the VoicePlayUtil3 singleton.
        voicePlayUtil = new VoicePlayUtil2();
        mid = id;
        // Registers this adapter with the VoicePlayUtil3 singleton.
        VoicePlayUtil3.getInstance().setRecMadapter(this);
    }

    /**
     * Clears the selected flag of the row at oldpos and rebinds it with a payload so it returns to
     * normal style; oldpos itself is kept, so that row's panel stays open after the rebind.
     */
    public void refreshData() {

        if (oldpos != -1 && oldpos < dataList.size()) {
            dataList.get(oldpos).selector = false;
            notifyItemChanged(oldpos, 0);
        }

    }

    /**
     * Looks up the stored RealmCollectInfo by the unid-plus-music-id key and sets tag and the icon
     * from the first match; if the activity is finishing or nothing is found, tag keeps whatever
     * value the caller left.
     */
    public void Select(
            String musicId,
            final ImageView imageView) {
        RealmUtil.getInstance().Select(mContext, RealmCollectInfo.class,
                "id", musicId,
                new RealmUtil.Selete<RealmCollectInfo>() {
                    @Override
                    public void SeleteSuccess(List<RealmCollectInfo> list) {
                        if (mContext.isFinishing()) {
                            return;
                        }
                        if (list == null || list.size() == 0) return;
                        if (imageView != null) {
                            if (list.get(0).realmGet$tag().equals("0")) {
                                tag = "0";
                                imageView.setImageResource(R.mipmap.icon_love);
                            } else {
                                tag = "1";
                                imageView.setImageResource(R.mipmap.item_zan);
                            }
                        }
                    }
                });
    }

    /**
     * Logged in, tag "0" adds the music to the server favourites (first creating the favourite
     * list through AddFav when MyApplication.isExist is false) and any other tag deletes it;
     * logged out, it adds to or removes from the local favourites with a toast and then stores the
     * record that Select reads back later.
     */
    private void addRealmCollectInfo(final RealmCollectInfo realmCollectInfo, final String musid, final int position) {
        if (MyApplication.isLogined()) {
            if ("0".equals(realmCollectInfo.realmGet$tag())) {
                if (MyApplication.isExist()) {
                    RealmUtil.getInstance().AddFavMusic(mContext, musid, realmCollectInfo);
                } else {
                    RealmUtil.getInstance().AddFav(mContext, new RealmUtil.OnAddresult() {
                        @Override
                        public void addSuccess() {
                            RealmUtil.getInstance().AddFavMusic(mContext, musid, realmCollectInfo);
                        }

                        @Override
                        public void addError() {

                        }
                    });
                }
            } else {
                RealmUtil.getInstance().DelMusicList(mContext, musid, realmCollectInfo);
            }
        } else {
            if ("0".equals(realmCollectInfo.realmGet$tag())) {
                List<MusicEntity> list1 = new ArrayList<>();
                // position must still index dataList here, since the local favourite stores the
                // entity itself.
                list1.add(dataList.get(position));
                RealmUtil.getInstance().addLocFav(list1);
                ToastUtil.showSuccess(mContext, "成功收藏到\n【我喜欢的语音】");
            } else {
                RealmUtil.getInstance().DelLocFav(dataList.get(position).id);
                ToastUtil.showSuccess(mContext, "取消收藏成功");
            }
            RealmUtil.getInstance().addOrUpdate(mContext, realmCollectInfo, new RealmUtil.OnAddresult() {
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
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recordmusic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // One-based display number, e.g. position 0 shows "1.".
        final int n = position + 1;

        holder.nTv.setText(n + ".");
        holder.titleTv.setText(dataList.get(position).title);
        // Only unselected rows are reset to the normal look here; selected rows skip this and keep
        // the highlight applied by the click handlers.
        if (!dataList.get(position).selector) {
            holder.nTv.setVisibility(View.VISIBLE);

            if ((status == 2) || (status == 3)) {
                holder.mEditImg.setVisibility(View.GONE);
            } else {
                holder.mEditImg.setVisibility(View.VISIBLE);
            }

            holder.playIv.setImageResource(R.mipmap.item_more_black);
            holder.layout.setBackgroundResource(R.color.colorWhite);
            holder.music_anim.setVisibility(View.GONE);
            holder.titleTv.setTextColor(normalTextColor);
            holder.nTv.setTextColor(normalTextColor);
            holder.subTv.setTextColor(0xFFC6C6C6);
        }
        // The hidden panel is shown only for the row held in oldpos, so a rebind keeps exactly one
        // panel open.
        if (oldpos == position) {
            holder.mHidePartLL.setVisibility(View.VISIBLE);
        } else {
            holder.mHidePartLL.setVisibility(View.GONE);
        }
        // The collect icon is hidden on every bind.
        holder.mCollectImg.setVisibility(View.GONE);
        holder.mCollectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String musid = dataList.get(position).id;
                UmEventUtil.voiceCollect(mContext, dataList.get(position));
                // Record key is the user unid, or "0" when empty, followed by the music id; e.g.
                // unid "u7" and id "42" give "u742".
                StringBuffer stringBuffer = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    stringBuffer.append("0");
                } else {
                    stringBuffer.append(MyApplication.getUnid());
                }
                if (!TextUtils.isEmpty(dataList.get(position).id)) {
                    stringBuffer.append(dataList.get(position).id);
                }
                RealmCollectInfo realmCollectInfo = new RealmCollectInfo();
                // Cycles the shared tag: empty becomes "0" (collect), "0" becomes "1" (uncollect),
                // "1" becomes "0" again; the icon changes at once, without waiting for the store
                // call.
                if (TextUtils.isEmpty(tag)) {
                    tag = "0";
                    realmCollectInfo.realmSet$id(stringBuffer.toString());
                    realmCollectInfo.realmSet$tag("0");
                    addRealmCollectInfo(realmCollectInfo, musid,position);
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                } else if (tag.equals("0")) {
                    tag = "1";
                    realmCollectInfo.realmSet$id(stringBuffer.toString());
                    realmCollectInfo.realmSet$tag("1");
                    addRealmCollectInfo(realmCollectInfo, musid, position);
                    holder.mCollectImg.setImageResource(R.mipmap.item_zan);
                } else {
                    tag = "0";
                    realmCollectInfo.realmSet$id(stringBuffer.toString());
                    realmCollectInfo.realmSet$tag("0");
                    addRealmCollectInfo(realmCollectInfo, musid, position);
                    holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                }
            }
        });

        // Decrypted once per bind and captured by the row click and the ring icon handlers below.
        final String url = EncryptUtil.decrypt(dataList.get(position).url, "YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV");
        // The row view is tagged with the music id.
        holder.itemView.setTag(dataList.get(position).id);

        holder.mEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                MobclickAgent.onEvent(mContext, "box_modify", mContext.getResources().getString(R.string.umeng_box_modify));
                MobclickAgent.onEvent(mContext, "主人态点击重录语音" + dataList.get(position).title);
                //友盟统计
                VoicePlayUtil3.getInstance().stopPlay();
                startRecord(position);
            }
        });

        // Plays through clickItem, then remembers the row for setIntelligentPlay even if clickItem
        // returned early.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(holder, position, url);
                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;
            }
        });
        /**
         * 点击三个点展示 隐藏部分
         */
        holder.playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a previous row's state does not carry over; it stays empty when
                // the user is logged in and the row is not in the like list.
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
                // The stored collect record is consulted only for logged-out users.
                if (!MyApplication.isLogined()) {
                    Select(stringBuffer.toString(), holder.mCollectImg);
                }
                mIntelligentHolder = holder;
                mIntelligentPosition = position;
                mIntelligentUrl = url;
                // Tapping the more icon on the already selected row only toggles the panel,
                // without restyling or stopping playback.
                if (position == oldpos) {
                    if (holder.mHidePartLL.getVisibility() == View.VISIBLE) {
                        holder.mHidePartLL.setVisibility(View.GONE);
                    } else {
                        holder.mHidePartLL.setVisibility(View.VISIBLE);
                    }
                } else {

                    // A match in the app-wide like list marks this row as collected.
                    LikeList likeList = MyApplication.getAllLike();
                    if (likeList.list != null) {
                        for (int k = 0; k < likeList.list.size(); k++) {
                            if (likeList.list.get(k).id.equals(dataList.get(position).id)) {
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

                    // Marked selected so onBindViewHolder does not reset the highlight on a later
                    // rebind.
                    dataList.get(position).selector = true;


                    // Switching rows stops playback, clears the old row's flag and rebinds it so
                    // its highlight and panel go away.
                    if (oldpos != -1 && oldpos != position && oldpos < dataList.size()) {
                        VoicePlayUtil3.getInstance().stopPlay();
                        dataList.get(oldpos).selector = false;
                        notifyItemChanged(oldpos, 0);
                    }
                    oldpos = position;
                }
            }
        });
        /**
         * 分享
         */
        HenpiUtil.getInstance().setHidePartListener(holder.mWxImg, holder.mQqImg, holder.mMmImg, holder.mDyImg, mContext, null);
        /**
         * 三方修改铃声
         */
        HenpiUtil.getInstance().dealWithRingImg(mContext, url, holder.mRingImg);
    }

    /**
     * Opens OriginalRecordActivity with the entity and mid under request code 3, so the result
     * comes back to the host activity's onActivityResult; rows under review (status 2 or 3) only
     * get a toast.
     */
    private void startRecord(int position) {
        voicePlayUtil.stopMusic();
        if ((status == 2) || (status == 3)) {
            ToastUtil.show(mContext, "审核中的语音不能修改");
        } else {
            Intent intent = new Intent(mContext, OriginalRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("infobean", dataList.get(position));
            intent.putExtras(bundle);
            intent.putExtra("mid", mid);
            mContext.startActivityForResult(intent, 3);
        }
    }

    /**
     * Takes effect only when info is present: it updates status, rebinds every row so the edit
     * icon follows it, and replaces mid only with a non-empty id; a null bean changes nothing.
     */
    public void setInfoBean(MusicTopInfo infobean) {
        this.infobean = infobean;
        if (infobean != null && infobean.getInfo() != null) {
            this.status = infobean.getInfo().getStatus();
            this.notifyDataSetChanged();
            if (!TextUtils.isEmpty(infobean.getInfo().getId())) {
                mid = infobean.getInfo().getId();
            }
        }
    }

    /**
     * 播放item 内容 并修改样式
     *
     * @param holder  ViewHolder
     * @param oldpos  位置
     * @param playUrl Url
     */
    private void clickItem(ViewHolder holder, int oldpos, String playUrl) {
        // The parameter oldpos is the tapped position and hides the field, which this method reads
        // as this.oldpos for the previously selected row; an empty raw URL returns before any
        // change.
        if (TextUtils.isEmpty(dataList.get(oldpos).url)) return;
        holder.mHidePartLL.setVisibility(View.VISIBLE);
        //权限适配
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            // Same collect-state refresh as the more icon: reset tag, then read the stored record
            // when logged out.
            tag = "";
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
            //友盟统计
            MobclickAgent.onEvent(mContext, "music_click", "主人态点击播放" + dataList.get(oldpos).title);
            holder.titleTv.setTextColor(selectedTextColor);
            holder.nTv.setTextColor(selectedTextColor);
            holder.subTv.setTextColor(selectedTextColor);

            // Edit icon visibility follows the review status, as in onBindViewHolder.
            if ((status == 2) || (status == 3)) {
                holder.mEditImg.setVisibility(View.GONE);
            } else {
                holder.mEditImg.setVisibility(View.VISIBLE);
            }
            LikeList likeList = MyApplication.getAllLike();
            if (likeList.list != null) {
                for (int i = 0; i < likeList.list.size(); i++) {
                    if (likeList.list.get(i).id.equals(dataList.get(oldpos).id)) {
                        tag = "0";
                        holder.mCollectImg.setImageResource(R.mipmap.icon_love);
                        break;
                    }
                }
            }
            holder.playIv.setImageResource(R.mipmap.item_more_white);
            holder.nTv.setVisibility(View.GONE);
            holder.music_anim.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
            // The drawable of music_anim must be an AnimationDrawable or this cast throws.
            final AnimationDrawable animationDrawable = (AnimationDrawable) holder.music_anim.getDrawable();
            animationDrawable.start();

            // Marked selected so a later rebind keeps the playing style.
            dataList.get(oldpos).selector = true;

            //播放
            HenpiUtil.getInstance().getPlayState(playUrl, this.oldpos, oldpos, holder.playIv
                    , holder.music_anim
                    , holder.nTv
                    , animationDrawable);
            // The previous row, if any and still in range, is cleared and rebound back to normal
            // style.
            if (this.oldpos != -1 && this.oldpos != oldpos && this.oldpos < dataList.size()) {
                dataList.get(this.oldpos).selector = false;
                notifyItemChanged(this.oldpos, 0);

            }
            this.oldpos = oldpos;
        }
    }

    /**
     * Releases the VoicePlayUtil2 player.
     */
    public void ReleasePaly() {
        if (voicePlayUtil != null)
            voicePlayUtil.release();
    }

    /**
     * Closes everything RealmUtil holds open.
     */
    public void CancelTask() {
        RealmUtil.getInstance().CloseAll();
    }

    /**
     * When HenpiUtil.mIntelligentCount is positive it resets the count, stops the shared player
     * and replays the last remembered row through clickItem; a row must have been tapped first,
     * since clickItem dereferences the saved holder.
     */
    public void setIntelligentPlay() {
        if (HenpiUtil.mIntelligentCount > 0) {
            HenpiUtil.mIntelligentCount = 0;
            VoicePlayUtil3.getInstance().stopPlay();
            clickItem(mIntelligentHolder, mIntelligentPosition, mIntelligentUrl);
            VoicePlayUtil3.getInstance().removeAudioFocusChangeListener();
        }
    }
}
