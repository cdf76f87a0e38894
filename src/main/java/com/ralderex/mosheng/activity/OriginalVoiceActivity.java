/*
 * Shows the original-voice home: a horizontal strip of top categories with a "more" tile, a tab
 * bar, and a pager with one SingleScriptListFragment per type. It also shows a four-panel guide
 * the first time the screen opens. init shows a loading state, builds the strip and its footer,
 * then requests data. On success the response's top list fills the strip, and its type list builds
 * both the pages and the tab titles, so a tab and its page share the same index. On failure an
 * empty state is shown whose refresh action calls getData again.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.VoiceMainHorAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.VoiceMainEntity;
import com.ralderex.mosheng.fragment.SingleScriptListFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.NoScrollViewPager;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 原创声音
 */

public class OriginalVoiceActivity extends BaseActivityV2 {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rl_root)
    RelativeLayout mLlRoot;
    /**
     * The four guide panels are shown one at a time; tapping a panel hides it and shows the next.
     */
    @BindView(R.id.view_guide_my_voice_rl_1)
    LinearLayout mGuideRl_1;
    @BindView(R.id.view_guide_my_voice_rl_2)
    LinearLayout mGuideRl_2;
    @BindView(R.id.view_guide_my_voice_rl_3)
    LinearLayout mGuideRl_3;
    @BindView(R.id.view_guide_my_voice_rl_4)
    LinearLayout mGuideRl_4;

    /**
     * Created with null data and filled only when getData succeeds.
     */
    private VoiceMainHorAdapter mAdapter;
    private ImageView footerView;
    /**
     * Set only on a successful response. initViewPager and the indicator adapter read its type
     * list, so they must not run before it is assigned.
     */
    private VoiceMainEntity mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_original_voice;
    }

    @Override
    protected void init() {
        // The StateView attached to the root switches the screen between loading, content and
        // empty states.
        mStateView = StateView.inject(mLlRoot);
        mStateView.showLoading();
        initRecycles();
        showGuideView();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new VoiceMainHorAdapter(R.layout.item_voice_main_hor, null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category's title and id are passed to SpListActivity as "titlename"
                // and "typeid".
                VoiceMainEntity.TopBean data = mAdapter.getData().get(position);
                startActivity(new Intent(mContext, SpListActivity.class)
                        .putExtra("titlename", data.script_title)
                        .putExtra("typeid", data.id));
                MobclickAgent.onEvent(mContext, "juben_top_click", "头部横向分类点击");
            }
        });
        mRecycler.addItemDecoration(new SpaceItemDecoration(3, true));
        // The footer is added before any data arrives, so the "more" tile ends the strip once the
        // items load.
        setLoadMoreFootView();
        getData();
    }

    private void setLoadMoreFootView() {
        footerView = new ImageView(mContext);
        footerView.setBackgroundColor(0xFFFF6565);
        footerView.setImageResource(R.mipmap.icon_more);
        footerView.setScaleType(ImageView.ScaleType.CENTER);
        // The footer is 30dp wide, converted to pixels for the screen density, and fills the
        // strip's height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                UIUtil.dip2px(mContext, 30), ViewGroup.LayoutParams.MATCH_PARENT);
        footerView.setLayoutParams(layoutParams);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ScriptTypeListAct.class));
                MobclickAgent.onEvent(mContext, "juben_more", "剧本更多");
            }
        });
        // Index -1 appends the footer, and the horizontal orientation places it beside the items
        // in this sideways list.
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    public void getData() {
        ArrayMap<String, String> requestNetArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getVoiceMainDate(requestNetArrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<VoiceMainEntity>() {
                    @Override
                    public void onSuccess(VoiceMainEntity t) {
                        if (t != null) {
                            // The top list fills the strip; the same response also supplies the
                            // types for the pages and tabs.
                            mAdapter.setNewData(t.top);
                            mData = t;
                            // Order matters: mData is assigned first because both setups read
                            // mData.type.
                            initViewPager();
                            initMagicIndicator();
                            mStateView.showContent();
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        // The empty view's refresh action re-runs the whole request, so a later
                        // success builds the strip, pages and tabs.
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
     * Holds the page fragments in tab order; MyAdapter serves pages from this list by position.
     */
    ArrayList<SingleScriptListFragment> classz = new ArrayList<SingleScriptListFragment>();

    private void initViewPager() {
        // One fragment per type, in response order, with the type string as its "TYPE" argument.
        // For example, three types give fragments at positions 0, 1 and 2, matching tab indexes 0
        // to 2.
        for (int i = 0; i < mData.type.size(); i++) {
            SingleScriptListFragment listFragment = new SingleScriptListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", mData.type.get(i).type);
            listFragment.setArguments(bundle);
            classz.add(listFragment);
        }
        // The off-screen limit equals the page count, so with 3 types every page is kept alive
        // once it is created instead of being torn down when the user swipes away.
        mViewPager.setOffscreenPageLimit(mData.type.size());
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, the titles keep their natural width and can scroll, rather than
        // being squeezed to share the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.type.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Uses the same index into mData.type as the page list, so a title names the page
                // it selects.
                simplePagerTitleView.setText(mData.type.get(index).title);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title changes the page; ViewPagerHelper.bind below handles the
                        // other direction.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title; the title view's
                // selected color marks the current tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and page-selection events to the indicator, so swiping updates
        // the highlighted title.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_upload, R.id.tv_close, R.id.iv_record_rl,
            R.id.view_guide_my_voice_rl_1, R.id.view_guide_my_voice_rl_2,
            R.id.view_guide_my_voice_rl_3, R.id.view_guide_my_voice_rl_4,})
    public void onViewClicked(View view) {
        // Guide taps chain panel 1 to 2 to 3 to 4, and the fourth tap hides the guide.
        switch (view.getId()) {
            case R.id.view_guide_my_voice_rl_1:
                mGuideRl_1.setVisibility(View.GONE);
                mGuideRl_2.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_my_voice_rl_2:
                mGuideRl_2.setVisibility(View.GONE);
                mGuideRl_3.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_my_voice_rl_3:
                mGuideRl_3.setVisibility(View.GONE);
                mGuideRl_4.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_my_voice_rl_4:
                mGuideRl_4.setVisibility(View.GONE);
                break;
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.iv_record_rl:
                MobclickAgent.onEvent(mContext, "record_ori_btn", getMyString(R.string.umeng_record_ori_btn));
                startActivity(new Intent(mContext, OriginalRecordActivity.class));
                break;
            case R.id.iv_upload:
                startActivity(new Intent(this, ImportSeleteActivity.class));
                MobclickAgent.onEvent(mContext, "origin_import", "首页导入");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish applies these animations to this
        // close.
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
    }

    private void showGuideView() {
        // The flag is saved as soon as the first panel is shown, so the guide appears on the first
        // opening only, even if the user leaves before the last panel.
        if (!SharedPreferencesUtil.getInstance().getInfo("key_new_guide_voice", false)) {
            mGuideRl_1.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.getInstance().saveInfo("key_new_guide_voice", true);
        }
    }

    /**
     * Serves the prebuilt fragments from classz. Titles come from the MagicIndicator, so
     * getPageTitle returns null.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initViewPager rather than creating a new one, so its
            // TYPE argument is kept.
            return classz.get(position);
        }

        @Override
        public int getCount() {
            return classz.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
