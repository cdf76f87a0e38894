/*
 * Dialog for entering a room key. The caller may set a title before showing it, and a counter
 * under the input shows the typed length as the user types. Confirm dismisses the dialog and then
 * passes the text to the callback; cancel only dismisses. Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;

public class RoomSetKeyDialog extends DialogFragment {
    @BindView(R.id.dialog_room_key_tv)
    TextView mTitleTv;
    @BindView(R.id.dialog_room_set_key_left_words_tv)
    TextView mLeftWordTv;
    @BindView(R.id.dialog_room_set_key_et)
    EditText mPasswordEt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;


    public callbackListener myCallbackListener;
    String mTitleStr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The style is set in onAttach, before the dialog is created, so there is no title bar and
        // the custom dialog theme applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    public interface callbackListener {
        void callback(String str);
    }

    public void setCallbackListener(callbackListener listener) {
        this.myCallbackListener = listener;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created. A null or empty
     * value keeps the layout's own title.
     */
    public void setTitle(String title){
        mTitleStr= title;
    }

    public static RoomSetKeyDialog newInstance() {
        RoomSetKeyDialog dialog = new RoomSetKeyDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_set_key, container, false);
        // A transparent window background, so only the layout's drawn shape shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        unbinder = ButterKnife.bind(this, view);

        if (mTitleTv != null && !TextUtils.isEmpty(mTitleStr)) {
            mTitleTv.setText(mTitleStr);
        }

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 4. For example, typing "ab" shows
                // "2/4", and clearing the field shows "0/4".
                if(TextUtils.isEmpty(s.toString())){
                    mLeftWordTv.setText("0/4");
                }else{
                    int curLength = s.toString().length();
                    mLeftWordTv.setText(curLength + "/4");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; it relies on onCreateView having set unbinder.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:  //取消
                dismiss();
                break;
            case R.id.tv_confirm: //确定
                // With no listener, confirm does nothing and the dialog stays open. Otherwise the
                // dialog is dismissed first and the callback then gets the text, which may be
                // empty.
                if (myCallbackListener != null) {
                    dismiss();
                    myCallbackListener.callback(mPasswordEt.getText().toString());
                }
                break;
        }
    }
}
