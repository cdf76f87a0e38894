package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

/**
 * 我的动态 / TA的动态：用个人动态列表（"gr"）显示 r_unid 的动态，from_owner 决定标题
 */
public class PersonDynamicActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void init() {
        boolean fromOwner = getIntent().getBooleanExtra("from_owner", false);
        ((TextView) findViewById(R.id.titlename_tv)).setText(fromOwner ? "我的动态" : "TA的动态");
        findViewById(R.id.titleleft_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MyDynamicItemFragmentV2 fragment = MyDynamicItemFragmentV2.newInstance("gr", "1");
        Bundle bundle = fragment.getArguments();
        bundle.putString("r_unid", getIntent().getStringExtra("r_unid"));
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }
}
