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
 * 榜单规则说明, 只有一个 "知道了" 按钮
 */
public class RegulatingDialogFragment extends DialogFragment {

    public static RegulatingDialogFragment newInstance(String msg) {
        RegulatingDialogFragment dialogFragment = new RegulatingDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_gwimport, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        Bundle args = getArguments();
        if (args != null) {
            tvMsg.setText(args.getString("msg"));
        }
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }
}
