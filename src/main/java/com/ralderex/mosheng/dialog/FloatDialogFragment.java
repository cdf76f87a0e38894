/*
 * Prompt fragment with cancel, confirm and help-page actions, laid out from dilog_window and
 * narrowed to three quarters of the screen width in onStart. Cancel stores false under
 * IS_FIRST_SHOW_WINDOW, closes the dialog and logs an analytics event. Confirm notifies the
 * optional OnOkListener and logs another event without closing. The help action opens WebViewAct
 * on a fixed page, and every click reaches onViewClicked through the @OnClick ids.
 */
package com.ralderex.mosheng.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe:去设置开启"显示悬浮窗"
 */
public class FloatDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private FloatDialogFragment.OnOkListener mOnOkListener;

    public void setOnBtnConfirmListener(FloatDialogFragment.OnOkListener listener) {
        this.mOnOkListener = listener;
    }

    public interface OnOkListener {
        void OnOkClick();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dilog_window;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                SharedPreferencesUtil.getInstance().saveInfo("IS_FIRST_SHOW_WINDOW", false);
                FloatDialogFragment.this.dismiss();
                MobclickAgent.onEvent(getContext(),"close_float_window");
                break;
            case R.id.tv_confirm:
                // The listener is optional. Without one, confirm only logs the event and the
                // dialog stays open.
                if (mOnOkListener != null) {
                    mOnOkListener.OnOkClick();
                }
                MobclickAgent.onEvent(getContext(),"open_float_window");
                break;
            case R.id.tv_course:
                Intent intent = new Intent(getActivity(), WebViewAct.class);
                // The page address reaches WebViewAct under the webUrl extra key.
                intent.putExtra("webUrl", "https://www.app-site.example/wap/Strategy/Android/Floatingwindow.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and sizing is skipped
        // in that case.
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window window = dialog.getWindow();
            // The width is 75% of the display width, truncated to an int: a 1080 px wide display
            // gives 810 px. The height wraps the content.
            window.setLayout((int) (displayMetrics.widthPixels * 0.75),
                    ViewGroup.LayoutParams.WRAP_CONTENT);//设置dialog的大小

        }
    }
}
