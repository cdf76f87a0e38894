/*
 * Shows a centred dialog that lets the user apply one audio address as any mix of ringtone,
 * notification sound and alarm. Each row flips its own flag and swaps its check image. OK hands
 * the address to HttpDownloader once per chosen type and closes the dialog, while Cancel only
 * closes it. Building the dialog, OK and Cancel each log an analytics event under "ring".
 */
package com.ralderex.mosheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.http.HttpDownloader;
import com.ralderex.mosheng.interf.HeadphonesInterface;
import com.umeng.analytics.MobclickAgent;

public class RingDialog extends Dialog {

    private Context              mContext;
    /**
     * Passed unchanged to every downloadFileSetRing call.
     */
    private String               mRingPath;                 //铃声地址

    /**
     * All three flags start false, so pressing OK with nothing toggled only logs the event and
     * closes.
     */
    private boolean              bStateRing   = false;      //选中标识
    private boolean              bStateNotify = false;
    private boolean              bStateAlarm  = false;

    @BindView(R.id.dialog_ring_img)
    ImageView                    mRingImg;
    @BindView(R.id.dialog_ring_notify_img)
    ImageView                    mNotifyImg;
    @BindView(R.id.dialog_ring_alarm_img)
    ImageView                    mAlarmImg;
    HeadphonesInterface mContinueClick;

    /**
     * init runs in the constructor, so the views are bound and the analytics event is logged
     * before show() is called.
     */
    public RingDialog(Context context, String ringPath) {
        super(context, R.style.Comment_Dialog);
        mContext = context;
        mRingPath = ringPath;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_ring);
        // Must follow setContentView, because binding looks views up in the window's decor view,
        // which holds nothing until the layout is set.
        ButterKnife.bind(this);
        // Only the OK and Cancel buttons, or the back key, close the dialog.
        setCanceledOnTouchOutside(false);     //点击外部不销毁
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);

        MobclickAgent.onEvent(mContext, "ring", mContext.getResources().getString(R.string.umeng_ring_setting)); //铃声设置
    }

    public void setListener(HeadphonesInterface listener) {
        mContinueClick = listener;
    }

    /**
     * The row cases only toggle a flag and its image; nothing is applied until OK.
     */
    @OnClick({R.id.dialog_ring_ll, R.id.dialog_ring_notify_ll, R.id.dialog_ring_alarm_ll, R.id.dialog_ring_ok_tv, R.id.dialog_ring_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_ring_ll:         //铃声
                bStateRing = !bStateRing;
                setChooseState(mRingImg, bStateRing);
                break;
            case R.id.dialog_ring_notify_ll:   //通知音
                bStateNotify = !bStateNotify;
                setChooseState(mNotifyImg, bStateNotify);
                break;
            case R.id.dialog_ring_alarm_ll:    //闹钟
                bStateAlarm = !bStateAlarm;
                setChooseState(mAlarmImg, bStateAlarm);
                break;
            case R.id.dialog_ring_ok_tv:
                // The OK event is logged before setMyRing starts its downloads.
                MobclickAgent.onEvent(mContext, "ring", mContext.getResources().getString(R.string.umeng_ring_ok)); //铃声弹窗点"确定"
                setMyRing();
                dismiss();
                break;
            case R.id.dialog_ring_cancel_tv:
                MobclickAgent.onEvent(mContext, "ring", mContext.getResources().getString(R.string.umeng_ring_cancel)); //铃声弹窗点"取消"
                dismiss();
                break;
        }
    }

    /**
     * Shows the chosen image when state is true and the plain image otherwise, keeping each row's
     * icon in step with its flag.
     */
    private void setChooseState(ImageView img, boolean state) {
        if (state) {
            img.setImageResource(R.mipmap.ring_choose);
        } else {
            img.setImageResource(R.mipmap.ring_normal);
        }
    }

    /**
     * The flags are checked independently. With all three selected, downloadFileSetRing is called
     * three times with the same path and the ringtone, notification and alarm type constants in
     * turn.
     */
    private void setMyRing() {
        if (bStateRing) {
            HttpDownloader.downloadFileSetRing(mRingPath, RingtoneManager.TYPE_RINGTONE);
        }
        if (bStateNotify) {
            HttpDownloader.downloadFileSetRing(mRingPath, RingtoneManager.TYPE_NOTIFICATION);
        }
        if (bStateAlarm) {
            HttpDownloader.downloadFileSetRing(mRingPath, RingtoneManager.TYPE_ALARM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
