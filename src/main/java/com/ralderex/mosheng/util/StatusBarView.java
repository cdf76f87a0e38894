/*
 * A bare View subclass with the two standard constructors, so it can be placed in XML layouts or
 * created in code.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * @描述: 状态栏高度
 */
public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
