/*
 * Asks the user for a voice name and returns it to the caller. The field starts from the `name`
 * extra or, when that is blank, from the current time. The header's icons are replaced by text
 * buttons. The finish button returns the trimmed name under `name` with result code 200, or shows
 * an error toast when the name is blank. The close icon clears the field.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddMusicNameActivity extends BaseHeaderActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Shared formatter for the default name. The pattern puts two spaces between the date and the
     * time.
     */
    static SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_package;
    }

    @Override
    protected void init() {
        // A missing or empty `name` extra falls back to the formatted current time.
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("name");
            if (TextUtils.isEmpty(name)) {
                String sss = sTimeFormat.format(new Date());
                mEtName.setText(sss);
            } else {
                mEtName.setText(name);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initHeader(TextView tvTitle, ImageView ivLeft, ImageView ivRight) {
        tvTitle.setText("语音命名");
        ivLeft.setVisibility(View.GONE);

        TextView tvCompile = new TextView(mContext);
        tvCompile.setText("完成");
        tvCompile.setGravity(Gravity.CENTER);
        tvCompile.setTextColor(0xFF0e0e0e);
        tvCompile.setTextSize(14);
        tvCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, and the stored name is trimmed.
                if (mEtName.getText().toString().trim().length() > 0) {
                    // `putExtra` returns the same launch intent, so the result carries the
                    // original extras with `name` replaced.
                    setResult(200, getIntent().putExtra("name", mEtName.getText().toString().trim()));
                    AddMusicNameActivity.this.finish();
                } else {
                    showErrorToast("语音名称不能为空");
                }
            }
        });
        ViewGroup mViewGroup = (ViewGroup) findViewById(R.id.rl_header_50);
        mViewGroup.addView(tvCompile, ivRight.getLayoutParams());

        TextView tvCancel = new TextView(mContext);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextColor(0xFF0e0e0e);
        tvCancel.setTextSize(14);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the normal back handling, and no result is set here.
                onBackPressed();
            }
        });
        ((ViewGroup) findViewById(R.id.rl_header_50)).addView(tvCancel, ivLeft.getLayoutParams());
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        mEtName.setText("");
    }
}
