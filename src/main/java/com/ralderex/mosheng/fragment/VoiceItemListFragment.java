/*
 * Shows a paged three-column grid of voice packages for one category, with an optional row of sort
 * types and a popup of label filters. The arguments supply the category id and a label-type bean.
 * init builds the grid, the sort row and the popup from them, and loadData starts the first
 * request. Every sort change, label change, refresh or load-more sets mPage and calls getData,
 * which sends mPage, mType, mPxType and mLabelId, so these fields are the state that all paths
 * share. Tapping a package opens its detail screen, or a share-lock dialog when it must be shared
 * first.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.adapter.HomeVoicePackageAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.entity.LabelTypeEntity;
import com.ralderex.mosheng.entity.ListHomeGridEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.StateView;
import com.ralderex.mosheng.widget.popup.FilterPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Description: 各个语音列表界面
 */

public class VoiceItemListFragment extends BaseFragmentV2 implements OnRefreshListener, OnLoadMoreListener, FilterPop.OnLabelClickListener,PopupWindow.OnDismissListener {

    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_filter) TextView mTvFilter;
    @BindView(R.id.recycler_filter) RecyclerView mRecyclerFilter;
    @BindView(R.id.rl_filter) RelativeLayout mRlFilter;
    @BindView(R.id.frameLayout) FrameLayout mFrameLayout;
    
    /**
     * Backs the grid. The page-1 response replaces its data, and later pages are appended.
     */
    private HomeVoicePackageAdapter mAdapter;

    /**
     * Request still in flight, kept so that the next getData can cancel it.
     */
    private Call<BaseEntity<ListHomeGridEntity>> mCall;
    /**
     * Page number starting at 1. It is reset to 1 on refresh and on filter changes, incremented by
     * load-more, and rolled back when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Category id from the "TYPE" argument. It is sent as biglabel_id and also passed to the share
     * dialog.
     */
    private String mType;
    private FilterPop mFilterPop;
    /**
     * Comma-joined labelid of the checked label in each small_label group. It stays null until
     * initFilterPop runs.
     */
    private String mLabelId;
    @Override
    protected void init() {
        // When the arguments cannot be read, the exception is only printed and mType and mData
        // stay null.
        try {
            mType = getArguments().getString("TYPE");
            mData = getArguments().getParcelable("BEAN");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRecycles creates mStateView, which the filter handlers and getData use later.
        initRecycles();
        initFilterRecycles();
        initFilterPop();
    }
    /**
     * Label-type bean from the "BEAN" argument. Its pxtype list feeds the sort row, and its
     * small_label groups feed the popup and mLabelId.
     */
    private LabelTypeEntity.ListBean mData;
    private List<LabelTypeEntity.ListBean.PxtypeBean> mPxtypeBeanList;
    /**
     * Sort key currently selected. It starts as the first pxtype entry, so the first request
     * already carries one.
     */
    private String mPxType;
    /**
     * With no sort types the whole filter bar is hidden. With sort types but no small labels, only
     * the filter button is hidden.
     */
    private void initFilterRecycles(){
        mPxtypeBeanList = mData.pxtype;
        if(mPxtypeBeanList == null || mPxtypeBeanList.size() == 0){
            mRlFilter.setVisibility(View.GONE);
            return;
        }
        if(mData.small_label == null || mData.small_label.size() == 0){
            mTvFilter.setVisibility(View.GONE);
        }
        mPxType = mPxtypeBeanList.get(0).pxtype;
        mPxtypeBeanList.get(0).isCheck = true;
        mRecyclerFilter.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        final FilterRecycleAdapter filterRecycleAdapter = new FilterRecycleAdapter(R.layout.item_small_label,mPxtypeBeanList);
        mRecyclerFilter.setAdapter(filterRecycleAdapter);
        filterRecycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already checked only logs the analytics event. Any
                // other entry becomes the sole checked one, and the list reloads.
                LabelTypeEntity.ListBean.PxtypeBean pxtypeBean = mPxtypeBeanList.get(position);
                if(!pxtypeBean.isCheck){
                    pxtypeBean.isCheck = true;
                    mPxType = pxtypeBean.pxtype;
                    for(int i = 0;i < mPxtypeBeanList.size();i++){
                        if(i != position)
                            mPxtypeBeanList.get(i).isCheck = false;
                    }
                    filterRecycleAdapter.notifyDataSetChanged();

                    // Restarts from page 1 so that results for the new sort replace the list
                    // instead of being appended.
                    mPage = 1;
                    mStateView.showContent();
                    mStateView.showLoading();
                    getData();
                }
                // Logged on every tap, including a tap on the entry that is already checked.
                MobclickAgent.onEvent(mContext, "filter_biglabel", "全部语音包-点击" + pxtypeBean.title);
            }
        });

    }

    /**
     * Checks the first label of each small_label group and joins their ids into the initial
     * mLabelId, so the first request matches what the popup shows. For groups [[a,b],[c,d]] the
     * result is "a,c". With no groups it is the empty string.
     */
    private void initFilterPop() {
        List<List<LabelTypeEntity.ListBean.SmallLabelBean>> small_label = mData.small_label;
        StringBuilder builder = new StringBuilder();
        int size = small_label == null ? 0 : small_label.size();
        for (int i = 0; i < size; i++) {
            small_label.get(i).get(0).isChecked = true;
            // With a single group this appends the same id that the last-group branch would, with
            // no comma.
            if(small_label.size() == 1){
                builder.append(small_label.get(i).get(0).labelid);
                continue;
            }
            if (i == small_label.size() - 1) {
                builder.append(small_label.get(i).get(0).labelid);
            } else {
                builder.append(small_label.get(i).get(0).labelid);
                builder.append(",");
            }
        }
        mLabelId = builder.toString();

        // The popup gets the same mData whose small_label isChecked flags onLabelClick later
        // reads.
        mFilterPop = new FilterPop(mContext,mData);
        mFilterPop.setOnLabelClickListener(this);
        // The dismiss callback restores the filter button's text.
        mFilterPop.setOnDismissListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so shareSuccess gets events for
        // the fragment's whole lifetime.
        registerEventBus(this);// 注册事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);// 反注册事件
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void initRecycles() {
        // The state view wraps the frame layout and shows loading until the first response
        // arrives.
        mStateView = StateView.inject(mFrameLayout);
        mStateView.showLoading();
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Stops the content from scrolling on its own when a load-more finishes.
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(false);

        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid starts empty. The empty view appears when the data set is empty, for example
        // when page 1 returns no items.
        mAdapter = new HomeVoicePackageAdapter(null);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无数据"));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "all_voice_single_voice", getMyString(R.string.umeng_all_voice_single_voice));

                List<HomeGridEntity> data = adapter.getData();
                HomeGridEntity homeGridEntity = data.get(position);
                // An item is locked when isneedfx is "yes" and the share list has no "@id@" token
                // for it. For example, id 42 needs "@42@", and the @ delimiters keep id 4 from
                // matching inside 42.
                if ("yes".equals(homeGridEntity.isneedfx)
                        && !MyApplication.getShareList().contains("@" + homeGridEntity.id + "@")) {
                    ShareLockDialog dialog = new ShareLockDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", homeGridEntity.id);
                    bundle.putString("MUSIC_URL", homeGridEntity.fxdata.url);
                    bundle.putString("COVER_IMG", homeGridEntity.newimg);
                    dialog.setShareImg(homeGridEntity.newimg);
                    dialog.setShareTitle("超好玩的\"" + homeGridEntity.title + "\"语音包");
                    dialog.setShareUrl(homeGridEntity.fxdata.shareurl);
                    bundle.putString("TYPE", mType);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), null);
                } else {
                    // Items that are not locked, or were already shared, open the detail screen
                    // with their id and unid.
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", data.get(position).id);
                    intent.putExtra("UNID",data.get(position).unid);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the request from the shared fields. pxtype and labelid are added only when they are
     * not null.
     */
    private void getData() {
        ArrayMap<String, String> requestNetArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        requestNetArrayMap.put("page", String.valueOf(mPage));
        requestNetArrayMap.put("biglabel_id", mType);
        if (mPxType != null) {
            requestNetArrayMap.put("pxtype", mPxType);
        }
        if (mLabelId != null) {
            requestNetArrayMap.put("labelid", mLabelId);
        }

        // Cancels any earlier request, so an older response cannot land after a newer one, for
        // example a load-more still pending when a refresh starts.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mCall = RServices.get(mContext).getPackageList(requestNetArrayMap);
        new BaseTask<ListHomeGridEntity>(mContext, mCall).handleResponse(new BaseTask.ResponseListener<ListHomeGridEntity>() {
            @Override
            public void onSuccess(ListHomeGridEntity listHomeGridEntity) {
                mStateView.showContent();
                // Page 1 replaces the list and ends the refresh animation. Later pages append and
                // end the load-more animation.
                if (mPage == 1) {
                    mAdapter.setNewData(listHomeGridEntity.getList());
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(listHomeGridEntity.getList());
                    mSmartRefreshLayout.finishLoadMore();
                }
                // hasNextPage is handed to the helper together with the layout that controls
                // load-more.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, listHomeGridEntity.hasNextPage);
            }

            @Override
            public void onFail() {
                // A failed first page shows the empty state, whose retry calls getData again with
                // mPage still at 1. A failed later page undoes onLoadMore's increment: if page 3
                // fails, mPage goes back to 2, and the next load-more asks for page 3 again.
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mStateView.showContent();
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            getData();
                        }
                    });
                } else {
                    mPage--;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_voice_item_list;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request. onFail rolls it back if the page does not load.
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        // Only events for this category redraw the grid. The null check keeps equals from being
        // called on a null type.
        if (event.type != null && event.type.equals(mType) && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders each sort type as a label, coloured by its isCheck flag.
     */
    private class FilterRecycleAdapter extends CZBaseQucikAdapter<LabelTypeEntity.ListBean.PxtypeBean>{

        public FilterRecycleAdapter(int layoutResId, @Nullable List<LabelTypeEntity.ListBean.PxtypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelTypeEntity.ListBean.PxtypeBean item) {
            // The colour chosen depends on isCheck. addOnClickListener registers tv_filter as a
            // child click target, without which the fragment's OnItemChildClickListener would not
            // receive taps.
            helper.setText(R.id.tv_filter,item.title)
                    .setTextColor(R.id.tv_filter,item.isCheck ? 0xfffe6767 : 0xff333333)
                    .addOnClickListener(R.id.tv_filter);
        }
    }

    /**
     * Drops the popup below the filter bar and changes the button text. onDismiss restores the
     * text.
     */
    @OnClick(R.id.tv_filter)
    public void onViewClicked() {
        if(mFilterPop != null){
            mFilterPop.showAsDropDown(mRlFilter,0,0);
            mTvFilter.setText("收起");
        }
    }

    /**
     * Rebuilds mLabelId from the first checked label in each group, skipping any group with none
     * checked, then reloads from page 1. For example, groups with b and c checked give "b,c".
     */
    @Override
    public void onLabelClick() {
        if (mData == null || mData.small_label == null) return;
        List<List<LabelTypeEntity.ListBean.SmallLabelBean>> small_label = mData.small_label;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < small_label.size();i++){
            List<LabelTypeEntity.ListBean.SmallLabelBean> smallLabelBeens = small_label.get(i);
            // A single group contributes only its checked id, with no comma, and ends the loop.
            if(small_label.size() == 1){
                for (int j = 0; j < smallLabelBeens.size(); j++) {
                    if(smallLabelBeens.get(j).isChecked){
                        builder.append(smallLabelBeens.get(j).labelid);
                        break;
                    }
                }
                break;
            }
            if (i == small_label.size() - 1) {
                for (int j = 0; j < smallLabelBeens.size(); j++) {
                    if(smallLabelBeens.get(j).isChecked){
                        builder.append(smallLabelBeens.get(j).labelid);
                        break;
                    }
                }
            } else {
                for (int j = 0; j < smallLabelBeens.size(); j++) {
                    if(smallLabelBeens.get(j).isChecked){
                        builder.append(smallLabelBeens.get(j).labelid);
                        builder.append(",");
                        break;
                    }
                }

            }
        }
        // A trailing comma is left when the last group has no checked label. For example, [[a
        // checked],[c unchecked]] builds "a,", which this trims to "a".
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') builder.setLength(builder.length() - 1);
        mLabelId = builder.toString();
        mPage = 1;
        mStateView.showContent();
        mStateView.showLoading();
        getData();
    }

    @Override
    public void onDismiss() {
        // Restores the filter button text that onViewClicked changed.
        mTvFilter.setText("筛选");
    }
}
