/*
 * A modal prompt that asks the user to log in, with a login button and a close icon. Callers
 * create it through newInstance and register a LoginListener before showing it. The login button
 * only calls that listener and leaves the dialog open; the close icon dismisses it. onCreateView
 * inflates and binds the view with the attached context and makes the window background
 * transparent, so the layout's own shape shows.
 */
package com.ralderex.mosheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;

public class LoginHintDialog extends DialogFragment {
    public Context mContext;
    public LoginListener mLoginListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public static LoginHintDialog newInstance() {
        LoginHintDialog fragment = new LoginHintDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is shown as a dialog, the Dialog already exists by onCreateView, so
        // its window can be styled here.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = View.inflate(mContext, R.layout.dialog_login_hint, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public interface LoginListener {
        void login();
    }

    @OnClick({R.id.tv_login, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // With no registered listener, a tap on login does nothing.
                if (mLoginListener != null) mLoginListener.login();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
