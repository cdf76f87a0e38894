package com.ralderex.mosheng.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：单张（"PIC_URL"）或多张（"list" + "position"），点击图片关闭
 */
public class ImageDetailsActivity extends BaseActivityV2 {
    private ViewPager mViewPager;
    private TextView mTvIndex;
    private List<String> mList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void init() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        mList = getIntent().getStringArrayListExtra("list");
        if (mList == null) {
            mList = new ArrayList<>();
            mList.add(getIntent().getStringExtra("PIC_URL"));
        }
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(position);
        showIndex(position);
    }

    // 只有一张图时不显示页码
    private void showIndex(int position) {
        mTvIndex.setVisibility(mList.size() > 1 ? View.VISIBLE : View.GONE);
        mTvIndex.setText((position + 1) + "/" + mList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(mContext).load(mList.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
