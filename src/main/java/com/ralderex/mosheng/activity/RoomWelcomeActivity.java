/*
 * Lets the user edit a room's entry welcome text, up to a displayed limit of 200 chars, and posts
 * the result as a ModifyWelcomeEvent on the default EventBus. initView fills the EditText from the
 * KEY_WELCOME extra, then attaches mWelcomeWatcher. The watcher keeps bHasWelcomeChanged current
 * and recolours the lazily built save label that initHeader adds to the header. A save click
 * reaches submit only while that flag is true. submit posts the text, clears the flag and finishes
 * the screen 200 ms later.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.event.ModifyWelcomeEvent;

import org.greenrobot.eventbus.EventBus;

public class RoomWelcomeActivity extends BaseHeaderActivity {
    @BindView(R.id.room_welcome_et)
    EditText mRoomWelcomeEt;
    /**
     * Created by getSaveTv, not by ButterKnife, and reused for every later call.
     */
    TextView mTitleSaveTv;

    @BindView(R.id.room_welcome_left_words_tv)
    TextView mLeftWordTv;

    /**
     * True while the text differs from mRoomWelcome. It controls whether saving is allowed and the
     * colour of the save label.
     */
    boolean bHasWelcomeChanged = false;
    /**
     * Holds the starting welcome text. initView overwrites it with the intent extra, which may be
     * null.
     */
    private String mRoomWelcome = "";
    public static final String KEY_WELCOME = "key_welcome";

    private TextWatcher mWelcomeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // If getText is null, the text counts as changed only when a non-empty starting
            // welcome existed.
            if (mRoomWelcomeEt.getText() == null) {
                if (TextUtils.isEmpty(mRoomWelcome)) {
                    bHasWelcomeChanged = false;
                } else {
                    bHasWelcomeChanged = true;
                }
            } else {
                // Example: starting text "hi", typing "hi!" sets the flag to true, and deleting
                // the "!" sets it back to false. A null start marks every edit as changed.
                if (mRoomWelcome != null && mRoomWelcome.equals(mRoomWelcomeEt.getText().toString())) {
                    bHasWelcomeChanged = false;
                } else {
                    bHasWelcomeChanged = true;
                }
            }

            // Example: a 12-char welcome shows "12/200", and empty text shows "0/200".
            if (TextUtils.isEmpty(s.toString())) {
                mLeftWordTv.setText("0/200");
            } else {
                int mInputNum = s.toString().length();
                mLeftWordTv.setText(mInputNum + "/200");
            }
            // Recolours the label only after the flag has been recomputed.
            setRightTitleEnableClick();
        }
    };

    @Override
    protected void initHeader(final TextView title, final ImageView btnBack, final ImageView btnOption) {
        try {
            title.setText("进房欢迎语");

            // All these getSaveTv calls return the same TextView, created on the first call.
            getSaveTv().setText("保存");
            getSaveTv().setGravity(Gravity.CENTER);
            getSaveTv().setTextColor(0xff666666);
            getSaveTv().setTextSize(14);
            getSaveTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made while the text matches the starting welcome do nothing.
                    if (bHasWelcomeChanged) submit();
                }
            });
            ViewGroup container = (ViewGroup) findViewById(R.id.rl_header_50);
            // Uses the option button's layout params, so the save label takes that button's place
            // in the header container.
            container.addView(mTitleSaveTv, btnOption.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        try {
            // Catches failures from initView, such as a null bound view. The screen then opens
            // without the prefilled text or the watcher.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_welcome;
    }

    private TextView getSaveTv() {
        try {
            if (mTitleSaveTv == null)
                mTitleSaveTv = new TextView(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTitleSaveTv;
    }

    private void initView() {
        // Null when the extra is absent. The EditText and counter then keep their layout defaults.
        mRoomWelcome = getIntent().getStringExtra(KEY_WELCOME);
        if (!TextUtils.isEmpty(mRoomWelcome)) {
            mRoomWelcomeEt.setText(mRoomWelcome);
            mLeftWordTv.setText(mRoomWelcome.length() + "/200");
        }

        // Attached after the prefill, so setting the starting text does not mark the welcome as
        // changed.
        mRoomWelcomeEt.addTextChangedListener(mWelcomeWatcher);
    }

    /**
     * Sends "" when getText is null; otherwise it sends the current text.
     */
    public void submit() {
        try {
            if (mRoomWelcomeEt.getText() == null) {
                EventBus.getDefault().post(new ModifyWelcomeEvent(""));
            } else {
                EventBus.getDefault().post(new ModifyWelcomeEvent(mRoomWelcomeEt.getText().toString()));
            }
            // Clearing the flag makes another save click within the 200 ms delay do nothing, so
            // the event is posted once.
            bHasWelcomeChanged = false;
            // After 200 ms on a main-thread Handler, onBackPressed finishes the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the label is null, the exception is printed and the colour is left unchanged.
     */
    private void setRightTitleEnableClick() {
        try {
            if (bHasWelcomeChanged) {
                mTitleSaveTv.setTextColor(0xffee424f);
            } else {
                mTitleSaveTv.setTextColor(0xff666666);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes immediately, without asking about unsaved text.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through RoomWelcomeActivity_ViewBinding once super.onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
