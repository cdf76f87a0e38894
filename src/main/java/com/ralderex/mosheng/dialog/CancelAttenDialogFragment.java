package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralderex.mosheng.R;

/**
 * 确认对话框 (dialog_alert: 提示文字, 取消, 确定). 确定时先关闭再回调 callbackListener.
 * newInstance() 显示 getDefaultMsg(), newInstance(msg) 显示传入的文字.
 * AuditDialogFragment 和 SwitchDialogFragment 是它的子类, 只是默认文字不同.
 */
public class CancelAttenDialogFragment extends DialogFragment {

    TextView tvMsg;
    TextView tvCancel;
    TextView tvConfirm;

    public callbackListener mycallbackListener;

    public static CancelAttenDialogFragment newInstance() {
        return new CancelAttenDialogFragment();
    }

    public static CancelAttenDialogFragment newInstance(String msg) {
        CancelAttenDialogFragment dialogFragment = new CancelAttenDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * 没有传入文字时显示的提示
     */
    protected String getDefaultMsg() {
        return "确定不再关注TA吗?";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_alert, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        Bundle args = getArguments();
        String msg = args == null ? null : args.getString("msg");
        tvMsg.setText(msg != null ? msg : getDefaultMsg());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mycallbackListener != null) {
                    mycallbackListener.callback();
                }
            }
        });
        return contentView;
    }

    public void setCallbackListener(callbackListener myInction) {
        mycallbackListener = myInction;
    }

    public interface callbackListener {
        public void callback();
    }
}
