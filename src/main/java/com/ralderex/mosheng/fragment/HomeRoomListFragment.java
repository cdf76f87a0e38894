/*
 * Shows the room list for one room type, passed as the ROOM_TYPE argument, with a banner, a
 * horizontal row of sort types and a paged vertical room list inside a pull-to-refresh layout.
 * init wires the views and listeners, and loadData, refresh, load more, a sort change and each
 * retry all go through getData. getData sends roomType, page and type; its success handler fills
 * the sort row once, replaces or appends rooms depending on the page and rebuilds the banner.
 * mPage, type and firstLoad are the shared state those listeners set before each request and the
 * handler reads afterwards. A banner tap opens a screen chosen by its tztype code and may then
 * also open a link.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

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
import com.ralderex.mosheng.adapter.HomeRoomListAdapter;
import com.ralderex.mosheng.adapter.HomeRoomTypeAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.RoomListData;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.widget.GlideBannerLoader;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeRoomListFragment extends BaseFragmentV2 {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_type)
    RecyclerView mRecycleType;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    private HomeRoomTypeAdapter mHomeRoomTypeAdapter;
    /**
     * Sent with every request, passed to the list adapter, and used to choose which analytics
     * label a sort-type tap logs (1 versus any other value).
     */
    private int mRoomType;
    /**
     * Banner items in display order, so a tap at banner position i reads mAdInfos.get(i); replaced
     * as a whole by prepare.
     */
    private List<RoomListData.BannerBean> mAdInfos = new ArrayList<>();
    /**
     * Room number of the last tapped list item, held as a string.
     */
    private String mRoomNo = "";
    /**
     * Starts as "hot" and becomes the type of the tapped sort entry; the request leaves it out
     * when it is empty.
     */
    private String type = "hot";//排序方式
    /**
     * 1-based page; refresh and a sort change reset it to 1, load more increments it, and
     * onSuccess reads it to choose replace versus append.
     */
    private int mPage = 1;
    private HomeRoomListAdapter mAdapter;
    /**
     * True until the first successful response, which alone fills the sort row and checks its
     * first entry.
     */
    boolean firstLoad = true;

    @Override
    protected void init() {
        // Bundle.getInt returns 0 when ROOM_TYPE is absent.
        mRoomType = getArguments().getInt("ROOM_TYPE");
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        setmBannerListener();
        //设置图片加载器
        mBanner.setImageLoader(new GlideBannerLoader());

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        // The adapter starts without data; getData supplies the rooms.
        mAdapter = new HomeRoomListAdapter(R.layout.item_home_room_list, null);
        mAdapter.setRoomType(mRoomType);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "chatroom_entrance", getMyString(R.string.umeng_chatroom_enter_room));
                LogUtil.i("homeRoomListFragment", "position = " + position);
                // The tap is logged before the login check, so it is counted even when a user who
                // is not logged in is stopped here.
                if (!IsLogined.isLogined(mContext)) return;
                RoomListData.RoomListBean bean = mAdapter.getData().get(position);
                // Concatenating with "" gives the string form that enterOtherRoom takes.
                mRoomNo = bean.roomNo + "";
                HenpiUtil.getInstance().enterOtherRoom(mContext, mRoomNo);
            }
        });

        mRecycleType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHomeRoomTypeAdapter = new HomeRoomTypeAdapter(null);
        mRecycleType.setAdapter(mHomeRoomTypeAdapter);
        mHomeRoomTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRoomType == 1) {
                    MobclickAgent.onEvent(mContext, "home_chat_room",getMyString(R.string.umeng_room_union_category));
                } else {
                    MobclickAgent.onEvent(mContext, "home_chat_room",getMyString(R.string.umeng_room_personal_category));
                }
                List<RoomListData.TypeListBean> list = mHomeRoomTypeAdapter.getData();
                // Tapping the entry that is already checked does nothing: no state change and no
                // request.
                if (list.get(position).checked) return;
                // Leaves exactly one entry checked, the tapped one, whose type becomes the sort
                // order; tapping index 2 of 3 leaves checked as false, false, true.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).checked = true;
                        type = list.get(i).type;
                    } else {
                        list.get(i).checked = false;
                    }
                }
                mHomeRoomTypeAdapter.notifyDataSetChanged();
                // A new sort restarts at page 1; if the tapped entry's type is empty, the row
                // still updates but no request is sent.
                if (!TextUtils.isEmpty(type)) {
                    mPage = 1;
                    getData();
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the response replaces the list.
                mPage = 1;
                getData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so onSuccess sees mPage above 1 and
                // appends.
                mPage++;
                getData();
            }
        });

        // loadData and the response handlers use the StateView attached here, so init must run
        // before them.
        mStateView = StateView.inject(mFrameLayout);
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getData();
    }

    public void getData() {
        ArrayMap<String, String> requestNet = HttpParams.getRequestNetArrayMap(mContext);
        requestNet.put("roomType", String.valueOf(mRoomType));
        requestNet.put("page", String.valueOf(mPage));
        if (!TextUtils.isEmpty(type)) {
            requestNet.put("type", type);
        }
        new BaseTask<>(mContext, RServices.get(mContext).getRoomList(requestNet))
                .handleErroResponse(new BaseTask.ResponseErroListener<RoomListData>() {
                    @Override
                    public void onSuccess(RoomListData data) {
                        // The refresh indicator is stopped on every success, including load-more
                        // pages.
                        mSmartRefreshLayout.finishRefresh();
                        mStateView.showContent();

                        // Only the first success checks entry 0 and sets the sort row; later
                        // responses keep the row and the user's choice.
                        if (firstLoad) {
                            data.typeList.get(0).checked = true;
                            mHomeRoomTypeAdapter.setNewData(data.typeList);
                            firstLoad = false;
                        }

                        // Page 1 replaces the list, so a refresh or a sort change drops earlier
                        // rooms; an empty first page clears the list and shows a toast.
                        if (mPage == 1) {
                            mAdapter.setNewData(data.roomList);
                            mSmartRefreshLayout.finishRefresh();
                            if (data.roomList == null || data.roomList.size() == 0) {
                                showErrorToast("暂无数据");
                            }
                        } else {
                            mAdapter.addData(data.roomList);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // After each page, hasNextPage is passed on together with the refresh
                        // layout.
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, data.hasNextPage);

                        List<RoomListData.BannerBean> banner = data.banner;
                        // The banner is rebuilt only when the response carries banners; otherwise
                        // the previous images and mAdInfos stay.
                        if (banner != null && banner.size() > 0) {
                            prepare(banner);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Both indicators are stopped because the failed request may have come
                        // from either gesture; the retry reuses the current mPage and type, so a
                        // failed load more asks for the same page again.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        mStateView.showEmptyV2(new StateView.Refresh() {
                            @Override
                            public void RefreshData() {
                                getData();
                            }
                        });
                    }
                });
    }

    /**
     * 准备要加载的图片
     */
    private void prepare(List<RoomListData.BannerBean> list) {
        ArrayList<String> imageList = new ArrayList<>();
        // mAdInfos and imageList are filled in the same order, keeping banner position i matched
        // to banner item i.
        mAdInfos.clear();
        mAdInfos.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imageList.add(list.get(i).banner);
        }
        startBanner(imageList);
    }

    /**
     * 设置图片点击监听事件
     */
    private void setmBannerListener() {
        mBanner.setOnBannerListener(position -> {
            // Rapid repeated taps are dropped.
            if (ClickUtil.isFastDoubleClick())
                return;
            RoomListData.BannerBean adinfo = mAdInfos.get(position);
            // Codes 1 to 10 each open a screen keyed by mainid, and any other code opens none;
            // code 7 returns early without a login, which also skips the link step below.
            switch (adinfo.tztype) {
                case 1:
                    Intent intent1 = new Intent(mContext, SingleVoiceActivity.class);
                    intent1.putExtra("TYPE", adinfo.mainid).putExtra("COVER_IMG", adinfo.more_topimg);
                    mContext.startActivity(intent1);
                    break;
                case 2:
                    mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class)
                            .putExtra("TYPE", adinfo.mainid));
                    break;
                case 3:
                    startActivity(new Intent(mContext, ZxbDetailActivity.class)
                            .putExtra("id", adinfo.mainid));
                    break;
                case 4:
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", adinfo.mainid);
                    mContext.startActivity(intent);
                    break;
                case 5:
                    mContext.startActivity(new Intent(mContext, FavoritesListActivity.class)
                            .putExtra("musicid", adinfo.mainid));
                    break;
                case 6:
                    mContext.startActivity(new Intent(mContext, PersonActivity.class)
                            .putExtra("unid", adinfo.mainid));
                    break;
                case 7:
                    if (!IsLogined.isLogined(mContext)) return;
                    mContext.startActivity(new Intent(mContext, PreviewDramaActivity.class)
                            .putExtra("SCRIPT_ID", adinfo.mainid));
                    break;
                case 8:
                    startActivity(new Intent(mContext, TopicDetailAct.class)
                            .putExtra("LABEL_ID", adinfo.mainid));
                    break;
                case 9:
                    startActivity(new Intent(mContext, DynamicDetailActivityV2.class)
                            .putExtra("DYNAMIC_ID", adinfo.mainid));
                    break;
                case 10:
                    HenpiUtil.getInstance().enterOtherRoom(mContext, adinfo.mainid);
                    break;
            }
            // After the switch the html field picks a second action: "" or "0" stops here; isjoin
            // "1" passes html as the key to joinQQGroup; a null or "no" isopensafafi opens it in
            // WebViewAct; any other value hands it to ACTION_VIEW. One tap can therefore start
            // both a screen and a link.
            if (adinfo.html.equals("") || adinfo.html.equals("0")) return;
            if (adinfo.isjoin != null && adinfo.isjoin.equals("1")) {
                joinQQGroup(adinfo.html);
            } else if (adinfo.isopensafafi == null || adinfo.isopensafafi.equals("no")) {
                Intent intent2 = new Intent(mContext, WebViewAct.class);
                intent2.putExtra("webUrl", adinfo.html);
                startActivity(intent2);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(adinfo.html);
                intent2.setData(content_url);
                startActivity(intent2);
            }
        });
    }

    private void startBanner(List<String> imageList) {
        // The images must be set before start for the banner to show them.
        mBanner.setImages(imageList);
        mBanner.start();
    }

    /**************
     * 发起添加群流程，传入群的 key 即可发起手Q客户端申请加群
     *
     * @param key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended to the end of a fixed URI; startActivity throws when nothing can
        // handle it, and the catch turns that into false, which the banner listener ignores.
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_room_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
