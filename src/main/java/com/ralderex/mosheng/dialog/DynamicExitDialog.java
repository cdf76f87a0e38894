/*
 * Centered, full-width confirmation dialog whose views are bound by ButterKnife right after the
 * layout is set. The OK button only closes the dialog. The cancel button reports to the
 * ExitInterface given through setListener and leaves the dialog open, so that listener decides
 * what happens next.
 */
package com.ralderex.mosheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.interf.ExitInterface;

public class DynamicExitDialog extends Dialog {
    Context mContext;

    @BindView(R.id.dialog_dynamic_loc_content_tv)
    TextView mContentTv;
    @BindView(R.id.dialog_dynamic_ok_tv)
    TextView mOkTv;
    @BindView(R.id.dialog_dynamic_cancel_tv)
    TextView mCancelTv;

    ExitInterface mExitClickListener;

    public DynamicExitDialog(Context context) {
        super(context, R.style.Comment_Dialog2);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_dynamic_exit);
        // bind must follow setContentView, because it looks up the views in the content that was
        // just set.
        ButterKnife.bind(this);

        // Touches outside the dialog are ignored, so the buttons are the on-screen way out.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void setListener(ExitInterface mOkClickListener) {
        this.mExitClickListener = mOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.dialog_dynamic_ok_tv, R.id.dialog_dynamic_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_dynamic_ok_tv:
                dismiss();
                break;
            case R.id.dialog_dynamic_cancel_tv:
                // setListener must have been called before this button is tapped, because the
                // listener field is used without a null check.
                mExitClickListener.onCancelClick();
                break;
        }
    }
}
