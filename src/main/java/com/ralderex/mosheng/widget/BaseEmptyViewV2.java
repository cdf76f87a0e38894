package com.ralderex.mosheng.widget;

import android.content.Context;
import android.view.Gravity;

/**
 * 列表为空时的提示, 文字靠上显示 (用在头部很高的页面里)
 */
public class BaseEmptyViewV2 extends BaseEmptyView {

    public BaseEmptyViewV2(Context context, String text) {
        super(context, text);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }
}
