/*
 * Hosts a two-tab prop shop: a ViewPager holds a head-prop page and a seat-prop page, and a
 * MagicIndicator tab strip built from mList follows the pager as it scrolls. The public methods
 * let other code open full-screen previews of an item and start a purchase. A purchase posts the
 * item id, then on success offers a dialog that applies the bought prop, or on a balance failure
 * offers a dialog that opens the wallet. init must fill mList before initViewPager runs, because
 * both the page limit and the tab count read it.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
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
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.BuyPropBean;
import com.ralderex.mosheng.entity.PropHeadAndSitBean;
import com.ralderex.mosheng.fragment.PropHeadFragment;
import com.ralderex.mosheng.fragment.PropSitFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.ToastUtil;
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

public class PropShoppingActivity extends BaseHeaderActivity {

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
    @BindView(R.id.header_bottom_line_view)
    View mHeaderBottomLineView;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Pages in tab order; index i here is shown under the title at mList index i, so the two lists
     * must stay the same length.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles; getCount returns 0 while this is null, so the navigator shows no tabs before
     * init.
     */
    private List<String> mList;

    @Override
    protected void initHeader(TextView title, ImageView rightImg1, ImageView rightImg2) {
        title.setText("道具商城");
        mHeaderBottomLineView.setVisibility(View.GONE);

        // The "my props" entry is a TextView built in code rather than from the layout, and it
        // opens MyPropActivity when tapped.
        TextView textView = new TextView(mContext);
        textView.setText("我的道具");
        textView.setGravity(Gravity.CENTER);
        // Same opaque grey as the unselected tab titles below.
        textView.setTextColor(0xff666666);
        textView.setTextSize(14);
        // placed in the header with the same layout params as the second right image
        ( (ViewGroup) findViewById(R.id.rl_header_50) ).addView(textView, rightImg2.getLayoutParams());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PropShoppingActivity.this, MyPropActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_shopping;
    }

    @Override
    protected void init() {
        // Must be assigned before initViewPager, which reads its size for both the page limit and
        // the tab count.
        mList = Arrays.asList("头饰", "座驾");
        initViewPager();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        PropHeadFragment mPropHeadFragment = new PropHeadFragment();
        mFragments.add(mPropHeadFragment);

        PropSitFragment mPropSitFragment = new PropSitFragment();
        mFragments.add(mPropSitFragment);
        // With two titles the limit is 2, more than the single neighbouring page, so neither
        // fragment is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mList.size());
        mViewPager.setAdapter(new FragVpAdapter(getSupportFragmentManager(), mFragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match mFragments.size(); a larger count would give a tab with no page
                // behind it.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mList.get(index));
                titleView.setTextSize(17);
                titleView.setNormalColor(0xff666666);
                titleView.setSelectedColor(0xffea1f2e);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping tab 1 moves the pager to the
                        // seat page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set next, rather than
                // at the width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(16));
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(3));
                linePagerIndicator.setColors(0xffea1f2e);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards every pager event to the indicator; without this the highlighted tab and
        // underline would not move when the user swipes.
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

    @OnClick({R.id.prop_shopping_scan_head_rl, R.id.prop_shopping_scan_sit_rl, R.id.prop_shopping_head_close_tv, R.id.prop_shopping_sit_close_tv, R.id.prop_shopping_question_img})
    public void onViewClicked(View view) {
        // Each preview overlay closes when its own background or its close text is tapped; the
        // question image also hides the seat overlay.
        switch (view.getId()) {
            case R.id.prop_shopping_scan_head_rl:
            case R.id.prop_shopping_head_close_tv:
                mScanHeadRL.setVisibility(View.GONE);
                break;
            case R.id.prop_shopping_scan_sit_rl:
            case R.id.prop_shopping_sit_close_tv:
                mScanSitRL.setVisibility(View.GONE);
                break;
            case R.id.prop_shopping_question_img:
                mScanSitRL.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the head preview: the item url is loaded as an animated GIF, and the current user's
     * photo is loaded next to it; both fall back to the default avatar on error.
     */
    public void showHeadScanView(String url) {

        mScanHeadRL.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .asGif()
                .load(url)
                .error(R.mipmap.avatar_default)
                .into(mScanImg);
        ImageUtils.setGlideImageUrl(mContext, mHeadImg, MyApplication.getUserInfo().imgphoto, R.mipmap.avatar_default);

    }

    /**
     * Shows the seat preview; unlike the head preview there is no asGif, so Glide picks the
     * decoder itself, and no user photo is loaded.
     */
    public void showSitScanView(String url) {

        mScanSitRL.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(url)
                .error(R.mipmap.avatar_default)
                .into(mScanSitImg);
    }

    public void loadBuyProp(PropHeadAndSitBean.ListBean itemBean) {
        // Starts from the shared request parameters and adds the item id as a string, so id 42 is
        // sent as "42".
        ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("id", "" + itemBean.getId());

        // The result of the buy call arrives in the listener given to handleErroResponse.
        BaseTask<BuyPropBean> mTask = new BaseTask<>(mContext, RServices.get(mContext).getBuyPropHeadOrSit(arrayMap));
        mTask.handleErroResponse(new BaseTask.ResponseErroListener<BuyPropBean>() {
            @Override
            public void onSuccess(BuyPropBean baseResponse) {

                showErrorToast("购买成功");
                // The use dialog gets the purchased id from the response, not the catalog id that
                // was sent.
                showUseDialog(baseResponse.getPurchasedId());
            }

            @Override
            public void onFail(String message) {

                ToastUtil.show(mContext, message);
                // Only an exact match on this server message opens the recharge dialog; any other
                // failure text is just shown as a toast.
                if ("余额不足".equals(message)) {
                    showNeedMoneyDialog();
                }
            }
        });
    }

    /**
     * Confirms the purchase; pressing the button applies the prop with the purchased id, passing
     * null as the third argument.
     */
    private void showUseDialog(final int id) {

        DialogAlert.showPropShoppingDialog(this,
                "购买成功",
                "快使用它去秀一波吧～",
                "立即使用", new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {

                        HenpiUtil.getInstance().loadUseProp(mContext, id, null);
                    }
                });
    }

    /**
     * Tells the user the balance is too low; pressing the button opens WalletActivity.
     */
    private void showNeedMoneyDialog() {

        DialogAlert.showPropShoppingDialog(this,
                "余额不足",
                "糟糕，没有足够的皮蛋！\n去充值吧",
                "去充值", new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {

                        startActivity(new Intent(PropShoppingActivity.this, WalletActivity.class));

                    }
                });
    }

}
