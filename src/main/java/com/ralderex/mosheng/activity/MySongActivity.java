/*
 * Shows the user's song list, built by merging one page fetched from the server with the audio
 * files in the local song folder, and drives playback through a ZegoMediaPlayer handed to
 * MySongAdapter. init wires up the list, the player and the volume bar, then loads page 1. Each
 * load, whether it succeeds or fails, ends in getAllLocalMusic, which merges the local files in
 * and restores the header for the title saved under "key_song_name". The playback buttons mostly
 * delegate to the adapter, and its static isPlaying flag also decides the header's play icon.
 * EventBus events reload the list, stop playback or close the screen; the registration made in
 * init is undone in onDestroy, which also releases the player.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MySongAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.SongListDetailBean;
import com.ralderex.mosheng.entity.event.AddSongEvent;
import com.ralderex.mosheng.entity.event.ExitRoomEvent;
import com.ralderex.mosheng.entity.event.LeaveMicEvent;
import com.ralderex.mosheng.entity.event.SongListTryListenEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.FileUtil;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的歌曲列表
 */

public class MySongActivity extends BaseActivityV2 implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutRes.
     */
    @BindView(R.id.my_song_title_add_img)
    ImageView mTitleAddImg;
    @BindView(R.id.my_song_content_rl)
    RelativeLayout mContentParentRl;
    @BindView(R.id.my_song_music_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.my_song_music_name_tv)
    TextView mNameTv;
    @BindView(R.id.my_song_music_author_tv)
    TextView mAuthorTv;
    @BindView(R.id.my_song_music_pattern_img)
    ImageView mPatternImg;
    @BindView(R.id.my_song_music_play_img)
    ImageView mPlayImg;
    @BindView(R.id.my_song_music_sound_img)
    ImageView mSoundImg;
    @BindView(R.id.my_song_music_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.my_song_total_num_tv)
    TextView mSongTotalTv;
    @BindView(R.id.my_song_nodata_rl)
    RelativeLayout mNoDataParentRl;
    @BindView(R.id.my_song_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.my_song_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MySongAdapter mAdapter;
    /**
     * The three play patterns passed to the adapter; setPlayPattern cycles them as 1 → 2 → 3 → 1.
     */
    public static final int PLAY_PATTERN_ORDER_1 = 1;
    public static final int PLAY_PATTERN_RANDOM_2 = 2;
    public static final int PLAY_PATTERN_LOOP_3 = 3;
    final int REQUEST_CODE_SELECT_FILE = 1001;
    /**
     * Current play pattern, starting at PLAY_PATTERN_ORDER_1; only setPlayPattern changes it, and
     * it keeps the field, the icon and the adapter in step.
     */
    int mPlayPattern = 1;
    /**
     * List handed to MySongAdapter in init. Server songs come first, followed by local-only files
     * that getAllLocalMusic appends, and each change to it is followed by notifyDataSetChanged.
     */
    private List<SongListDetailBean.ListBean> mDataArr = new ArrayList<>();
    /**
     * Every call site sets this to 1 before calling loadMySong, so each load clears the list and
     * rebuilds it from page 1.
     */
    int mPage = 1;
    boolean isFromRefresh = false;
    String curMusicName = "";

    /**
     * Created in initMediaPlayer, shared with the adapter, and released with uninit in onDestroy.
     */
    private ZegoMediaPlayer mZegoMediaPlayer;

    @Override
    protected void init() {

        // Saved volume, defaulting to 50 when nothing is stored yet; the seek bar listener writes
        // new values back under the same key.
        int soundSize = SharedPreferencesUtil.getInstance().getInfoInt("key_sound", 50);
        //注册事件
        EventBus.getDefault().register(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new MySongAdapter(MySongActivity.this, mDataArr);
        mAdapter.setBeginPlayListener(beginPlayListener);
        mAdapter.setDeleteSongListener(deleteSongListener);
        mAdapter.setNameAndAuthorTv(mNameTv, mAuthorTv);
        mRecycler.setAdapter(mAdapter);
        // Player setup is wrapped so that an exception here is printed and does not stop the rest
        // of init.
        try {
            initMediaPlayer();
            mAdapter.setMediaPlayer(mZegoMediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading indicator shown here is dismissed in both the success and the failure
        // callback of loadMySong.
        showLoading();
        loadMySong(mPage);

        // The progress is restored before the listener is attached, so loading the saved value
        // does not run the save-and-apply code in onProgressChanged.
        mSeekBar.setProgress(soundSize);
        mZegoMediaPlayer.setVolume(soundSize);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, whether from the user or not. Each value is
                // saved and applied to the player at once; for example, dragging to 30 stores 30
                // and sets the player volume to 30.
                mSeekBar.setProgress(progress);
                SharedPreferencesUtil.getInstance().saveInfo("key_sound", progress);

                mZegoMediaPlayer.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The adapter reports the index of the song it starts; -1 and out-of-range indexes are ignored
     * before the header is updated.
     */
    private MySongAdapter.OnBeginPlayInterface beginPlayListener = new MySongAdapter.OnBeginPlayInterface() {
        @Override
        public void onBeginPlay(int index) {
            if (index != -1 && index < mDataArr.size()) {
                setPlayState(mDataArr.get(index));
            }
        }
    };

    /**
     * Called after the adapter removes a song. It refreshes the count label, such as "3首", and
     * switches to the empty view once the list has no items left.
     */
    private MySongAdapter.OnDeleteSongInterface deleteSongListener = new MySongAdapter.OnDeleteSongInterface() {
        @Override
        public void onDelete() {
            if (mDataArr != null) {
                mSongTotalTv.setText(mDataArr.size() + "首");
                if (mDataArr.size() == 0) {
                    mContentParentRl.setVisibility(View.GONE);
                    mNoDataParentRl.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Title stored under "key_song_name"; getAllLocalMusic compares it with each entry's title to
     * pick the song shown in the header.
     */
    private String getStoreMusicName() {
        String singName = SharedPreferencesUtil.getInstance().getInfo("key_song_name");
        return singName;
    }

    /**
     * Fills the header with the cover (falling back to avatar_default if loading fails), the title
     * and the sharer's nickname. The icon follows the adapter's static flag: the pause image while
     * playing, the big play image otherwise.
     */
    private void setPlayState(SongListDetailBean.ListBean bean) {
        GlideApp.with(mContext).load(bean.getImgphoto()).error(R.mipmap.avatar_default).dontAnimate().into(mHeadImg);
        mNameTv.setText(bean.getTitle());
        mAuthorTv.setText("歌曲分享者：" + bean.getNickname());
        if (MySongAdapter.isPlaying) {
            mPlayImg.setImageResource(R.mipmap.music_play_pause);
        } else {
            mPlayImg.setImageResource(R.mipmap.music_play_big);
        }
    }


    @OnClick({R.id.my_song_clear_tv, R.id.my_song_add_tv, R.id.my_song_title_back_img,
            R.id.my_song_title_add_img, R.id.my_song_music_back_img, R.id.my_song_music_pattern_img,
            R.id.my_song_music_play_img, R.id.my_song_music_front_img, R.id.my_song_music_sound_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_song_title_back_img:
                onBackPressed();
                break;
            // Stops both players, sends the clear request and deletes the local song folder. It
            // then shows the empty view at once, without waiting for the server; mDataArr itself
            // is emptied only in the request's success callback.
            case R.id.my_song_clear_tv:
                VoicePlayUtil3.getInstance().stopPlay();
                mAdapter.stopPlay();
                loadClearMySongList();
                clearAllLocalFile();
                mContentParentRl.setVisibility(View.GONE);
                mNoDataParentRl.setVisibility(View.VISIBLE);
                break;
            case R.id.my_song_add_tv:
                startActivity(new Intent(this, AddSongActivity.class));
                break;
            case R.id.my_song_title_add_img:
                showAddPop();
                break;
            // Previous and next act only when the adapter reports playing; otherwise a toast asks
            // the user to choose a song first.
            case R.id.my_song_music_back_img:
                if (mAdapter.isPlaying()) {
                    mAdapter.backPlay();
                } else {
                    ToastUtil.showError(mContext, "请先选择一首歌曲播放");
                }

                break;
            case R.id.my_song_music_pattern_img:
                setPlayPattern();
                break;
            // A three-way toggle: playing becomes paused, paused resumes, and anything else starts
            // playback. In every branch VoicePlayUtil3 playback is stopped first.
            case R.id.my_song_music_play_img:
                VoicePlayUtil3.getInstance().stopPlay();
                if (mAdapter.isPlaying()) {
                    mAdapter.pausePlay();
                    mPlayImg.setImageResource(R.mipmap.music_play_big);
                } else if (mAdapter.isPause()) {
                    mAdapter.continuePlay();
                    mPlayImg.setImageResource(R.mipmap.music_play_pause);
                } else {
                    mAdapter.startPlay();
                    mPlayImg.setImageResource(R.mipmap.music_play_pause);
                }

                break;
            case R.id.my_song_music_front_img:
                if (mAdapter.isPlaying()) {
                    mAdapter.frontPlay();
                } else {
                    ToastUtil.showError(mContext, "请先选择一首歌曲播放");
                }
                break;
            // Shows or hides the volume bar and swaps the sound icon to match.
            case R.id.my_song_music_sound_img:
                if (mSeekBar.getVisibility() == View.VISIBLE) {
                    mSeekBar.setVisibility(View.GONE);
                    mSoundImg.setImageResource(R.mipmap.music_play_sound_normal);
                } else {
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSoundImg.setImageResource(R.mipmap.music_play_sound_select);
                }
                break;
        }
    }

    /**
     * Deletes everything under the song folder; this is also where uploaded files are copied to in
     * onActivityResult.
     */
    private void clearAllLocalFile() {
        File file = new File(Constants.SONG_PATH);
        if (file.exists()) {
            FileUtil.deleteAllFile(file);
        }
    }

    // 设置循环模式
    private void setPlayPattern() {
        // Advances one step, for example ORDER (1) → RANDOM (2) → LOOP (3) → ORDER (1). Any other
        // value leaves the field, the icon and the adapter unchanged.
        switch (mPlayPattern) {
            case PLAY_PATTERN_ORDER_1:
                mPlayPattern = PLAY_PATTERN_RANDOM_2;
                mPatternImg.setImageResource(R.mipmap.music_play_random);
                mAdapter.setPlayPattern(PLAY_PATTERN_RANDOM_2);
                break;
            case PLAY_PATTERN_RANDOM_2:
                mPlayPattern = PLAY_PATTERN_LOOP_3;
                mPatternImg.setImageResource(R.mipmap.music_play_single);
                mAdapter.setPlayPattern(PLAY_PATTERN_LOOP_3);
                break;
            case PLAY_PATTERN_LOOP_3:
                mPlayPattern = PLAY_PATTERN_ORDER_1;
                mPatternImg.setImageResource(R.mipmap.music_play_order);
                mAdapter.setPlayPattern(PLAY_PATTERN_ORDER_1);
                break;
        }
    }

    /**
     * Popup anchored below the title's add icon that closes on an outside touch. "Add" opens
     * AddSongActivity, and "upload" opens the system content picker, whose result comes back to
     * onActivityResult under REQUEST_CODE_SELECT_FILE.
     */
    private void showAddPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_my_song_add, null);
        final PopupWindow popWnd = new PopupWindow(this);
        popWnd.setContentView(view);
        popWnd.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.showAsDropDown(mTitleAddImg);
        view.findViewById(R.id.pop_song_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
                Intent intent = new Intent(MySongActivity.this, AddSongActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.pop_song_upload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Every MIME type can be picked here; the mp3/m4a check happens on the returned
                // path.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
                popWnd.dismiss();
            }
        });
    }

    /**
     * Requests one page of the user's songs using the common request parameters plus "page".
     */
    private void loadMySong(int page) {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("page", page + "");
        new BaseTask<SongListDetailBean>(mContext, RServices.get(mContext).getMySongList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<SongListDetailBean>() {
                    @Override
                    public void onSuccess(SongListDetailBean entity) {
                        dismissLoading();
                        LogUtil.i("wangyiyunxin_my_song", "loadMySong success ");
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // A null or empty result leaves mDataArr unchanged; the call to
                        // getAllLocalMusic below then decides between the list and the empty view.
                        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                            mContentParentRl.setVisibility(View.VISIBLE);
                            mNoDataParentRl.setVisibility(View.GONE);
                            if (mPage == 1) {
                                mDataArr.clear();
                            }
                            mDataArr.addAll(entity.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // The local merge runs after both success and failure, so local files
                        // still appear when the request fails.
                        getAllLocalMusic();
                    }

                    @Override
                    public void onFail(String message) {
                        dismissLoading();
                        showErrorToast(message);
                        mSmartRefreshLayout.finishRefresh();
                        getAllLocalMusic();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, ChatRoomActivity.class));
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
    }

    //清空我的歌单列表
    private void loadClearMySongList() {
        // Clears the song list on the server. Local data is cleared only on success; on failure a
        // toast is shown and mDataArr keeps its items.
        showLoading();
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).clearMySongList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        dismissLoading();
                        LogUtil.i("wangyiyunxin_my_song_clear", "loadClearMySongList success ");
                        mDataArr.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        dismissLoading();
                        showErrorToast(message);
                    }
                });
    }

    //显示所有本地歌曲
    private void getAllLocalMusic() {
        // Builds a title → index map of the current entries, then reads each file in the song
        // folder. A title match copies the file's size into the existing entry, and any other file
        // is appended. For example, server entries "A" and "B" plus files for "A" and "C" give "A"
        // with the local size, "C" appended, and "3首". When titles repeat, the map keeps the last
        // index. Appended titles are not added to the map, so two local files with the same title
        // are both appended.
        List<String> musicPaths = FileUtil.getAllFilePath(Constants.SONG_PATH);
        Map<String, Integer> nameMapIndex = new HashMap<>();
        for (int i = 0; i < mDataArr.size(); i++) {
            nameMapIndex.put(mDataArr.get(i).getTitle(), i);
        }
        for (int i = 0; i < musicPaths.size(); i++) {
            SongListDetailBean.ListBean bean = FileUtil.getLocalSongInfo(musicPaths.get(i));
            if (!nameMapIndex.containsKey(bean.getTitle())) {
                mDataArr.add(bean);
            }else {
                mDataArr.get(nameMapIndex.get(bean.getTitle())).setSize(bean.getSize());
            }
        }
        if (mDataArr == null || mDataArr.size() == 0) {
            mContentParentRl.setVisibility(View.GONE);
            mNoDataParentRl.setVisibility(View.VISIBLE);
        } else {
            mContentParentRl.setVisibility(View.VISIBLE);
            mNoDataParentRl.setVisibility(View.GONE);
            mSongTotalTv.setText(mDataArr.size() + "首");
            // Clears every entry's isPlaying flag, then reloads the header for the entry whose
            // title matches the stored name. That entry is marked playing only while the adapter's
            // static flag is set.
            for (int i = 0; i < mDataArr.size(); i++) {
                mDataArr.get(i).isPlaying = false;
                if (getStoreMusicName().equals(mDataArr.get(i).getTitle())) {
                    setPlayState(mDataArr.get(i));
                    if (MySongAdapter.isPlaying) {
                        mDataArr.get(i).isPlaying = true;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the file picker's request code, and only when an Intent came back.
        if (data != null && requestCode == REQUEST_CODE_SELECT_FILE) {
            Uri uri = data.getData();
            try {
                // Any exception while resolving or reading the path, including a null path passed
                // to new File, ends in the unsupported-format toast below.
                String path = FileUtil.getPath(this, uri);
                File file = new File(path);
                if (file.exists()) {
                    LogUtil.i("mySongActivity_tag", "文件在呢！fileName = " + file.getName());
                    // The path is lowercased so that names like ".MP3" also pass; only mp3 and m4a
                    // are accepted.
                    String suffix = path.toLowerCase();
                    if (!suffix.endsWith(".mp3") && !suffix.endsWith(".m4a")) {
                        ToastUtil.showError(mContext, "不支持该文件，请选择音乐文件夹下的音乐文件，支持mp3，m4a格式");
                    } else {
                        // Copies the file into the song folder under its own name, then reloads
                        // page 1 so that getAllLocalMusic lists the new file.
                        FileUtil.copyFile(path, Constants.SONG_PATH + file.getName());
                        mPage = 1;
                        loadMySong(mPage);
                        ToastUtil.showError(mContext, "上传成功");
                    }
                } else {
                    LogUtil.i("mySongActivity_tag", "文件都去哪了？！");
                }
            } catch (Exception e) {
                ToastUtil.showError(mContext, "不支持该文件，请选择音乐文件夹下的音乐文件， 支持mp3，m4a格式");
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1.
        mPage = 1;
        loadMySong(mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more is disabled in init; if it is triggered, it reloads page 1 just as a refresh
        // does.
        isFromRefresh = false;
        mPage = 1;
        loadMySong(mPage);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the register call in init, and releases the player if
        // it was created.
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
        if (mZegoMediaPlayer != null) {
            mZegoMediaPlayer.uninit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleFresh(AddSongEvent event) {
        // A song was added elsewhere, so the list is reloaded from page 1.
        mPage = 1;
        loadMySong(mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tryListenEvent(SongListTryListenEvent event) {
        // Stops the adapter's playback for the try-listen event and resets the play icon.
        mAdapter.stopPlay();
        mPlayImg.setImageResource(R.mipmap.music_play_big);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent event) {
        // Closes this screen when the room is exited.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveMic(LeaveMicEvent event) {
        // Stops the player and clears the adapter's static flag so that headers shown later
        // display the stopped state, then closes the screen; onDestroy releases the player
        // afterwards.
        if(mZegoMediaPlayer != null){
            mZegoMediaPlayer.stop();
        }
        MySongAdapter.isPlaying = false;
        finish();
    }

    /**
     * Creates the player and sets its callbacks. Only onPlayEnd does any work, passing the end of
     * a track to the adapter; the null check guards the case where no adapter is set.
     */
    private void initMediaPlayer() {
        mZegoMediaPlayer = new ZegoMediaPlayer();
        mZegoMediaPlayer.init(1);
        mZegoMediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
                    @Override
                    public void onPlayStart() {
                    }

                    @Override
                    public void onPlayStop() {

                    }

                    @Override
                    public void onPlayResume() {

                    }

                    @Override
                    public void onPlayPause() {

                    }

                    @Override
                    public void onPlayError(int errorCode) {

                    }

                    @Override
                    public void onBufferBegin() {

                    }

                    @Override
                    public void onBufferEnd() {

                    }

                    @Override
                    public void onAudioBegin() {

                    }

                    @Override
                    public void onVideoBegin() {

                    }

                    @Override
                    public void onSeekComplete(int i, long l) {

                    }

                    @Override
                    public void onPlayEnd() {
                        if(mAdapter != null){
                            mAdapter.onMusicPlayEnd();
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_song;
    }

}
