package com.ralderex.mosheng.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部栏: 子 View 为 BottomBarItem, 点击某项时选中它并回调 OnItemSelectedListener
 * (重复点击当前项也会回调, prePosition 与 currentPosition 相同).
 */
public class BottomBarLayout extends LinearLayout {

    private List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int index = mItems.size();
                mItems.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pre = mCurrentItem;
                        updateTabState(index);
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(mItems.get(index), pre, index);
                        }
                    }
                });
            }
        }
        if (!mItems.isEmpty()) {
            updateTabState(0);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void updateTabState(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == position);
        }
    }

    /**
     * 所有项都显示为未选中 (当前位置不变)
     */
    public void clearStates() {
        for (BottomBarItem item : mItems) {
            item.setStatus(false);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    public void showNotify(int position) {
        mItems.get(position).setNotify(true);
    }

    public void hideNotify(int position) {
        mItems.get(position).setNotify(false);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
