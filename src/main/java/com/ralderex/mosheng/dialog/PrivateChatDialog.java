package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;

/**
 * 私聊弹窗的外壳: 顶部一个关闭按钮 (mCloseTv). 当前代码里没有地方打开它.
 */
public class PrivateChatDialog extends DialogFragment {

    TextView mCloseTv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView close = new TextView(getContext());
        close.setId(R.id.dialog_private_chat_frag_close_tv);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        close.setPadding(padding, padding, padding, padding);
        root.addView(close);
        unbinder = ButterKnife.bind(this, root);
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
