/*
 * Shows the dialog_jb layout as a DialogFragment and makes the window background transparent, so
 * only what the layout itself draws is visible around its content.
 */
package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralderex.mosheng.R;

public class CommonDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 指定Dialog布局
        View dialogLayout = inflater.inflate(R.layout.dialog_jb, container, false);
        // 设置Dialog透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialogLayout;
    }

}
