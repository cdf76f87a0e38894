/*
 * Shows the subscription screen in one of three states: a login prompt for signed-out users, a
 * tabbed pager of subscribed content, or an empty state that offers voice actors and labels to
 * pick. loadData, pull-to-refresh and the login and subscription events all lead to getLoginState.
 * That method either shows the login prompt or asks the server which subscription type the user
 * has. An empty or failed answer loads the two suggestion lists, and picks from both lists feed
 * two shared flags that set the submit button's background. Submitting uploads each kind of pick
 * that has a selection, then reruns the same state check once judgeNeedGetList has counted every
 * started upload's callback.
 */
package com.ralderex.mosheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.adapter.SubInterestVoiceAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.SubscriptionInterestMarkBean;
import com.ralderex.mosheng.entity.SubscriptionJudgeBean;
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.entity.event.AllLabelSubscribeEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.SubscribeEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener, so pull-to-refresh reruns the login and subscription check;
 * load-more is switched off in init.
 */
public class SubscriptionFragment extends BaseFragmentV2 implements OnRefreshListener {

    /**
     * Each value is both the argument given to a child page and an mrtype value matched in
     * dealWithType.
     */
    public static final String TYPE_NEW = "user";//按最新主播找
    public static final String TYPE_REFRESH = "yyb";//综合排序
    public static final String TYPE_MARK = "bq";//按标签找

    @BindView(R.id.subscription_list_fl)
    FrameLayout mParentLL;
    @BindView(R.id.subscription_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_subscription_parent_sv)
    ScrollView mNoSubscriptionParentSv;
    @BindView(R.id.subscription_no_login_ll)
    LinearLayout mNoLoginParentLL;
    @BindView(R.id.subscription_has_data_parent_ll)
    LinearLayout mSubHasDataParentLL;//订阅有数据时的父容器
    @BindView(R.id.subscription_title_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.subscription_has_data_vp)
    ViewPager mViewPager;
    @BindView(R.id.interest_voice_recycler)
    RecyclerView mInterestVoiceRecycler;
    @BindView(R.id.sub_flow_label)
    TagFlowLayout mInterestMarkTab;
    @BindView(R.id.subscription_now_tv)
    TextView mNowTv;

    /**
     * Overlay injected into mParentLL in init; loadData shows it as loading, and both callbacks of
     * loadJudgeSubscriptionList switch it back to content.
     */
    StateView stateView;
    /**
     * Titles are added in the same order as the pages in mVpFragmentListArr, so title index i
     * selects page i.
     */
    private List<String> mTitleList = new ArrayList<>();
    ArrayList<Fragment> mVpFragmentListArr = new ArrayList<>();

    /**
     * Pager positions that match the order in which initViewPageData adds the child pages;
     * reordering the pages means changing these too.
     */
    private int FRAG_MARK_INDEX = 0;
    private int FRAG_REFRESH_INDEX = 1;
    private int FRAG_NEW_INDEX = 2;

    String mType = "all";

    /**
     * Data for the two suggestion widgets, cleared and refilled in place on each successful load.
     */
    List<VoiceActorList.ListBean> mInterestVoiceArr = new ArrayList<>();
    List<SubscriptionInterestMarkBean.InterestMarkBean> mInterestMarkArr = new ArrayList<>();

    private SubInterestVoiceAdapter mInterestVoiceAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected void init() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        stateView = StateView.inject(mParentLL);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, and setSubscriptionVisibility enables it only while the
        // empty-state panel is shown.
        mSmartRefreshLayout.setEnableLoadMore(false);

        // Horizontal strip of voice actor suggestions; item clicks report through
        // mInterestItemClickListener so the submit button can be restyled.
        mInterestVoiceRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mInterestVoiceAdapter = new SubInterestVoiceAdapter(R.layout.item_sub_interest_voice, mInterestVoiceArr);
        mInterestVoiceRecycler.setVerticalScrollBarEnabled(true);
        mInterestVoiceAdapter.setOnMyItemClick(mInterestItemClickListener);
        mInterestVoiceRecycler.setAdapter(mInterestVoiceAdapter);

