package com.ralderex.mosheng.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 把滚动位置回调给页面 (用于标题栏渐变)
 */
public class MyNestedScrollView extends NestedScrollView {

    private ScrollInterface mScrollInterface;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onScrollChange(l, t, oldl, oldt);
        }
    }

    public void setOnMyScrollChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }
}
