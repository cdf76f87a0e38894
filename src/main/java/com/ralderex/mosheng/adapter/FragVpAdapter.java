/*
 * Serves a fixed list of fragments as pager pages: the page count is the list size and page n is
 * the fragment at index n, so list order sets page order.
 */
package com.ralderex.mosheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragVpAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragArr = new ArrayList<Fragment>();

    public FragVpAdapter(FragmentManager fragmentManager,
                         ArrayList<Fragment> fragArr) {
        super(fragmentManager);
        mFragArr = fragArr;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragArr.get(position);
    }

    @Override
    public int getCount() {
        return mFragArr.size();
    }

}
