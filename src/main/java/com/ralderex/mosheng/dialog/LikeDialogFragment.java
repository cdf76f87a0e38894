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
 * 个人页点 "获赞" 时的提示: 某人共获得多少个赞
 */
public class LikeDialogFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;

    public static LikeDialogFragment newInstance(String name, String num) {
        LikeDialogFragment dialogFragment = new LikeDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("num", num);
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
        unbinder = ButterKnife.bind(this, contentView);
        Bundle args = getArguments();
        if (args != null) {
            tvMsg.setText("\"" + args.getString("name") + "\"共获得" + args.getString("num") + "个赞");
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        dismiss();
    }
}
