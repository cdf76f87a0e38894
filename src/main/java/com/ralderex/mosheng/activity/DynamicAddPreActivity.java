/*
 * Shows a full-width chooser with text, GIF and video options and a cancel button. Each option
 * logs an analytics event and opens PublishingDynamicActivity with a "type" extra of "text", "gif"
 * or "video". The chooser then closes itself through onBackPressed, so every exit uses the same
 * finish and transition as cancel.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class DynamicAddPreActivity extends BaseActivity implements View.OnClickListener {

    private TextView      backIv;
    private LinearLayout  textLl;
    private LinearLayout  gifLl;
    private LinearLayout  videoLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_add_pre);
        initView();
    }

    private void initView() {
        // Sets the window width to the screen width from MyApplication so the chooser spans edge
        // to edge.
        Window            localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow
                .getAttributes();
        localLayoutParams.width = MyApplication.getWindowWidth(this);
        localWindow.setAttributes(localLayoutParams);

        backIv = (TextView) findViewById(R.id.tv_cancel);
        backIv.setOnClickListener(this);
        textLl = (LinearLayout) findViewById(R.id.ll_text);
        textLl.setOnClickListener(this);
        gifLl = (LinearLayout) findViewById(R.id.ll_gif);
        gifLl.setOnClickListener(this);
        videoLl = (LinearLayout) findViewById(R.id.ll_video);
        videoLl.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ll_text:
                // Each option logs its own analytics event id before starting the next screen.
                MobclickAgent.onEvent(DynamicAddPreActivity.this, "hhy_publish_text", "后花园-点击发贴-动态段子");
                // The new screen is started before this one finishes, so the chooser is not left
                // behind it in the back stack.
                startActivity(new Intent(DynamicAddPreActivity.this, PublishingDynamicActivity.class).putExtra("type", "text"));
                onBackPressed();
                break;
            case R.id.ll_gif:
                MobclickAgent.onEvent(DynamicAddPreActivity.this, "hhy_publish_gif", "后花园-点击发贴-点击GIF动图");
                startActivity(new Intent(DynamicAddPreActivity.this, PublishingDynamicActivity.class).putExtra("type", "gif"));
                onBackPressed();
                break;
            case R.id.ll_video:
                MobclickAgent.onEvent(DynamicAddPreActivity.this, "hhy_publish_video", "后花园-点击发贴-点击小视频");
                startActivity(new Intent(DynamicAddPreActivity.this, PublishingDynamicActivity.class).putExtra("type", "video"));
                onBackPressed();
                break;
        }
    }

    @Override
    protected boolean isFullScreenRequestOrientation() {
        return false;
    }
}
