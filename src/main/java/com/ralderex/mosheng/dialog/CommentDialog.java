package com.ralderex.mosheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.entity.ResultContent;

/**
 * 底部的评论输入框: 输入内容时通过 ResultContent 同步给页面, 点 "发送" 回调 OnComment(内容).
 * 发送后由调用方 reset() 清空并 dismiss().
 */
public class CommentDialog extends Dialog {

    private EditText mEtContent;
    private TextView mTvSend;
    private ResultContent mResultContent;
    private OnCommentListener mOnCommentListener;

    public CommentDialog(Context context) {
        this(context, null);
    }

    public CommentDialog(Context context, ResultContent resultContent) {
        super(context);
        mResultContent = resultContent;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        mEtContent = new EditText(context);
        mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEtContent.setMaxLines(4);
        root.addView(mEtContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mTvSend = new TextView(context);
        mTvSend.setText("发送");
        mTvSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvSend.setTextColor(0xffea1f2e);
        mTvSend.setPadding(padding, padding, 0, padding);
        root.addView(mTvSend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mResultContent != null) {
                    mResultContent.ResultStr(s.toString());
                }
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (mOnCommentListener != null) {
                    mOnCommentListener.OnComment(content);
                }
            }
        });

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setHintText(String hint) {
        mEtContent.setHint(hint);
    }

    /**
     * 清空输入框
     */
    public void reset() {
        mEtContent.setText("");
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        mOnCommentListener = onCommentListener;
    }

    @Override
    public void show() {
        super.show();
        mEtContent.requestFocus();
    }

    public interface OnCommentListener {
        void OnComment(String content);
    }
}
