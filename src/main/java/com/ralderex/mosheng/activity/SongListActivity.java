/*
 * Lists the songs of one song package, whose id and title arrive as intent extras. The user can
 * tick songs one by one or all at once and then submit the ticked ids to be added to their own
 * list. Ticks live on the ListBean items in mDataArr, which the adapter shares, and the adapter's
 * check callback keeps isAllCheck and the header icon in step. A successful add posts AddSongEvent
 * and closes the screen, and an ExitRoomEvent closes it too; the activity stays registered on
 * EventBus from init until onDestroy.
 */
package com.ralderex.mosheng.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SongListAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.SongListDetailBean;
import com.ralderex.mosheng.entity.event.AddSongEvent;
import com.ralderex.mosheng.entity.event.ExitRoomEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌曲列表
 */
public class SongListActivity extends BaseActivityV2 {
    public static final String KEY_MUSIC_PKG_ID = "key_music_pkg_id";
    public static final String KEY_MUSIC_PKG_TITLE = "key_music_pkg_title";

    @BindView(R.id.song_list_title_tv)
    TextView mTitleTv;
    @BindView(R.id.song_list_all_check_img)
    ImageView mAllCheckImg;
    @BindView(R.id.song_list_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.song_list_smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private SongListAdapter mAdapter;
    private List<SongListDetailBean.ListBean> mDataArr = new ArrayList<>();

    /**
     * Select-all state of the header; only a tap on the header sets it, and any single-item change
     * resets it.
     */
    private boolean isAllCheck = false;
    private String mMusicId = "";
    private String mTitle = "";
    /**
     * Page sent with the detail request; at 1 the list is replaced rather than appended.
     */
    private int mPage = 1;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // getStringExtra returns null when an extra is missing, and that null replaces the empty
        // defaults.
        mMusicId = getIntent().getStringExtra(KEY_MUSIC_PKG_ID);
        mTitle = getIntent().getStringExtra(KEY_MUSIC_PKG_TITLE);
        mTitleTv.setText(mTitle);

        // With nested scrolling disabled, the recycler does not pass its scrolls on to a scrolling
        // parent.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new SongListAdapter(this, mDataArr);
        mRecycler.setAdapter(mAdapter);

        // The adapter fires this when a single row's tick changes.
        mAdapter.setCheckListener(new SongListAdapter.CheckInterface() {
            @Override
            public void onCheck() {
                //当列表选择发生变动，全选状态复位
                isAllCheck = false;
                mAllCheckImg.setImageResource(R.mipmap.music_play_add_normal);
            }
        });
        mRecycler.setAdapter(mAdapter);
        loadSongListDetail();
    }


    @OnClick({R.id.song_list_title_back_img,
                    R.id.song_list_check_parent_ll,
                    R.id.song_list_add_my_song_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.song_list_title_back_img:
                stopPlayMusic();
                finish();
                break;
            case R.id.song_list_check_parent_ll://点击全选按钮，切换全选状态
                isAllCheck = !isAllCheck;
                setCheckBoxState(isAllCheck);
                break;
            case R.id.song_list_add_my_song_tv://添加到我的歌单
                List<String> idArr = new ArrayList<>();
                boolean isSelectSong = false;
                // Collects the ids of ticked items; isSelectSong becomes true as soon as one is
                // found.
                for (int i = 0; i < mDataArr.size(); i++) {
                    if (mDataArr.get(i).isCheck()) {
                        idArr.add(mDataArr.get(i).getId() + "");
                        isSelectSong = true;
                    }
                }
                if (!isSelectSong) {
                    ToastUtil.show(mContext, "请至少选择一首歌曲！");
                    return;
                }
                // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9".
                String musicIdStr = "";
                for (int i = 0; i < idArr.size(); i++) {
                    if (i == 0) {
                        musicIdStr += idArr.get(i);
                    } else {
                        musicIdStr += ("," + idArr.get(i));
                    }
                }
                loadUploadSongToMyList(musicIdStr);
                // Playback stops right after the request is sent, without waiting for its
                // response.
                stopPlayMusic();
                break;
        }
    }


    /**
     * 后退按钮，退出当前页面时关闭试听
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Preview playback is stopped on back, as it is for the title back icon.
        stopPlayMusic();
        finish();
    }


    /**
     * 设置全选图标，并把所有歌曲设为选中或未选中
     */
    private void setCheckBoxState(boolean isAllCheck) {
        if (isAllCheck) {
            mAllCheckImg.setImageResource(R.mipmap.music_play_add_select);

            for (int i = 0; i < mDataArr.size(); i++) {
                mDataArr.get(i).setCheck(true);
            }
        } else {
            mAllCheckImg.setImageResource(R.mipmap.music_play_add_normal);

            for (int i = 0; i < mDataArr.size(); i++) {
                mDataArr.get(i).setCheck(false);
            }
        }
        // One full refresh redraws every row after the ticks change in bulk.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据歌单ID，加载该歌单的详情列表
     */
    private void loadSongListDetail() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("typeId", mMusicId);
        // mPage is sent as text, e.g. "1".
        params.put("page", "" + mPage);
        new BaseTask<SongListDetailBean>(mContext, RServices.get(mContext).getSongListDetail(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<SongListDetailBean>() {
                    @Override
                    public void onSuccess(SongListDetailBean response) {
                        LogUtil.i("wangyiyunxin_song_pkg_list", "loadSongPkgList success ");
                        // A null response or list leaves the current rows unchanged.
                        if (null != response && null != response.getList()) {
                            // On page 1 the old rows are cleared first, so a reload replaces the
                            // list instead of duplicating it.
                            if (mPage == 1) mDataArr.clear();
                            mDataArr.addAll(response.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);
                    }
                });
    }


    /**
     * @param musicIdStr
     *         添加选中的歌曲到我的歌单
     */
    private void loadUploadSongToMyList(String musicIdStr) {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // musicIds is the comma-joined id string built in onViewClicked.
        params.put("musicIds", musicIdStr);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).uploadSongToMyList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        LogUtil.i("wangyiyunxin_upload_to_my_song_list", "loadUploadSongToMyList success ");
                        showErrorToast("操作成功");
                        // Tells subscribers that the user's list has changed before this screen
                        // closes.
                        EventBus.getDefault().post(new AddSongEvent());
                        SongListActivity.this.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showErrorToast(errorMsg);
                    }
                });
    }


    /**
     * 停止播放
     */
    private void stopPlayMusic() {
        VoicePlayUtil3.getInstance().stopPlay();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so finish runs there whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent event) {//退出房间
        finish();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_song_list;
    }
}
