/*
 * Edits a chat room's topic title and content and saves them to the server. init fills both fields
 * from the intent, shows their lengths against 15 and 500, and installs watchers that keep the
 * counters and the isTopic and isContent flags current. setEnable turns those flags into the save
 * label's colour. initHeader adds a save label to the header that calls submit, which checks both
 * texts, sends them with the room number and, on success, returns them as result 300. Leaving the
 * screen by any path opens ChatRoomActivity and finishes this one.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

/**
 * 编辑房间话题
 */
public class ChatRoomTopicActivity extends BaseHeaderActivity {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_length)
    TextView mTvTitleLength;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_length)
    TextView mTvContentLength;
    /**
     * Created in initHeader rather than bound, so it exists only if that call gets this far;
     * setEnable catches any exception from using it.
     */
    private TextView mTvSave;

    private String mRoomNo;
    /**
     * Each flag is set by a watcher when its field is non-empty; setEnable uses the highlight
     * colour only when both are true.
     */
    private boolean isTopic;//标题
    private boolean isContent;//内容

    @Override
    protected void initHeader( TextView mTvTitle, ImageView leftView, ImageView rightView ) {
        try {
            mTvTitle.setText("编辑房间话题");
            mTvSave = new TextView(mContext);
            mTvSave.setText("保存");
            mTvSave.setGravity(Gravity.CENTER);
            mTvSave.setTextColor(0xFF333333);
            mTvSave.setTextSize(15);
            mTvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    submit();
                }
            });
            // The label is added to the header container with the right icon's layout params, so
            // it takes the same layout rules.
            ViewGroup viewGroup = findViewById(R.id.rl_header_50);
            viewGroup.addView(mTvSave, rightView.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat_room_topic;
    }

    private void submit() {
        try {
            // Both texts are captured as final values so that the success callback returns exactly
            // what was sent.
            final String title = mEtTitle.getText().toString();
            final String content = mEtContent.getText().toString();
            // The title is checked before the content, and when either is empty nothing is sent.
            if (TextUtils.isEmpty(title)) {
                showErrorToast("话题不能为空");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showErrorToast("请输入话题内容");
                return;
            }

            ArrayMap map = HttpParams.getRequestNetArrayMap(mContext);
            map.put("roomNo", mRoomNo);
            map.put("topic", title);
            map.put("topicContent", content);
            new BaseTask<String>(mContext, RServices.get(mContext).updateTopic(map))
                    .handleErroResponse(new BaseTask.ResponseErroListener<String>() {
                        @Override
                        public void onSuccess( String result ) {
                            showSuccessToast("更新成功");
                            Intent intent = new Intent();
                            intent.putExtra("TOPIC_TITLE", title);
                            intent.putExtra("TOPIC_CONTENT", content);
                            // setResult runs before onBackPressed finishes the activity, so the
                            // caller receives code 300 with both texts.
                            setResult(300, intent);
                            onBackPressed();
                        }

                        @Override
                        public void onFail( String erro ) {
                            showErrorToast(erro);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit, including the back key and the success path, opens ChatRoomActivity and
        // finishes this screen with the close animation pair.
        startActivity(new Intent(mContext, ChatRoomActivity.class));
        //设置进入退出动画效果
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
        finish();
    }

    @Override
    protected void init() {
        try {
            mRoomNo = this.getIntent().getStringExtra("ROOM_ID");
            String title = getIntent().getStringExtra("TOPIC_TITLE");
            String content = getIntent().getStringExtra("TOPIC_CONTENT");
            mEtTitle.setText(title);
            mEtContent.setText(content);
            // Each counter is filled only when its extra is present; otherwise it keeps the
            // layout's text until the first edit.
            if (title != null) {
                mTvTitleLength.setText(title.length() + "/15");
            }
            if (content != null) {
                mTvContentLength.setText(content.length() + "/500");
            }
            mEtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

                }

                @Override
                public void onTextChanged( CharSequence s, int start, int before, int count ) {

                }

                @Override
                public void afterTextChanged( Editable s ) {
                    // Shows the current length over 15; a four-character title reads 4/15.
                    mTvTitleLength.setText(s.length() + "/15");
                    if (s.length() > 0) {
                        isTopic = true;
                    } else {
                        isTopic = false;
                    }

                    setEnable();
                }
            });
            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

                }

                @Override
                public void onTextChanged( CharSequence s, int start, int before, int count ) {

                }

                @Override
                public void afterTextChanged( Editable s ) {
                    mTvContentLength.setText(s.length() + "/500");
                    if (s.length() > 0) {
                        isContent = true;
                    } else {
                        isContent = false;
                    }

                    setEnable();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnable() {
        //根据输入设置保存按钮颜色
        try {
            if (isContent && isTopic) {
                mTvSave.setTextColor(0xFFEA1F2E);
            } else {
                mTvSave.setTextColor(0xFF333333);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
