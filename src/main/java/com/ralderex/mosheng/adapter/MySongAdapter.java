/*
 * Lists the user's songs, plays downloaded ones through the media player passed to setMediaPlayer,
 * and moves between them. Each item's isPlaying flag decides whether its row shows the play icon
 * or the running animation. The current title is kept under "key_song_name" so that startPlay,
 * pausePlay and continuePlay can find its row again. When a song ends, onMusicPlayEnd posts
 * message 1 to the handler, which clears the old row and calls finishPlay to pick the next
 * downloaded song by play pattern. The player, the listeners and the name views must be set before
 * plays or deletes reach them.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.SongListDetailBean;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpDownloader;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.FileUtil;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

/*
 * 我的歌曲列表页
 * */
public class MySongAdapter extends RecyclerView.Adapter<MySongAdapter.ViewHolder>{

    private Activity mContext;
    private List<SongListDetailBean.ListBean> mDataArr;
    /**
     * Index of the current or last played song, with -1 meaning none yet; deletes shift it so it
     * keeps pointing at the same song.
     */
    private int oldpos = -1;
    TextView mMusicPlayNameTv;
    TextView mMusicPlayAuthorTv;
    /**
     * 1 steps forward, 2 picks at random, 3 repeats the current song, and any other value restarts
     * from index 0.
     */
    private int mPlayPattern = 1;//播放模式 默认顺序播放

    OnMusicFinishInterface musicFinishInterface;
    OnBeginPlayInterface mBeginPlayInterface;
    OnDeleteSongInterface mDeleteSongInterface;
    private ZegoMediaPlayer mZegoMediaPlayer;
    /**
     * Static, so the flag and isPause are shared by every instance of this adapter.
     */
    public static boolean isPlaying;
    public static boolean isPause;
    /**
     * Created without a Looper, so end-of-song work runs on the thread that built the adapter
     * rather than on the caller of onMusicPlayEnd.
     */
    private final Handler mHandler;

