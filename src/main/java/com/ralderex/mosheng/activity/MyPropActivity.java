/*
 * Shows the user's owned props in two swipeable tabs, with a header text button that opens the
 * purchase-record screen. init fills the tab titles and then builds the pager. The pager's
 * fragment list and the title list are matched by index. A MagicIndicator navigator draws the
 * titles and an underline, and a page-change listener keeps them in step with the pager. Each tab
 * has a preview overlay: the public show methods display it, and tapping the overlay or its close
 * control hides it.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.fragment.PropHeadMineFragment;
import com.ralderex.mosheng.fragment.PropSitMineFragment;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;
import com.netease.nim.uikit.GlideApp;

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

//我的道具
public class MyPropActivity extends BaseHeaderActivity {

    @BindView(R.id.header_bottom_line_view)
    View mHeaderBottomLineView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * The tab titles, set in init. The navigator's count and the pager's offscreen limit both read
     * this list, so it must be filled before initViewPager runs.
     */
    private List<String> mList;
    //标题对应的页面
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.prop_shopping_scan_head_rl)
    RelativeLayout mScanHeadRL;
    @BindView(R.id.prop_shopping_scan_img)
    ImageView mScanImg;
    @BindView(R.id.prop_shopping_user_head_img)
    ImageView mHeadImg;
    @BindView(R.id.prop_shopping_scan_sit_rl)
    RelativeLayout mScanSitRL;
    @BindView(R.id.prop_shopping_scan_sit_img)
    ImageView mScanSitImg;
    /**
     * Bound from the activity_prop_shopping layout; init hides it.
     */
    @BindView(R.id.prop_shopping_question_img)
    ImageView mQuestionImg;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_shopping;
    }

    @Override
    protected void initHeader(TextView titleTv, ImageView leftImg, ImageView rightImg) {
        titleTv.setText("我的道具");
        mHeaderBottomLineView.setVisibility(View.GONE);

        // The text button reuses rightImg's layout params, so it takes the same spot in the header
        // row as the right image; tapping it opens MyPropRecordActivity.
        TextView tvMineProp = new TextView(mContext);
        tvMineProp.setText("购买记录");
        tvMineProp.setGravity(Gravity.CENTER);
        tvMineProp.setTextColor(0xFF666666);
        tvMineProp.setTextSize(14);
        ViewGroup mHeaderRl = findViewById(R.id.rl_header_50);
        mHeaderRl.addView(tvMineProp, rightImg.getLayoutParams());
        tvMineProp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyPropActivity.this, MyPropRecordActivity.class));
            }
        });
    }

    @Override
    protected void init() {
        // Title order must match the fragment order in initViewPager, with the head fragment at 0
        // and the sit fragment at 1. The list is set before initViewPager because that method
        // reads its size.
        mList = Arrays.asList("头饰", "座驾");
        mQuestionImg.setVisibility(View.GONE);
        initViewPager();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        Fragment propHeadMineFragment = new PropHeadMineFragment();
        mFragments.add(propHeadMineFragment);
        Fragment propSitMineFragment = new PropSitMineFragment();
        mFragments.add(propSitMineFragment);

        // With two titles the limit is 2, so switching tabs keeps the hidden fragment alive
        // instead of letting the pager destroy it.
        mViewPager.setOffscreenPageLimit(mList.size());
        mViewPager.setAdapter(new FragVpAdapter(getSupportFragmentManager(), mFragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows its mList entry and switches between the normal and selected
                // colors. Tapping it selects the pager item with the same index, so titles and
                // fragments must stay in the same order.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFFEA1F2E);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 16dp width set below rather than the
                // title's width; it is 3dp tall and uses the selected-title color.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(16));
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(3));
                linePagerIndicator.setColors(0xFFEA1F2E);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // MagicIndicator does not follow the pager by itself, so every scroll, selection and state
        // event is forwarded to move the selected title and underline along with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Tapping either the overlay or its close control hides that overlay. The head pair and the
     * sit pair are handled separately, and any other id does nothing.
     */
    @OnClick({R.id.prop_shopping_scan_head_rl, R.id.prop_shopping_head_close_tv, R.id.prop_shopping_scan_sit_rl, R.id.prop_shopping_sit_close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prop_shopping_head_close_tv:
            case R.id.prop_shopping_scan_head_rl:
                mScanHeadRL.setVisibility(View.GONE);
                break;
            case R.id.prop_shopping_scan_sit_rl:
            case R.id.prop_shopping_sit_close_tv:
                mScanSitRL.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads uri as an animated GIF into mScanImg, falling back to the default avatar on error, and
     * loads the current user's photo from MyApplication.getUserInfo() into mHeadImg.
     */
    public void showHeadScanView(String uri) {
        mScanHeadRL.setVisibility(View.VISIBLE);
        // 加载gif
        GlideApp.with(mContext)
                .asGif()
                .load(uri)
                .error(R.mipmap.avatar_default)
                .into(mScanImg);
        ImageUtils.setGlideImageUrl(mContext, mHeadImg, MyApplication.getUserInfo().imgphoto, R.mipmap.avatar_default);
    }

    /**
     * Unlike the head preview, this loads the image without asGif and sets no user photo.
     */
    public void showSitScanView(String uri) {
        mScanSitRL.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(uri)
                .error(R.mipmap.avatar_default)
                .into(mScanSitImg);
    }
}
