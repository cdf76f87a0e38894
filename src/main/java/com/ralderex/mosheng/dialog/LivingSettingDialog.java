/*
 * A menu of four room-setting options, shown as a full-width dialog pinned to the bottom of the
 * screen. getLayoutRes supplies the layout and the slide animation, onStart places the window, and
 * the click bindings deliver taps to onViewClicked. Only the manage option does more than close
 * the menu: it opens the room management screen and then dismisses.
 */
package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.RoomManageActivity;
import com.ralderex.mosheng.base.BaseDialogFragment;

public class LivingSettingDialog extends BaseDialogFragment {

    /**
     * Captured in onAttach and used as the Intent context when the room management screen is
     * opened.
     */
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_living_setting;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applied in onStart, when the dialog window exists. The bottom gravity, full width and
        // transparent background then replace the dialog theme's defaults.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.dialog_living_setting_manage_tv, R.id.dialog_living_setting_lock_tv, R.id.dialog_living_setting_screen_tv, R.id.dialog_living_setting_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_living_setting_manage_tv:
                startActivity(new Intent(mContext, RoomManageActivity.class));
                dismiss();
                break;
            // The lock and screen options, like cancel, only dismiss the menu.
            case R.id.dialog_living_setting_lock_tv:
                dismiss();
                break;
            case R.id.dialog_living_setting_screen_tv:
                dismiss();
                break;
            case R.id.dialog_living_setting_cancel_tv:
                dismiss();
                break;
        }
    }
}
