/*
 * Shows a centred prompt with two choices that leads to HintOpenFloatAct. Closing logs an
 * analytics event and, on Vivo devices, clears the app's show-float flag, while agreeing logs an
 * event and opens HintOpenFloatAct. Both choices end this screen.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.util.Rom;
import com.umeng.analytics.MobclickAgent;

public class HintFloatAct extends BaseActivityV2 {
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected int getLayoutRes() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        return R.layout.activity_float;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds against the window's decor view, so the layout must already be in
        // place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.iv_close, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                MobclickAgent.onEvent(this, "auto_open_float", "开启悬浮窗提示-点击下次再说");
                // The flag is cleared only on Vivo devices; elsewhere, closing just logs the event
                // and finishes.
                if (Rom.isVivo()) {
                    MyApplication.setIsShowFloat(false);
                }
                finish();
                break;
            case R.id.tv_agree:
                MobclickAgent.onEvent(this, "auto_open_float", "开启悬浮窗提示-点击立即开启悬浮窗");
                startActivity(new Intent(this, HintOpenFloatAct.class));
                finish();
                break;
            default:
                break;
        }
    }
}
