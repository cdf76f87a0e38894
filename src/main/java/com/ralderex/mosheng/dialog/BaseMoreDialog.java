package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的 "更多" 菜单: 按参数 TYPE 显示一项 (1 删除动态, 2 举报, 3 删除回复) 和取消.
 * 点某项时先关闭, 再把被点的 View 交给 show 时传入的 OnClickListener.
 */
public class BaseMoreDialog extends DialogFragment {

    private View.OnClickListener mListener;

    public void show(FragmentManager manager, String tag, View.OnClickListener listener) {
        mListener = listener;
        show(manager, tag);
    }

    /**
     * 菜单项: 每项是 {文字, view id}
     */
    protected List<Object[]> getItems(Bundle args) {
        List<Object[]> items = new ArrayList<>();
        int type = args == null ? 0 : args.getInt("TYPE");
        items.add(new Object[]{type == 2 ? "举报" : "删除", View.NO_ID});
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (Object[] item : getItems(getArguments())) {
            TextView tv = newItem((String) item[0]);
            tv.setId((Integer) item[1]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
            });
            root.addView(tv);
            root.addView(newDivider(1));
        }
        root.addView(newDivider(6));
        TextView cancel = newItem("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected TextView newItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xff333333);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return tv;
    }

    private View newDivider(int heightDp) {
        View view = new View(getContext());
        view.setBackgroundColor(0xfff2f2f2);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(heightDp)));
        return view;
    }

    private int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }
}
