/*
 * Shows a two-column, paged list of voice actors for the type passed in the intent's "TYPE" extra,
 * with pull-to-refresh and load-more. Both gestures only adjust mPage and then call getData. Its
 * callback uses mPage to decide whether to replace the list (page 1) or append to it, and it rolls
 * mPage back when a later page fails. Attention taps from the adapter are handed to HenpiUtil
 * together with the adapter and the row position.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.VoiceActorListAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.entity.VoiceActorList.ListBean;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.VoiceActorInterface;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class VoiceActorActivity extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Page of the most recent request, starting at 1. Refresh resets it and load-more increments
     * it before getData reads it.
     */
    private int mPage = 1;

    /**
     * Sent as the "type" request parameter. It is null if the intent lacks the extra.
     */
    private String mType;
    private VoiceActorListAdapter mAdapter;
    /**
     * Holds the rows of page 1 and is passed to setNewData. Later pages are added through the
     * adapter instead.
     */
    private ArrayList<ListBean> mDataArr = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voice_actor;
    }

    @Override
    protected void initHeader(TextView textView, ImageView leftImg, ImageView rightImg) {
        textView.setText("人气声优");
    }

    @Override
    protected void init() {
        mType = getIntent().getStringExtra("TYPE");
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Created with no data; getData fills it once the first page returns.
        mAdapter = new VoiceActorListAdapter(R.layout.item_voice_actor_list2, null);
        mAdapter.setOnAttentionListener(mOnAttentionListener);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无数据"));
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        getData();
    }

    private void getData() {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("type", mType);
        // mPage is read at request time, so callers must set it before calling getData.
        hashMap.put("page", String.valueOf(mPage));
        new BaseTask<>(mContext, RServices.get(mContext).getActorList(hashMap)).
                handleResponse(new BaseTask.ResponseListener<VoiceActorList>() {
                    @Override
                    public void onSuccess(VoiceActorList entity) {
                        if (entity == null) return;
                        // Page 1 (initial load or refresh) replaces the whole list and ends the
                        // refresh animation. Any other page is appended and ends the load-more
                        // animation.
                        if (mPage == 1) {
                            mDataArr.clear();
                            mDataArr.addAll(entity.list);
                            mAdapter.setNewData(mDataArr);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(entity.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }


                        // Lets HenpiUtil update the load-more state from hasNextPage.
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, entity.hasNextPage);
                    }

                    @Override
                    public void onFail() {
                        if (mPage == 1) {
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            // Undoes the increment from onLoadMore so that the next load-more asks
                            // for the same page again. For example, if page 3 fails, mPage goes
                            // back to 2 and the retry requests 3.
                            mPage--;
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }


    VoiceActorInterface mOnAttentionListener = new VoiceActorInterface() {
        @Override
        public void onAttentionClick(ListBean bean, int position) {
            // The bean argument is not used. The adapter and position are passed on instead, along
            // with a new fragment transaction.
            HenpiUtil.getInstance().clickAttentionBtn(mContext, getSupportFragmentManager().beginTransaction(), mAdapter, position);
        }
    };


    private void addAtten(String unid, final int position) {
        // Flips the isFri marker locally and redraws the row before the request is sent:
        // "ishxfriyes" becomes "ishxfri" and any other value becomes "yes". This throws if isFri
        // is null.
        if (mDataArr.get(position).isFri.equals("ishxfriyes")) {
            mDataArr.get(position).isFri = "ishxfri";
        } else {
            mDataArr.get(position).isFri = "yes";
        }
        // The payload 0 asks for a partial rebind of only that row.
        mAdapter.notifyItemChanged(position, 0);

        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).addAtten(hashMap), true).
                handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) return;
                        // Only a ret of "0" shows a toast; any other code stays silent.
                        if ("0".equals(entity.getRet())) {
                            showSuccessToast("关注成功");
                        }
                    }

                    @Override
                    public void onFail(String err) {

                    }
                });
    }


    private void cancelAttention(String unid, final int position) {
        // Mirror of addAtten: "ishxfri" becomes "ishxfriyes" and any other value becomes "no",
        // then the row is redrawn.
        if (mDataArr.get(position).isFri.equals("ishxfri")) {
            mDataArr.get(position).isFri = "ishxfriyes";
        } else {
            mDataArr.get(position).isFri = "no";
        }
        mAdapter.notifyItemChanged(position, 0);

        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).cancelAtten(hashMap), true).
                handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) return;
                        if ("0".equals(entity.getRet())) {
                            showSuccessToast("取消成功");
                        }
                    }

                    @Override
                    public void onFail(String err) {

                    }
                });
    }
}
