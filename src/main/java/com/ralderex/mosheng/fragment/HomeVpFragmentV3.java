package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicAddPreActivity;
import com.ralderex.mosheng.activity.FloatWindowActivity;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.activity.VoiceMainActivity;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.LabelTypeEntity;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ViewpagerUtils;
import com.ralderex.mosheng.widget.popup.HomeMorePop;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（主界面第 0 页）：推荐、排行和各语音包大标签分页，顶部有搜索、悬浮窗、分享和更多（录制/发布/我的房间）
 */
public class HomeVpFragmentV3 extends BaseFragmentV2 {
    ImageView mIvMore;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    private HomeMorePop mMorePop;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_vp_v3;
    }

    @Override
    protected void init() {
        getLabelType();
    }

    private void getLabelType() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<LabelTypeEntity>(mContext, RServices.get(mContext).getLabelType(params)).handleErroResponse(new BaseTask.ResponseErroListener<LabelTypeEntity>() {
            @Override
            public void onSuccess(LabelTypeEntity data) {
                initPages(data.list);
            }

            @Override
            public void onFail(String errorMsg) {
                // 标签取不到时只显示推荐和排行
                initPages(null);
            }
        });
    }

    private void initPages(List<LabelTypeEntity.ListBean> labels) {
        if (!isAdded()) return;
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new HomeFragmentV3());
        titles.add("推荐");
        fragments.add(new HomeRankFragment());
        titles.add("排行");
        if (labels != null) {
            for (LabelTypeEntity.ListBean bean : labels) {
                fragments.add(VoiceMainActivity.newVoiceItemList(bean));
                titles.add(bean.biglabel);
            }
        }
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragVpAdapter(getChildFragmentManager(), fragments));
        ViewpagerUtils.initMagicIndicator(mContext, mViewPager, mMagicIndicator, titles, new ViewPagerSelected() {
            @Override
            public void selected(int pos) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seek:
                startActivity(new Intent(mContext, MainSeekActivity.class));
                break;
            case R.id.tv_float:
                startActivity(new Intent(mContext, FloatWindowActivity.class));
                break;
            case R.id.iv_share:
                if (IsLogined.isLogined(getActivity())) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setShareUrl(MyApplication.getUserInfo().sharurl);
                    shareDialog.show(getChildFragmentManager(), null);
                }
                break;
            case R.id.iv_more:
                showMorePop();
                break;
            default:
                break;
        }
    }

    private void showMorePop() {
        if (mMorePop == null) {
            mMorePop = new HomeMorePop(getActivity());
            mMorePop.setRecordClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                }
            });
            mMorePop.setPublishClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsLogined.isLogined(getActivity())) {
                        startActivity(new Intent(mContext, DynamicAddPreActivity.class));
                    }
                }
            });
            mMorePop.setRoomClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsLogined.isLogined(getActivity())) {
                        HenpiUtil.getInstance().clickMyRoom(getActivity());
                    }
                }
            });
        }
        mMorePop.showAsDropDown(mIvMore);
    }
}
