package com.ralderex.mosheng.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;

/**
 * 关于我们：显示当前版本号
 */
public class AboutActivity extends BaseHeaderActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("关于我们");
    }

    @Override
    protected void init() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText("V" + MyApplication.getInstance().GetVersion());
    }
}
