package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.LabelTypeEntity;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.fragment.VoiceItemListFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ViewpagerUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部语音包：每个大标签一页（VoiceItemListFragment），"INDEX" 为打开时选中的页
 */
public class VoiceMainActivity extends BaseHeaderActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voice_main;
    }

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("语音包");
    }

    @Override
    protected void init() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        getData();
    }

    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<LabelTypeEntity>(mContext, RServices.get(mContext).getLabelType(params)).handleErroResponse(new BaseTask.ResponseErroListener<LabelTypeEntity>() {
            @Override
            public void onSuccess(LabelTypeEntity data) {
                initPages(data.list);
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });
    }

    private void initPages(List<LabelTypeEntity.ListBean> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (LabelTypeEntity.ListBean bean : list) {
            fragments.add(newVoiceItemList(bean));
            titles.add(bean.biglabel);
        }
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragVpAdapter(getSupportFragmentManager(), fragments));
        ViewpagerUtils.initMagicIndicator(mContext, mViewPager, mMagicIndicator, titles, new ViewPagerSelected() {
            @Override
            public void selected(int pos) {
            }
        });
        int index = getIntent().getIntExtra("INDEX", 0);
        if (index < fragments.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 一个大标签对应的语音包列表页（首页的分类页也用它）
     */
    public static VoiceItemListFragment newVoiceItemList(LabelTypeEntity.ListBean bean) {
        VoiceItemListFragment fragment = new VoiceItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", bean.biglabel_id);
        bundle.putParcelable("BEAN", bean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
