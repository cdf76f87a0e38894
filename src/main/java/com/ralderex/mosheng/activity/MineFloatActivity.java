/*
 * Settings screen with an on/off switch for the floating window, plus a link to the skin screen.
 * onResume aligns the switch image and the permission hint with the overlay permission check and
 * the application-wide show-float flag. Tapping the switch flips that flag, posts a
 * StartWindowEvent carrying the new state, and when turning on may open HintOpenFloatAct so the
 * user can grant the permission.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.event.StartWindowEvent;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.ralderex.mosheng.util.Rom;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class MineFloatActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_permission)
    TextView mTvPermission;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_float;
    }

    @Override
    protected void initHeader(TextView titleView, ImageView leftIcon, ImageView rightIcon) {
        titleView.setText("悬浮窗");
    }

    @Override
    protected void init() {

    }

    /**
     * Exceptions thrown while syncing the views are caught and discarded here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (FloatPermissionManager.checkPermission(mContext)) {
                mTvPermission.setVisibility(View.GONE);
            } else {
                mTvPermission.setVisibility(View.VISIBLE);
                // Without permission, the flag is forced off except on Vivo. There it is left as
                // stored, so the switch can read on while the hint is visible.
                if (!Rom.isVivo()) {
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    MyApplication.setIsShowFloat(false);
                }
            }
            // The image follows the flag after any reset above, so it reflects the final state.
            if (MyApplication.getIsShowFloat()) {
                mIvSwitch.setImageResource(R.mipmap.switch_on);
            } else {
                mIvSwitch.setImageResource(R.mipmap.switch_off);
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_switch, R.id.rl_skin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch: // 悬浮窗开关
                MobclickAgent.onEvent(mContext, "personal_window", "个人中心悬浮窗");
                boolean flag = FloatPermissionManager.checkPermission(mContext);
                // Turning the window off needs no permission check: flag, image and event are
                // updated at once.
                if (MyApplication.getIsShowFloat()) {
                    MyApplication.setIsShowFloat(false);
                    mIvSwitch.setImageResource(R.mipmap.switch_off);
                    EventBus.getDefault().post(new StartWindowEvent(false));
                } else {
                    if (!flag) {
                        mTvPermission.setVisibility(View.VISIBLE);
                    } else {
                        mTvPermission.setVisibility(View.GONE);
                    }
                    // On Vivo at M or later, the dialog opens when the stored "isopen" preference
                    // is false, or when "isbigfloat" is false. Both default to false. When both
                    // are true, only the hint is hidden. On Vivo below M no dialog opens.
                    if (Rom.isVivo()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!SharedPreferencesUtil.getInstance().getInfo("isopen", false)) {
                                showFloatDialog();
                            } else {
                                if (!SharedPreferencesUtil.getInstance().getInfo("isbigfloat", false)) {
                                    mTvPermission.setVisibility(View.VISIBLE);
                                    showFloatDialog();
                                } else if (SharedPreferencesUtil.getInstance().getInfo("isbigfloat", false)) {
                                    mTvPermission.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        showFloatDialog();
                    }
                    // The flag, image and StartWindowEvent(true) are updated whether or not
                    // permission was granted.
                    MyApplication.setIsShowFloat(true);
                    mIvSwitch.setImageResource(R.mipmap.switch_on);
                    EventBus.getDefault().post(new StartWindowEvent(true));
                }
                break;
            case R.id.rl_skin: // 皮肤
                MobclickAgent.onEvent(mContext, "personal_skin", "皮肤");
                startActivity(new Intent(mContext, SkinActivity.class));
                break;
        }
    }

    /**
     * On Vivo this always opens HintOpenFloatAct. On other ROMs it opens only when the permission
     * check fails.
     */
    private void showFloatDialog() {
        if (Rom.isVivo()) {
            startActivity(new Intent(mContext, HintOpenFloatAct.class));
        } else {
            if (!FloatPermissionManager.checkPermission(mContext)) {
                startActivity(new Intent(mContext, HintOpenFloatAct.class));
            }
        }
    }
}
