/*
 * Shows a paged, pull-to-refresh list of ZxbSimpleInfo items fetched with Volley, either the
 * general list or, when created with isCollect true, the collected list. getData requests page
 * mPage and turns the reply into a Handler message: 0 carries the items and 1 carries the server
 * msg. handleMessage replaces the list on page 1 or appends to it on later pages, then ends the
 * refresh or load-more animation. mPage is shared by the refresh, load-more, error and handler
 * paths; it is moved before each request and stepped back when a later page fails or comes back
 * empty. Outside the collected list, a header shows the first item's picture and title and opens
 * its detail screen.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.adapter.ZxbAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.BaseListEntity;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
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

public class ZxbFragment extends BaseFragmentV2 implements OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ZxbAdapter mAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_container)
    LinearLayout mLinearLayout;
    StateView stateView;
    /**
     * Page number sent with each request, starting at 1. Page 1 means the list is replaced, and
     * any higher page means the results are appended.
     */
    private int mPage = 1;

    /**
     * Passed to ZxbAdapter in initView. handleMessage changes this list in place and then notifies
     * the adapter.
     */
    private List<ZxbSimpleInfo> mList = new ArrayList<>();

    //置顶
    private View headView;
    /**
     * Set only when the header exists, which is outside the collected list, so handleMessage
     * null-checks them before use.
     */
    private WebImageView picIv;
    private TextView titleTv;

    /**
     * 是否为收藏列表
     */
    private boolean isCollect = false;

    /**
     * The retry action restarts from page 1, so the reload replaces whatever was listed.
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
     * The flag travels in the arguments under "type" so that init can read it back.
     */
    public static ZxbFragment newInstance(boolean isCollect) {
        ZxbFragment frag = new ZxbFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isCollect);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fr_zxb;
    }

    @Override
    protected void init() {
        // Arguments must be read before initView, because both the adapter and the header choice
        // depend on isCollect.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCollect = bundle.getBoolean("type", false);
        }
        initView();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        stateView = StateView.inject(mLinearLayout);
        // The loading state stays until a handler message calls showContent, or until a first-page
        // network error switches to the empty state.
        stateView.showLoading();
        mAdapter = new ZxbAdapter(mContext, mList, isCollect);
        if (!isCollect) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.top_zxb, null);
            picIv = headView.findViewById(R.id.iv_pic);
            titleTv = headView.findViewById(R.id.tv_title);

            // The header picture is the window width less a 20 dp margin and a third as tall; for
            // example, a 1080 px window with a 60 px margin gives 1020 px wide and 340 px high,
            // using integer division.
            int width = MyApplication.getWindowWidth(mContext) - PxDpUtil.dip2px(mContext, 20);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picIv.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width / 3;
            picIv.setLayoutParams(layoutParams);
            mAdapter.setHeaderView(headView);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header stands for the first loaded item, so a click before any data
                    // arrives does nothing.
                    if (mList == null || mList.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ZxbDetailActivity.class);
                    intent.putExtra("id", mList.get(0).id);
                    mContext.startActivity(intent);
                }
            });
        }
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        getData();
    }

    private void getData() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        // The page is sent as a string parameter, and "sc" set to "yes" selects the collected
        // list.
        map.put("page", mPage + "");
        if (isCollect) {
            map.put("sc", "yes");
        }
        String url = UrlJoin.MakeURL("https://api.app-host.example/app/dynamic/zxblist", map);

        new HttpVolleyRequest<BaseListEntity<ZxbSimpleInfo>>(mContext)
                .HttpVolleyRequestGet(url, BaseListEntity.class,
                        ZxbSimpleInfo.class, new Response.Listener<BaseListEntity<ZxbSimpleInfo>>() {
                            @Override
                            public void onResponse(BaseListEntity<ZxbSimpleInfo> response) {
                                // Only ret "0" counts as success. A successful reply with a null
                                // or empty list is handled like a failed page.
                                if (response.ret.equals("0")) {
                                    if (response.data.list != null && response.data.list.size() > 0) {
                                        // Results are not applied here but posted to mHandler, so
                                        // every list update and state change goes through
                                        // handleMessage.
                                        Message message = mHandler.obtainMessage();
                                        message.what = 0;
                                        message.obj = response.data.list;
                                        mHandler.sendMessage(message);
                                    } else {
                                        Message message = mHandler.obtainMessage();
                                        message.what = 1;
                                        message.obj = response.msg;
                                        mHandler.sendMessage(message);
                                    }
                                } else {
                                    Message message = mHandler.obtainMessage();
                                    message.what = 1;
                                    message.obj = response.msg;
                                    mHandler.sendMessage(message);
                                }
                            }
                        }, errorListener());
    }

    private Response.ErrorListener errorListener() {
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first page shows the empty state. A failed later page undoes the
                // increment from onLoadMore; for example, if page 3 fails, mPage returns to 2 and
                // the next load-more asks for 3 again.
                if (mPage == 1) {
                    showEp();
                } else {
                    mPage--;
                }
                // Both are finished because this path cannot tell whether a refresh or a load-more
                // started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        };

        return listener;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before fetching, and the error and empty paths step it back if
        // nothing arrives.
        mPage = mPage + 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes handleMessage replace the list instead of appending to it.
        mPage = 1;
        getData();
    }

    /**
     * Does nothing before the views are bound. It reassigns the adapter, then after 300 ms starts
     * the layout's automatic refresh, which goes through onRefresh and reloads page 1.
     */
    public void goTopRefresh() {
        if (mRecycler == null) {
            return;
        }
        mRecycler.setAdapter(mAdapter);
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSmartRefreshLayout.autoRefresh();
            }
        }, 300);
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment. Returning false lets
     * Handler's own handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Any reply, even an empty page, leaves the loading state before the branch below may
            // switch to the empty state.
            stateView.showContent();
            switch (msg.what) {
                case 0:
                    if (mPage == 1) {
                        mList.clear();
                        mList.addAll((List<ZxbSimpleInfo>) msg.obj);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // The header mirrors the first item of a new first page and is left
                        // unchanged when pages are appended.
                        if (mList.size() > 0) {
                            if (picIv != null) {
                                picIv.setImageUrl(mList.get(0).pic, R.mipmap.empty_photo);
                            }
                            if (titleTv != null) {
                                titleTv.setText(mList.get(0).title);
                            }
                        }
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        // Only the new tail is announced; for example, 10 items held plus 10
                        // received gives notifyItemRangeInserted(10, 10).
                        int old = mList.size();
                        mList.addAll((List<ZxbSimpleInfo>) msg.obj);
                        if (mAdapter != null) {
                            mAdapter.notifyItemRangeInserted(old, mList.size() - old);
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    break;
                case 1:
                    // Empty or rejected pages follow the same page rules as network errors in
                    // errorListener.
                    if (mPage == 1) {
                        showEp();
                    } else {
                        mPage--;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    break;
            }
            return false;
        }
    });
}
