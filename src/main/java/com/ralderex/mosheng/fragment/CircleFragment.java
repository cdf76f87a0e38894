package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicAddPreActivity;
import com.ralderex.mosheng.activity.DynamicItemFragmentV2;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.HhyTitleList;
import com.ralderex.mosheng.entity.HhyTypeEntity;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.entity.event.CircleTopFreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ViewpagerUtils;
import com.ralderex.mosheng.widget.popup.CircleMorePop;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 声圈（主界面第 1 页）：按服务端的动态分类分页显示动态列表，右上角更多（发布/录制）
 */
public class CircleFragment extends BaseFragmentV2 implements View.OnClickListener {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private ImageView mIvMore;
    private CircleMorePop mMorePop;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void init() {
    }

    // 视图在 onViewCreated 中查找：此时布局一定已经创建
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        mMagicIndicator = (MagicIndicator) root.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) root.findViewById(R.id.viewPager);
        mIvMore = (ImageView) root.findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getTitles();
    }

    private void getTitles() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<HhyTitleList>(mContext, RServices.get(mContext).getHhyTitle(params)).handleErroResponse(new BaseTask.ResponseErroListener<HhyTitleList>() {
            @Override
            public void onSuccess(HhyTitleList data) {
                // 封禁时长列表供动态列表和详情页的管理菜单读取
                SharedPreferencesUtil.getInstance().saveInfo(SharedPreferencesUtil.ADMIN_ITEM, data);
                initPages(data.list);
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });
    }

    private void initPages(List<HhyTypeEntity> list) {
        if (!isAdded() || list == null) return;
        List<String> titles = new ArrayList<>();
        boolean rebuild = mFragments.size() != list.size();
        if (rebuild) mFragments.clear();
        for (HhyTypeEntity type : list) {
            if (rebuild) mFragments.add(DynamicItemFragmentV2.newInstance(type.type));
            titles.add(type.title);
        }
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragVpAdapter(getChildFragmentManager(), mFragments));
        ViewpagerUtils.initMagicIndicator(mContext, mViewPager, mMagicIndicator, titles, new ViewPagerSelected() {
            @Override
            public void selected(int pos) {
            }
        });
    }

    /**
     * 再次点击底部声圈按钮：刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopFresh(CircleTopFreshEvent event) {
        if (mFragments.isEmpty()) return;
        ((DynamicItemFragmentV2) mFragments.get(mViewPager.getCurrentItem())).setrefresh();
    }

    @Override
    public void onClick(View v) {
        if (mMorePop == null) {
            mMorePop = new CircleMorePop(getActivity());
            mMorePop.setPublishClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsLogined.isLogined(getActivity())) {
                        startActivity(new Intent(mContext, DynamicAddPreActivity.class));
                    }
                }
            });
            mMorePop.setRecordClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                }
            });
        }
        mMorePop.showAsDropDown(mIvMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
