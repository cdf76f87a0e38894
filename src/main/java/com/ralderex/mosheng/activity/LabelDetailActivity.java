/*
 * Shows one voice-package label: a header with its image, name and package count, two tabs of
 * packages for that label (newest and hottest), and a subscribe button. init reads the label id,
 * fills the tab titles, starts getData and builds the pager. getData fills the header, records the
 * toolbar height and stores the subscription state. isdy holds that state, setBtn draws the button
 * from it, and DYclick flips it before each request and restores it when the request fails. Taps
 * on the back icon and the button arrive through onViewClicked.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.LabelInfo;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.entity.event.SubscribeEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.ViewpagerUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音包标签详情
 */
public class LabelDetailActivity extends BaseActivityV2 {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.ly_sub)
    LinearLayout lySub;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    private ArrayList<String> mList = new ArrayList<>(); //tab 标题
    private ArrayList<Fragment> mClassz; //fragment 列表
    private String labelid = "";
    /**
     * Subscription state from the server. Only "yes" counts as subscribed, so the empty start
     * value shows the subscribe button.
     */
    private String isdy = "";
    /**
     * Toolbar height, read when label info arrives; it stays 0 until then, which keeps the
     * collapsed title hidden.
     */
    private int hei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        labelid = getIntent().getStringExtra("LABEL_ID");
        mClassz = new ArrayList<>();
        // Titles are added before initViewPager, which sizes the offscreen limit and the indicator
        // from this list.
        mList.add("最新");
        mList.add("最热");

        getData();
        initViewPager();
    }

    private void initViewPager() {
        // Fragment order must match the titles: index 0 is "new" and index 1 is "hot".
        mClassz.add(LabelDetailListFrg.newInstance("new", labelid));
        mClassz.add(LabelDetailListFrg.newInstance("hot", labelid));

        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(), mClassz);
        viewPager.setAdapter(adapter);
        // With two titles the limit is 2, so both list pages stay created while switching tabs.
        viewPager.setOffscreenPageLimit(mList.size());

        // The first tab is logged once here; later selections are logged by the callback below,
        // using the title at the selected position.
        MobclickAgent.onEvent(mContext, "voice_detail_label", "语音包标签详情页-点击" + mList.get(0));

        ViewpagerUtils.RedinitMagicIndicator(mContext, viewPager, magicIndicator, mList,
                new ViewPagerSelected() {
            @Override
            public void selected(int position) {
                MobclickAgent.onEvent(mContext, "voice_detail_label", "语音包标签详情页-点击" + mList.get(position));
            }
        }, true);

        //根据折叠状态显示或隐藏标题
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, so the small title hides. It shows once the
                // bar has moved up by exactly the toolbar height, e.g. hei 168 and offset -168.
                // Offsets in between leave the visibility as it was. While hei is 0 only offset 0
                // could match the second test, and the first branch takes that case.
                if (verticalOffset == 0) {
                    headerTvText.setVisibility(View.GONE);
                } else if (hei + verticalOffset == 0) {
                    headerTvText.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getData() {
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        requestNetHashMap.put("labelid", labelid + "");
        BaseTask<LabelInfo> mTask = new BaseTask<>(mContext,
                RServices.get(mContext).getLabelInfo(requestNetHashMap));
        mTask.handleResponse(new BaseTask.ResponseListener<LabelInfo>() {
            @Override
            public void onSuccess(LabelInfo result) {
                // Missing label info leaves the header empty and the button in its initial
                // subscribe look.
                if (result == null || result.labelinfo == null)
                    return;
                ImageUtils.setGlideRoundImageUrl(mContext, ivPic, result.labelinfo.img, R.mipmap.empty_fav);
                tvTitle.setText(result.labelinfo.label);
                headerTvText.setText(result.labelinfo.label);
                // Hidden until the offset listener sees the collapsed position.
                headerTvText.setVisibility(View.GONE);
                hei = toolbar.getHeight();
                tvMsg.setText(result.labelinfo.count + "个语音包");
                isdy = result.labelinfo.isdy;
                setBtn();
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 刷新订阅按钮状态
     */
    private void setBtn() {
        // Only the exact string "yes" gives the subscribed look; null, "no" or any other value
        // gives the subscribe look with the plus icon.
        if ("yes".equals(isdy)) {
            ivJia.setVisibility(View.GONE);
            lySub.setBackgroundResource(R.drawable.shape_subscription_unchecked_bg);
            tvSub.setText("已订阅");
            tvSub.setTextColor(Color.parseColor("#999999"));
        } else {
            lySub.setBackgroundResource(R.drawable.bg_sub_btn);
            ivJia.setVisibility(View.VISIBLE);
            tvSub.setTextColor(Color.parseColor("#ffffff"));
            tvSub.setText("订阅");
        }
    }

    /**
     * 订阅/取消订阅
     */
    public void DYclick() {
        // A failed login check returns before any state changes.
        if(!IsLogined.isLogined((Activity) mContext)){
            return;
        }
        // Declared final so the listeners in both branches can use the same labelid parameters.
        final HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("labelid", labelid);
        // Cancelling needs a confirmation first; subscribing does not.
        if ("yes".equals(isdy)) {
            MobclickAgent.onEvent(mContext, "voice_detail_label", "语音包标签详情页-点击取消订阅");
            DialogAlert.showDialog((Activity) mContext, "确定取消订阅吗？", new DialogAlert.OnOkListener() {
                @Override
                public void OnOkClick() {
                    // isdy and the button change before the request returns. An error response
                    // or a failed request restores them.
                    isdy = "no";
                    setBtn();
                    BaseTask<BaseEntity> mTask = new BaseTask<>(mContext,
                            RServices.get(mContext).cancelLabel(params), true);
                    mTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
                        @Override
                        public void onSuccess(BaseEntity result) {
                            // A ret of "0" counts as success; any other ret shows the server
                            // message and restores the subscribed state.
                            if ("0".equals(result.getRet())) {
                                ToastUtil.showSuccess(mContext, "取消成功");
                            } else {
                                ToastUtil.showError(mContext, result.getMsg());
                                isdy = "yes";
                                setBtn();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            isdy = "yes";
                            setBtn();
                        }
                    });
                }
            });
        } else {
            MobclickAgent.onEvent(mContext, "voice_detail_label", "语音包标签详情页-点击订阅");
            // Subscribing flips the state to "yes" before the request; a ret other than "0" or a
            // failed request returns it to "no".
            isdy = "yes";
            setBtn();
            BaseTask<BaseEntity> mTask = new BaseTask<>(mContext,
                    RServices.get(mContext).subsLabel(params), true);
            mTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
                @Override
                public void onSuccess(BaseEntity result) {
                    if ("0".equals(result.getRet())) {
                        ToastUtil.showSuccess(mContext, result.getMsg());
                        // Only a successful subscribe posts SubscribeEvent; cancelling posts none.
                        EventBus.getDefault().post(new SubscribeEvent());
                    } else {
                        ToastUtil.showError(mContext, result.getMsg());
                        isdy = "no";
                        setBtn();
                    }
                }

                @Override
                public void onFail(String msg) {
                    isdy = "no";
                    setBtn();
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_label_detail;
    }

    @OnClick({R.id.header_back, R.id.ly_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the page, and the button toggles the subscription.
            case R.id.header_back:
                finish();
                break;
            case R.id.ly_sub:
                DYclick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also forwards every activity result to UMShareAPI.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
