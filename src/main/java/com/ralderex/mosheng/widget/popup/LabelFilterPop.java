/*
 * Small popup holding a RadioGroup of filter choices. Checking rb_publish_time reports 0 to
 * OnFilterListener, checking any other button reports 1, and then the popup dismisses. The
 * constructor measures the content once and caches its size so showUp can place the popup above an
 * anchor view.
 */
package com.ralderex.mosheng.widget.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;

/**
 * 过滤方式弹窗
 * 回调 0 表示按发布时间，1 表示其他方式
 */
public class LabelFilterPop extends PopupWindow {

    @BindView(R.id.rg)
    RadioGroup mRg;

    private final Activity mContext;
    private OnFilterListener mListener;
    private int popupWidth;
    private int popupHeight;

    public LabelFilterPop(final Activity context) {
        mContext = context;
        setWidth(SizeUtils.dp2px(120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(0);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_label_filter_pop, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();

        //测量内容视图以获取弹窗尺寸
        contentView.measure(0, 0);
        // Both specs are 0 (unspecified), so these are the content's own dimensions, which can
        // differ from the 120dp set on the window.
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    private void initView() {

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This fires only when the checked button changes, so tapping the button that is
                // already checked leaves the popup open.
                switch (checkedId) {
                    case R.id.rb_publish_time:
                        if (mListener != null) {
                            mListener.onFilter(0);
                        }
                        break;
                    default:
                        if (mListener != null) {
                            mListener.onFilter(1);
                        }
                        break;
                }
                dismiss();
            }
        });
    }

    /**
     * Places the popup's horizontal centre on the anchor's right edge and its bottom on the
     * anchor's top. For example, an anchor at (100, 800) that is 200 wide, with a 240×300 popup,
     * gives x = 100 + 200 − 120 = 180 and y = 800 − 300 = 500. The anchor must already be
     * measured, because its measured width is used.
     */
    public void showUp(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getMeasuredWidth() - popupWidth / 2, location[1] - popupHeight);
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onFilter(int type);
    }
}
