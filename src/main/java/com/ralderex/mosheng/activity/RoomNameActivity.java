/*
 * Lets the user edit a room name that arrives in the intent under KEY_NAME, and sends the result
 * out as a ModifyRoomNameEvent on the default EventBus. initView fills the EditText and the
 * counter first, and only then attaches mWelcomeWatcher. On each edit the watcher compares the
 * text with mRoomName, sets bHasNameChanged, and recolours the save label through
 * setRightTitleEnableClick. The save label is one TextView that getSaveTv builds lazily and
 * initHeader places into the header. Clicking it calls submit only while bHasNameChanged is true;
 * submit posts the event and finishes the screen 200 ms later.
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
import com.ralderex.mosheng.entity.event.ModifyRoomNameEvent;

import org.greenrobot.eventbus.EventBus;

public class RoomNameActivity extends BaseHeaderActivity {
    @BindView(R.id.room_name_et)
    EditText mRoomNameEt;
    TextView mTitleSaveTv;

    @BindView(R.id.room_welcome_left_words_tv)
    TextView mLeftWordTv;

    /**
     * True while the current text differs from mRoomName. It decides whether a save click does
     * anything and which colour the save label shows.
     */
    boolean bHasNameChanged = false;
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent. With a
     * null value the watcher treats every edit as a change.
     */
    private String mRoomName = "";
    public static final String KEY_NAME = "key_name";

    /**
     * Only afterTextChanged does any work here; the other two callbacks are empty.
     */
    private TextWatcher mWelcomeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mRoomNameEt.getText() == null) {
                bHasNameChanged = false;
            } else {
                // The comparison is null-tolerant. Example: starting name "abc", typing "abcd"
                // sets the flag to true, and deleting back to "abc" sets it to false again.
                if (mRoomName != null && mRoomName.equals(mRoomNameEt.getText().toString())) {
                    bHasNameChanged = false;
                } else {
                    bHasNameChanged = true;
                }
            }

            // The counter shows the current length over 20, counted in UTF-16 chars. Example:
            // "hello" shows "5/20" and empty text shows "0/20".
            if (TextUtils.isEmpty(s.toString())) {
                mLeftWordTv.setText("0/20");
            } else {
                int mInputNum = s.toString().length();
                mLeftWordTv.setText(mInputNum + "/20");
            }
            // Runs after the flag is recomputed, so the label colour matches the new state.
            setRightTitleEnableClick();
        }
    };

    @Override
    protected void initHeader(final TextView title, final ImageView btnBack, final ImageView btnOption) {
        try {
            title.setText("房间名字");

            // The first getSaveTv call creates the label, so these calls all configure the one
            // instance that is later added to the header.
            getSaveTv().setText("保存");
            getSaveTv().setGravity(Gravity.CENTER);
            getSaveTv().setTextColor(0xff666666);
            getSaveTv().setTextSize(14);
            getSaveTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click made while the text equals the starting name is ignored.
                    if (bHasNameChanged) submit();
                }
            });
            ViewGroup container = (ViewGroup) findViewById(R.id.rl_header_50);
            // Borrows the option button's layout params, so the save label gets that button's size
            // and position rules inside the header container.
            container.addView(mTitleSaveTv, btnOption.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_name;
    }

    /**
     * Creates the label from the base class's mContext on the first call and returns the cached
     * view after that. If creation throws, the exception is printed and null is returned.
     */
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
        try {
            // getStringExtra gives null when the extra is missing. In that case the EditText and
            // the counter keep their layout defaults.
            mRoomName = getIntent().getStringExtra(KEY_NAME);
            if (!TextUtils.isEmpty(mRoomName)) {
                // Filling the text before the watcher is attached keeps this initial setText from
                // marking the name as changed.
                mRoomNameEt.setText(mRoomName);
                mLeftWordTv.setText(mRoomName.length() + "/20");
            }
            mRoomNameEt.addTextChangedListener(mWelcomeWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the current text, or "" when getText is null. The change flag is left as it is here.
     */
    public void submit() {
        if (mRoomNameEt.getText() == null) {
            EventBus.getDefault().post(new ModifyRoomNameEvent(""));
        } else {
            EventBus.getDefault().post(new ModifyRoomNameEvent(mRoomNameEt.getText().toString()));
        }
        // Waits 200 ms on a main-thread Handler, then closes the screen through onBackPressed,
        // which only calls finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 200);
    }

    /**
     * Any exception is printed and swallowed, so a null label simply keeps its current colour.
     */
    private void setRightTitleEnableClick() {
        try {
            if (bHasNameChanged) {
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
        // Finishes right away, with no prompt about unsaved edits.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate. It fills the @BindView fields through
        // RoomNameActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
