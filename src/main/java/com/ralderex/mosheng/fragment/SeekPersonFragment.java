/*
 * Shows user search results for one search type inside MainSeekActivity, with pull-to-refresh,
 * paged load-more and a follow or unfollow button on each row. A keyword comes from loadData,
 * which reads the activity's getKeyWords, or, after that first load, from a SearchEvent on the
 * EventBus. Either path resets mPage to 1 and calls getData only when the keyword differs from
 * preSearchContent. getData's callbacks replace or append the adapter list, so mPage, mType and
 * preSearchContent are the state shared by the listeners, the network callbacks and MyAdapter's
 * row binding.
 */
package com.ralderex.mosheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekPersonFragment extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private MyAdapter mAdapter;

    /**
     * Page number sent as "page". It is 1-based and reset to 1 by refresh and by a new keyword
     * from loadData or SearchEvent.
     */
    private int mPage = 1;
    /**
     * Search category read from the "TYPE" argument in init. It is sent as "type" and makes
     * searchKeyWords ignore SearchEvents for other categories.
     */
    private int mType;
    /**
     * Last keyword searched. loadData and searchKeyWords skip the request when a new keyword
     * equals it, and MyAdapter passes it to getMatcherText for each row's name.
     */
    private String preSearchContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_seek_package;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here; Bundle.getInt returns 0 when "TYPE" is absent.
        mType = bundle.getInt("TYPE");
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // StateView overlays mFrameLayout and provides the loading, content and empty-with-retry
        // states that loadData, searchKeyWords and getData switch between.
        mStateView = StateView.inject(mFrameLayout);
        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data, so the empty view set below shows until results arrive.
        mAdapter = new MyAdapter(R.layout.item_seek_person, null);
        mRecycler.setAdapter(mAdapter);
        View emptyView = View.inflate(mContext, R.layout.empty_seek_package, null);
        TextView tv_msg = (TextView) emptyView.findViewById(R.id.tv_msg);
        tv_msg.setText("没找到符合条件的用户，要不去声圈找找");
        TextView tv_record = (TextView) emptyView.findViewById(R.id.tv_record);
        tv_record.setText("去声圈");
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view's button opens the main screen with INDEX 1.
                startActivity(new Intent(mContext, MainActivityV2.class)
                        .putExtra("INDEX", 1));
            }
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //关注or取消关注
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                // The row's bean is captured so the dialog callback later unfollows the same user
                // at the same position.
                final SeekEntityList.ListBean info = mAdapter.getData().get(position);
                // Rows that are followed ("yes") or mutual ("ishxfri") ask for confirmation
                // through CancelAttenDialogFragment before unfollowing. Every other value,
                // including "no" and "ishxfriyes", follows at once.
                if (info.isFri.equals("yes") || "ishxfri".equals(info.isFri)) {
                    final CancelAttenDialogFragment instance = CancelAttenDialogFragment.newInstance();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    instance.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                        @Override
                        public void callback() {
                            Cancelatten(info.unid, position);
                        }
                    });
                    instance.show(ft, "cancelatten");
                } else {
                    Addatten(info.unid, position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping your own row does nothing; any other row opens PersonActivity with that
                // user's unid.
                if (mAdapter.getData().get(position).unid.equals(MyApplication.getUnid())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", mAdapter.getData().get(position).unid);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Cleared by loadData. Until then searchKeyWords ignores events, so the first keyword is taken
     * only from the activity.
     */
    boolean isFirstLoad = true;

    @Override
    protected void loadData() {
        isFirstLoad = false;
        String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        // An empty keyword clears the list without a request. A repeated keyword leaves the
        // current results and mPage untouched.
        if(TextUtils.isEmpty(keyWords)) {
            mAdapter.setNewData(null);
        }else{
            if(!keyWords.equals(preSearchContent)) {
                preSearchContent = keyWords;
                mPage = 1;
                mStateView.showLoading();
                getData(keyWords);
            }
        }
    }

    private class MyAdapter extends CZBaseQucikAdapter<SeekEntityList.ListBean> {
        public MyAdapter(int layoutResId, @Nullable List<SeekEntityList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekEntityList.ListBean bean) {
            // tv_name is set twice. The value that shows is getMatcherText of the nickname against
            // preSearchContent.
            helper
                    .setText(R.id.tv_content, bean.content)
                    .setText(R.id.tv_name, bean.nickname)
                    .setText(R.id.tv_name, HenpiUtil.getInstance().getMatcherText(bean.nickname, preSearchContent))
            ;

            GlideApp
                    .with(mContext)
                    .load(bean.imgphoto)
                    .placeholder(R.mipmap.avatar_default)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic))
            ;
            // Only "man" picks the boy icon; any other value, null included, shows the girl icon.
            helper.setImageResource(R.id.iv_gender, "man".equals(bean.sextype) ? R.mipmap.icon_boy : R.mipmap.icon_girl);
            TextView attenTv = helper.getView(R.id.tv_atten);
            // Registers tv_atten so taps on it reach the OnItemChildClickListener set in
            // initRecycles, not the row click listener.
            helper.addOnClickListener(R.id.tv_atten);
            if (!TextUtils.isEmpty(bean.unid)) {
                if (bean.unid.equals(MyApplication.getUnid())) { //UNID是自己时 不展示关注按钮
                    helper.setGone(R.id.tv_atten, false);
                } else {
                    helper.setGone(R.id.tv_atten, true);
                }
            }

            // isFri decides the button. "yes" and "ishxfri" show a grey followed or mutual label.
            // "no" and any other value, such as "ishxfriyes", show the red follow label, which
            // matches the click handler choosing Addatten for them.
            if (bean.isFri.equals("yes")) {   //已经关注
                attenTv.setTextColor(Color.parseColor("#999999"));
                attenTv.setText("已关注");
                attenTv.setBackgroundResource(R.drawable.bg_dcdc_line);
            } else if (bean.isFri.equals("no")) {   //没有关注
                attenTv.setTextColor(Color.parseColor("#F2515D"));
                attenTv.setText("关注");
                attenTv.setBackgroundResource(R.drawable.bg_atten_line);
            } else if ("ishxfri".equals(bean.isFri)) {   //互相关注
                attenTv.setTextColor(Color.parseColor("#999999"));
                attenTv.setText("互相关注");
                attenTv.setBackgroundResource(R.drawable.bg_dcdc_line);
            } else {
                attenTv.setTextColor(Color.parseColor("#F2515D"));
                attenTv.setText("关注");
                attenTv.setBackgroundResource(R.drawable.bg_atten_line);
            }
            // Only addv "1" shows the verified tag. Both branches set visibility, so a recycled
            // row never keeps the previous user's tag.
            if ("1".equals(bean.addv)) {   //认证
                helper.getView(R.id.iv_pic_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_pic_tag).setVisibility(View.GONE);
            }
        }
    }

    //点击关注
    private void Addatten(String unid, final int position) {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        // r_unid names the target user and is added to the base map from
        // HttpParams.getRequestNetHashMap.
        hashMap.put("r_unid", unid);
        new BaseTask<BaseEntity>(mContext,
                RServices.get(mContext)
                        .addAtten(hashMap),
                true
        ).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity == null) {
                    return;
                }
                // Only ret "0" counts as success; any other ret leaves the row unchanged and shows
                // no toast.
                if ("0".equals(baseEntity.getRet())) {
                    showSuccessToast("关注成功");
                    // A row unfollowed from mutual state holds "ishxfriyes", so following again
                    // restores "ishxfri"; any other state becomes "yes". Example: "ishxfri" then
                    // unfollow gives "ishxfriyes", then follow gives "ishxfri".
                    if (mAdapter.getData().get(position).isFri.equals("ishxfriyes")) {
                        mAdapter.getData().get(position).isFri = "ishxfri";
                    } else {
                        mAdapter.getData().get(position).isFri = "yes";
                    }
                    // Rebinds this row so convert redraws its button from the updated isFri.
                    mAdapter.notifyItemChanged(position, 0);
                }
            }

            @Override
            public void onFail(String msg) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(msg);
            }
        });

    }

    //点击取消关注
    private void Cancelatten(String unid, final int id) {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("r_unid", unid);
        new BaseTask<BaseEntity>(mContext,
                RServices.get(mContext)
                        .cancelAtten(hashMap),
                true
        )
                .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        if (baseEntity == null) {
                            return;
                        }
                        // Mutual "ishxfri" becomes "ishxfriyes", which keeps track that the other
                        // user still follows; any other value becomes "no". Both render the red
                        // follow label.
                        if ("0".equals(baseEntity.getRet())) {
                            showSuccessToast("取消成功");
                            if (mAdapter.getData().get(id).isFri.equals("ishxfri")) {
                                mAdapter.getData().get(id).isFri = "ishxfriyes";
                            } else {
                                mAdapter.getData().get(id).isFri = "no";
                            }
                            mAdapter.notifyItemChanged(id, 0);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    private void getData(String keywords) {
        // Requests mPage for mType. The callbacks use the requested page to decide whether to
        // replace or append, and drop a response once mPage has moved on.
        final int page = mPage;
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("page", String.valueOf(mPage));
        hashMap.put("type", String.valueOf(mType));
        hashMap.put("keywords", keywords);
        new BaseTask<SeekEntityList>(mContext,
                RServices.get(mContext)
                        .getSearchData(hashMap)
        )
                .handleErroResponse(new BaseTask.ResponseErroListener<SeekEntityList>() {
                    @Override
                    public void onSuccess(SeekEntityList entity) {
                        if (page != mPage) {
                            mSmartRefreshLayout.finishLoadMore();
                            return;
                        }
                        mStateView.showContent();
                        // Page 1 replaces the list and ends pull-to-refresh; later pages append
                        // and end load-more.
                        if (page == 1) {
                            mAdapter.setNewData(entity.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(entity.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, entity.hasNextPage);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (page != mPage) {
                            mSmartRefreshLayout.finishLoadMore();
                            return;
                        }
                        mStateView.showContent();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        showErrorToast(msg);
                        // When the first page fails, the empty state is shown, and its retry
                        // re-reads the activity keyword and requests mPage again. When a later
                        // page fails, mPage is rolled back. Example: a failed page 3 sets mPage to
                        // 2, so the next load-more asks for page 3 again.
                        if (mPage == 1) {
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
                                    getData(keyWords);
                                }
                            });
                        } else {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        // The page is incremented before the request, and getData's onFail undoes it if the
        // request fails.
        mPage++;
        getData(keyWords);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1 with the activity's current keyword and does not
        // compare it with preSearchContent.
        mPage = 1;
        String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        getData(keyWords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        if (!isFirstLoad) { //首次加载由loadData处理
            // Events for another type, empty keywords or the keyword already searched cause no
            // request.
            if(event.type == mType) {
                if(!TextUtils.isEmpty(event.keywords) && !event.keywords.equals(preSearchContent)) {
                    preSearchContent = event.keywords;
                    mPage = 1;
                    mStateView.showLoading();
                    getData(event.keywords);
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy's unregisterEventBus, so searchKeyWords gets
        // events during that whole span, whether or not the fragment is visible.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
