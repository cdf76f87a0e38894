/*
 * Title-less message dialog fragment with a single confirm button. The text comes from the msg
 * argument supplied by newInstance(String), which onCreateView reads after ButterKnife binds the
 * views, or later from setText. Confirm closes the dialog and calls the registered
 * callbackListener, but only when one is set; without it, the tap does nothing.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;

public class GWImportDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;
    private Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context causes a ClassCastException.
        activity = (Activity) context;
    }

    public static GWImportDialogFragment newInstance() {
        GWImportDialogFragment dialogFragment = new GWImportDialogFragment();
        return dialogFragment;
    }

    public static GWImportDialogFragment newInstance(String msg) {
        GWImportDialogFragment dialogFragment = new GWImportDialogFragment();
        Bundle args = new Bundle();
        // Passing msg through the arguments Bundle keeps it across fragment recreation, which a
        // plain field would not.
        args.putString("msg",msg);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_gwimport, container, false);
        // A transparent window background lets the layout's own background show instead of the
        // dialog's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, contentView);
        Bundle args = this.getArguments();
        if (args != null) {
            try {
                String msg = args.getString("msg");
                tvMsg.setText(msg);
            } catch (Exception e) {
            }
        }
        return contentView;
    }

    /**
     * Only valid between onCreateView and onDestroyView, because tvMsg is bound in the first and
     * cleared by unbind in the second.
     */
    public void setText(String str){
        tvMsg.setText(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (mycallbackListener != null){
                    // Dismiss is called before the callback, so the callback runs while the dialog
                    // is already closing.
                    dismiss();
                    mycallbackListener.callback();
                }
                break;
        }
    }

    public callbackListener mycallbackListener;

    public void setCallbackListener(callbackListener myInction)
    {
        mycallbackListener = myInction;
    }

    public interface callbackListener {
        public void callback();
    }

}
