/*
 * Activity with no setup logic that shows the activity_access_vivohint layout in a full-width,
 * content-height window centered on screen.
 */
package com.ralderex.mosheng.activity;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

public class VivoHintAccessAct extends BaseActivityV2 {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutRes() {
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        return R.layout.activity_access_vivohint;
    }

}
