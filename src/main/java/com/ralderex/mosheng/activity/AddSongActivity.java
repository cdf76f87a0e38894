/*
 * Shows a vertical list of song packages fetched from the server and opens SongListActivity for
 * the one tapped. init sets up the RecyclerView over mDataArr, then starts the request, and the
 * success callback adds to that same list and refreshes the adapter. The screen registers with
 * EventBus in init and unregisters in onDestroy, so an ExitRoomEvent posted while it is open
 * closes it.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.AddSongPkgListAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.AddSongPkgListBean;
import com.ralderex.mosheng.entity.event.ExitRoomEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.tttengine.Song;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSongActivity extends BaseActivityV2 {

    public static final String KEY_PASS_DATA = "key_pass_data";

    @BindView(R.id.add_song_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.add_song_smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private AddSongPkgListAdapter mAdapter;

    /**
     * Backs the adapter; rows are only ever appended here, by the package list request.
     */
    private List<AddSongPkgListBean.ListBean> mDataArr = new ArrayList<>();
    private List<String> mFolderNameArr = new ArrayList<>();
    Map<String, List<Song>> mFolderMap = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_song;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        mRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new AddSongPkgListAdapter(R.layout.item_add_song, mDataArr);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddSongActivity.this, SongListActivity.class);
                // The id becomes a string by concatenation onto an empty string, so the receiving
                // screen must read it with getStringExtra.
                intent.putExtra("key_music_pkg_id", "" + ((AddSongPkgListBean.ListBean)adapter.getItem(position)).getId());
                intent.putExtra("key_music_pkg_title", ((AddSongPkgListBean.ListBean)adapter.getItem(position)).getTitle());
                startActivity(intent);
            }
        });

        // The fetch runs once per init, and its results are appended rather than replaced, so a
        // second call would duplicate rows.
        loadSongPkgList();
    }

    /**
     * Returns the name of the folder directly holding the file. For /a/music/pop/x.mp3 the last
     * slash splits off x.mp3, the slash before it is found in /a/music/pop, and pop is returned.
     * With one slash, as in x/y.mp3, index2 is -1 and the result is x. With no slash, the first
     * substring gets -1 and throws.
     */
    private String getSongFolderName(Song song) {
        String path = song.path;
        int index1 = path.lastIndexOf("/");
        String path1 = path.substring(0, index1);
        int index2 = path1.lastIndexOf("/");
        return path.substring(index2+1, index1);
    }

    @OnClick(R.id.add_song_title_back_img)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_song_title_back_img) {
            finish();
        }
    }

    private void loadSongPkgList() {
        ArrayMap request = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<AddSongPkgListBean>(mContext,
                RServices.get(mContext).getAddSongPkgList(request)).
                handleErroResponse(new BaseTask.ResponseErroListener<AddSongPkgListBean>() {

                    @Override
                    public void onSuccess(AddSongPkgListBean bean) {
                        LogUtil.i("wangyiyunxin_song_pkg_list", "loadSongPkgList success ");
                        // A null body or null list is ignored, leaving the screen as it was.
                        if (bean!=null && bean.getList()!=null) {
                            mDataArr.addAll(bean.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so finish runs where the UI expects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent data) {
        finish();
    }

}
