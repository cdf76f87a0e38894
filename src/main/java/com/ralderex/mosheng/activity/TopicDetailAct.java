/*
 * Shows one circle topic chosen by the LABEL_ID intent extra: a collapsing header with the label's
 * image, name and participant count, a follow button, and one list page per label type under a tab
 * strip. init reads the id, sets up the translucent header and its scroll listener, then fetches
 * the label header. The first successful reply builds the pages, tabs and blurred background.
 * Later replies, such as the one after a login event, only refresh the texts and follow state.
 * Follow and unfollow requests update the shared is_attend flag only after the server agrees.
 * Videos are released on pause, and the video player gets the first claim on back presses.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.AttenCircleSuccessDialog;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.LabelDetailData;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.StatusBarUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.ScaleTransitionPagerTitleView;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：圈子话题
 */
public class TopicDetailAct extends BaseActivityV2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.topic_detail_img)
    ImageView mHeadImg;
    @BindView(R.id.iv_atten)
    ImageView ivAtten;
    @BindView(R.id.tv_topic_people)
    TextView tvTopicPeople;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tb_name)
    TextView tvTbName;
    @BindView(R.id.iv_title_head_bg)
    ImageView ivTitleHeadBg;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.view_mc)
    View viewMc;
    @BindView(R.id.title_tool_bar)
    Toolbar titleToolBar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Titles that MyAdapter.getPageTitle returns by page index.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * One list fragment per label type, in the order of label_type_list. It is filled once, on the
     * first load, and read by MyAdapter.
     */
    ArrayList<Fragment> clazzList = new ArrayList<>();
    private LabelDetailData mData;
    private String mLabelId;
    private ProgressDialog mProgressDialog;
    /**
     * Toolbar height plus status bar height, set in initSlideShapeTheme.
     */
    int headerBgHeight;
    /**
     * Blur radius passed to the background's BlurTransformation.
     */
    private int radius = 10;
    /**
     * Stays true until the first non-null header reply and guards the one-time building of pages,
     * tabs and background.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void init() {
        // The id must be read before getData, which sends it as label_id.
        mLabelId = getIntent().getStringExtra("LABEL_ID");
        initSlideShapeTheme();
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets LoginSuccess refetch the header. It is paired with the unregister in
        // onDestroy.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * 获取标签下信息
     */
    public void getData() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("label_id", mLabelId);
        new BaseTask<>(mContext, RServices.get(mContext).getLabelHeader(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<LabelDetailData>() {
                    @Override
                    public void onSuccess(LabelDetailData data) {
                        // A null reply leaves the screen unchanged and keeps isFirstLoad true, so
                        // a later reply can still build the pages.
                        if (data == null) return;
                        mData = data;
                        LabelDetailData.LabelInfoBean labelInfo = mData.label_info;
                        setHeadImg(labelInfo.imgphoto);
                        tvTopicName.setText(labelInfo.name);
                        tvTbName.setText(labelInfo.name);
                        tvTopicPeople.setText(labelInfo.pv + "人参与");
                        ivAtten.setVisibility(View.VISIBLE);
                        // is_attend 0 shows the add-follow icon, and any other value shows the
                        // followed icon.
                        ivAtten.setImageResource(mData.is_attend == 0 ? R.mipmap.topic_detail_add_attention : R.mipmap.topic_detail_has_attention);
                        // Building runs only once, because a second run would append the label's
                        // fragments to clazzList again. If the first reply has no label types, no
                        // pages or tabs are ever built, even if later replies list some.
                        if (isFirstLoad) {
                            if (mData.label_type_list != null && mData.label_type_list.size() > 0) {
                                initViewPager();
                                initMagicIndictor();
                            }
                            setPicture();
                        }
                        isFirstLoad = false;
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * description: 设置圈子标签图片
     *
     * @param url 图片地址
     */
    private void setHeadImg(String url) {
        // Corners are rounded with a radius of 5. With disk caching turned off, the image is
        // fetched again on every header reply. Load errors are printed and the placeholder stays.
        GlideRoundTransform roundedCorners = new GlideRoundTransform(mContext, 5);
        try {
            GlideApp.with(mContext).asBitmap().load(url).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop().transform(roundedCorners).placeholder(R.mipmap.top_img_bg).into(mHeadImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tabs are built right after initViewPager from the same label_type_list, so tab i always
     * matches page i and clicking it selects that page.
     */
    public void initMagicIndictor() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // stretching to fill the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.label_type_list == null ? 0 : mData.label_type_list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mData.label_type_list.get(index).name);
                titleView.setTextSize(16);
                // ARGB colours: grey for unselected titles and near-black for the selected one.
                titleView.setNormalColor(0xff808080);
                titleView.setSelectedColor(0xff111111);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator line has a fixed width of 10dp, converted to pixels for this
                // context, instead of following the title width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setColors(0xffea1f2e);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The first tab gets weight 2.0, the second 1.2 and all later tabs 1.0.
                if (index == 0)
                    return 2.0f;
                else if (index == 1)
                    return 1.2f;
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting the first or second page logs an analytics event. Other pages log
                // nothing.
                if (position == 0)
                    MobclickAgent.onEvent(mContext, "topicdetail", "点击最新");
                else if (position == 1)
                    MobclickAgent.onEvent(mContext, "topicdetail", "点击最热");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * description:初始化ViewPager
     */
    private void initViewPager() {
        for (int i = 0; i < mData.label_type_list.size(); i++) {
            // Each page gets the label id and its label type's value.
            clazzList.add(TopicDetailListFrg.newInstance(mLabelId, mData.label_type_list.get(i).value));
        }
        // The offscreen limit equals the page count, so every page's fragment stays alive and
        // keeps its state while the user switches tabs.
        viewPager.setOffscreenPageLimit(clazzList.size());
        MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_atten, R.id.iv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_atten:
                // A user who is not logged in gets no request.
                if(!IsLogined.isLogined((Activity) mContext)){
                     return;
                }
                MobclickAgent.onEvent(mContext, "topicdetail", "点击关注");
                // The dialog is created once and reused for both follow and unfollow. It is not
                // cancelable, so the user waits for the reply.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setMessage("请稍后..");
                    mProgressDialog.setCancelable(false);
                }
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                // This request sends the id under the key labelid, unlike the label_id key used by
                // getData.
                params.put("labelid", mLabelId);
                // Following and unfollowing change is_attend and the icon only after a success
                // reply.
                if (mData.is_attend == 0) {
                    mProgressDialog.show();
                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext).attenCircleLabel(params), true)
                            .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                @Override
                                public void onSuccess(BaseEntity obj) {
                                    // Only a ret of "0" counts as success. The dialog is dismissed
                                    // on every branch, including onFail.
                                    if ("0".equals(obj.getRet())) {
                                        mProgressDialog.dismiss();
                                        new AttenCircleSuccessDialog().show(getSupportFragmentManager(), null);
                                        mData.is_attend = 1;
                                        ivAtten.setImageResource(R.mipmap.topic_detail_has_attention);
                                    } else {
                                        mProgressDialog.dismiss();
                                        ToastUtil.showError(mContext, obj.getMsg());
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    mProgressDialog.dismiss();
                                    ToastUtil.showError(mContext, msg);
                                }
                            });
                } else {
                    // Unfollowing asks for confirmation first. The request only starts from the OK
                    // callback, which reuses the params built above.
                    DialogAlert.showDialog((Activity) mContext, "确认取消关注吗?", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            mProgressDialog.show();
                            new BaseTask<BaseEntity>(mContext, RServices.get(mContext).unattenCircleLabel(params), true)
                                    .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                        @Override
                                        public void onSuccess(BaseEntity obj) {
                                            if ("0".equals(obj.getRet())) {
                                                mProgressDialog.dismiss();
                                                mData.is_attend = 0;
                                                ivAtten.setImageResource(R.mipmap.topic_detail_add_attention);
                                                ToastUtil.showSuccess(mContext, obj.getMsg());
                                            } else {
                                                mProgressDialog.dismiss();
                                                ToastUtil.showError(mContext, obj.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            mProgressDialog.dismiss();
                                            ToastUtil.showError(mContext, msg);
                                        }
                                    });
                        }
                    });
                }
                break;
            case R.id.iv_publish:
                if(!IsLogined.isLogined(mActivity)){
                     return;
                }
                try {
                    // A shouji value of "0" shows the bind-mobile dialog instead of opening the
                    // publish screen.
                    if ("0".equals(MyApplication.getUserInfo().shouji)) {
                        new BindMobileDialog().show(getSupportFragmentManager(), null);
                        return;
                    }
                    // The publish screen receives the topic name as currently shown in the header
                    // and the label id.
                    Intent intent = new Intent(mActivity, PublishingDynamicActivity.class);
                    intent.putExtra("topic_name", tvTopicName.getText().toString());
                    intent.putExtra("topic_id", mLabelId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Pages come from clazzList, and titles come from mList by the same index.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return clazzList.get(position);
        }

        @Override
        public int getCount() {
            return clazzList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }


    private void setPicture() {
        try {
            // Without a label image URL the background keeps whatever it already shows.
            if (mData == null || mData.label_info == null || mData.label_info.imgphoto == null)
                return;
            // Images are cached on disk, and the default background is used while loading and on
            // error. The blur uses radius 10 and sampling 3 and is applied as an optional
            // transform, so types it cannot handle load without blur. The crossfade lasts 500 ms.
            GlideApp.with(mContext)
                    .load(mData.label_info.imgphoto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.default_top_bg)
                    .placeholder(R.mipmap.default_top_bg)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                    .into(ivTitleHeadBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSlideShapeTheme() {
        // Reads the bound toolbar's layout params, so the views must already be bound when init
        // runs.
        headerBgHeight = titleToolBar.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(this);

        ivTitleHeadBg.setVisibility(View.VISIBLE);

        // Makes the status bar translucent over the header image and offsets titleToolBar to sit
        // below it.
        StatusBarUtil.setTranslucentImageHeader(this, 0, titleToolBar);
        initScrollViewListener();
    }

    private void initScrollViewListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and falls to minus the
                // total scroll range when it is fully collapsed.
                scrollChangeHeader(verticalOffset);
            }
        });
    }

    private int imghei;

    private void scrollChangeHeader(int offset) {
        int totalScrollRange = appbar.getTotalScrollRange();
        // The full image height is taken on the first call that sees a non-zero height and then
        // serves as the base for every later offset.
        if (imghei == 0)
            imghei = ivTitleHeadBg.getHeight();
        // -1 is MATCH_PARENT. The image and its mask shrink with the scroll: imghei 600 and offset
        // -200 give 400. Fresh params drop any rules or margins the old ones had. They are set only
        // when the height changes: new params ask for a layout, which reports the offset again.
        if (ivTitleHeadBg.getLayoutParams().height != imghei + offset)
            ivTitleHeadBg.setLayoutParams(new RelativeLayout.LayoutParams(-1, imghei + offset));
        if (viewMc.getLayoutParams().height != imghei + offset)
            viewMc.setLayoutParams(new RelativeLayout.LayoutParams(-1, imghei + offset));
        // Logs the collapse fraction: offset -150 over a range of 300 logs 0.5.
        Log.i("dsadasd", "" + Math.abs(offset) * 1.0f / totalScrollRange);

        // The toolbar title only shows once the app bar is fully collapsed
        if (totalScrollRange + offset != 0) {
            // 0x00000000 has zero alpha and hides the text. For example, a range of 300 and an
            // offset of -120 leave 180, so the title stays hidden.
            tvTbName.setTextColor(0x00000000);
        } else {
            tvTbName.setTextColor(0xffffffff);
        }
    }

    /**
     * Runs on the main thread after a login and refetches the header so the follow state matches
     * the new user. isFirstLoad keeps the pages from being rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent s){
        getData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases all videos in the video player, so none keep playing in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
