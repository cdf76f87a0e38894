/*
 * A message dialog with one confirm button, 60% of the screen width. Callers set the content, an
 * optional button text and the click listener before showing it. init copies the texts into the
 * bound views, and a confirm click is passed to the listener with the button view. The dialog does
 * not dismiss itself on click; that is left to the listener.
 */
package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseDialogFragment;

public class OneButtonDialog extends BaseDialogFragment {


    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private View.OnClickListener mOnBtnClickListener;
    private String mContent;
    private String mBtnText;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_one_button;
    }

    @Override
    public void onStart() {
        super.onStart();

        int width = ScreenUtils.getScreenWidth();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: on a screen 1080 pixels wide the window becomes 648 pixels wide.
        attributes.width = (int) (0.6 * width);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The setters must run before init, since the texts are copied only once here. A null
        // button text falls back to the default label.
        mTvConfirm.setText(mBtnText == null ? "我知道了" : mBtnText);
        mTvContent.setText(mContent);
    }

    public void setOnBtnClickListener(View.OnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    public void setBtnText(String btnText) {
        mBtnText = btnText;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onClick(mTvConfirm);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as one raised after the host has saved its state, is
        // swallowed, so the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
