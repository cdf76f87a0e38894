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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;

/**
 * 退出编辑时提示内容不会保存. 确定时先关闭再回调.
 */
public class CommentHintDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;

    public static CommentHintDialogFragment newInstance() {
        return new CommentHintDialogFragment();
    }

    public static CommentHintDialogFragment newInstance(String msg) {
        CommentHintDialogFragment dialogFragment = new CommentHintDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_alert, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        unbinder = ButterKnife.bind(this, contentView);
        Bundle args = getArguments();
        String msg = args == null ? null : args.getString("msg");
        tvMsg.setText(msg != null ? msg : "退出后编辑的内容将不会保存, 确定退出吗?");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mycallbackListener != null) {
                    mycallbackListener.callback();
                }
                break;
        }
    }

    public callbackListener mycallbackListener;

    public void setCallbackListener(callbackListener myInction) {
        mycallbackListener = myInction;
    }

    public interface callbackListener {
        public void callback();
    }
}
