/*
 * Full-screen popup offering record and publish actions: ButterKnife binds the two text views and
 * routes taps on them and on the background container to onViewClicked. Each tap dismisses the
 * popup first and then, if the caller registered a listener through the setters, forwards the
 * click with the matching text view as its argument. Listeners must be set before the tap to be
 * called, and a tap on the background only dismisses.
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

import com.ralderex.mosheng.R;

public class CircleMorePop extends PopupWindow {
    private final Activity mContext;
    @BindView(R.id.tv_voice)
    TextView mTvVoice;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;


    public void setRecordClickListener(View.OnClickListener recordClickListener) {
        mRecordClickListener = recordClickListener;
    }

    public void setPublishClickListener(View.OnClickListener publishClickListener) {
        mPublishClickListener = publishClickListener;
    }

    public void setRoomClickListener(View.OnClickListener roomClickListener) {
        mRoomClickListener = roomClickListener;
    }

    private View.OnClickListener mRecordClickListener, mPublishClickListener, mRoomClickListener;

    public CircleMorePop(Activity mContext) {
        this.mContext = mContext;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_more_pop, null);
        setContentView(view);
        // Must follow setContentView so the views bound by id exist in the inflated layout.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
    }

    /**
     * Listener calls are null-checked, so with no listener a tap just dismisses the popup.
     */
    @OnClick({R.id.tv_voice, R.id.tv_publish, R.id.circle_more_pop_parent_ll})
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
            case R.id.circle_more_pop_parent_ll:
                dismiss();
                break;
            default:
                break;
        }
    }
}
