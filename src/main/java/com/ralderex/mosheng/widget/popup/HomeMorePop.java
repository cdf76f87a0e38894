/*
 * Full-screen popup that offers a voice entry, a publish entry and a my-room entry. Each entry
 * closes the popup first and then calls an optional listener, passing its own TextView. The views
 * and click wiring come from the ButterKnife binding. A click on the root layout only dismisses,
 * so tapping around the entries closes the popup. The room entry is shown or hidden once, at
 * construction, from MyApplication's mRoomOn flag.
 */
package com.ralderex.mosheng.widget.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;

/**
 * 首页更多
 * PopupWindow
 */

public class HomeMorePop extends PopupWindow {

    @BindView(R.id.tv_voice)
    TextView mTvVoice;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_my_room)
    TextView mTvMyRoom;

    private final Activity mContext;
    private View.OnClickListener mPublishClickListener;
    private View.OnClickListener mRoomClickListener;
    private View.OnClickListener mRecordClickListener;

    public void setRecordClickListener(View.OnClickListener recordClickListener) {
        mRecordClickListener = recordClickListener;
    }

    public void setPublishClickListener(View.OnClickListener publishClickListener) {
        mPublishClickListener = publishClickListener;
    }

    public void setRoomClickListener(View.OnClickListener roomClickListener) {
        mRoomClickListener = roomClickListener;
    }

    public HomeMorePop(Activity context) {
        mContext = context;

        // Filling the screen in both directions lets the root layout catch taps outside the
        // entries.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_more_pop, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
    }

    private void initView() {
        // Only the exact string "yes" shows the entry; null or any other value hides it. The flag
        // is read once, so a later change does not affect an existing popup.
        if ("yes".equals(MyApplication.getInstance().mRoomOn)) {
            mTvMyRoom.setVisibility(View.VISIBLE);
        } else {
            mTvMyRoom.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing before calling the listener means the listener runs with the popup already
     * closed. The voice entry forwards to the record listener.
     */
    @OnClick({R.id.tv_voice, R.id.tv_publish, R.id.tv_my_room, R.id.home_more_pop_parent_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_voice:
                dismiss();
                if (mRecordClickListener != null) {
                    mRecordClickListener.onClick(mTvVoice);
                }
                break;
            case R.id.tv_publish:
                dismiss();
                if (mPublishClickListener != null) {
                    mPublishClickListener.onClick(mTvPublish);
                }
                break;
            case R.id.tv_my_room:
                dismiss();
                if (mRoomClickListener != null) {
                    mRoomClickListener.onClick(mTvMyRoom);
                }
                break;
            case R.id.home_more_pop_parent_ll:
                dismiss();
                break;
        }
    }
}