        // The pager gets its pages and adapter before initIndicator binds the title bar to it.
        initViewPageData();
        initIndicator();
    }

    private void initViewPageData() {
        SubChildFragment webViewFragment1 = SubChildFragment.newInstance(TYPE_MARK);
        SubChildFragment webViewFragment2 = SubChildFragment.newInstance(TYPE_REFRESH);
        SubChildFragment webViewFragment3 = SubChildFragment.newInstance(TYPE_NEW);
        mVpFragmentListArr.add(webViewFragment1);
        mVpFragmentListArr.add(webViewFragment2);
        mVpFragmentListArr.add(webViewFragment3);

        // With 3 pages, keeping 3 offscreen on each side means no child page is torn down while
        // switching tabs.
        int SUBSCRIBE_TAB_OFFSET = mVpFragmentListArr.size();
        mViewPager.setOffscreenPageLimit(SUBSCRIBE_TAB_OFFSET);
        mViewPager.setAdapter(new FragVpAdapter(getFragmentManager(), mVpFragmentListArr));
    }

    private void initIndicator() {
        mTitleList.add(getString(R.string.subscription_9));
        mTitleList.add(getString(R.string.subscription_10));
        mTitleList.add(getString(R.string.subscription_11));

        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() { return null == mTitleList ? 0 : mTitleList.size(); }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView view = new CommonPagerTitleView(context);
                // Each title is a custom layout; the selection callbacks change only its colour,
                // because size and typeface are set to the same values in both states.
                View contentView = View.inflate(mContext, R.layout.magic_title, null);
                final TextView mTitleTv = (TextView) contentView.findViewById(R.id.tv_title);
                mTitleTv.setText(mTitleList.get(index));
                view.setContentView(contentView);
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        mTitleTv.setTextColor(0xfffe6767);
                        mTitleTv.setTextSize(12);
                        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTitleTv.setTextColor(0xff666666);
                        mTitleTv.setTextSize(12);
                        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // highlighted title in step when the user swipes instead.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the selected tab is marked only by its title
                // colour.
                return null;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    protected void loadData() {
        stateView.showLoading();
        getLoginState();
    }

    /**
     * Signed-in users go on to the server check, while signed-out users see only the login prompt
     * panel.
     */
    private void getLoginState() {
        if (MyApplication.isLogined()) {
            loadJudgeSubscriptionList();
        } else {
            mSubHasDataParentLL.setVisibility(View.GONE);
            mNoSubscriptionParentSv.setVisibility(View.GONE);
            mNoLoginParentLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves exactly one of the three panels visible, and pull-to-refresh is enabled only for the
     * empty state.
     */
    private void setSubscriptionVisibility(boolean isSubscription) {
        if (isSubscription) {
            mSubHasDataParentLL.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableRefresh(false);
            mNoSubscriptionParentSv.setVisibility(View.GONE);
            mNoLoginParentLL.setVisibility(View.GONE);
        } else {
            mSubHasDataParentLL.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableRefresh(true);
            mNoSubscriptionParentSv.setVisibility(View.VISIBLE);
            mNoLoginParentLL.setVisibility(View.GONE);
        }
    }

    private void loadJudgeSubscriptionList() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        // Any non-empty mrtype counts as subscribed. A null bean, an empty mrtype or a failed
        // request all fall back to the empty state and load suggestions, and finishRefresh runs in
        // both callbacks so a refresh spinner stops either way.
        new BaseTask<>(mContext, RServices.get(mContext).judgeSubscription(params)).handleResponse(new BaseTask.ResponseListener<SubscriptionJudgeBean>() {
            @Override
            public void onSuccess(SubscriptionJudgeBean bean) {
                stateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                if (null == bean || TextUtils.isEmpty(bean.getMrtype())) {
                    setSubscriptionVisibility(false);
                    beginEmptyListPage();
                } else {
                    setSubscriptionVisibility(true);
                    dealWithType(bean.getMrtype());
                }
            }

            @Override
            public void onFail() {
                stateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                setSubscriptionVisibility(false);
                beginEmptyListPage();
            }
        });
    }

    /**
     * Maps the server type to a tab: "bq" goes to index 0, "yyb" to 1, and any other value,
     * including "user" and unknown strings, to 2.
     */
    private void dealWithType(String curType) {
        Log.i("liunw", "curType = " + curType);
        if (TYPE_MARK.equals(curType)) {
            mViewPager.setCurrentItem(FRAG_MARK_INDEX);
        } else if (TYPE_REFRESH.equals(curType)) {
            mViewPager.setCurrentItem(FRAG_REFRESH_INDEX);
        } else {
            mViewPager.setCurrentItem(FRAG_NEW_INDEX);
        }
    }

    /**
     * Starts both suggestion requests independently; either one can finish first.
     */
    private void beginEmptyListPage() {
        loadInterestVoice();
        loadInterestMark();
    }

    private void loadInterestVoice() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getInterestVoice(params)).handleResponse(new BaseTask.ResponseListener<VoiceActorList>() {
            @Override
            public void onSuccess(VoiceActorList bean) {
                // A null body or list keeps the previous suggestions on screen, and so does a
                // failed request, because onFail is empty.
                if (null == bean || null == bean.list) {
                    return;
                }

                mInterestVoiceArr.clear();
                mInterestVoiceArr.addAll(bean.list);
                mInterestVoiceAdapter.notifyDataSetChanged();

                // The new items' isCheck flags replace the old selection, so the button state is
                // recomputed after every refill.
                setBottomBtnVoice();
            }

            @Override
            public void onFail() {

            }
        });

    }

    private void loadInterestMark() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getInterestMark(params)).handleResponse(new BaseTask.ResponseListener<SubscriptionInterestMarkBean>() {
            @Override
            public void onSuccess(SubscriptionInterestMarkBean bean) {

                if (null == bean || null == bean.list) {
                    return;
                }

                mInterestMarkArr.clear();
                mInterestMarkArr.addAll(bean.list);
                fillMarkData(mInterestMarkArr);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Rebinds the tag layout to the new list, and recomputes the button first so that selections
     * from the previous batch no longer affect it.
     */
    private void fillMarkData(final List<SubscriptionInterestMarkBean.InterestMarkBean> markArr) {
        setBottomBtnMark();
        mInterestMarkTab.setAdapter(new TagAdapter(markArr) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {

                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_label_text, mInterestMarkTab, false);
                tv.setText(markArr.get(position).label);
                // Selected tags get the highlighted colour and the outlined background; the rest
                // get the plain style.
                if (markArr.get(position).isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.c_fe6767));
                    tv.setBackgroundResource(R.drawable.shape_home_flow_red_stroke);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.tv33));
                    tv.setBackgroundResource(R.drawable.shape_home_flow_bg);
                }
                return tv;
            }
        });

        mInterestMarkTab.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the tag's flag in the shared list, then notifyDataChanged redraws every
                // tag through getView and the button is restyled.
                mInterestMarkArr.get(position).isSelect = !mInterestMarkArr.get(position).isSelect;
                mInterestMarkTab.getAdapter().notifyDataChanged();
                setBottomBtnMark();
                return true;
            }
        });
    }

    /**
     * Recomputes only the label flag from the list, then combines it with the cached voice flag.
     * For example, no label selected but one voice actor checked still gives the active
     * background.
     */
    private void setBottomBtnMark() {
        mHasSelectMark = false;
        for (int i = 0; i < mInterestMarkArr.size(); i++) {
            if (mInterestMarkArr.get(i).isSelect) {
                mHasSelectMark = true;
                break;
            }
        }
        if (mHasSelectMark || mHasSelectVoice) {
            mNowTv.setBackgroundResource(R.mipmap.subscription_now);
        } else {
            mNowTv.setBackgroundResource(R.drawable.corner_subscription_now_gray);
        }
    }

    /**
     * Lets clicks in the voice adapter recompute the voice flag and the button background.
     */
    OnMyItemClickInterface mInterestItemClickListener = new OnMyItemClickInterface() {
        @Override
        public void onMyItemClick() {
            setBottomBtnVoice();
        }
    };

    /**
     * Mirror of setBottomBtnMark: recomputes only the voice flag and combines it with the cached
     * label flag.
     */
    private void setBottomBtnVoice() {
        mHasSelectVoice = false;
        for (int i = 0; i < mInterestVoiceArr.size(); i++) {
            if (mInterestVoiceArr.get(i).isCheck) {
                mHasSelectVoice = true;
                break;
            }
        }
        if (mHasSelectVoice || mHasSelectMark) {
            mNowTv.setBackgroundResource(R.mipmap.subscription_now);
        } else {
            mNowTv.setBackgroundResource(R.drawable.corner_subscription_now_gray);
        }
    }

    @OnClick({R.id.interest_voice_change_tv, R.id.interest_mark_change_tv, R.id.subscription_now_tv, R.id.subscription_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two change buttons fetch a fresh batch, which replaces the current list along
            // with its selections.
            case R.id.interest_voice_change_tv:
                loadInterestVoice();
                break;
            case R.id.interest_mark_change_tv:
                loadInterestMark();
                break;
            case R.id.subscription_now_tv:
                // Counters reset on each submit, and each started upload adds one to
                // mChooseKindCount. With both kinds selected the count is 2, so the reload waits
                // for the second callback; with nothing selected no request starts and nothing
                // reloads.
                mChooseKindCount = 0;
                mFinishCount = 0;
                if (mHasSelectMark) {
                    uploadMarks();
                    mChooseKindCount++;
                }
                if (mHasSelectVoice) {
                    uploadAttention();
                    mChooseKindCount++;
                }
                break;
            case R.id.subscription_login_tv:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    private void uploadMarks() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        // labelid carries the selected label ids joined by commas.
        params.put("labelid", getMarkIds());
        new BaseTask<>(mContext, RServices.get(mContext).subsLabel(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity response) {
                // Success and failure both count as finished, so a failed upload still lets the
                // round complete.
                judgeNeedGetList();
            }

            @Override
            public void onFail(String error) {
                judgeNeedGetList();
            }
        });
    }

    /**
     * Joins the labelid of every selected label with commas and no trailing separator. For
     * example, selected ids 3 and 7 give "3,7", and no selection gives an empty string.
     */
    private String getMarkIds() {
        StringBuilder ids = new StringBuilder("");
        for (int i = 0; i < mInterestMarkArr.size(); i++) {
            if (mInterestMarkArr.get(i).isSelect) {
                if (TextUtils.isEmpty(ids.toString())) {
                    ids.append(mInterestMarkArr.get(i).labelid);
                } else {
                    ids.append(",");
                    ids.append(mInterestMarkArr.get(i).labelid);
                }
            }
        }
        return ids.toString();
    }

    private void uploadAttention() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        // r_unid carries the unid values of the checked voice actors, joined by commas.
        params.put("r_unid", getAttentionUnids());
        new BaseTask<>(mContext, RServices.get(mContext).addAtten(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity response) {
                if (null == response) {
                    return;
                }
                judgeNeedGetList();
            }

            @Override
            public void onFail(String error) {
                judgeNeedGetList();
            }
        });
    }

    /**
     * Same joining as getMarkIds, but over checked voice actors' unid values.
     */
    private String getAttentionUnids() {
        StringBuilder ids = new StringBuilder("");
        for (int i = 0; i < mInterestVoiceArr.size(); i++) {
            if (mInterestVoiceArr.get(i).isCheck) {
                if (TextUtils.isEmpty(ids.toString())) {
                    ids.append(mInterestVoiceArr.get(i).unid);
                } else {
                    ids.append(",");
                    ids.append(mInterestVoiceArr.get(i).unid);
                }
            }
        }

        return ids.toString();
    }

    /**
     * Cached selection flags; each is rewritten only by its own setBottomBtn method, and both are
     * read by those methods and by the submit click.
     */
    boolean mHasSelectVoice = false;
    boolean mHasSelectMark = false;

    /**
     * Per-submit counters: how many uploads were started and how many callbacks have arrived so
     * far.
     */
    int mChooseKindCount = 0;
    int mFinishCount = 0;
    // Reloads the page once every started upload has reported back
    private void judgeNeedGetList() {
        mFinishCount++;
        if (mFinishCount == mChooseKindCount) {
            getLoginState();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getLoginState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in init, so events stop reaching this fragment once its view
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Login, single-subscription and all-label subscription events each rerun the state check on
     * the main thread, and the page switches to whatever state the server now reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Loginsuccess(LoginSuccessEvent event) {
        getLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(SubscribeEvent event) {
        getLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(AllLabelSubscribeEvent event) {
        getLoginState();
    }
}
