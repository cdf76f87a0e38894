/*
 * Shows one paged list of subscription items, fetched from the server for a type string passed in
 * the arguments, inside a pull-to-refresh list. Creating the view binds the views, reads the type
 * and sets up the adapter and the empty page; loadData then shows a loading state and fetches page
 * one. Refresh, load-more and the login event all go through loadSubscriptionList, which uses the
 * shared mPage counter to decide whether a response replaces or extends mSubscriptionArr. Tapping
 * a locked item opens a share dialog, tapping any other item opens a detail screen, and a
 * share-success event unlocks the row that was tapped.
 */
package com.ralderex.mosheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.LabelsActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.RankingListActivity;
import com.ralderex.mosheng.activity.VoiceMainActivity;
import com.ralderex.mosheng.adapter.SubscriptionAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.SubscriptionListBean;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubChildFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Argument key written by newInstance and read in onCreateView; its value chooses the request
     * type and the empty page's text and button target.
     */
    public final static String KEY_TYPE = "type";

    private Context mContext;
    @BindView(R.id.sub_child_listview)
    RecyclerView mSubRecycler;
    @BindView(R.id.sub_swipeRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.parent_ll)
    LinearLayout mParentLL;
    private SubscriptionAdapter mSubAdapter;
    /**
     * Backing list given to the adapter; page one replaces its contents and later pages append to
     * it.
     */
    List<SubscriptionListBean.SubscriptionItemBean> mSubscriptionArr = new ArrayList<>();
    /**
     * Page number sent with each request; it starts at 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    private int mPage = 1;
    /**
     * Position of the last locked item tapped, read by ShareSuccess to unlock that row.
     */
    private int mSharePos = 0;
    /**
     * "bq" and "yyb" select their own empty text and target, and any other value falls to the last
     * branch; an empty value becomes "bq" on the first request.
     */
    private String mSubType;
    private View view;
    Unbinder unbinder;
    StateView stateView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for inflating, intents and requests, and cleared again in onDetach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_sub_child, container, false);
        // Matched by the unregister in onDestroyView, so the two event handlers only run while the
        // view exists.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which uses the bound recycler, refresh layout and
        // parent layout.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null){
            try {
                mSubType = bundle.getString(KEY_TYPE);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        initView();
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading state is replaced by content either in onSuccess or, when page one fails,
        // through showEmptyPage.
        stateView.showLoading();
        loadSubscriptionList();
    }

    /**
     * @Title: initView
     * @Description 设置默认状态
     */
    private void initView() {
        //设置状态布局
        stateView = StateView.inject(mParentLL);
        mSubRecycler.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mSubAdapter = new SubscriptionAdapter(R.layout.item_subscription, mSubscriptionArr);
        mSubRecycler.setVerticalScrollBarEnabled(true);
        // The empty view's text and button both depend on mSubType, so the type must be read from
        // the arguments before initView runs.
        View emptyView = View.inflate(mContext, R.layout.no_data_child_sub_list, null);
        TextView gotoSeeTv = emptyView.findViewById(R.id.sub_go_to_see_tv);
        TextView tv = emptyView.findViewById(R.id.sub_no_data_spec_tv);
        setNoDataSpec(tv);
        gotoSeeTv.setOnClickListener(mGotoSeeListener);

        mSubRecycler.setAdapter(mSubAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSubAdapter.setEmptyView(emptyView);
        mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "subscription",
                        getMyString(R.string.umeng_subscription_list));
                SubscriptionListBean.SubscriptionItemBean itemBean = (SubscriptionListBean.SubscriptionItemBean) adapter.getItem(position);
                // An item counts as locked only when the server marks it as needing a share and
                // its id, wrapped as "@id@", is not yet in the app's share list; for example, id
                // 42 is looked up as "@42@".
                if ("yes".equals(itemBean.getIsneedfx()) &&
                        !MyApplication.getShareList().contains("@" + itemBean.getId() + "@")){
                    // Remembered so that the share-success event can clear this item's lock later.
                    mSharePos = position;
                    ShareLockDialog dialog = new ShareLockDialog();
                    Bundle args = new Bundle();
                    args.putString("id", itemBean.getId());
                    args.putString("MUSIC_URL", itemBean.fxdata.url);
                    args.putString("COVER_IMG", itemBean.getNewimg());
                    dialog.setShareImg(itemBean.getNewimg());
                    dialog.setShareTitle("超好玩的\""+itemBean.getTitle()+"\"语音包");
                    dialog.setShareUrl(itemBean.fxdata.shareurl);
                    dialog.setArguments(args);
                    dialog.show(getFragmentManager(), null);
                } else {
                    // Unlocked items open the detail screen, passing the item's id and UNID.
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", itemBean.getId());
                    intent.putExtra("UNID", itemBean.getUnid());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Button on the empty page: opens the labels, voice-pack or ranking screen using the same
     * three-way branch on mSubType as setNoDataSpec.
     */
    private View.OnClickListener mGotoSeeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("bq".equals(mSubType))  //标签
                startActivity(new Intent(mContext, LabelsActivity.class));
            else if ("yyb".equals(mSubType))  //语音包
                startActivity(new Intent(mContext, VoiceMainActivity.class));
            else  //热门
                startActivity(new Intent(mContext, RankingListActivity.class));
        }
    };

    /**
     * Picks the empty-page text from mSubType, falling to the last string for any type other than
     * "bq" or "yyb".
     */
    private void setNoDataSpec(TextView tv){
        if ("bq".equals(mSubType))
            tv.setText(getMyString(R.string.subscription_mark));
        else if ("yyb".equals(mSubType))
            tv.setText(getMyString(R.string.subscription_refresh));
        else
            tv.setText(getMyString(R.string.subscription_new));
    }

    /**
     * 加载订阅列表
     */
    private void loadSubscriptionList() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        // The default is kept in the field, so later requests and the empty-page button also see
        // "bq".
        if (TextUtils.isEmpty(mSubType))
            mSubType = "bq";
        map.put("type", mSubType);
        BaseTask<SubscriptionListBean> task =
                new BaseTask<>(mContext, RServices.get(mContext).getTypeSubscription(map));
        task.handleResponse(new BaseTask.ResponseListener<SubscriptionListBean>() {
            @Override
            public void onSuccess(SubscriptionListBean bean) {
                // One callback serves both refresh and load-more, so both finish calls run
                // whichever gesture started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                stateView.showContent();
                // Whether load-more stays available follows the server's hasNextPage flag.
                if (bean != null)
                    HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, bean.hasNextPage);
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    // Page one replaces the list, as after a refresh; any later page appends, so
                    // page 3 adds its items after those of pages 1 and 2.
                    if (mPage == 1) {
                        mSubscriptionArr.clear();
                        mSubscriptionArr.addAll(bean.getList());
                    } else {
                        mSubscriptionArr.addAll(bean.getList());
                    }
                    // The adapter is given the same list again, and then the first item's update
                    // value is saved under key_subscription_lasttime as the latest update time.
                    mSubAdapter.setNewData(mSubscriptionArr);
                    //最新更新时间
                    SharedPreferencesUtil.getInstance().saveInfo("key_subscription_lasttime",
                            mSubscriptionArr.get(0).getUpdate());
                    mSubAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page leaves the current items in place; only an empty page
                    // one clears them and shows the empty page.
                    if (mPage == 1) {
                        mSubscriptionArr.clear();
                        showEmptyPage();
                    }
                }
            }

            @Override
            public void onFail() {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A failed first page clears the list, while a failed later page rolls mPage back
                // so that the next load-more asks for the same page again.
                if (mPage == 1) {
                    mSubscriptionArr.clear();
                    showEmptyPage();
                } else {
                    mPage--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no items there is nothing to page from, so the gesture is ended without sending a
        // request.
        if (mSubscriptionArr == null || mSubscriptionArr.size() <= 0) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        } else {
            // Raised before the request is sent; onFail lowers it again if this page fails.
            mPage++;
            loadSubscriptionList();
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page one makes onSuccess replace the list instead of appending to it.
        mPage = 1;
        loadSubscriptionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Loginsuccess(LoginSuccessEvent event) {
        // Reloads from page one in the same way as a pull-to-refresh.
        mPage = 1;
        loadSubscriptionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareSuccess(ShareSuccessRefreshEvent event) {
        // The bounds check covers a list that has shrunk since the dialog opened; within range,
        // the row is marked as no longer needing a share and redrawn.
        if (mSharePos < mSubscriptionArr.size()){
            mSubscriptionArr.get(mSharePos).setIsneedfx("no");
            mSubAdapter.notifyItemChanged(mSharePos);
        }
    }

    public void showEmptyPage(){
        stateView.showContent();
        // Passing null leaves the adapter with no items, so it displays the empty view set up in
        // initView.
        mSubAdapter.setNewData(null);
    }

    /**
     * The type string is stored in the arguments under KEY_TYPE, where onCreateView reads it.
     */
    public static SubChildFragment newInstance(String s) {
        SubChildFragment f = new SubChildFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, s);
        f.setArguments(args);
        return f;
    }

}
