/*
 * Shows all label categories as swipeable tabs, one page per category. getData fetches the
 * category list, and initViewPager turns each category that has a label list into a
 * SingleLabelListFragment page plus a tab title, kept in the parallel lists mClassz and mList. The
 * tab strip is built on the first load that yields pages and is only refreshed after that. A
 * SubscribeEvent on the event bus reruns the whole fetch and rebuild. A failure or an empty
 * response shows a no-data view whose retry calls getData again.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.entity.event.SubscribeEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelsActivity extends BaseHeaderActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll)
    LinearLayout mLl;
    private MyViewpagerAdapter mAdapter;
    /**
     * Pages, index-aligned with the titles in mList; both lists are cleared and refilled on every
     * rebuild.
     */
    private ArrayList<Fragment> mClassz;
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Set to false only right after initMagicIndicator runs, so the tab strip is built at most
     * once even across reloads.
     */
    boolean isFirstLoad = true;;

    @Override
    protected void initHeader(TextView ivTitle, ImageView mIvShareRight, ImageView mIvMoreRight) {
        ivTitle.setText("全部分类标签");
    }

    @Override
    protected void init() {
        // The state view is attached to mLl before showLoading is used.
        mStateView = StateView.inject(mLl);
        mClassz = new ArrayList<>();
        mStateView.showLoading();
        getData();
    }

    private void getData() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask(mContext, RServices.get(mContext).getAllLabelType(hashMap))
                .handleResponse(new BaseTask.ResponseListener<AllLabelEntity>() {
                    @Override
                    public void onSuccess(AllLabelEntity allLabelEntity) {
                        mStateView.showContent();
                        // A null response, a null list and an empty list are all treated as empty.
                        if (allLabelEntity == null || allLabelEntity.list == null || allLabelEntity.list.size() == 0) {
                            showEp();
                        } else {
                            initViewPager(allLabelEntity.list);
                        }

                    }

                    @Override
                    public void onFail() {
                        showEp();
                    }
                });
    }

    private void initViewPager(List<AllLabelEntity.ListBean> listBeans) {
        mList.clear();
        mClassz.clear();
        // A title is added together with each page, so titles and pages stay index-aligned.
        for (AllLabelEntity.ListBean list : listBeans) {
            Fragment frg;
            if (list.label_list != null) {
                // A missing category name becomes an empty title, so titles and pages keep the
                // same count; for example, 4 categories with one null label_list give 3 titles and
                // 3 pages.
                mList.add(list.biglabel != null ? list.biglabel : "");
                frg = SingleLabelListFragment.newInstance(list.label_list);
                mClassz.add(frg);
            }
        }
        // If no category had labels, the pager and tabs are left as they were.
        if (mClassz.size() == 0) {
            return;
        }
        // The offscreen limit equals the page count, so every category page stays alive once it is
        // created.
        mViewPager.setOffscreenPageLimit(mList.size());
        if (mAdapter != null) {
            mAdapter = null;
        }
        // Each rebuild creates a new adapter over the refilled mClassz instead of updating the old
        // one.
        mAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), mClassz);
        mViewPager.setAdapter(mAdapter);
        if (isFirstLoad) {
            initMagicIndicator();
            isFirstLoad = false;
        } else if (mMagicIndicator.getNavigator() != null) {
            mMagicIndicator.getNavigator().notifyDataSetChanged();
        }
    }

    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                getData();
            }
        });
    }

    /**
     * Links the tab strip and the pager in both directions: a title click selects its page, and
     * the pager's scroll and selection events are forwarded to the indicator.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode, with a weight of 1.0 for every title, spreads the tabs evenly across the
        // width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected tab shows only through the title
                // view's selected color.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Each page selection is logged as an analytics event, with the category title
                // appended to the label.
                MobclickAgent.onEvent(mContext, "click_single_label", "全部标签页-点击分类tab" + mList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(SubscribeEvent subscribeEvent) {
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_labels;
    }

}
