/*
 * Hosts two pages, an EreyTaskFrg and an AchievementFrg, in a ViewPager with a MagicIndicator tab
 * strip whose titles come from the titles list. init builds titles and the fragment list in
 * matching order, reusing fragments the FragmentManager has already restored, then sets up the
 * tabs and the pager adapter. When the user is not logged in, it shows a login dialog and a login
 * text. Both of these start LoginActivity with request code 200, and a result of 200 hides the
 * prompts and makes both fragments reload their data.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.LoginHintDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 任务
 */

public class AchievementTask extends BaseActivityV2 {
    @BindView(R.id.titleleft_iv)
    ImageView titleleftIv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    private List<String> titles;

    private List<Fragment> list;
    private MyAdapter adapter;

    private long sellerId;
    private EreyTaskFrg mEreyTaskFrg;
    private AchievementFrg mAchievementFrg;
    private LoginHintDialog mLoginHintDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_achievementtask;
    }

    @Override
    protected void init() {
        // Order matters: indexes 0 and 1 here must match the fragments added to list below,
        // because the tabs and getPageTitle read titles while the pager reads list.
        titles = new ArrayList<>();
        titles.add("任务");
        titles.add("成就");

        list = new ArrayList<>();
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager id
        // and the position. After the activity is recreated, it reuses those restored fragments
        // without calling getItem. Looking them up here keeps mEreyTaskFrg and mAchievementFrg
        // pointing at the fragments actually on screen, so the reload calls in onActivityResult
        // reach them; a new instance is made only when no such fragment exists.
        mEreyTaskFrg = (EreyTaskFrg) findPagerFragment(0);
        if (mEreyTaskFrg == null) {
            mEreyTaskFrg = new EreyTaskFrg();
        }
        mAchievementFrg = (AchievementFrg) findPagerFragment(1);
        if (mAchievementFrg == null) {
            mAchievementFrg = new AchievementFrg();
        }
        list.add(mEreyTaskFrg);
        list.add(mAchievementFrg);
        initMagicIndicator();

        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        // The dialog and the login text are set up only for a logged-out user; otherwise
        // mLoginHintDialog stays null.
        if (!MyApplication.isLogined()) {
            mLoginHintDialog = LoginHintDialog.newInstance();
            mLoginHintDialog.show(getSupportFragmentManager(), null);
            mLoginHintDialog.setLoginListener(new LoginHintDialog.LoginListener() {
                @Override
                public void login() {
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    // Uses the same request code as the login text's click, so onActivityResult
                    // handles both paths.
                    startActivityForResult(mIntent, 200);
                }
            });
            mTvLogin.setVisibility(View.VISIBLE);
        }
    }

    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab takes its text from titles at its index and, when tapped, moves the
                // pager to that page; the normal and selected colors mark the current tab.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(AchievementTask.this);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(AchievementTask.this);
                indicator.setColors(Color.parseColor("#ff4a42"), Color.parseColor("#fcde64"),
                        Color.parseColor("#73e8f4"), Color.parseColor("#76b0ff"),
                        Color.parseColor("#c683fe"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Links the indicator to the pager so that swiping between pages also moves the selected
        // tab and the Bezier indicator.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.titleleft_iv, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.tv_login:
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(mIntent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only a result code of 200 counts as a completed login; any other result leaves the
            // prompts in place and the fragments unchanged.
            if (resultCode == 200) {
                mTvLogin.setVisibility(View.GONE);
                // This is null when the activity opened for a user who was already logged in,
                // since the dialog is created only in the logged-out branch of init.
                if (mLoginHintDialog != null) {
                    mLoginHintDialog.dismiss();
                }
                mEreyTaskFrg.setNewData();
                mAchievementFrg.setNewData();
            }
        }
    }

    /**
     * Serves the pages straight from list and titles; the base class calls getItem only when no
     * fragment with that position's tag is already in the FragmentManager.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
