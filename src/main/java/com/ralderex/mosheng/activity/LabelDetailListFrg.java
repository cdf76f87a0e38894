/*
 * Shows the voice packages of one label as a paged three-column grid filled by a remote list
 * request. The type and label id travel in the fragment arguments and are read in init. They are
 * sent with every request from getData, which shares the mPage counter with the pull-to-refresh,
 * load-more and share-success handlers. Page 1 replaces the adapter data and later pages append to
 * it, while an empty or failed later page rolls mPage back. Tapping an item either opens a
 * share-to-unlock dialog or starts MusicDetailActivity directly.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.LabelVoicePackageAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.entity.ListHomeGridEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelDetailListFrg extends BaseFragmentV2 {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private LabelVoicePackageAdapter mAdapter;
    private Context context;
    /**
     * Next page to request, starting at 1; getData reads it both to build the request and to
     * choose between replacing and appending the results.
     */
    private int mPage = 1;

    /**
     * Empty strings are only defaults: init overwrites them with whatever the bundle holds, which
     * is null when a key is absent.
     */
    private String mType = "";
    private String labelid = "";


    public LabelDetailListFrg() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The TYPE and LABEL_ID keys must match the ones init reads back.
     */
    public static LabelDetailListFrg newInstance(String type, String labelId) {
        LabelDetailListFrg fragment = new LabelDetailListFrg();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        args.putString("LABEL_ID", labelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frg_newestlabel;
    }

    @Override
    protected void loadData() {
        // Fetches the page held in mPage, which stays 1 until a refresh or load-more changes it.
        getData();
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                mType = bundle.getString("TYPE");
                labelid = bundle.getString("LABEL_ID");
            } catch (Exception e) {
            }
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 2000 ms delay, not when the response
                // arrives; load-more, by contrast, is finished from the response callbacks.
                refreshlayout.finishRefresh(2000);
                // Refresh restarts at page 1 so the success callback replaces the grid instead of
                // appending to it.
                mPage = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves before the request is made, and the callbacks step it back on
                // an empty or failed page: a failed page 3 leaves mPage at 2, so the next
                // load-more asks for 3 again.
                mPage += 1;
                getData();
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler.setVerticalScrollBarEnabled(true);
        // The adapter starts with no data; rows come only from setNewData and addData in getData.
        mAdapter = new LabelVoicePackageAdapter(null);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, ""));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "voice_detail_label", "语音包标签详情页-点击单个语音包");
                HomeGridEntity homeGridEntity = (HomeGridEntity) adapter.getData().get(position);
                // An item whose isneedfx is yes stays locked unless the app's share list contains
                // its id between @ markers; for example, id 12 is looked up as @12@.
                if ("yes".equals(homeGridEntity.isneedfx)
                        && !MyApplication.getShareList().contains("@" + homeGridEntity.id + "@")) {
                    //需要分享来解锁
                    ShareLockDialog dialog = new ShareLockDialog();
                    // The dialog gets the item id, audio url and cover image through its
                    // arguments, and the image, title and share link through setters.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", homeGridEntity.id);
                    bundle.putString("MUSIC_URL", homeGridEntity.fxdata.url);
                    bundle.putString("COVER_IMG", homeGridEntity.newimg);
                    dialog.setShareImg(homeGridEntity.newimg);
                    dialog.setShareTitle("超好玩的\"" + homeGridEntity.title + "\"语音包");
                    dialog.setShareUrl(homeGridEntity.fxdata.shareurl);
                    dialog.setArguments(bundle);
                    // Shown on the child fragment manager, so the dialog is tied to this fragment.
                    dialog.show(getChildFragmentManager(), null);
                } else {
                    //直接播放编辑页面
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", homeGridEntity.id);
                    intent.putExtra("UNID", homeGridEntity.unid);
                    startActivity(intent);
                }
            }
        });
        // The loading state stays up until the first response reaches showContent or showEp.
        mStateView.showLoading();
    }

    private void getData() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("page", "" + mPage);
        hashMap.put("labelid", "" + labelid);
        hashMap.put("type", mType);
        new BaseTask(mContext, RServices.get(mContext).getLabelDetailList(hashMap))
                .handleResponse(new BaseTask.ResponseListener<ListHomeGridEntity>() {
                    @Override
                    public void onSuccess(ListHomeGridEntity listHomeGridEntity) {
                        // Load-more is finished on every successful response, whichever page it
                        // was for.
                        smartRefreshLayout.finishLoadMore();
                        mStateView.showContent();
                        if (mPage == 1) {
                            // A null first page shows the no-data view and returns before the
                            // load-more state is updated.
                            if (listHomeGridEntity == null || listHomeGridEntity.getList() == null) {
                                showEp();
                                return;
                            } else {
                                mAdapter.setNewData(listHomeGridEntity.getList());
                            }
                        } else {
                            if (listHomeGridEntity == null || listHomeGridEntity.getList() == null) {
                                // A null later page undoes the increment from onLoadMore, so the
                                // same page can be asked for again.
                                mPage -= 1;
                                return;
                            }
                            mAdapter.addData(listHomeGridEntity.getList());
                        }
                        // Reached only after a list was applied; passes the layout and the
                        // response's hasNextPage flag to HenpiUtil.
                        HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, listHomeGridEntity.hasNextPage);
                    }

                    @Override
                    public void onFail() {
                        smartRefreshLayout.finishLoadMore();
                        // A failed first page shows the no-data view with a retry; a failed later
                        // page only rolls mPage back.
                        if (mPage == 1) {
                            showEp();
                        } else {
                            mPage -= 1;
                        }
                    }
                });
    }

    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data);
        // The retry action shows the loading state again and repeats getData with the current
        // mPage.
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mStateView.showLoading();
                getData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration happens after the views are bound and is paired with the unregister in
        // onDestroyView.
        registerEventBus(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        // A successful share reloads from page 1, so the list is fetched again and replaced rather
        // than appended.
        mPage = 1;
        getData();
    }


}
