/*
 * Shows a paged, pull-to-refresh list of ZxbSimpleInfo items fetched over HTTP, with an optional
 * header that mirrors the first item. initView wires the RecyclerView to ZxbAdapter over mList,
 * builds the header unless isCollect is set, and fires the first getData. getData sends the
 * current mPage and turns the Volley reply into a Message for mHandler, which replaces mList on
 * page 1 or appends on later pages, then ends the refresh or load-more animation. mPage is the one
 * piece of shared state: the gestures set it before each request, and both the handler and the
 * error listener read it again when results arrive.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ZxbAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.BaseListEntity;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
import com.ralderex.mosheng.fragment.ZxbFragment;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.PxDpUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.StateView;
import com.ralderex.mosheng.widget.WebImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so both gestures end in getData with mPage
 * adjusted first.
 */
public class ZxbListActivity extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_container)
    LinearLayout mLinearLayout;
    /**
     * Not view-bound: initView creates it by injecting into mLinearLayout, so it stays null until
     * init runs, and mHandler must not get a message before then.
     */
    StateView stateView;

    private ZxbAdapter mAdapter;
    private View headView;
    private WebImageView picIv;
    private TextView titleTv;
    /**
     * 1-based page number sent with every request; 1 means replace mList, anything higher means
     * append.
     */
    private int mPage = 1;
    /**
     * The same list instance is handed to ZxbAdapter, so it is only changed in place and the
     * adapter is notified; reassigning it would detach the adapter's view of the data.
     */
    private List<ZxbSimpleInfo> mList = new ArrayList<>();
    // 是否收藏
    private boolean isCollect = false;

    /**
     * Only the title is set here; the back and right images are left as they come.
     */
    @Override
    protected void initHeader(TextView titleTextView, ImageView backImageView, ImageView rightImageView) {
        titleTextView.setText("资讯");
    }

    /**
     * Results from getData arrive here. what 0 carries a non-empty item list; what 1 carries the
     * server's message for a non-zero ret or an empty list. Which branch runs depends on mPage when
     * the message is handled, not when the request was sent.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The loading view is dismissed on every message, success or failure, before the
            // branch logic runs.
            stateView.showContent();
            switch (msg.what) {
                case 1:
                    // Only a failed first page shows the empty view; a failed later page keeps the
                    // rows already loaded and steps mPage back, so the next load-more asks again.
                    if (mPage == 1) {
                        showEp();
                    } else {
                        mPage--;
                    }
                    // Both finish calls run because a what 1 message does not record whether a
                    // refresh or a load-more started it.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    break;
                case 0:
                    if (mPage == 1) {
                        // Page 1 replaces rather than appends, so a pull-to-refresh drops all
                        // later pages, and the whole range is reported as changed.
                        mList.clear();
                        mList.addAll((List<ZxbSimpleInfo>) msg.obj);
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        if (mList.size() > 0) {
                            // picIv and titleTv stay null when isCollect was true, because no
                            // header was inflated; the checks let the collect list skip the
                            // header.
                            if (picIv != null)
                                picIv.setImageUrl(mList.get(0).pic, R.mipmap.empty_photo);
                            if (titleTv != null) titleTv.setText(mList.get(0).title);
                        }
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        // Example: with 20 rows loaded and 10 arriving, start is 20 and
                        // notifyItemRangeInserted(20, 10) reports only the new rows.
                        int start = mList.size();
                        mList.addAll((List<ZxbSimpleInfo>) msg.obj);
                        if (mAdapter != null)
                            mAdapter.notifyItemRangeInserted(start, mList.size() - start);
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    break;
            }

            // Returning false lets the Handler go on to its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Shows the empty state with a retry action that resets to page 1 and fetches again; both
     * failure paths call it only when the first page fails.
     */
    public void showEp() {
        stateView.showEmptyV2(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mPage = 1;
                getData();
            }
        });
    }

    /**
     * Builds a ZxbFragment whose arguments carry the collect flag under the key "type"; being
     * static, it reads and changes nothing in this activity.
     */
    public static ZxbFragment newInstance(boolean isCollect) {
        ZxbFragment fragment = new ZxbFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", isCollect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_zxb_list;
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * Order matters: stateView must exist before getData, since the reply handler calls
     * stateView.showContent, and the adapter must hold mList before any rows arrive.
     */
    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        stateView = StateView.inject(mLinearLayout);
        stateView.showLoading();

        mAdapter = new ZxbAdapter(mContext, mList, isCollect);
        if (!isCollect) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.top_zxb, null);
            picIv = headView.findViewById(R.id.iv_pic);
            titleTv = headView.findViewById(R.id.tv_title);
            // The picture is the window width less PxDpUtil.dip2px(mContext, 20), and a third of
            // that high; e.g. if the width works out to 1020 px, the picture becomes 1020 by 340.
            int wit = MyApplication.getWindowWidth(mActivity) - PxDpUtil.dip2px(mContext, 20);
            // The cast requires iv_pic's parent in top_zxb to be a RelativeLayout; any other
            // parent throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picIv.getLayoutParams();
            layoutParams.width = wit;
            layoutParams.height = wit / 3;
            picIv.setLayoutParams(layoutParams);
            mAdapter.setHeaderView(headView);
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks before the first page has loaded do nothing; afterwards the header
                    // opens the detail screen for mList.get(0).
                    if (mList != null && mList.size() > 0) {
                        Intent intent = new Intent(mContext, ZxbDetailActivity.class);
                        intent.putExtra("id", mList.get(0).id);
                        startActivity(intent);
                    }
                }
            });
        }
        mRecycler.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        getData();
    }

    /**
     * Builds the base parameters from HttpParams, adds the current page and sc=yes for the collect
     * list, then issues a GET whose result is passed to mHandler rather than applied here.
     * Requests are not cancelled or serialized, so overlapping refresh and load-more replies are
     * each judged by mPage at delivery time.
     */
    private void getData() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", mPage + "");
        if (isCollect) map.put("sc", "yes");
        String url = UrlJoin.MakeURL("https://api.app.example/app/dynamic/zxblist", map);
        new HttpVolleyRequest<BaseListEntity<ZxbSimpleInfo>>(mContext).HttpVolleyRequestGet(url, BaseListEntity.class,
                ZxbSimpleInfo.class, new Response.Listener<BaseListEntity<ZxbSimpleInfo>>() {
                    @Override
                    public void onResponse(BaseListEntity<ZxbSimpleInfo> entity) {
                        // Only ret "0" with a non-empty list counts as success; anything else goes
                        // to what 1 with the server's message.
                        if (entity.ret.equals("0")) {
                            if (entity.data.list != null && entity.data.list.size() > 0) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = entity.data.list;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = entity.msg;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            msg.obj = entity.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, errorListener());
    }

    /**
     * Network and parse failures follow the same rules as a what 1 message but run straight in the
     * Volley callback without mHandler, so stateView.showContent is not called on this path.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mPage == 1) {
                    showEp();
                } else {
                    mPage--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        };
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so getData asks for the next page; a failed or empty reply
        // lowers it again.
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace mList instead of appending to it.
        mPage = 1;
        getData();
    }
}
