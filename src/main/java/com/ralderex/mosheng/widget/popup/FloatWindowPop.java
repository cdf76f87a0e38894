/*
 * Small fixed-size popup of 150 by 60 dp, converted to pixels, that shows layout_float_pop.
 */
package com.ralderex.mosheng.widget.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;

public class FloatWindowPop extends PopupWindow {
    private final Activity mContext;

    public FloatWindowPop(Activity context) {
        mContext = context;
        setWidth(SizeUtils.dp2px(150));
        setHeight(SizeUtils.dp2px(60));
        // Not focusable, so the window beneath keeps key and input focus while the popup shows.
        // With a background set and outside touch enabled, touches outside can dismiss it.
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_float_pop, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
    }
}
