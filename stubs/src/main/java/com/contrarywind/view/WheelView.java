/* Stand-in for Android-PickerView's WheelView (not served by any registry): a vertical wheel of text rows with the
 * current row in the middle; dragging moves it by whole rows, tapping a row above or below picks that row. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private float mDownY;
    private float mDragOffset;
    private boolean mDragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setTextSize(float sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        setCurrentItem(mCurrentItem);
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = Math.max(0, Math.min(currentItem, mItems.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private float rowHeight() {
        return mPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float rowHeight = rowHeight();
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            float y = centerY + (i - mCurrentItem) * rowHeight + mDragOffset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            mPaint.setColor(i == mCurrentItem ? 0xff2a2a2a : 0xffa8a8a8);
            canvas.drawText(mItems.get(i), getWidth() / 2f, y + baseline, mPaint);
        }
        mPaint.setColor(0xffd5d5d5);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, mPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                mDragged |= Math.abs(mDragOffset) > rowHeight() / 4;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    setCurrentItem(mCurrentItem - Math.round(mDragOffset / rowHeight()));
                } else {
                    setCurrentItem(mCurrentItem + Math.round((event.getY() - getHeight() / 2f) / rowHeight()));
                }
                mDragOffset = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
