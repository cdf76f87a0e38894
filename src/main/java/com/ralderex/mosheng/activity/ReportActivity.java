/*
 * Lets the user report a comment or post. It shows the author's nickname and text from the intent
 * extras, keeps one of eight reason buttons selected, and posts the chosen reason to the report
 * endpoint. Selection is tracked by index, which check keeps in step with the buttons' checked
 * state. The network reply is turned into a Message for mHandler, which toasts the server message
 * and closes the screen only on success.
 */
package com.ralderex.mosheng.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.IsLogined;

import java.util.HashMap;

/**
 * 举报
 */

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private TextView nicknameTv;
    private TextView contentTv;

    /**
     * Eight reason buttons addressed by position; check keeps only one of them selected.
     */
    private RadioButton[] rbs;

    private TextView submitTv;

    /**
     * Position of the selected reason in rbs. It starts at 0, so submitting without a tap sends
     * the first button's text.
     */
    private int index = 0;
    private boolean isDyn = false;

    private String mId;
    private String mContent;
    private String mNickname;
    /**
     * onCreate replaces this default with the type extra, which is null when the caller omits it.
     */
    private String mType = "dz";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mId = getIntent().getStringExtra("id");
        mContent = getIntent().getStringExtra("content");
        mNickname = getIntent().getStringExtra("nickname");
        isDyn = getIntent().getBooleanExtra("is", false);
        mType = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText("举报");

        nicknameTv = (TextView) findViewById(R.id.tv_nickname);
        contentTv = (TextView) findViewById(R.id.tv_content);

        // API 24 and up use the fromHtml overload that takes a mode flag; older versions fall back
        // to the single-argument form. isDyn only chooses which format string wraps the nickname.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isDyn) {
                nicknameTv.setText(
                        Html.fromHtml(
                                String.format(getString(R.string.report_dyn_nickname), mNickname), Html.FROM_HTML_MODE_COMPACT));
            } else {
                nicknameTv.setText(
                        Html.fromHtml(
                                String.format(getString(R.string.report_nickname), mNickname), Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            if (isDyn) {
                nicknameTv.setText(
                        Html.fromHtml(
                                String.format(getString(R.string.report_dyn_nickname), mNickname)));
            } else {
                nicknameTv.setText(
                        Html.fromHtml(
                                String.format(getString(R.string.report_nickname), mNickname)));
            }
        }

        // The nickname plus a colon fills the format string, and mContent is appended as it is, so
        // any markup in the reported text is rendered as well.
        String content = String.format(getString(R.string.commet_nickname), mNickname + ":") + mContent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentTv.setText(Html.fromHtml(content));
        }

        // Slot i holds the button with layout id rb_(i+1), and the cases in onClick depend on that
        // mapping.
        rbs = new RadioButton[8];
        rbs[0] = (RadioButton) findViewById(R.id.rb_1);
        rbs[1] = (RadioButton) findViewById(R.id.rb_2);
        rbs[2] = (RadioButton) findViewById(R.id.rb_3);
        rbs[3] = (RadioButton) findViewById(R.id.rb_4);
        rbs[4] = (RadioButton) findViewById(R.id.rb_5);
        rbs[5] = (RadioButton) findViewById(R.id.rb_6);
        rbs[6] = (RadioButton) findViewById(R.id.rb_7);
        rbs[7] = (RadioButton) findViewById(R.id.rb_8);

        rbs[0].setOnClickListener(this);
        rbs[1].setOnClickListener(this);
        rbs[2].setOnClickListener(this);
        rbs[3].setOnClickListener(this);
        rbs[4].setOnClickListener(this);
        rbs[5].setOnClickListener(this);
        rbs[6].setOnClickListener(this);
        rbs[7].setOnClickListener(this);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
    }

    /**
     * Unchecks the previous choice before checking the new one. For example, with index at 2,
     * tapping rb_5 calls check(4), which unchecks rbs[2], checks rbs[4] and sets index to 4.
     * Tapping the current choice leaves it checked.
     */
    private void check(int i) {
        rbs[index].setChecked(false);
        rbs[i].setChecked(true);
        index = i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.rb_1:
                check(0);
                break;
            case R.id.rb_2:
                check(1);
                break;
            case R.id.rb_3:
                check(2);
                break;
            case R.id.rb_4:
                check(3);
                break;
            case R.id.rb_5:
                check(4);
                break;
            case R.id.rb_6:
                check(5);
                break;
            case R.id.rb_7:
                check(6);
                break;
            case R.id.rb_8:
                check(7);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // When IsLogined reports no login, the method returns and nothing is sent.
        if (!IsLogined.isLogined(mActivity)) {
            return;
        }
        // pid is the reported item id from the intent, content is the label text of the chosen
        // reason, and type is mType.
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
        hashMap.put("pid", mId);
        hashMap.put("content", rbs[index].getText().toString().trim());
        hashMap.put("type", mType);
        HttpVolleyRequest<MyBaseEntity> request = new HttpVolleyRequest<>(this);
        // Only a success listener is supplied. Its result goes to mHandler as what 0 when ret is
        // "0" and as what 1 otherwise, with the server message as obj.
        request.HttpVolleyRequestPost("https://api3.app.example/app/index/report_pinglun", hashMap, MyBaseEntity.class, new Response.Listener<MyBaseEntity>() {
            @Override
            public void onResponse(MyBaseEntity response) {
                if (response.ret.equals("0")) {
                    Message message = mHandler.obtainMessage();
                    message.what = 0;
                    message.obj = response.msg;
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = response.msg;
                    mHandler.sendMessage(message);
                }
            }
        }, null);
    }

    /**
     * Created during field initialization, so it runs on the thread that built the activity. what
     * 0 shows the message and closes the screen; what 1 shows it as an error and keeps the screen
     * open for another try. Returning false lets the Handler's own handleMessage run too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showSuccessToast((String) msg.obj);
                    finish();
                    break;

                case 1:
                    showErrorToast((String) msg.obj);
                    break;
            }
            return false;
        }
    });
}
