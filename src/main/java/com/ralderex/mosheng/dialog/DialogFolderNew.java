package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新建文件夹
 */
public class DialogFolderNew {
    /**
     * Gives a 14-character, digits-only default name, which fits under the 15-character limit
     * below.
     */
    static SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyyMMddhhmmss");
    /**
     * Shared by every dialog here; it rejects emoji and caps the name at 15 characters. setText
     * runs these filters only when they are set before it. Filters set afterwards limit later
     * edits only.
     */
    public static InputFilter[] filter = {new EmojiInputFilter(), new LengthFilter(15)};

    /**
     * 默认名称为当前时间
     */
    public static void showDialog(final Activity ac, final OnOkListener listener) {
        // The default name is taken when the dialog opens, not when OK is pressed.
        final String time = sTimeFormat.format(new Date());

        if (ac == null) {
            return;
        }
        View view = LayoutInflater.from(ac).inflate(R.layout.dialog_new_folder, null);

        final Dialog mDialog = new Dialog(ac, R.style.dialog);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog is 80% of the screen width, truncated; a 1080 px screen gives 864 px.
        p.width = (int) (MyApplication.getWindowWidth(ac) * 0.8); // 宽度设置为屏幕0.8

        dialogWindow.setAttributes(p); // 设置生效

        // show() is skipped for a finishing activity. Any exception from show() ends the method
        // before the fields are bound.
        if (!ac.isFinishing()) {
            try {
                mDialog.show();
            } catch (RuntimeException e) {
                return;
            } catch (Exception e) {
                return;
            }
        }
        final EditText contentEt = (EditText) view.findViewById(R.id.et_content);
        // The default time is set before the filters, so it is not filtered; its 14 digits fit the
        // limit anyway.
        contentEt.setText(time);
        contentEt.setFilters(filter);
        TextView cancalTv = (TextView) view.findViewById(R.id.tv_exit);
        cancalTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
        TextView okTv = (TextView) view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Whitespace-only input counts as empty and keeps the dialog open. Otherwise the
                // dialog is dismissed, then the listener gets the trimmed name.
                String content = contentEt.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.showError(ac, "请输入收藏夹名！");
                    return;
                } else {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.OnOkClick(content);
                    }
                }
            }
        });
    }

    /**
     * 默认名称为当前时间，带清除按钮
     */
    public static void showDialog(final Activity ac, final OnOkListener listener, boolean flag) {
        final String time = sTimeFormat.format(new Date());

        if (ac == null) {
            return;
        }
        View view = LayoutInflater.from(ac).inflate(R.layout.dialog_new_folder, null);

        final Dialog mDialog = new Dialog(ac, R.style.dialog);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (MyApplication.getWindowWidth(ac) * 0.8); // 宽度设置为屏幕0.8

        dialogWindow.setAttributes(p); // 设置生效

        if (!ac.isFinishing()) {
            try {
                mDialog.show();
            } catch (RuntimeException e) {
                return;
            } catch (Exception e) {
                return;
            }
        }
        final ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final EditText contentEt = (EditText) view.findViewById(R.id.et_content);
        // The filters are set first here, so the default text passes through them; its 14
        // characters survive the 15 limit.
        contentEt.setFilters(filter);
        contentEt.setText(time);
        // Puts the cursor after the last character. The index 14 lies within the filtered text.
        contentEt.setSelection(time.length());
        // The clear button starts visible because the field starts non-empty; fl_text is hidden in
        // this variant.
        close.setVisibility(View.VISIBLE);
        FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_text);
        fl.setVisibility(View.GONE);
        TextView cancalTv = (TextView) view.findViewById(R.id.tv_exit);
        cancalTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
        TextView okTv = (TextView) view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String content = contentEt.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.showError(ac, "请输入收藏夹名！");
                    return;
                } else {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.OnOkClick(content);
                    }
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                contentEt.setHint("请输入名称");
                // Emptying the field fires the watcher below, which hides the clear button.
                contentEt.setText("");
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                // Keeps the clear button visible only while the field holds text.
                if (charSequence.toString().length() == 0) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * 默认名称为当前时间，标题和提示为title
     */
    public static void showDialog(final Activity ac, final String title, final OnOkListener listener) {
        final String time = sTimeFormat.format(new Date());

        if (ac == null) {
            return;
        }
        View view = LayoutInflater.from(ac).inflate(R.layout.dialog_new_folder, null);

        final Dialog mDialog = new Dialog(ac, R.style.dialog);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (MyApplication.getWindowWidth(ac) * 0.8); // 宽度设置为屏幕0.8

        dialogWindow.setAttributes(p); // 设置生效

        if (!ac.isFinishing()) {
            try {
                mDialog.show();
            } catch (RuntimeException e) {
                return;
            } catch (Exception e) {
                return;
            }
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(title);
        final EditText contentEt = (EditText) view.findViewById(R.id.et_content);
        // title serves as the heading, as the hint and as the toast shown when the name is empty.
        contentEt.setHint(title);
        contentEt.setText(time);
        contentEt.setFilters(filter);
        TextView cancalTv = (TextView) view.findViewById(R.id.tv_exit);
        cancalTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
        TextView okTv = (TextView) view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String content = contentEt.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.show(ac, title);
                    return;
                } else {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.OnOkClick(content);
                    }
                }
            }
        });
    }

    /**
     * 默认名称为name，带清除按钮
     */
    public static void showDialog(final Activity ac, final OnOkListener listener, boolean flag, String name) {
        final String time = sTimeFormat.format(new Date());

        if (ac == null) {
            return;
        }
        View view = LayoutInflater.from(ac).inflate(R.layout.dialog_new_folder, null);

        final Dialog mDialog = new Dialog(ac, R.style.dialog);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (MyApplication.getWindowWidth(ac) * 0.8); // 宽度设置为屏幕0.8

        dialogWindow.setAttributes(p); // 设置生效

        if (!ac.isFinishing()) {
            try {
                mDialog.show();
            } catch (RuntimeException e) {
                return;
            } catch (Exception e) {
                return;
            }
        }
        final ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        final EditText contentEt = (EditText) view.findViewById(R.id.et_content);
        // name is set before the filters, so a name over 15 characters or with emoji is kept until
        // edited. name must be non-null for setSelection below.
        contentEt.setText(name);
        contentEt.setFilters(filter);
        // The cursor goes to the end of name; the index is valid because the unfiltered text keeps
        // its full length.
        contentEt.setSelection(name.length());
        close.setVisibility(View.VISIBLE);
        FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_text);
        fl.setVisibility(View.GONE);
        TextView cancalTv = (TextView) view.findViewById(R.id.tv_exit);
        cancalTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
        TextView okTv = (TextView) view.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String content = contentEt.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.showError(ac, "请输入收藏夹名！");
                    return;
                } else {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.OnOkClick(content);
                    }
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                contentEt.setHint("请输入名称");
                contentEt.setText("");
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                if (charSequence.toString().length() == 0) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * Receives the trimmed, non-empty name after the dialog is dismissed.
     */
    public interface OnOkListener {
        void OnOkClick(String name);
    }
}
