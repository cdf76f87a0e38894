/*
 * Shows a back button and a title bar over a SkinFragment placed in R.id.container; init builds
 * the title bar and adds the fragment, and tapping the back icon finishes the activity.
 */
package com.ralderex.mosheng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

public class SkinActivity extends BaseActivityV2 implements View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private SkinFragment fragment;
    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        backIv = findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.titlename_tv);
        titleTv.setText("皮肤");
        fragment = new SkinFragment();
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // transaction is then lost if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }
}
