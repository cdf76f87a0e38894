/*
 * Shows a dialog-sized window for writing feedback text. initView shrinks and centres the window
 * and wires the submit view. A click on that view runs submit, which checks the text and puts it
 * into the request map from HttpParams.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.util.ToastUtil;

public class FeedbackActivity extends Activity implements View.OnClickListener {


    private EditText contentEt;
    private TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes come from the screen. With a width of 1080 and a height of 1920, the window
        // becomes 972 by 1152 pixels; the cast truncates any fraction.
        params.width = (int) (MyApplication.getWindowWidth(this) * 0.9);
        params.height = (int) (MyApplication.getWindowHeight(this) * 0.6);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        contentEt = (EditText) findViewById(R.id.et_content);
    }


    private void submit() {
        // validate
        String content = contentEt.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtil.showError(this, "反馈内容不能为空！");
            return;
        }

        // The trimmed text is stored under the key "content".
        HttpParams.getRequestNetArrayMap(this).put("content", content);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
