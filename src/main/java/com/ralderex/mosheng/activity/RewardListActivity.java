/*
 * Two-tab screen that shows a reward ranking and a reward record list for the id passed in the
 * intent. Each tab is a fragment in a ViewPager that is linked to a MagicIndicator title bar. init
 * fills the tab titles and reads the id, then initViewPager creates both fragments with that id
 * and wires the pager and indicator together.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.util.ViewpagerUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RewardListActivity extends BaseActivityV2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<String> mList = new ArrayList<>();

    private ArrayList<Fragment> mClassz;
    private String fid = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reward;
    }

    @Override
    protected void init() {
        mClassz = new ArrayList<>();
        mList.add("打赏榜单");
        mList.add("打赏记录");

        // fid becomes null if the intent has no id extra, and it is passed unchanged to both
        // fragments.
        fid = getIntent().getStringExtra("id");
        initViewPager();
    }

    // 初始化放在viewpager中的界面
    private void initViewPager() {
        // Fragment order must match the titles in mList: ranking first, records second.
        mClassz.add(RewardListFrg.newInstance(fid));
        mClassz.add(RewardRecordListFrg.newInstance(fid));
        viewpager.setAdapter(new
                MyViewpagerAdapter(getSupportFragmentManager(), mClassz));
        // Keeps every page alive, so switching tabs does not recreate the fragments.
        viewpager.setOffscreenPageLimit(mList.size());
        // The selection callback does nothing; the indicator only follows the pager.
        ViewpagerUtils.initMagicIndicator(mContext, viewpager, magicIndicator, mList, new ViewPagerSelected() {
            @Override
            public void selected(int selected) {
            }
        });
        // Opens on the second tab, the record list.
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
