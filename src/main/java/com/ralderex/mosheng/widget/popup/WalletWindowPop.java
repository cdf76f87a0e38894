/*
 * Builds a fixed 150×60 dp popup from layout_wallet_pop. It has no listeners or methods of its
 * own, so the caller shows and dismisses it through PopupWindow's API.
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

public class WalletWindowPop extends PopupWindow {

    private final Activity mContext;

    public WalletWindowPop(final Activity context) {
        mContext = context;
        setWidth(SizeUtils.dp2px(150));
        setHeight(SizeUtils.dp2px(60));
        // Being non-focusable, the popup leaves focus with the window beneath it. Outside touches
        // still dismiss it because outside-touchable is set along with a background.
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_pop, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();

    }

    private void initView() {

    }
}
