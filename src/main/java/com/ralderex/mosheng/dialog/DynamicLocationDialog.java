/*
 * Centered, full-width confirmation dialog whose three texts are chosen once, at construction,
 * from one of two sets of string resources according to bVisible. Views are bound by ButterKnife
 * in init, so the flag must be stored before init runs, as the constructor does. OK hands control
 * to the CacheInterface set through setListener without closing the dialog; cancel only dismisses.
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
import com.ralderex.mosheng.interf.CacheInterface;

public class DynamicLocationDialog extends Dialog {
    Context mContext;

    @BindView(R.id.dialog_dynamic_loc_content_tv)
    TextView mContentTv;
    @BindView(R.id.dialog_dynamic_ok_tv)
    TextView mOkTv;
    @BindView(R.id.dialog_dynamic_cancel_tv)
    TextView mCancelTv;

    CacheInterface mOkClickListener;
    boolean bVisible;

    public DynamicLocationDialog(Context context, boolean bVisible) {
        super(context, R.style.Comment_Dialog2);
        mContext = context;
        // Assigned before init, because init reads it to pick the texts.
        this.bVisible = bVisible;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_dynamic_location);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // true selects publish_dynamic_dialog_1 to 3 and false selects 4 to 6. Each set fills the
        // content, cancel and OK views in that order.
        if (bVisible) {
            mContentTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_1));
            mCancelTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_2));
            mOkTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_3));
        }else {
            mContentTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_4));
            mCancelTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_5));
            mOkTv.setText(mContext.getResources().getText(R.string.publish_dynamic_dialog_6));
        }
    }

    public void setListener(CacheInterface mOkClickListener) {
        this.mOkClickListener = mOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @OnClick({R.id.dialog_dynamic_ok_tv, R.id.dialog_dynamic_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_dynamic_ok_tv:
                // setListener must be called first, because the listener is used without a null
                // check. The dialog stays open here, so the listener decides whether to dismiss
                // it.
                mOkClickListener.onOkClick();
                break;
            case R.id.dialog_dynamic_cancel_tv:
                dismiss();
                break;
        }
    }
}
