/*
 * Shows a full-screen paged introduction and leads into the main screen. init marks the guide as
 * seen in preferences, inflates one page per layout in pics into a pager, and wires the start
 * button to open MainActivityV2. Page selection and tagged clicks go through setCurView and
 * setCurDot, which track the current page in currentIndex and show the start button only on the
 * last page.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.GuideViewPagerAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */
public class GuideActivity extends BaseActivityV2 implements OnClickListener {
    private ViewPager vp;
    private GuideViewPagerAdapter adapter;
    private List<View> views;
    private TextView startTv;
    private int currentIndex;

    /**
     * Holds a single layout, so the only page is also the last one.
     */
    private static final int[] pics = {
            R.layout.guid_view3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        // The flag is saved as soon as setup runs, before the user presses start.
        SharedPreferencesUtil.getInstance().saveInfo("isGuide", true);
        views = new ArrayList<View>();
        for (int i = 0; i < pics.length; i++) {
            View mView = LayoutInflater.from(mContext).inflate(pics[i], null);
            views.add(mView);
        }

        vp = (ViewPager) findViewById(R.id.vp_guide);
        adapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new PageChangeListener());
        vp.setPageTransformer(false, new DepthPageTransformer());
        startTv = (TextView) findViewById(R.id.tv_start);
        startTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, MainActivityV2.class);
                startActivity(mIntent);
                // finish removes the guide from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        });
    }

    private void setCurView(int position) {
        // Accepts 0 through pics.length - 1 and ignores any other value.
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    private void setCurDot(int positon) {
        // currentIndex starts at 0, so selecting page 0 first changes nothing and leaves the start
        // button as the layout defines it.
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }
        currentIndex = positon;
        // With one layout, index 0 is the last page and makes the button visible.
        if (positon == pics.length - 1) {
            startTv.setVisibility(View.VISIBLE);
        } else {
            startTv.setVisibility(View.GONE);
        }
    }

    private class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            setCurDot(arg0);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer page index; a missing tag fails on unboxing
        // with a NullPointerException.
        int position = (Integer) v.getTag();
        setCurView(position);
        setCurDot(position);
    }
}
