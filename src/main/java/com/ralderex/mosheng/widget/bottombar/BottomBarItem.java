package com.ralderex.mosheng.widget.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部栏的一项: 布局里的子 View 是一个 ImageView 和一个 TextView (图标和文字用 state_selected 的 selector),
 * setStatus 切换选中状态. setIconSelectedResourceId 可临时换掉选中时的图标. showNotify 时在图标右上角画红点.
 */
public class BottomBarItem extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;
    private Drawable mIconDrawable;
    private int mIconSelectedResourceId;
    private boolean mShowNotify;
    private Paint mNotifyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        mNotifyPaint.setColor(Color.RED);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mImageView == null && child instanceof ImageView) {
                mImageView = (ImageView) child;
            } else if (mTextView == null && child instanceof TextView) {
                mTextView = (TextView) child;
            }
        }
        if (mImageView == null) {
            mImageView = new ImageView(getContext());
            addView(mImageView, 0);
        }
        if (mTextView == null) {
            mTextView = new TextView(getContext());
            addView(mTextView);
        }
        mIconDrawable = mImageView.getDrawable();
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setIconSelectedResourceId(int iconSelectedResourceId) {
        mIconSelectedResourceId = iconSelectedResourceId;
    }

    public void setStatus(boolean isSelected) {
        setSelected(isSelected);
        if (isSelected && mIconSelectedResourceId != 0) {
            mImageView.setImageResource(mIconSelectedResourceId);
        } else {
            mImageView.setImageDrawable(mIconDrawable);
        }
    }

    void setNotify(boolean show) {
        mShowNotify = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowNotify && mImageView != null) {
            float radius = getResources().getDisplayMetrics().density * 4;
            canvas.drawCircle(mImageView.getRight(), mImageView.getTop() + radius, radius, mNotifyPaint);
        }
    }
}
