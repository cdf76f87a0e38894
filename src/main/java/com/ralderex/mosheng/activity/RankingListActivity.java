/*
 * Shows ranking lists as swipeable tabs, one page per ranking type returned by the server. init
 * registers for EventBus, shows a loading state and calls getData. A non-empty reply is turned
 * into tab titles and fragments by initViewPager. An empty reply or a failure shows an empty view
 * whose retry calls getData again. An ExitRoomEvent closes the screen, and onDestroy unregisters
 * from EventBus.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.RankingType;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.entity.event.ExitRoomEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ViewpagerUtils;
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingListActivity extends BaseActivityV2 {
    /**
     * mList holds the tab titles and mClassz the pages. Titles and types are checked for null
     * separately, so the two lists can differ in length.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<Fragment> mClassz;// 排行榜列表

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mClassz = new ArrayList<>();
        mStateView.showLoading();
        getData();
    }

    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<RankingType>(mContext, RServices.get(mContext).getRankingType(params)).handleResponse(new BaseTask.ResponseListener<RankingType>() {
            @Override
            public void onSuccess(RankingType mRankingType) {
                mStateView.showContent();
                // A null reply, a missing list or an empty list is treated the same as a failure:
                // the empty layout with a retry.
                if (mRankingType == null || mRankingType.list == null || mRankingType.list.size() == 0) {
                    showEp();
                    return;
                }
                initViewPager(mRankingType.list);
            }

            @Override
            public void onFail() {
                showEp();
            }
        });
    }

    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_center);
        // Retry calls getData again, which re-requests the ranking types.
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                getData();
            }
        });
    }

    /**
     * For each entry, a non-null title becomes a tab label, and a non-null type becomes a page.
     * For example, type "yyb_week" contains "yyb" and gives a GoodPackFrg with type and title,
     * while type "charm" gives a VoiceActorFrg with only the type. An entry with a null type adds
     * a title but no page.
     */
    private void initViewPager(List<RankingType.ListBean> mList2) {
        for (RankingType.ListBean entity : mList2) {
            if (entity.title != null) {
                mList.add(entity.title);
            }
            if (entity.type != null) {
                if (entity.type.contains("yyb")) {
                    GoodPackFrg mFrg = GoodPackFrg.newInstance(entity.type, entity.title);
                    mClassz.add(mFrg);
                } else {
                    VoiceActorFrg mFrg = VoiceActorFrg.newInstance(entity.type);
                    mClassz.add(mFrg);
                }
            }
        }
        // With no pages the adapter is never set, and the content state stays visible with an
        // empty pager.
        if (mClassz.size() == 0)
            return;
        MyViewpagerAdapter mAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), mClassz);
        viewpager.setAdapter(mAdapter);
        // Setting the offscreen limit to the title count keeps every page alive, so switching tabs
        // does not recreate the fragments.
        viewpager.setOffscreenPageLimit(mList.size());
        /* 初始化顶部tablayout */
        MobclickAgent.onEvent(mContext, "ranking", "点击排行榜" + mList.get(0));
        ViewpagerUtils.RedinitMagicIndicator(mContext, viewpager, magicIndicator, mList, new ViewPagerSelected() {
            @Override
            public void selected(int position) {
                // Each tab selection records the title at the selected position.
                MobclickAgent.onEvent(mContext, "ranking", "点击排行榜" + mList.get(position));
            }
        }, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定view
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so share flows started from this screen
        // can finish.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitRoomEvent(ExitRoomEvent entity) {
        // Any ExitRoomEvent closes this screen on the main thread.
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
