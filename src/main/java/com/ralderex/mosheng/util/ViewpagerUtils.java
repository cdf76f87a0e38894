/*
 * Links a ViewPager to a MagicIndicator tab strip built from a list of titles. Both methods create
 * a CommonNavigator whose adapter makes one title view per list entry, and tapping a title
 * switches the pager. Both then register a page change listener that forwards scroll and selection
 * events to the indicator and reports each newly selected page to the caller's ViewPagerSelected.
 * The first variant turns adjust mode off and draws no indicator line. The second lets the caller
 * choose adjust mode and adds a fixed-color underline.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ViewpagerUtils {
    public static void initMagicIndicator(Context context, final ViewPager viewpager, final MagicIndicator magicIndicator, final List<String> mList, final ViewPagerSelected selected) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode off, titles keep their natural widths and the strip scrolls when they
        // overflow.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles, so no title view is ever requested.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each index gets its own new view, with fixed 18 text size and fixed opaque
                // normal and selected colors.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the page fires onPageSelected below, which moves the indicator
                        // and calls the callback, so a tap and a swipe end the same way.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                // Returning null means no line is drawn under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Relative weights: 2.0 for the first title, 1.2 for the second and 1.0 for every
                // later one.
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;

            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Each call adds another listener to the pager; listeners from earlier calls stay
        // registered.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator does not observe the pager on its own, so every scroll event must
                // be forwarded for the titles to follow a swipe.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The caller's callback runs before the indicator moves to the new position;
                // selected must be non-null.
                selected.selected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public static void RedinitMagicIndicator(Context context, final ViewPager viewpager, final MagicIndicator magicIndicator, final List<String> mList, final ViewPagerSelected selected, boolean isAdjustMode) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode on, the titles share the strip's width according to their weights
        // instead of scrolling.
        commonNavigator.setAdjustMode(isAdjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mList.get(index));
                // Uses a smaller 16 text size and different gray tones than initMagicIndicator; a
                // tap still switches the pager to that index.
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(0xff808080);
                simplePagerTitleView.setSelectedColor(0xff111111);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width; 10dp is converted to pixels for the screen's density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(0xffea1f2e);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // With adjust mode on and three titles, the widths split 2.0 : 1.2 : 1.0, so the
                // first title takes about 48% of the width (2.0 of 4.2).
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;

            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // The same forwarding as in initMagicIndicator; only the navigator setup differs.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                selected.selected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });


    }


}
