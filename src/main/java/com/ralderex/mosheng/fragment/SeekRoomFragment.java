/*
 * Searches rooms by the keywords held by the hosting MainSeekActivity and shows paged results in a
 * pull-to-refresh list, with an empty view that offers a way into the user's own room. A search
 * starts from loadData when the fragment first loads, or from a SearchEvent whose type matches
 * this fragment's TYPE argument. Both paths skip the request when the keywords are empty or equal
 * preSearchContent. loadSearchRoomData sends the keywords and mPage, replacing the list on page 1
 * and appending otherwise, while refresh resets mPage and load-more advances it. Tapping a result
 * enters that room; the empty view's button fetches the user's room and joins it through
 * loadInRoom, or offers to create one.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ChatRoomActivity;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.RoomManageActivity;
import com.ralderex.mosheng.adapter.SearchRoomAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.SearchRoomBean;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekRoomFragment extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frag_seek_room_recycler)
    RecyclerView mRecycler;
    private SearchRoomAdapter mAdapter;
    /**
     * 1-based page number sent with each search; reset to 1 by a new search or a refresh, and
     * stepped back when a later page fails or cannot be sent.
     */
    private int mPage = 1;
    /**
     * Keywords of the last search started by loadData or searchKeyWords; both compare new keywords
     * against it, so repeating the same keywords does not reload page 1.
     */
    private String preSearchContent;
    /**
     * Read from the TYPE argument in init; only SearchEvents carrying the same type start a search
     * here.
     */
    private int mType;

    /**
     * Refreshed from the activity each time a request is built, and passed to the adapter in
     * onSuccess.
     */
    String  keyWords          = "";
    /**
     * Backing list for the results: cleared and refilled on page 1, appended to on later pages,
     * and handed to the adapter each time, so a clicked position indexes straight into it.
     */
    public List<SearchRoomBean.ListBean> mRoomListDataArr = new ArrayList<>();
    /**
     * Cleared by loadData; until then searchKeyWords drops every event, so no search runs before
     * the fragment's first data load.
     */
    boolean isFirstLoad	= true;	// 是否第一次加载

    @Override
    protected void init() {
        // getArguments() must be non-null here; a bundle without TYPE yields 0.
        mType   = getArguments().getInt("TYPE");
        initView();
    }

    private void initView() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Binds the base-class mStateView to mFrameLayout so the loading, content and empty states
        // used below have a host.
        mStateView = StateView.inject(mFrameLayout);
        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchRoomAdapter(R.layout.item_search_room, null);
        mRecycler.setAdapter(mAdapter);
        // Shown whenever the adapter has no rows, including after loadData clears it for empty
        // keywords; its button does nothing unless IsLogined reports a logged-in user.
        View view = View.inflate(mContext, R.layout.empty_search_room, null);
        view.findViewById(R.id.empty_goto_my_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!IsLogined.isLogined(mContext)) return;
                showWaitingDialog();
                getMyRoom();
            }
        });
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {// 点击房间
            // The room number is turned into a string by concatenation before being passed on.
            String roomNo = "" + mRoomListDataArr.get(position).getRoomNo();
            HenpiUtil.getInstance().enterOtherRoom(mContext, roomNo);
        });
    }

    /** 有房间则进入自己的房间,没有房间则弹框提示是否创建房间 */
    private void getMyRoom() {
        ArrayMap params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getMyRoom(params)).handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData bean) {
                // A null body only closes the dialog; otherwise the dialog stays up while
                // loadInRoom joins the room with an empty password.
                if (null != bean)
                {
                    showWaitingDialog();
                    loadInRoom(String.valueOf(bean.yunxinRoomNo), String.valueOf(bean.roomNo), "");
                }
                else
                    dismissWaitingDialog();
            }

            @Override
            public void onFail(String data) {
                dismissWaitingDialog();
                // The create prompt appears only when the failure text contains that phrase; any
                // other failure just closes the dialog without a message.
                if (data.contains("没有")) {
                    DialogAlert.showDialog(mContext, "您还没有房间,要创建房间吗?", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            // Opens RoomManageActivity with the from_title_create marker and a
                            // blank RoomData.
                            Intent intent = new Intent(mContext, RoomManageActivity.class);
                            intent.putExtra("key_from", "from_title_create");
                            intent.putExtra("key_room_data", new RoomData());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    /** 加入房间
     * @param roomNoYunxin	云信房间ID
     * @param roomNo 房间ID
     * @param password 房间密码
     * **/
    private void loadInRoom(String roomNoYunxin, String roomNo, String password) {
        ArrayMap params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("roomno", roomNo);
        // The password is added only when non-empty; getMyRoom passes an empty one, so joining
        // one's own room sends only roomno.
        if (!TextUtils.isEmpty(password))
            params.put("password", password);

        new BaseTask<>(mContext, RServices.get(mContext).getInRoom(params)).handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData bean) {
                /*************************************** 跳转房间 ***************************************/
                dismissWaitingDialog();
                // The RoomData returned by the join call, not the one from getMyRoom, is what
                // ChatRoomActivity receives.
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("ROOM_DATA", bean);
                startActivity(intent);
            }

            @Override
            public void onFail(String data) {
                showErrorToast(data);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_seek_room;
    }

    @Override
    protected void loadData() {
        // Cleared before the keyword check, so SearchEvents are accepted from now on even when
        // this load sends nothing.
        isFirstLoad	= false;

        String keywords = ((MainSeekActivity) getActivity()).getKeyWords();
        if (TextUtils.isEmpty(keywords)) {
            // Empty keywords clear the rows, which brings up the empty view, and leave
            // preSearchContent and mPage as they were.
            mAdapter.setNewData(null);
        } else {
            // Example: loading again with the same keywords as the last search sends nothing, so
            // the current list and page stay.
            if (!keywords.equals(preSearchContent)) {
                preSearchContent = keywords;
                mPage = 1;
                mStateView.showLoading();
                loadSearchRoomData();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and is restored if the request fails.
        mPage++;
        loadSearchRoomData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so onSuccess replaces the list instead of appending to it.
        mPage = 1;
        loadSearchRoomData();
    }

    private void loadSearchRoomData() {
        // With an empty search box, refresh or load-more shows a toast, ends the indicators and
        // sends no request.
        if (TextUtils.isEmpty(((MainSeekActivity) getActivity()).getKeyWords()))
        {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore; a refresh is already at 1 and stays there.
            if (mPage > 1) mPage--;
            ToastUtil.showError(mContext, "请输入房间名称或者房间ID");
            return;
        }
        // Re-read from the activity for every page, so load-more uses the box's current text
        // rather than preSearchContent.
        keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("keywords", keyWords);
        params.put("page", mPage+"");
        new BaseTask<>(mContext, RServices.get(mContext).searchRoom(params)).handleErroResponse(new BaseTask.ResponseErroListener<SearchRoomBean>() {
            @Override
            public void onSuccess(SearchRoomBean bean) {
                mStateView.showContent();
                mAdapter.setSearchStr(keyWords);
                // Example: page 1 with 10 rooms gives 10 rows; load-more then fetches page 2, and
                // 10 more rooms make 20.
                if (mPage == 1) {
                    mRoomListDataArr.clear();
                    mRoomListDataArr.addAll(bean.getList());
                    mAdapter.setNewData(mRoomListDataArr);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mRoomListDataArr.addAll(bean.getList());
                    mAdapter.setNewData(mRoomListDataArr);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // hasNextPage from the response goes to HenpiUtil together with the layout to
                // settle the load-more state.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, bean.hasNextPage);
            }

            @Override
            public void onFail(String data) {
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(data);
                // A failed first page shows the empty state, whose retry calls this method again
                // with mPage still 1.
                if (mPage == 1) {
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadSearchRoomData();
                        }
                    });
                } else {
                    mPage--;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        // Drops events that arrive before the first load, carry another type or have empty
        // keywords; otherwise it acts like the non-empty branch of loadData.
        if (isFirstLoad || event.type != mType || TextUtils.isEmpty(event.keywords))
            return;

        if (!event.keywords.equals(preSearchContent)) {
            preSearchContent = event.keywords;
            mPage = 1;
            mStateView.showLoading();
            loadSearchRoomData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so searchKeyWords gets events from
        // creation until destruction.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
