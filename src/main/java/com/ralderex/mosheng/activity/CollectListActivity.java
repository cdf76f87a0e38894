/*
 * Shows a list of MusicEntity items for the collection named by the "tag" extra, with
 * pull-to-refresh and load-more paging. If MyApplication.getUnid() is non-empty and tag is
 * non-empty, the items come from the server through getFavMusicList, page by page. If getUnid() is
 * empty, they come from MyApplication.getCollect(tag). mList is the one list that the adapter, the
 * server callback and the local loads all write into, and the page field is shared by refresh,
 * load-more and the request callbacks. The "管理" title action hands mList to
 * MusicManageListActivity for a result; a result, onResume with folderNeedRefresh set, or a
 * ShareSuccessRefreshEvent reloads the list.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.CollectListAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.entity.FavMusicList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView lv;
    private TextView titleTv, titleMoreTv;
    private ImageView backIv;
    private String title, tag;
    SmartRefreshLayout refreshLayout;

    private ArrayList<MusicEntity> mList = new ArrayList<MusicEntity>();
    private CollectListAdapter mAdapter;
    /**
     * This value comes from the "pos" extra (default -1) and is only forwarded to the manage
     * screen.
     */
    private int mPos = -1;
    /**
     * Holds the 1-based page number of the next or most recent server request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Registered here so PaySuccess receives events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tag = getIntent().getStringExtra("tag");
        title = getIntent().getStringExtra("title");
        mPos = getIntent().getIntExtra("pos", -1);
        // iniData runs before initView, so a local load fills mList before the adapter exists.
        // Because the adapter wraps that same list object, those rows show without a notify call.
        iniData();
        initView();
    }

    private void initView() {
        backIv = findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.titlename_tv);
        titleTv.setText(title);
        titleMoreTv = findViewById(R.id.titleright_tv);
        titleMoreTv.setText("管理");
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setOnClickListener(this);

        lv = findViewById(R.id.listview);
        lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv.setNestedScrollingEnabled(false);
        mAdapter = new CollectListAdapter(this, R.layout.row_music, mList);
        lv.setAdapter(mAdapter);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the refresh indicator after a fixed 2000 ms delay,
                // independent of when the request below completes.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getFavMusicList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // The page is advanced before the request; onFail steps it back if the load fails.
                page++;
                getFavMusicList();
            }
        });
    }

    private void iniData() {
        // A logged-in user with an empty tag loads nothing here. A user whose getUnid() is empty
        // gets the local collection regardless of tag.
        if (!TextUtils.isEmpty(MyApplication.getUnid())) {
            if (!TextUtils.isEmpty(tag)) {
                getFavMusicList();
                return;
            }
        } else {
            ArrayList<MusicEntity> collect = MyApplication.getCollect(tag);
            mList.clear();
            if (collect != null) {
                mList.addAll(collect);
            }
        }
    }

    /**
     * Builds the shared request parameters from HttpParams, then adds favorite_id = tag and the
     * current page as a string, e.g. "2".
     */
    private void getFavMusicList() {
        HashMap<String, String> basehas = HttpParams.getRequestNetHashMap(mContext);
        basehas.put("favorite_id", tag);
        basehas.put("page", page + "");
        new BaseTask<FavMusicList>(mContext, RServices.get(mContext).getMusicList(basehas))
                .handleErroResponse(new BaseTask.ResponseErroListener<FavMusicList>() {
                    @Override
                    public void onSuccess(FavMusicList service) {
                        // Page 1 replaces the list, even when it comes back empty; later pages
                        // append to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        if (service.getList() != null && service.getList().size() > 0) {
                            mList.addAll(service.getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String errCode) {
                        // Undoes the increment from load-more, so the next load-more asks for the
                        // same page again: a failed page 3 sets page back to 2, and the next swipe
                        // requests 3. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, the list is reloaded from the local store even for a logged-in
        // user; the flag itself is not cleared here.
        if (MyApplication.folderNeedRefresh) {
            ArrayList<MusicEntity> collect = MyApplication.getCollect(tag);
            mList.clear();
            if (collect != null) {
                mList.addAll(collect);
            }
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (RESULT_CANCELED) from the manage screen reloads page 1 from the server,
        // and result code 10 closes this screen as well.
        if (resultCode == 0) {
            page = 1;
            getFavMusicList();
        } else if (resultCode == 10) {
            finish();
        }
    }

    /**
     * autoRefresh triggers the onRefresh listener, which resets page to 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccess(ShareSuccessRefreshEvent event) {
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.titleright_tv: {
                Bundle bundle = new Bundle();
                // mList is an ArrayList of MusicEntity and is passed as a Serializable, so the
                // manage screen receives the list as it stands at the time of the click.
                bundle.putSerializable("favlist", mList);
                startActivityForResult(new Intent(this, MusicManageListActivity.class)
                        .putExtra("tag", tag).putExtra("title", title).putExtra("pos", mPos)
                        .putExtras(bundle), 0);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {      // 加上判断
            EventBus.getDefault().unregister(this);
        }
    }
}