    public MySongAdapter(Activity mContext, List<SongListDetailBean.ListBean> arr) {
        this.mContext = mContext;
        this.mDataArr = arr;

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) { // 停止上一次的歌曲
                    // The bounds check covers -1 and an index left stale after the list shrank.
                    if (oldpos >= 0 && oldpos < mDataArr.size()) {
                        mDataArr.get(oldpos).isPlaying = false;
                        // noRandom is false, so the next song follows mPlayPattern.
                        finishPlay(oldpos, false, 0);
                    }
                }
            }
        };
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View mRootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_song, viewGroup, false);
        return new ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SongListDetailBean.ListBean dataBean = mDataArr.get(position);
        holder.mNameTv.setText(dataBean.getTitle());
        holder.mAuthorTv.setText("By:" + dataBean.getNickname());
        // A size of 0 is treated as unknown rather than formatted.
        if (dataBean.getSize() == 0) {
            holder.mSizeTv.setText("大小:<未知>");
        } else {
            holder.mSizeTv.setText("大小:" + FileUtil.formatFileSize(dataBean.getSize()));
        }
        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the item's URL is an existing local path, only the file and the list entry
                // are removed; otherwise the server delete runs and any downloaded copy is
                // removed.
                File mFile = new File(dataBean.getUrl());
                if (mFile.exists()){
                    // Keeps oldpos on the same song, e.g. with oldpos 3, deleting position 1 makes
                    // it 2.
                    if (position < oldpos) oldpos--;
                    mFile.delete();
                    mDataArr.remove(position);
                    mDeleteSongInterface.onDelete();
                    notifyDataSetChanged();
                }else {
                    // Here the list entry is removed only in the server's success callback.
                    loadDeleteMySong(dataBean);
                    File file2 = new File(Constants.SONG_PATH + dataBean.getTitle());
                    // The folder check refuses a title that resolves outside SONG_PATH, such as
                    // one containing "..".
                    if (isInSongFolder(file2) && file2.exists()) {
                        file2.delete();
                    }
                }
                // The player stops only when the deleted song is the saved current title.
                if (SharedPreferencesUtil.getInstance().getInfo("key_song_name").equals(dataBean.getTitle())) {
                    mZegoMediaPlayer.stop();
                }
            }
        });
        // Downloaded songs live in SONG_PATH under their title, which is the same path finishPlay
        // and startPlay build.
        final String fileUrl = Constants.SONG_PATH + dataBean.getTitle();
        final File file = new File(fileUrl);
        if (file.exists()){
            holder.mPlayImg.setImageResource(R.mipmap.music_play_small);
        }else {
            holder.mPlayImg.setImageResource(R.mipmap.music_play_download);
        }
        ((AnimationDrawable)(holder.mAnimImg.getDrawable())).start();
        // The animation was started above; visibility alone decides which of the two images shows.
        if (dataBean.isPlaying) {
            holder.mPlayImg.setVisibility(View.GONE);
            holder.mAnimImg.setVisibility(View.VISIBLE);
        } else {
            holder.mPlayImg.setVisibility(View.VISIBLE);
            holder.mAnimImg.setVisibility(View.GONE);
        }
        holder.mPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other voice player is stopped first so two sources never play at once.
                VoicePlayUtil3.getInstance().stopPlay();
                if (isInSongFolder(file) && file.exists()) {//本地文件存在 则直接播放
                    // Every flag is cleared so that only the tapped row animates after the rebind.
                    for (int i=0; i < mDataArr.size(); i++) {
                        mDataArr.get(i).isPlaying = false;
                    }

                    mZegoMediaPlayer.stop();
                    mZegoMediaPlayer.start(fileUrl, false);
                    // The saved volume, 50 if none, is reapplied on each start.
                    int volume = SharedPreferencesUtil.getInstance().getInfoInt("key_sound", 50);
                    mZegoMediaPlayer.setVolume(volume);
                    isPlaying = true;
                    oldpos = position;
                    dataBean.isPlaying = true;
                    notifyDataSetChanged();

                    mBeginPlayInterface.onBeginPlay(position);
                    saveMusicName(dataBean.getTitle());
                }else {
                    // A missing file is downloaded instead of played; on success the rebind
                    // switches the icon to play, and a second tap starts it.
                    showWaitingDialog();

                    HttpDownloader.downloadMusic(dataBean.getUrl(), dataBean.getTitle(), new HttpDownloader.OnDownloadMusicListener() {
                        @Override
                        public void onComplete() {
                            dismissWaitingDialog();
                            LogUtil.i("download_music", "download music finish");
                            notifyDataSetChanged();
                        }

                        @Override
                        public void fail() {
                            dismissWaitingDialog();
                            LogUtil.i("download_music", "download error");
                        }

                    });


                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDataArr == null) {
            return 0;
        }
        return mDataArr.size();
    }

    /**
     * 歌曲播放器
     */
    public void setMediaPlayer(ZegoMediaPlayer zegoMediaPlayer) {
        mZegoMediaPlayer = zegoMediaPlayer;
    }

    /**
     * Created on the first showWaitingDialog and reused afterwards.
     */
    private Dialog mDialog;

    private void loadDeleteMySong(final SongListDetailBean.ListBean dataBean) { // 删除歌曲
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        // The song id is sent as a string under "deleteIds".
        map.put("deleteIds", dataBean.getId() + "");

        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).deleteMySong(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        LogUtil.i("wangyiyunxin_my_song_delete", "loadDeleteMySong success ");
                        // The index is looked up again because the list may have changed since the
                        // row was bound.
                        int index = mDataArr.indexOf(dataBean);
                        if (index >= 0 && index < oldpos) oldpos--;
                        mDataArr.remove(dataBean);
                        mDeleteSongInterface.onDelete();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.showError(mContext, error);
                    }
                });
    }

    protected void showWaitingDialog() {
        if (mDialog == null) {
            // ProgressDialog.show both creates and shows the dialog; later calls only show it
            // again.
            mDialog = ProgressDialog.show(mContext, "", "下载中...");
        } else {
            mDialog.show();
        }
    }

    protected void dismissWaitingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mNameTv;
        private TextView mAuthorTv;
        private TextView mSizeTv;
        private ImageView mPlayImg;
        private ImageView mDeleteImg;
        private ImageView mAnimImg;

        public ViewHolder(View view) {
            super(view);
            mNameTv = (TextView) view.findViewById(R.id.item_my_song_name_tv);
            mAuthorTv = (TextView) view.findViewById(R.id.item_my_song_author_tv);
            mSizeTv = (TextView) view.findViewById(R.id.item_my_song_size_tv);
            mPlayImg = (ImageView) view.findViewById(R.id.item_my_song_play_img);
            mDeleteImg = (ImageView) view.findViewById(R.id.item_my_song_del_img);
            mAnimImg = view.findViewById(R.id.item_my_song_anim_img);
        }
    }

    public OnMusicFinishInterface getMusicFinishInterface() {
        return musicFinishInterface;
    }

    public void setBeginPlayListener(OnBeginPlayInterface beginPlayInterface) {
        mBeginPlayInterface = beginPlayInterface;
    }

    public void setDeleteSongListener(OnDeleteSongInterface mDeleteSongInterface) {
        this.mDeleteSongInterface = mDeleteSongInterface;
    }

    public void setNameAndAuthorTv(TextView nameTv, TextView authorTv) {
        mMusicPlayNameTv = nameTv;
        mMusicPlayAuthorTv = authorTv;
    }

    public void setPlayPattern(int pattern) {
        mPlayPattern = pattern;
    }

    /*
     * 1: 向下滑动(顺序播放)
     * 2：向上滑动(随机)
     * 3：停止重复(只播放当前)
     * */
    private void finishPlay(int pos, boolean noRandom, int dire) {
        // Without any downloaded song the retry below would never find one, so it returns first.
        if (!hasLocalSong()) {
            return;
        }
        if (noRandom) {
            // dire is -1 for back and 1 for next.
            pos = pos + dire;
        } else
            switch (mPlayPattern) {
                case 1:
                    pos++;    //顺序
                    break;
                case 2:
                    // Gives a random index in the range 0 to size - 1.
                    pos = (int) (Math.random() * (mDataArr.size()));  //随机
                    break;
                case 3:
                    break;
                default:
                    pos = 0;
            }
        // Wraps at both ends, e.g. with 5 songs, -1 becomes 4 and 5 becomes 0.
        if (pos < 0) {
            pos = mDataArr.size() - 1;
        } else if (pos >= mDataArr.size()) {
            pos = 0;
        }
        String fileUrl = Constants.SONG_PATH + mDataArr.get(pos).getTitle();
        File file = new File(fileUrl);
        // Unlike the row tap, no stop comes first; callers stop the player, or the song has
        // already ended.
        if (isInSongFolder(file) && file.exists()) {
            mDataArr.get(pos).isPlaying = true;
            mZegoMediaPlayer.start(fileUrl, false);
            int volume = SharedPreferencesUtil.getInstance().getInfoInt("key_sound", 50);
            mZegoMediaPlayer.setVolume(volume);
            oldpos = pos;
            notifyDataSetChanged();
            saveMusicName(mDataArr.get(pos).getTitle());
            // Needs the views given to setNameAndAuthorTv.
            mMusicPlayNameTv.setText(mDataArr.get(pos).getTitle());
            mMusicPlayAuthorTv.setText("歌曲分享者：" + mDataArr.get(pos).getNickname());
        } else {
            // A song not yet downloaded is skipped by trying again from its index with the same
            // rules.
            finishPlay(pos, noRandom, dire);
        }
    }

    //上一首
    public void backPlay() {
        mZegoMediaPlayer.stop();
        if (oldpos >= 0 && oldpos < mDataArr.size()) {
            mDataArr.get(oldpos).isPlaying = false;
        }
        // From index 0 of 4 songs, -1 wraps to 3.
        finishPlay(oldpos, true, -1);
    }

    //开始
    public void startPlay() {
        String title = SharedPreferencesUtil.getInstance().getInfo("key_song_name");
        String fileUrl = Constants.SONG_PATH + title;
        // The saved title is played without first checking that its file exists.
        mZegoMediaPlayer.start(fileUrl, false);
        int volume = SharedPreferencesUtil.getInstance().getInfoInt("key_sound", 50);
        mZegoMediaPlayer.setVolume(volume);
        isPlaying = true;
        isPause = false;
        // Every row with the saved title is marked, and oldpos ends on the last match.
        for (int i=0; i<mDataArr.size(); i++){
            if (title.equals(mDataArr.get(i).getTitle())) {
                mDataArr.get(i).isPlaying = true;
                oldpos = i;
            }
        }
        notifyDataSetChanged();
    }

    //停止
    public void stopPlay() {
        mZegoMediaPlayer.stop();
        if (oldpos >= 0 && oldpos < mDataArr.size()) {
            mDataArr.get(oldpos).isPlaying = false;
        }
        notifyDataSetChanged();
        isPlaying = false;
        isPause = false;
    }

    //暂停
    public void pausePlay(){
        isPlaying = false;
        isPause = true;
        mZegoMediaPlayer.pause();

        String title = SharedPreferencesUtil.getInstance().getInfo("key_song_name");
        // All rows go idle, but oldpos still tracks the saved song so that resume and next or back
        // start from it.
        for (int i=0; i<mDataArr.size(); i++){
            mDataArr.get(i).isPlaying = false;
            if (title.equals(mDataArr.get(i).getTitle())) {
                oldpos = i;
            }
        }
        notifyDataSetChanged();
    }

    //继续
    public void continuePlay(){
        isPlaying = true;
        isPause = false;
        mZegoMediaPlayer.resume();
        String title = SharedPreferencesUtil.getInstance().getInfo("key_song_name");
        for (int i=0; i<mDataArr.size(); i++){
            if (title.equals(mDataArr.get(i).getTitle())) {
                mDataArr.get(i).isPlaying = true;
                oldpos = i;
            }
        }
        notifyDataSetChanged();
    }

    //下一首
    public void frontPlay() {
        mZegoMediaPlayer.stop();
        if (oldpos >= 0 && oldpos < mDataArr.size()) {
            mDataArr.get(oldpos).isPlaying = false;
        }
        // From index 3 of 4 songs, 4 wraps to 0.
        finishPlay(oldpos, true, 1);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPause() {
        return isPause;
    }

    public interface OnMusicFinishInterface{
        void onMusicFinish();
    }

    public interface OnBeginPlayInterface{
        void onBeginPlay(int pos);
    }

    public interface OnDeleteSongInterface {
        void onDelete();
    }

    private void saveMusicName(String name) {
        SharedPreferencesUtil.getInstance().saveInfo("key_song_name", name);
    }

    /**
     * Canonical paths resolve ".." and links; adding the separator stops a sibling folder whose
     * name starts with the base name from matching.
     */
    private boolean isInSongFolder(File file) {
        try {
            String base = new File(Constants.SONG_PATH).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    private boolean hasLocalSong() {
        for (SongListDetailBean.ListBean bean : mDataArr) {
            File file = new File(Constants.SONG_PATH + bean.getTitle());
            if (isInSongFolder(file) && file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only posts the message; the handler does the stop-and-advance work.
     */
    public void onMusicPlayEnd() {
        mHandler.sendEmptyMessage(1);
    }
}
