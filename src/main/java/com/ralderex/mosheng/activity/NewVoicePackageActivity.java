/*
 * Lets the user name a new voice package, creates it on the server, then opens the next screen for
 * it. init reads the "title" and "locimport" extras from the launching intent. initHeader puts
 * text buttons in place of the header's icons, and the confirm button calls submit only when the
 * trimmed name is non-empty. submit sends the name with the shared request parameters and posts
 * AddMusicPackageEvent on success. With an empty locimport it opens RecordMusicListActivity;
 * otherwise it opens ImportVoiceActivity, passing the new package id.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.AddVoiceResult;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建语音包
 */

public class NewVoicePackageActivity extends BaseHeaderActivity {
    /**
     * Filled in by NewVoicePackageActivity_ViewBinding from R.id.et_name.
     */
    @BindView(R.id.et_name)
    EditText mEtName;

    /**
     * Forwarded unchanged as the TYPETITLE extra to the record list.
     */
    private String title;
    /**
     * Only its emptiness matters: it picks the screen opened after creation.
     */
    private String locimport;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_package;
    }

    @Override
    protected void init() {
        // A missing extra gives null here, and TextUtils.isEmpty counts null as empty, so a launch
        // without "locimport" leads to the record list.
        title = getIntent().getStringExtra("title");
        locimport = getIntent().getStringExtra("locimport");
    }

    @Override
    protected void initHeader(TextView tv_title, ImageView iv_left, ImageView iv_right) {
        tv_title.setText("新建语音包");
        // The left icon is hidden, but its layout params are reused below so the cancel text takes
        // its place.
        iv_left.setVisibility(View.GONE);
        TextView tv_right = new TextView(mContext);
        tv_right.setText("完成");
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setTextColor(0xFF0E0E0E);
        tv_right.setTextSize(14f);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a name of only spaces, such as "  ", shows a toast and sends no
                // request.
                if (mEtName.getText().toString().trim().length() > 0) {
                    submit();
                } else {
                    showErrorToast("请输入名称");
                }
            }
        });
        // Both text buttons are added to rl_header_50 with the icons' layout params, so they sit
        // where the right and left icons were.
        ViewGroup vg_header = (ViewGroup) findViewById(R.id.rl_header_50);
        vg_header.addView(tv_right, iv_right.getLayoutParams());
        TextView tv_left = new TextView(mContext);
        tv_left.setText("取消");
        tv_left.setGravity(Gravity.CENTER);
        tv_left.setTextColor(0xFF0E0E0E);
        tv_left.setTextSize(14f);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vg_header.addView(tv_left, iv_left.getLayoutParams());

    }

    private void submit() {
        // The dialog cannot be cancelled; onSuccess and onFail each dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            showErrorToast("请输入语音包名称");
            return;
        }
        // The shared request map from HttpParams gets the "name" entry added before the call.
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        requestNetHashMap.put("name", name);
        new BaseTask<>(mContext, RServices.get(mContext).newVoicePackage(requestNetHashMap))
                .handleResponse(new BaseTask.ResponseListener<AddVoiceResult>() {
                    @Override
                    public void onSuccess(AddVoiceResult t) {
                        progressDialog.dismiss();
                        // Posted before the result is checked, so listeners are told a package was
                        // added even when no userscript comes back.
                        EventBus.getDefault().post(new AddMusicPackageEvent());
                        // A navigation target needs the new package id, which comes only from a
                        // non-null result with a userscript; without one the screen just closes.
                        if (t != null && t.getUserscript() != null) {
                            if (TextUtils.isEmpty(locimport)) {
                                Intent intent = new Intent(mContext, RecordMusicListActivity.class);
                                intent.putExtra("TYPETITLE", title);
                                intent.putExtra("id", t.getUserscript().getId());
                                intent.putExtra("UNID", MyApplication.getUnid());
                                intent.putExtra("SCRIPT_ID", "0");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(mContext, ImportVoiceActivity.class).putExtra("fid", t.getUserscript().getId()));
                            }
                            // Closing this form means pressing back on the next screen skips it.
                            finish();
                        }else{
                            finish();
                        }
                    }

                    @Override
                    public void onFail() {
                        // On failure only the dialog closes; the form stays open so the user can
                        // press the confirm button again.
                        progressDialog.dismiss();
                    }
                });
    }
}
