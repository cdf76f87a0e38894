/*
 * Shows the user's saved items. A title bar reads 我的收藏 and its back icon finishes the activity. A
 * ZxbFragment made with newInstance(true) fills the container.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.fragment.ZxbFragment;

public class ZxbCollectActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backIv;
    private TextView titleTv;
    private ZxbFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        initView();
    }

    private void initView(){
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText("我的收藏");
        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored into the container after recreation is reused, so a second copy is
        // not added.
        fragment = (ZxbFragment) fm.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = ZxbFragment.newInstance(true);
            FragmentTransaction ft = fm.beginTransaction();
            // commitAllowingStateLoss lets the add run even after state was saved, at the cost of
            // the change possibly not being restored.
            ft.add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }
}
