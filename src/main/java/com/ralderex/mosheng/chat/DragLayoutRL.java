package com.ralderex.mosheng.chat;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可拖动子 View 的 RelativeLayout (首页聊天室小窗). 拖动方向由 setDragHorizontal / setDragVertical 决定,
 * setDragEdge 为 true 时松手后贴到最近的左右边, setDragCapture 为 false 时不拖动.
 */
public class DragLayoutRL extends RelativeLayout {

    private ViewDragHelper mDragHelper;
    private boolean mDragHorizontal;
    private boolean mDragVertical;
    private boolean mDragEdge;
    private boolean mDragCapture;

    public DragLayoutRL(Context context) {
        this(context, null);
    }

    public DragLayoutRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return mDragCapture && child.getVisibility() == VISIBLE;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (!mDragHorizontal) {
                    return child.getLeft();
                }
                return Math.max(getPaddingLeft(), Math.min(left, getWidth() - getPaddingRight() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (!mDragVertical) {
                    return child.getTop();
                }
                return Math.max(getPaddingTop(), Math.min(top, getHeight() - getPaddingBottom() - child.getHeight()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mDragHorizontal ? getWidth() - child.getWidth() : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return mDragVertical ? getHeight() - child.getHeight() : 0;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                if (mDragEdge) {
                    int left = child.getLeft() + child.getWidth() / 2 < getWidth() / 2
                            ? getPaddingLeft() : getWidth() - getPaddingRight() - child.getWidth();
                    mDragHelper.settleCapturedViewAt(left, child.getTop());
                    invalidate();
                }
                keepPosition(child);
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                keepPosition(child);
            }
        });
    }

    /**
     * 把拖到的位置写进 LayoutParams, 重新布局时不会跳回原处
     */
    private void keepPosition(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(ALIGN_PARENT_BOTTOM);
        lp.removeRule(CENTER_IN_PARENT);
        lp.removeRule(CENTER_VERTICAL);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.leftMargin = child.getLeft();
        lp.topMargin = child.getTop();
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
    }

    public void setDragHorizontal(boolean dragHorizontal) {
        mDragHorizontal = dragHorizontal;
    }

    public void setDragVertical(boolean dragVertical) {
        mDragVertical = dragVertical;
    }

    public void setDragEdge(boolean dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setDragCapture(boolean dragCapture) {
        mDragCapture = dragCapture;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return mDragHelper.getCapturedView() != null;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
