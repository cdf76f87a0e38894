/*
 * Shows a scrolling banner of ads, four navigation icons and a vertical list built from one
 * network response, with pull-to-refresh as the only way to reload. On init it sets up the banner
 * and list, fills them from JSON cached in SharedPreferences when the cache flag allows, and then
 * starts a refresh. The refresh calls getData and getBanner, which render each successful response
 * and write it back to the cache. mAdInfos is shared between prepareBanner and the banner click
 * listener, which picks an entry by position. Tapping an entry opens a screen chosen by its tztype
 * and then possibly its html link. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so share events redraw the list.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.activity.RankingListActivity;
import com.ralderex.mosheng.activity.SingleVoiceActivity;
import com.ralderex.mosheng.activity.StrategyActivity;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.activity.VoiceCoverActivity;
import com.ralderex.mosheng.activity.VoiceMainActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.adapter.HomeRecycleAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.HomeData;
import com.ralderex.mosheng.entity.ListAdInfo;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.toolbar.UtilsStyle;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.UmEventUtil;
import com.ralderex.mosheng.widget.GlideBannerLoader;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.google.gson.Gson;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragmentV2 implements OnRefreshListener {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private HomeRecycleAdapter mAdapter;
    @BindView(R.id.iv_rank_list)
    ImageView mIvRankList;
    @BindView(R.id.iv_all_package)
    ImageView mIvAllPackage;
    @BindView(R.id.iv_scj)
    ImageView mIvScj;
    @BindView(R.id.iv_strategy)
    ImageView mIvStrategy;
    /**
     * Filled only by prepareBanner, in the same order as the image URLs handed to the banner, so a
     * click position indexes the ad that was tapped.
     */
    private List<ListAdInfo.AdInfo> mAdInfos = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected int provideContentViewId() { return R.layout.fragment_home; }

    @Override
    protected void init() {
        // Order matters: getCacheData calls prepareBanner and mAdapter, so the banner and adapter
        // must exist first. autoRefresh runs last, so cached content shows at once and network
        // data replaces it later.
        initBanner();
        initRecycles();
        getCache();
        mSmartRefreshLayout.autoRefresh();
        UtilsStyle.setStatusBarMode(getActivity(), true);
    }

    private void initBanner() {
        // Load-more is off; this fragment is the refresh listener, so onRefresh is the single
        // entry point for network loads.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideBannerLoader());
    }

    private void getCache() {
        // Defaults to true. It is set to false when the cached JSON fails to load and back to true
        // after a list response is saved, so a bad cache is skipped until fresh data replaces it.
        boolean useCache = SharedPreferencesUtil.getInstance().getInfo(SharedPreferencesUtil.KEY_HOME_USE_CACHE, true);
        if (useCache) {
            getCacheData();
        }
    }

    private void getCacheData() {
        try {
            Gson gson = new Gson();
            String string = SharedPreferencesUtil.getInstance().getInfo(SharedPreferencesUtil.KEY_HOME_BANNER_CACHE_DATA);
            if (!TextUtils.isEmpty(string)) {
                ListAdInfo bannerData = gson.fromJson(string, ListAdInfo.class);
                prepareBanner(bannerData);
            }
            string = SharedPreferencesUtil.getInstance().getInfo(SharedPreferencesUtil.KEY_HOME_LIST_CACHE_DATA);
            if (!TextUtils.isEmpty(string)) {
                HomeData homeData = gson.fromJson(string, HomeData.class);
                if (null != homeData) {
                    mStateView.showContent();
                    mSmartRefreshLayout.finishRefresh();
                    mAdapter.setNewData(homeData.list);
                    // Exactly four entries are required. With three, the icons keep their current
                    // images. With five, index 4 would also fall into the else branch and
                    // overwrite mIvStrategy.
                    if (null != homeData.daohang && homeData.daohang.size() == 4) {
                        initIcons(homeData.daohang);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the cache path, such as malformed JSON, turns off cache use for
            // later launches instead of failing the screen.
            SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.KEY_HOME_USE_CACHE, false);
            e.printStackTrace();
        }
    }

    private void initIcons(List<HomeData.DaoHangBean> daohang) {
        String icon;
        // Index 0 goes to mIvScj, 1 to mIvAllPackage, 2 to mIvRankList, and every other index to
        // mIvStrategy, so order in daohang decides which slot shows which icon.
        for (int i = 0; i < daohang.size(); i++) {
            icon = daohang.get(i).icon;
            if (i == 0) {
                GlideApp.with(mContext).load(icon).placeholder(R.mipmap.home_icon_empty).into(mIvScj);
            } else if (i == 1) {
                GlideApp.with(mContext).load(icon).placeholder(R.mipmap.home_icon_empty).into(mIvAllPackage);
            } else if (i == 2) {
                GlideApp.with(mContext).load(icon).placeholder(R.mipmap.home_icon_empty).into(mIvRankList);
            } else {
                GlideApp.with(mContext).load(icon).placeholder(R.mipmap.home_icon_empty).into(mIvStrategy);
            }
        }
    }

    private void getBanner() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // The "main" type selects which banner list the service returns.
        params.put("type", "main");
        new BaseTask<ListAdInfo>(mContext, RServices.get(mContext).getBannerList(params)).handleResponse(new BaseTask.ResponseListener<ListAdInfo>() {
            @Override
            public void onSuccess(ListAdInfo data) {
                // A null response or list skips both caching and display, so the banner already
                // shown (cached or earlier) stays in place.
                if (null == data) return;
                if (null == data.getList()) return;

                Gson gson = new Gson();
                // The whole response is stored, in the same ListAdInfo shape that getCacheData
                // parses back.
                final String json = gson.toJson(data);
                SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.KEY_HOME_BANNER_CACHE_DATA, json);
                prepareBanner(data);
            }

            @Override
            public void onFail() {}
        });
    }

    private void prepareBanner(ListAdInfo data) {
        // An empty list changes nothing, leaving the current banner and mAdInfos as they were.
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            // Cleared before refilling, so that after a new response positions do not point at
            // stale ads.
            mAdInfos.clear();
            mAdInfos.addAll(data.getList());
            List<String> images = new ArrayList<>();
            for (ListAdInfo.AdInfo info : data.getList()) {
                images.add(info.banner);
            }
            startBanner(images);
        }
    }

    private void startBanner(List<String> images) {
        mBanner.setImages(images);
        mBanner.start();
        // Set on every call, replacing the listener from the previous start; it reads mAdInfos at
        // click time, not a captured copy.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (ClickUtil.isFastDoubleClick()) return;

                ListAdInfo.AdInfo adInfo = mAdInfos.get(position);
                UmEventUtil.banner(mContext, adInfo);
                // tztype picks the target screen and mainid is passed under a key that differs per
                // screen. An unmatched value opens nothing here and goes straight to the link
                // handling below.
                switch (adInfo.tztype) {
                    case 1: {
                        Intent intent = new Intent(mContext, SingleVoiceActivity.class);
                        intent.putExtra("TYPE", adInfo.mainid)
                                .putExtra("COVER_IMG", adInfo.more_topimg);
                        mContext.startActivity(intent);
                    }
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class).putExtra("TYPE", adInfo.mainid));
                        break;
                    case 3:
                        startActivity(new Intent(mContext, ZxbDetailActivity.class).putExtra("id", adInfo.mainid));
                        break;
                    case 4:
                        Intent intent = new Intent(mContext, MusicDetailActivity.class);
                        intent.putExtra("id", adInfo.mainid);
                        mContext.startActivity(intent);
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, FavoritesListActivity.class).putExtra("musicid", adInfo.mainid));
                        break;
                    case 6:
                        mContext.startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", adInfo.mainid));
                        break;
                    case 7:
                        if (!IsLogined.isLogined(mContext)) {
                            // Returning here also skips the html link handling below, so a
                            // logged-out tap on type 7 does nothing further.
                            return;
                        }
                        mContext.startActivity(new Intent(mContext, PreviewDramaActivity.class).putExtra("SCRIPT_ID", adInfo.mainid));
                        break;
                    case 8:
                        startActivity(new Intent(mContext, TopicDetailAct.class).putExtra("LABEL_ID", adInfo.mainid));
                        break;
                    case 9:
                        startActivity(new Intent(mContext, DynamicDetailActivityV2.class).putExtra("DYNAMIC_ID", adInfo.mainid));
                        break;
                    case 10:
                        HenpiUtil.getInstance().enterOtherRoom(mContext, adInfo.mainid);
                        break;
                }

                // Runs after the switch for every tztype, so an ad can open a screen and a link.
                // An html of "" or "0" means no link.
                if (!adInfo.html.equals("") && !adInfo.html.equals("0")) {
                    // An isjoin of "1" treats html as a group key for joinQQGroup and stops there,
                    // without opening any web view.
                    if (adInfo.isjoin != null && adInfo.isjoin.equals("1")) {
                        joinQQGroup(adInfo.html);
                        return;
                    }
                    // A non-null isopensafafi other than "no" hands the URL to an external app
                    // through ACTION_VIEW. A null or "no" value opens it inside WebViewAct under
                    // the "webUrl" extra.
                    if ((adInfo.isopensafafi != null) && !adInfo.isopensafafi.equals("no")) {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.html));
                        startActivity(it);
                    } else {
                        Intent intentWeb = new Intent(mContext, WebViewAct.class);
                        intentWeb.putExtra("webUrl", adInfo.html);
                        startActivity(intentWeb);
                    }
                }
            }
        });
    }

    /**
     * 企扣扣群推荐方式
     */
    public boolean joinQQGroup(String keys) {
        // keys is appended as-is as the last value of the already-encoded url parameter. The
        // result is true only if startActivity did not throw.
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+keys));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    private void initRecycles() {
        // Nested scrolling is off, so the list does not pass its scroll events on to an enclosing
        // scrolling parent.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows appear only once setNewData is called from the cache or
        // network path.
        mAdapter = new HomeRecycleAdapter(null, getFragmentManager());
        mRecycler.setAdapter(mAdapter);
        // Adds an 8dp gap, converted to pixels for the current screen density, between list items.
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8)));
    }

    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // Uses the error-aware handler, so a failure reaches onFail and swaps in the error view.
        new BaseTask<HomeData>(mContext, RServices.get(mContext).getHomeDataV2(params)).handleErroResponse(new BaseTask.ResponseErroListener<HomeData>() {
            @Override
            public void onSuccess(HomeData data) {
                // The content view is shown and the refresh finished even when data is null, so
                // the spinner never stays stuck on an empty success.
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                if (null != data) {
                    mAdapter.setNewData(data.list);
                }
                if (null != data) {
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.KEY_HOME_LIST_CACHE_DATA, json);
                    // Re-enables the cache after a good save, undoing a flag that a failed cache
                    // load had cleared.
                    SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.KEY_HOME_USE_CACHE, true);
                }

                if (null != data && null != data.daohang && data.daohang.size() == 4) {
                    // Exceptions from icon loading are swallowed, so the list and cache updates
                    // above stay in effect.
                    try {
                        initIcons(data.daohang);
                    } catch (Exception e) {}
                }
            }

            @Override
            public void onFail(String msg) {
                // The retry action reloads both list and banner, matching what onRefresh does.
                mStateView.showError(new StateView.Refresh() {
                    @Override
                    public void RefreshData() {
                        getData();
                        getBanner();
                    }

                });
            }
        });
    }

    /**
     * Each tile opens its screen first and then logs an analytics event with an id and a label.
     */
    @OnClick({R.id.fl_voice_package, R.id.fl_strategy, R.id.fl_recommend_voice, R.id.fl_rank_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_voice_package:
                mContext.startActivity(new Intent(mContext, VoiceMainActivity.class));
                MobclickAgent.onEvent(mContext, "home_voice_package", "首页语音包");
                break;
            case R.id.fl_strategy:
                mContext.startActivity(new Intent(mContext, StrategyActivity.class));
                MobclickAgent.onEvent(mContext, "home_strategy", "首页攻略");
                break;
            case R.id.fl_recommend_voice:
                mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class));
                MobclickAgent.onEvent(mContext, "home_recommend", "首页推荐语音");
                break;
            case R.id.fl_rank_list:
                mContext.startActivity(new Intent(mContext, RankingListActivity.class));
                MobclickAgent.onEvent(mContext, "home_rank", "首页点击排行榜");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

     @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData();
        getBanner();
        // Schedules the refresh to end as failed after 3000 ms. This covers the case where no
        // response arrives, since only getData's success or error path ends it sooner.
        refreshlayout.finishRefresh(3000, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, including while its view is gone.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
