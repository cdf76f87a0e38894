package com.ralderex.mosheng.dialog;

import android.content.Intent;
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
import com.ralderex.mosheng.activity.BindMobileActivity;

/**
 * 发布 / 评论前要求绑定手机, 确定后打开绑定手机页
 */
public class BindMobileDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_alert, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvMsg.setText("根据相关法律政策规定，发布内容需要绑定手机");
        tvConfirm.setText("去绑定手机");
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                startActivity(new Intent(getActivity(), BindMobileActivity.class));
            }
        });
        return contentView;
    }
}
