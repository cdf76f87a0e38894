/*
 * Builds the ranking tab screen from a server list of ranking types. loadData shows a loading
 * state and requests the list; on a non-empty result, initViewPager turns each usable item into a
 * tab title and a child page, feeds the pages to the ViewPager through MyViewpagerAdapter and sets
 * up the MagicIndicator tabs. An empty result, a failed request or a list with no usable items
 * shows an empty view whose refresh reruns the request. mList and mClassz are appended in the same
 * loop step, so title i always belongs to page i.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.GoodPackFrg;
import com.ralderex.mosheng.activity.VoiceActorFrg;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.RankingType;
import com.ralderex.mosheng.entity.ViewPagerSelected;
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

public class HomeRankFragment extends BaseFragmentV2 {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Child pages, one per accepted ranking item, in the same order as the titles in mList.
     */
    private ArrayList<Fragment> mClassz;
    /**
     * Tab titles, index-aligned with mClassz; they also supply the label sent with each ranking
     * analytics event.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Override
    protected void init() {
        mClassz = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // The loading state is shown only on this first load; retries from the empty view call
        // getData directly.
        mStateView.showLoading();
        getData();
    }

    private void getData() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getRankingType(map))
                .handleResponse(new BaseTask.ResponseListener<RankingType>() {
                    @Override
                    public void onSuccess(RankingType data) {
                        // Content is shown before the branch so the loading view is replaced in
                        // every success case; a null body, a null list or an empty list all fall
                        // through to the empty view.
                        mStateView.showContent();
                        if (data != null && data.list != null && data.list.size() != 0) {
                            initViewPager(data.list);
                        } else {
                            showEp();
                        }
                    }

                    @Override
                    public void onFail() {
                        showEp();
                    }
                });
    }

    /**
     * Switches the StateView to the no_data_center layout and registers a refresh callback that
     * reruns getData, so each retry sends a new request without showing the loading state again.
     */
    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                getData();
            }
        });
    }

    private void initViewPager(List<RankingType.ListBean> list) {
        // An item with a null title or a null type adds neither a tab nor a page. A type containing
        // "yyb" gets a GoodPackFrg with type and title; any other type gets a VoiceActorFrg.
        for (RankingType.ListBean bean : list) {
            if (bean.title == null || bean.type == null) {
                continue;
            }
            mList.add(bean.title);
            if (bean.type.contains("yyb")) {
                mClassz.add(GoodPackFrg.newInstance(bean.type, bean.title));
            } else {
                mClassz.add(VoiceActorFrg.newInstance(bean.type));
            }
        }
        // With no pages, no adapter is set, the indicator is not set up and the empty view is shown.
        if (mClassz.size() == 0) {
            showEp();
            return;
        }
        viewpager.setAdapter(new MyViewpagerAdapter(getChildFragmentManager(), mClassz));
        // The offscreen limit equals the tab count, so with 3 tabs every page stays created once
        // built instead of being torn down when swiped away.
        viewpager.setOffscreenPageLimit(mList.size());
        // mList.get(0) is safe here because a non-empty mClassz implies a non-empty mList; the
        // first tab is logged at setup, and the callback below logs the title at each selected
        // position.
        MobclickAgent.onEvent(mContext,"ranking","点击排行榜"+mList.get(0));
        ViewpagerUtils.RedinitMagicIndicator(mContext, viewpager, magicIndicator, mList, new ViewPagerSelected() {
            @Override
            public void selected(int position) {
                MobclickAgent.onEvent(mContext,"ranking","点击排行榜"+mList.get(position));
            }
        },false);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_rank;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching this fragment are passed to the UMeng share API after the default
        // handling.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

}
