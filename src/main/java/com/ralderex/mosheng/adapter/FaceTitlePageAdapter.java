/*
 * Builds the emoji picker as nested pagers: the outer pager has one page per emoji package, and
 * each page holds an inner ViewPager plus a circle indicator. The inner FacePageAdapter splits the
 * package's info list into pages of DEF_PAGE_SIZE faces through getIndicatorCount and getList, and
 * shows each page as a 4-column RecyclerView grid, so a full page is two rows of four. Tapping a
 * face posts a FaceImgEvent with its id and url on the default EventBus. The circle count and the
 * inner page count both come from getIndicatorCount, so they stay equal.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.EmojiListEntity;
import com.ralderex.mosheng.entity.event.FaceImgEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.EventBus;

public class FaceTitlePageAdapter extends PagerAdapter {

    /**
     * Faces per inner page, used by both the page count and the slicing in getList.
     */
    private final int DEF_PAGE_SIZE = 8;

    private List<EmojiListEntity.ListBean> mDataList;

    public FaceTitlePageAdapter(List<EmojiListEntity.ListBean> data) {
        mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with the application context and no parent; it is added to the container below
        // and removed in destroyItem.
        View view = View.inflate(MyApplication.appcontext, R.layout.layout_face_viewpager, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        initViewpagerAndIndicator(viewPager, magicIndicator, position);
        container.addView(view);
        return view;
    }

    private void initViewpagerAndIndicator(final ViewPager viewPager, MagicIndicator magicIndicator, int position) {
        // When a package has a null or empty info list, the inner pager gets no adapter and the
        // indicator no navigator, so that page shows empty.
        final List<EmojiListEntity.ListBean.InfoBean> datas = mDataList.get(position).info;
        if (datas != null && datas.size() > 0) {
            viewPager.setAdapter(new FacePageAdapter(datas));
            CircleNavigator circleNavigator = new CircleNavigator(MyApplication.appcontext);
            circleNavigator.setCircleCount(getIndicatorCount(datas));
            circleNavigator.setCircleColor(Color.RED);
            circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    // Tapping a circle jumps the inner pager to that page; ViewPagerHelper.bind
                    // keeps the indicator in step when the user swipes.
                    viewPager.setCurrentItem(index);
                }
            });
            magicIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Packages have no page titles.
        return null;
    }

    private class FacePageAdapter extends PagerAdapter {
        List<EmojiListEntity.ListBean.InfoBean> mList;

        public FacePageAdapter(List<EmojiListEntity.ListBean.InfoBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // Same count as the indicator circles for this package.
            return getIndicatorCount(mList);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView rv = new RecyclerView(MyApplication.appcontext);
            rv.setLayoutManager(new GridLayoutManager(MyApplication.appcontext, 4));
            // Each inner page gets its own slice of the package list, e.g. page 1 of 20 faces
            // covers indices 8 to 15.
            final List<EmojiListEntity.ListBean.InfoBean> datas = getList(mList, position);
            FaceItemAdapter adapter = new FaceItemAdapter(R.layout.item_face, datas);
            rv.setAdapter(adapter);
            rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The item is read from the adapter's data, which is this page's slice, so i
                    // is an index within the page rather than within the whole package.
                    EmojiListEntity.ListBean.InfoBean infoBean = (EmojiListEntity.ListBean.InfoBean) adapter.getData().get(i);
                    EventBus.getDefault().post(new FaceImgEvent(infoBean.id, infoBean.url));
                }
            });
            container.addView(rv);
            return rv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 得到按每页8项计算的总页数
     *
     * @param list 表情包总项
     * @return 总页数
     */
    public int getIndicatorCount(List list) {
        // 0 to 8 items give 1 page, 16 give 2, and 20 give 3 (two full pages plus 4). Sizes 9 to
        // 15 count as two pages.
        int indicatorCount;    //总页数，每页8项
        int size = list.size();
        indicatorCount = size / DEF_PAGE_SIZE;
        if (indicatorCount == 0) {
            indicatorCount = 1;
        } else {
            if (size % DEF_PAGE_SIZE != 0) {
                indicatorCount += 1;
            }
        }
        return indicatorCount;
    }

    /**
     * 得到指定页的表情项
     *
     * @param list     表情包总项
     * @param position 请求数据的页码
     * @return 该页的表情项
     */
    public List<EmojiListEntity.ListBean.InfoBean> getList(List<EmojiListEntity.ListBean.InfoBean> list, int position) {
        // Starts empty; only the single-page case fills it, and the other branches replace it with
        // a subList.
        List<EmojiListEntity.ListBean.InfoBean> datas = new ArrayList<EmojiListEntity.ListBean.InfoBean>();    //要显示时数据
        int listSize = getIndicatorCount(list);
        // With a single page, page 0 takes the whole list, up to 8 items. The last page takes the
        // remainder and the others take exactly 8, e.g. with 20 items page 2 is indices 16 to 19.
        // subList returns a view backed by the source list, not a copy.
        if (position == 0) {
            if (listSize == 1) {
                datas.addAll(list);
            } else {
                // Reached only with two or more pages, which means at least 9 items, so the end
                // index 8 is in range.
                datas = list.subList(0, DEF_PAGE_SIZE);
            }
        } else {
            // A page number one less than the page count marks the last page.
            if (listSize == position + 1) {
                datas = list.subList(position * DEF_PAGE_SIZE, list.size());
            } else {
                datas = list.subList(position * DEF_PAGE_SIZE, position * DEF_PAGE_SIZE + DEF_PAGE_SIZE);
            }
        }
        return datas;
    }
}
