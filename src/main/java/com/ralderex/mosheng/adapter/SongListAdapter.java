/*
 * Lists songs with a checkbox and a try-listen button on each row. Playback goes through the
 * VoicePlayUtil3 singleton. The adapter marks the started item with isPlaying and keeps its index
 * in oldpos, so the previous row can be reset and redrawn. Tapping the checkbox toggles the item's
 * check flag. Whenever a row is shown unchecked, including on every bind of an unchecked item, the
 * registered CheckInterface is called. setCheckListener must therefore be called before the first
 * bind.
 */
package com.ralderex.mosheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.SongListDetailBean;
import com.ralderex.mosheng.entity.event.SongListTryListenEvent;
import com.ralderex.mosheng.util.FileUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder>{

    private Activity mContext;
    private List<SongListDetailBean.ListBean> mDataArr;

    /**
     * Index of the row last started, with -1 meaning none yet. It is used to clear that row's
     * isPlaying flag when another row starts.
     */
    private int oldpos = -1;

    private CheckInterface mCheckListener;

    public SongListAdapter(Activity context, List<SongListDetailBean.ListBean> dataArr){
        this.mContext = context;
        this.mDataArr = dataArr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SongListDetailBean.ListBean dataBean = mDataArr.get(position);
        setCheckBoxState(holder.mCheckImg, dataBean.isCheck());
        holder.mNameTv.setText(dataBean.getTitle());
        holder.mAuthorTv.setText("By:" + dataBean.getNickname());
        // A size of 0 is shown as unknown instead of being formatted.
        if(dataBean.getSize() == 0){
            holder.mSizeTv.setText("大小:<未知>");
        }else {
            holder.mSizeTv.setText("大小:" + FileUtil.formatFileSize(dataBean.getSize()));
        }
        // Rows are rebound from isPlaying, so a recycled view shows the animation only for an item
        // marked as playing while playback is still on.
        if(dataBean.isPlaying && VoicePlayUtil3.isPlaying){
            holder.mPlayImg.setVisibility(View.GONE);
            holder.mAnimImg.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.mAnimImg.getDrawable();
            animationDrawable.start();
        }else {
            holder.mPlayImg.setVisibility(View.VISIBLE);
            holder.mAnimImg.setVisibility(View.GONE);
        }
        holder.mPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the permission check, so it fires even when playback
                // does not start.
                EventBus.getDefault().post(new SongListTryListenEvent());
                clickItem(holder, position, dataBean.getUrl());
            }
        });
        holder.mCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBean.setCheck(!dataBean.isCheck());
                setCheckBoxState(holder.mCheckImg, dataBean.isCheck());
            }
        });
    }

    /**
     * On API levels above LOLLIPOP_MR1, if storage write permission is missing, it requests the
     * permission (request code 0) and returns without playing. The user has to tap again once
     * permission is granted.
     */
    private void clickItem(ViewHolder holder, int position, String url){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return;
            }
        }
        // The row switches to the animation before playback starts. The views and the drawable are
        // handed to VoicePlayUtil3, which receives them for use during playback.
        holder.mPlayImg.setVisibility(View.GONE);
        holder.mAnimImg.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable)holder.mAnimImg.getDrawable();
        animationDrawable.start();

        // The URL must be set before startPlayMusic, since the start call takes no URL.
        VoicePlayUtil3.getInstance().setUrl(url);
        VoicePlayUtil3.getInstance().startPlayMusic(holder.mPlayImg, holder.mAnimImg,
                animationDrawable);
        // The previous row is cleared and redrawn only if it is a different row that still exists.
        // The size check covers a list that has shrunk. The payload 0 still leads to a full bind,
        // because this adapter does not override the payload overload.
        if(oldpos != -1 && oldpos != position && oldpos < mDataArr.size()){
            mDataArr.get(oldpos).isPlaying = false;
            notifyItemChanged(oldpos, 0);
        }
        mDataArr.get(position).isPlaying = true;
        oldpos = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(mDataArr == null) return  0;
        return mDataArr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mNameTv;
        private TextView mAuthorTv;
        private TextView mSizeTv;
        private ImageView mCheckImg;
        private ImageView mPlayImg;
        private ImageView mAnimImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView)itemView.findViewById(R.id.item_song_list_name_tv);
            mAuthorTv = (TextView)itemView.findViewById(R.id.item_song_list_author_tv);
            mSizeTv = (TextView)itemView.findViewById(R.id.item_song_list_size_tv);
            mCheckImg = (ImageView)itemView.findViewById(R.id.item_song_list_check_img);
            mPlayImg = (ImageView)itemView.findViewById(R.id.item_song_list_play_img);
            mAnimImg = (ImageView)itemView.findViewById(R.id.item_song_list_anim_img);
        }
    }

    /**
     * A checked row gets the selected icon. An unchecked row gets the normal icon and calls
     * onCheck, with no null check on the listener.
     */
    private void setCheckBoxState(ImageView imageView, boolean state){
        if(state){
            imageView.setImageResource(R.mipmap.music_play_add_select);
        }else {
            imageView.setImageResource(R.mipmap.music_play_add_normal);
            mCheckListener.onCheck();
        }
    }

    public void setCheckListener(CheckInterface listener){
        this.mCheckListener = listener;
    }

    /**
     * Called each time a row is drawn or toggled to unchecked.
     */
    public interface CheckInterface{
         void onCheck();
    }

}
