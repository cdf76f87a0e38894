/*
 * Shows the home screen: an ad banner, a top list, a horizontal category bar, and a bottom list
 * that follows the checked category, all filled from network requests. loadData starts the
 * top-list, bottom-list and banner requests; the top-list response also fills the category bar,
 * but only the first time. Choosing a category stores its type in the shared field type and
 * re-requests the bottom list from one of two endpoints, and pull-to-refresh repeats all three
 * requests. A banner click opens a screen chosen by the ad's tztype and then handles the ad's html
 * link. The fragment registers for event-bus events in init and unregisters in onDestroy.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.activity.SingleVoiceActivity;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.activity.VoiceCoverActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.adapter.HomeAdapter;
import com.ralderex.mosheng.adapter.HomeClassFiAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.ListAdInfo;
import com.ralderex.mosheng.entity.NewHomeTopEntity;
import com.ralderex.mosheng.entity.NewHomeTopEntityV2;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.UmEventUtil;
import com.ralderex.mosheng.widget.GlideBannerLoader;
import com.google.gson.Gson;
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

public class HomeFragmentV3 extends BaseFragmentV2 {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerTop)
    RecyclerView mRecyclerTop;
    @BindView(R.id.recyclerClassify)
    RecyclerView mRecyclerClassify;
    @BindView(R.id.recyclerBottom)
    RecyclerView mRecyclerBottom;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Adapter for the top list, replaced by each successful getData response.
     */
    private HomeAdapter mHomeAdapter;
    /**
     * Adapter for the bottom list; each bottom request for the current category replaces its whole
     * data set.
     */
    private HomeAdapter mHomeAdapterBottom;
    /**
     * Adapter for the category bar, whose items' isChecked flags mark the selected category; after
     * a click exactly one item is checked.
     */
    private HomeClassFiAdapter mHomeClassFiAdapter;

    /**
     * Ads behind the banner, kept in the same order as the banner images, so a banner click
     * position indexes this list directly.
     */
    private List<ListAdInfo.AdInfo> mAdInfos = new ArrayList<>();

    /**
     * Type of the checked category, sent with bottom-list requests; "hotyyb" selects getBottomData
     * and any other value selects getBottomDataV2. It starts as "hotyyb", so the first bottom
     * request in loadData uses that type.
     */
    private String type = "hotyyb";
    /**
     * Set by the first successful getData, so later refreshes keep the category bar and the user's
     * checked item instead of resetting them.
     */
    private boolean hasLoadClassiFy = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_v3;
    }

    @Override
    protected void init() {
        registerEventBus(this);
        initRecycles();
    }

    private void initRecycles() {
        // Only pull-to-refresh is used; nothing in this fragment loads more items by paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // 解决嵌套滚动
        mRecyclerTop.setNestedScrollingEnabled(false);
        mRecyclerBottom.setNestedScrollingEnabled(false);

        mRecyclerTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adapters start with no data; setNewData in the response callbacks fills them.
        mHomeAdapter = new HomeAdapter(null, getFragmentManager());
        mRecyclerTop.setAdapter(mHomeAdapter);

        mRecyclerClassify.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHomeClassFiAdapter = new HomeClassFiAdapter(null);
        mRecyclerClassify.setAdapter(mHomeClassFiAdapter);
        // Clicking the already checked category only sends the analytics event. Clicking any other
        // category checks only that one, stores its type and reloads the bottom list.
        mHomeClassFiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<NewHomeTopEntity.TypeListBean> data = mHomeClassFiAdapter.getData();
                if (data != null && position < data.size()) {
                    MobclickAgent.onEvent(mContext, "new_home_class", data.get(position).title);
                }
                if (!data.get(position).isChecked) {
                    type = data.get(position).type;
                    // Clears every other flag so exactly one item stays checked. For example,
                    // clicking position 2 of 4 leaves only item 2 true.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).isChecked = true;
                        } else {
                            data.get(i).isChecked = false;
                        }
                    }
                    mHomeClassFiAdapter.notifyDataSetChanged();
                    // This is the same endpoint choice as in onRefresh: "hotyyb" uses the plain
                    // bottom endpoint, and other types use the V2 endpoint, whose response is
                    // reshaped before display.
                    if ("hotyyb".equals(type)) {
                        getBottomData();
                    } else {
                        getBottomDataV2();
                    }
                }
            }
        });

        mRecyclerBottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mHomeAdapterBottom = new HomeAdapter(null, getFragmentManager());
        mRecyclerBottom.setAdapter(mHomeAdapterBottom);

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//显示圆形指示器
        // Banner images are loaded through GlideBannerLoader.
        mBanner.setImageLoader(new GlideBannerLoader());

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-requests all three sources; the bottom list uses the endpoint of the checked
                // category. getData closes the refresh indicator on success or failure, the bottom
                // requests on success; the banner request never does.
                getData();
                if ("hotyyb".equals(type)) {
                    getBottomData();
                } else {
                    getBottomDataV2();
                }
                getBanner();
            }
        });
    }

    @Override
    protected void loadData() {
        // The first bottom request uses the starting value of type, "hotyyb", before any category
        // has been checked.
        getData();
        getBottomData();
        getBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus from init, so the destroyed fragment no longer receives
        // events.
        unregisterEventBus(this);
    }

    private void getBanner() {
        ArrayMap<String, String> paramMap = HttpParams.getRequestNetArrayMap(mContext);
        paramMap.put("type", "main");
        new BaseTask<ListAdInfo>(mContext, RServices.get(mContext).getBannerList(paramMap))
                .handleResponse(new BaseTask.ResponseListener<ListAdInfo>() {
                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onSuccess(ListAdInfo entity) {
                        // A null response or null list leaves the current banner and cache
                        // untouched. An empty list is still cached, but prepareBanner then shows
                        // nothing new.
                        if (entity == null || entity.getList() == null) return;
                        String jsonInfo = new Gson().toJson(entity);
                        // Saves the whole response as JSON under the home-banner cache key before
                        // showing it.
                        SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.KEY_HOME_BANNER_CACHE_DATA, jsonInfo);
                        prepareBanner(entity);
                    }
                });
    }

    private void prepareBanner(ListAdInfo listAdInfo) {
        // Null or empty input keeps the previous ads and images in place.
        if (null == listAdInfo || listAdInfo.getList() == null || listAdInfo.getList().size() <= 0) {
            return;
        }
        // mAdInfos is replaced before startBanner, so click positions match the new images.
        mAdInfos.clear();
        mAdInfos.addAll(listAdInfo.getList());
        List<String> images = new ArrayList<>();
        for (ListAdInfo.AdInfo adInfo : listAdInfo.getList()) {
            images.add(adInfo.banner);
        }
        startBanner(images);
    }

    /**
     * 开始轮播
     */
    private void startBanner(List<String> images) {
        mBanner.setImages(images);
        mBanner.start();
        // The listener is set again on each call. It reads mAdInfos at click time, so it always
        // sees the latest list.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Rapid repeated taps are ignored, so one tap opens at most one screen.
                if (ClickUtil.isFastDoubleClick()) return;
                ListAdInfo.AdInfo adInfo = mAdInfos.get(position);
                UmEventUtil.banner(mContext, adInfo);
                // Each tztype opens its target screen with mainid under that screen's own extra
                // key. Unknown values open nothing but still reach the html step below.
                switch (adInfo.tztype) {
                    case 1:        // 单句
                        Intent intentSVClosed = new Intent(mContext, SingleVoiceActivity.class);
                        intentSVClosed.putExtra("TYPE", adInfo.mainid).putExtra("COVER_IMG", adInfo.more_topimg);
                        mContext.startActivity(intentSVClosed);
                        break;
                    case 2:        // 翻唱页
                        mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class).putExtra("TYPE", adInfo.mainid));
                        break;
                    case 3:        // 赚声币
                        startActivity(new Intent(mContext, ZxbDetailActivity.class).putExtra("id", adInfo.mainid));
                        break;
                    case 4:        // 音乐
                        Intent intentLrcClosed = new Intent(mContext, MusicDetailActivity.class);
                        intentLrcClosed.putExtra("id", adInfo.mainid);
                        mContext.startActivity(intentLrcClosed);
                        break;
                    case 5:        // 背景音乐
                        mContext.startActivity(new Intent(mContext, FavoritesListActivity.class).putExtra("musicid", adInfo.mainid));
                        break;
                    case 6:        // 个人主页
                        mContext.startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", adInfo.mainid));
                        break;
                    case 7:        // 预览剧本
                        // When the user is not logged in, this returns from the whole handler, so
                        // the html link step below is skipped as well.
                        if (!IsLogined.isLogined(mContext)) return;
                        mContext.startActivity(new Intent(mContext, PreviewDramaActivity.class).putExtra("SCRIPT_ID", adInfo.mainid));
                        break;
                    case 8:        // 话题
                        startActivity(new Intent(mContext, TopicDetailAct.class).putExtra("LABEL_ID", adInfo.mainid));
                        break;
                    case 9:        // 动态
                        startActivity(new Intent(mContext, DynamicDetailActivityV2.class).putExtra("DYNAMIC_ID", adInfo.mainid));
                        break;
                    case 10:       // 聊天室
                        HenpiUtil.getInstance().enterOtherRoom(mContext, adInfo.mainid);
                        break;
                    default:
                        break;
                }
                // Runs after the switch, so one ad can open both a screen and a link; "" and "0"
                // mean no link. For example, an ad with tztype 0 and a set html opens only the
                // link.
                if (!adInfo.html.equals("") && !adInfo.html.equals("0")) {
                    // When isjoin is "1", html is treated as a group key. Otherwise a null or "no"
                    // isopensafafi opens the link inside WebViewAct, and any other value hands it
                    // to an external browser.
                    if (adInfo.isjoin != null && adInfo.isjoin.equals("1")) {
                        joinQQGroup(adInfo.html);
                    } else if (adInfo.isopensafafi == null || adInfo.isopensafafi.equals("no")) {
                        Intent intent = new Intent(mContext, WebViewAct.class);
                        intent.putExtra("webUrl", adInfo.html);
                        startActivity(intent);
                    } else {
                        // 用外部浏览器打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.html));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 呼起手Q加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to a query string that is already URL-encoded, so it is passed on
        // exactly as given.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles the URI
        // scheme; any exception here is caught and reported as false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 最新数据
    private void getData() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<NewHomeTopEntity>(mContext, RServices.get(mContext).getNewHomeData(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<NewHomeTopEntity>() {
                    @Override
                    public void onFail(String erro) {
                        mSmartRefreshLayout.finishRefresh();
                        showErrorToast(erro);
                    }

                    @Override
                    public void onSuccess(NewHomeTopEntity entity) {
                        // Both success and failure close the refresh indicator; onFail also
                        // shows the error toast.
                        mSmartRefreshLayout.finishRefresh();
                        // A null entity leaves both the top list and the category bar as they are.
                        if (entity != null) {
                            mHomeAdapter.setNewData(entity.list);
                            if (!hasLoadClassiFy) {
                                hasLoadClassiFy = true;
                                if (entity.typeList != null && entity.typeList.size() > 0) {
                                    // Marks the first category as checked. type is not changed
                                    // here, so the bottom list keeps the type it was loaded with.
                                    entity.typeList.get(0).isChecked = true;
                                }
                                mHomeClassFiAdapter.setNewData(entity.typeList);
                            }
                        }
                    }
                });

    }

    private void getBottomData() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        // Captures type at request time so onSuccess can tell whether the category changed while
        // the request was running.
        final String requestType = type;
        map.put("type", requestType);
        new BaseTask<NewHomeTopEntity>(mContext, RServices.get(mContext).getNewHomeBottomData(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<NewHomeTopEntity>() {
                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }

                    @Override
                    public void onSuccess(NewHomeTopEntity entity) {
                        mSmartRefreshLayout.finishRefresh();
                        // If the user checked another category while this request was running, the
                        // stale result is dropped. For example, a "hotyyb" response that arrives
                        // after type has changed is ignored. The refresh indicator is still closed
                        // before this check.
                        if (!TextUtils.equals(requestType, type)) return;
                        if (entity != null) {
                            mHomeAdapterBottom.setNewData(entity.list);
                        }
                    }
                });

    }

    /**
     * Same flow as getBottomData, but it calls the V2 endpoint and gets a differently shaped
     * response.
     */
    private void getBottomDataV2() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        final String requestType = type;
        map.put("type", requestType);
        new BaseTask<NewHomeTopEntityV2>(mContext, RServices.get(mContext).getNewHomeBottomDataV2(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<NewHomeTopEntityV2>() {
                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }

                    @Override
                    public void onSuccess(NewHomeTopEntityV2 entity) {
                        mSmartRefreshLayout.finishRefresh();
                        if (!TextUtils.equals(requestType, type)) return;
                        if (entity != null) {
                            // Wraps the V2 list in one ListBeanX inside a single-item list, which
                            // is the shape HomeAdapter receives from the plain endpoint, so the
                            // same adapter can display it.
                            NewHomeTopEntity newEntity = new NewHomeTopEntity();
                            NewHomeTopEntity.ListBeanX listBeanX = new NewHomeTopEntity.ListBeanX();
                            listBeanX.list = entity.list;
                            List<NewHomeTopEntity.ListBeanX> lisList = new ArrayList<>();
                            lisList.add(listBeanX);
                            newEntity.list = lisList;
                            mHomeAdapterBottom.setNewData(newEntity.list);
                        }
                    }
                });

    }

    /**
     * Redraws both lists from their current data without a new request. The null checks cover an
     * event that arrives before initRecycles has created the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        if (mHomeAdapter != null) {
            mHomeAdapter.notifyDataSetChanged();
        }
        if (mHomeAdapterBottom != null) {
            mHomeAdapterBottom.notifyDataSetChanged();
        }
    }

}
