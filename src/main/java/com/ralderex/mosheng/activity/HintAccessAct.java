/*
 * Shows the activity_access_hint layout as a centred window, full width and as tall as its
 * content, with no further setup.
 */
package com.ralderex.mosheng.activity;

import android.view.Gravity;
import android.view.ViewGroup;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

public class HintAccessAct extends BaseActivityV2 {
    @Override
    protected int getLayoutRes() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        return R.layout.activity_access_hint;
    }

    @Override
    protected void init() {

    }

}
