/*
 * Shows two ranking lists for one room as swipeable pages with a tab strip above them. init builds
 * one GiftRankFragment per title, passing TYPE 1 for "魅力榜" and 2 for "贡献榜" together with the
 * ROOM_ID extra. initViewPager then links the pager and the MagicIndicator both ways: tab clicks
 * change the pager's page, and the pager's scroll callbacks are forwarded to the indicator. Going
 * back, by the title button or the system key, opens ChatRoomActivity and finishes this screen.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.fragment.GiftRankFragment;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 礼物排行榜
 */
public class GiftRankActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_gift_rank;
    }

    @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager) ViewPager mViewPager;

    /**
     * Tab titles, matched by index to mFragments. Both are set in init before initViewPager reads
     * them.
     */
    private List<String> mList;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void init() {
        String roomId = getIntent().getStringExtra("ROOM_ID");
        mFragments = new ArrayList<>();
        mList = Arrays.asList("魅力榜", "贡献榜");
        GiftRankFragment fragment;
        // The count of 2 matches the two titles. i + 1 gives TYPE 1 to the first page and 2 to the
        // second.
        for (int i = 0; i < 2; i++) {
            fragment = new GiftRankFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", i + 1);
            bundle.putString("ROOM_ID", roomId);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        initViewPager();
    }

    private void initViewPager() {
        // The offscreen limit equals the page count, so neither fragment is torn down when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragVpAdapter(getSupportFragmentManager(), mFragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 before mList is set, so the navigator shows no tabs in that case.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab title is gray when normal and red when selected, and clicking it jumps
                // the pager to that index.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mList.get(index));
                titleView.setTextSize(20f);
                titleView.setNormalColor(0xff666666);
                titleView.setSelectedColor(0xffea1f2e);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator at the fixed 16dp width set below, 3dp tall, in
                // the same red as the selected title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(16));
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(3));
                linePagerIndicator.setColors(0xffea1f2e);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's events so the indicator follows swipes. Without this, the tab
        // highlight would not track pages changed by swiping.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @OnClick(R.id.titleImgVLeft)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Starts ChatRoomActivity with a custom transition and then finishes this screen, instead
        // of the default back behaviour.
        startActivity(new Intent(mContext, ChatRoomActivity.class));
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
        finish();
    }

}
