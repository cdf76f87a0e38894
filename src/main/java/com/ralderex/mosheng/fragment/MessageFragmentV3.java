/*
 * Builds a two-tab message screen: a ViewPager holds a message page and a subscription page, and a
 * MagicIndicator above it shows one scaling title per tab with a short red underline. init runs
 * after the views are bound. It fills mList and mFragments in matching order, sets up the pager,
 * then builds the navigator from mList. Last, it binds the indicator to the pager so that swipes
 * move the underline and title taps move the pager.
 */
package com.ralderex.mosheng.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 消息页面：消息与订阅两个分页
 */
public class MessageFragmentV3 extends BaseFragmentV2 {

    private ArrayList<Fragment> mFragments;
    private List<String> mList;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message_v3;
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void init() {
        // Titles are matched to pages by index, so this list and mFragments must keep the same
        // order and length: index 0 is the message page and index 1 is the subscription page.
        mList = Arrays.asList("消息", "订阅");

        mFragments = new ArrayList<>();

        mFragments.add(new MessageFragmentV2());
        mFragments.add(new SubscriptionFragment());

        // The limit equals the tab count, so every page stays attached and keeps its state while
        // it is off screen instead of being rebuilt when it comes back.
        mViewPager.setOffscreenPageLimit(mList.size());
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than hosted directly by the activity.
        mViewPager.setAdapter(new FragVpAdapter(getChildFragmentManager(), mFragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // mList is filled before this adapter is installed, so the null branch only
                // matters if the navigator asks for a count before init has run.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The scaling title subclass is held through its base type, and only the base
                // setters below are called on it.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(mList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(0xff333333);
                simplePagerTitleView.setSelectedColor(0xffea1f2e);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title, so tapping the second title
                        // selects page 1, the subscription page.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below rather than
                // stretching it to the title's width, and it uses the same red as the selected
                // title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(0xffea1f2e);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


}
