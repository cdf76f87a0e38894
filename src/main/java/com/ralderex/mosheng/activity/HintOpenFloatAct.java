package com.ralderex.mosheng.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 开启悬浮窗权限引导：说明如何开启，点击"去开启"跳到系统权限页
 */
public class HintOpenFloatAct extends BaseActivityV2 implements View.OnClickListener {

    @Override
    protected int getLayoutRes() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        return R.layout.activity_hint_open_float;
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                MobclickAgent.onEvent(this, "auto_open_float", "开启悬浮窗引导-点击去开启");
                FloatPermissionManager.applyPermission(this);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }
}
