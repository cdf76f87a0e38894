/*
 * Shows one ranking list of voice packs, chosen by a type string passed in the arguments, with
 * pull-to-refresh, an empty-state retry and a rules dialog. newInstance stores the type and title,
 * init reads them back, builds the list and its click handling and shows the loading state, and
 * loadData fetches both the list and the rules text. List results either replace the adapter data
 * or switch to the empty view, and the rules text is kept in dialogMsg for the dialog. A
 * share-success event redraws the rows so their share-lock icons match the app's share list.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.RegulatingDialogFragment;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.AttenListInfo;
import com.ralderex.mosheng.entity.RankingRules;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodPackFrg extends BaseFragmentV2 {
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Stays "" when no arguments were supplied, and is sent as the "type" request parameter.
     */
    private String mType = "";
    private String title;
    /**
     * Holds the latest rules text; until getRules succeeds, the dialog opens with this empty
     * string.
     */
    private String dialogMsg = "";
    private MyAdapter mAdapter;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The argument keys written here are the ones init reads back, so the two must stay in step.
     */
    public static GoodPackFrg newInstance(String str, String title) {
        GoodPackFrg crossFragment = new GoodPackFrg();
        Bundle bundle = new Bundle();
        bundle.putString("ranking_type", str);
        bundle.putString("ranking_title", title);
        crossFragment.setArguments(bundle);
        return crossFragment;

    }

    /**
     * Runs on the main thread because it touches the adapter; notifyDataSetChanged rebinds each
     * row, and each rebind checks the share list again for the lock icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frg_goodpack;
    }

    @Override
    protected void init() {
        // This registration is balanced by the unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Any exception from reading the arguments or setting the title is ignored, so setup
            // carries on with whatever values were already assigned.
            try {
                mType = arguments.getString("ranking_type");
                title = arguments.getString("ranking_title");
                tvTitle.setText(title);
            } catch (Exception e) {
            }
        }
        // 设置recy
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Auto-measure together with disabled nested scrolling makes the list size itself to its
        // rows instead of scrolling on its own inside its parent.
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive through setNewData in getData.
        mAdapter = new MyAdapter(R.layout.item_ranking_package, null);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttenListInfo.ListBean bean = mAdapter.getData().get(position);
                // A pack that needs sharing ("yes") and whose id, wrapped as "@id@", is not in the
                // app's share list opens the share dialog; for example, yybid 12 is looked up as
                // "@12@". Any other pack opens its detail screen.
                if ("yes".equals(bean.isneedfx) && !MyApplication.getShareList().contains("@" + bean.yybid + "@")) {
                    ShareLockDialog lockDialog = new ShareLockDialog();
                    Bundle args = new Bundle();
                    args.putString("id", bean.yybid);
                    args.putString("MUSIC_URL", bean.fxdata.url);
                    args.putString("COVER_IMG", bean.newimg);
                    lockDialog.setShareImg(bean.newimg);
                    lockDialog.setShareTitle("超好玩的\"" + bean.title + "\"语音包");
                    lockDialog.setShareUrl(bean.fxdata.shareurl);
                    lockDialog.setArguments(args);
                    // The pack id, audio url and cover go in as arguments, while the share image,
                    // title and link are set through setters.
                    lockDialog.show(getFragmentManager(), null);
                } else {
                    Intent mIntent = new Intent(mContext, MusicDetailActivity.class);
                    mIntent.putExtra("id", bean.yybid);
                    mIntent.putExtra("UNID", bean.unid);
                    // The detail screen opens with the pack id and unid extras.
                    mContext.startActivity(mIntent);
                }
            }
        });

        // Only pull-to-refresh is enabled, and a refresh reloads the list but not the rules.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Loading stays up until getData either succeeds (content or empty view) or fails (empty
        // view).
        mStateView.showLoading();
    }

    @Override
    protected void loadData() {
        getData();
        // The two requests run independently and write different state, so their order of
        // completion does not matter.
        getRules();
    }

    private void getRules() {
        ArrayMap arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("type", mType);

        new BaseTask<>(mContext, RServices.get(mContext).getRankingRules(arrayMap))
                .handleResponse(new BaseTask.ResponseListener<RankingRules>() {
            @Override
            public void onSuccess(RankingRules result) {
                if (result == null) return;
                // A null result keeps the previous text, and onFail likewise leaves dialogMsg
                // untouched.
                dialogMsg = result.info;
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void getData() {
        ArrayMap arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("type", mType);

        new BaseTask<>(mContext, RServices.get(mContext).getRankingList(arrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<AttenListInfo>() {
            @Override
            public void onSuccess(AttenListInfo result) {
                // The refresh indicator is stopped on both success and failure.
                smartRefreshLayout.finishRefresh();
                mStateView.showContent();
                // A null result, a null list or an empty list all show the empty view rather than
                // clearing the adapter.
                if (result == null || result.list == null || result.list.size() == 0) {
                    showEp();
                    return;
                }
                // setNewData replaces the whole list, so a refresh does not append to the old
                // rows.
                mAdapter.setNewData(result.list);
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                showEp();
            }

        });
    }

    /**
     * The empty view doubles as a retry: tapping it shows loading and reruns only the list
     * request.
     */
    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_rank);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mStateView.showLoading();
                getData();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mV = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view created by the base class; they stay null until
        // this call.
        ButterKnife.bind(this, mV);
        return mV;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_dialog)
    public void onViewClicked() {
        // Opens the rules with whatever text getRules has stored so far.
        RegulatingDialogFragment dialog = RegulatingDialogFragment.newInstance(dialogMsg);
        FragmentTransaction mFT = getChildFragmentManager().beginTransaction();
        mFT.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(mFT, "h");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills each row with a rank badge, text, a share-lock icon and a round cover.
     */
    public class MyAdapter extends CZBaseQucikAdapter<AttenListInfo.ListBean> {

        public MyAdapter(int layoutResId, List<AttenListInfo.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttenListInfo.ListBean bean) {

            // The first three positions show medal images with the number hidden; from position 3
            // on, the number shows position plus one, so position 3 reads "4". Here setGone(id,
            // true) makes a view visible.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.iv_flag, true).setGone(R.id.tv_num, false).setImageResource(R.id.iv_flag, R.mipmap.ic_no1);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setGone(R.id.iv_flag, true).setGone(R.id.tv_num, false).setImageResource(R.id.iv_flag, R.mipmap.ic_no2);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setGone(R.id.iv_flag, true).setGone(R.id.tv_num, false).setImageResource(R.id.iv_flag, R.mipmap.ic_no3);
            } else {
                helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
                helper.setGone(R.id.iv_flag, false).setGone(R.id.tv_num, true);
            }
            helper.setText(R.id.tv_content, bean.info).setText(R.id.tv_name, bean.title);
            ImageView mImg = helper.getView(R.id.iv_share);
            // The lock icon shows only for packs that need sharing and are not yet in the share
            // list.
            if ("yes".equals(bean.isneedfx)) {
                if (!MyApplication.getShareList().contains("@" + bean.yybid + "@")) {
                    mImg.setVisibility(View.VISIBLE);
                } else {
                    mImg.setVisibility(View.GONE);
                }
            } else {
                mImg.setVisibility(View.GONE);
            }
            // Exceptions from image loading are swallowed, and the row's text has already been set
            // above.
            try {
                GlideApp.with(mContext)
                        .load(bean.newimg)
                        .placeholder(R.mipmap.iv_yyb_circle_bg)
                        .dontAnimate()
                        .into((CircleImageView) helper.getView(R.id.iv_img));
            } catch (Exception e) {
            }
        }
    }
}
