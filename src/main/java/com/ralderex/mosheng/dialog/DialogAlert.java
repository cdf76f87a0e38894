/*
 * Builds and shows one-off Android Dialogs from layout resources, with one static method per
 * dialog shape. Each method inflates its layout, sets the window width to 80% of the screen and
 * wires its buttons. Every button handler dismisses the dialog before it calls the caller's
 * optional callback, so the callback runs while the dialog is already closing. No method returns
 * its Dialog, so callers cannot close it themselves. A null activity or a missing window makes a
 * method return without showing anything.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;

public class DialogAlert {

    /**
     * Shows msg with the confirm and cancel labels from the layout. Only confirm reaches listener,
     * and cancel just closes the dialog. listener may be null.
     */
    public static void showDialog(Activity activity, String msg, final OnOkListener listener) {
        if (activity == null)
            return;
        View quickRechargeView = View.inflate(activity, R.layout.dialog_alert, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(quickRechargeView);
        Window dialogWindow = mDialog.getWindow();
        // Without a window the dialog cannot be sized, so it is dropped unshown.
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Example: on a screen 1080 px wide the dialog becomes 864 px wide. A width of 1079 gives
        // 863.2, which the int cast truncates to 863. The height is left as the window already has
        // it.
        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        // When the activity is finishing, show is skipped, but the views below are still looked up
        // and wired on the hidden dialog. If show throws, the method returns before any wiring.
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        // These ids must exist in dialog_alert, or the setText and setOnClickListener calls below
        // throw NullPointerException.
        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        final TextView mTvExit = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView mTvMsg = (TextView) mDialog.findViewById(R.id.tv_msg);
        mTvMsg.setText(msg);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
        mTvExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as the first overload, except that okString replaces the layout's label on the
     * confirm button.
     */
    public static void showDialog(Activity activity, String msg, String okString, final OnOkListener listener) {
        if (activity == null)
            return;
        View quickRechargeView = View.inflate(activity, R.layout.dialog_alert, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(quickRechargeView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        mTvOk.setText(okString);
        final TextView mTvExit = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView mTvMsg = (TextView) mDialog.findViewById(R.id.tv_msg);
        mTvMsg.setText(msg);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
        mTvExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Takes a SpannableString so the message keeps its styled spans. setText accepts any
     * CharSequence.
     */
    public static void showDialog(Activity activity, SpannableString msg, final OnOkListener listener) {
        if (activity == null)
            return;
        View quickRechargeView = View.inflate(activity, R.layout.dialog_alert, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(quickRechargeView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        final TextView mTvExit = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView mTvMsg = (TextView) mDialog.findViewById(R.id.tv_msg);
        mTvMsg.setText(msg);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
        mTvExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    /**
     * Differs from the other methods: it uses the R.style.dialog theme and calls show with no
     * isFinishing check and no catch, so any failure in show reaches the caller. The "away" button
     * confirms through onOkListener, and the "stay" button only dismisses.
     */
    public static void showRecordExitDialog(Activity activity, String msg, final OnOkListener onOkListener) {
        if (activity == null)
            return;
        View exitView = View.inflate(activity, R.layout.dialog_original_record_exit, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog);
        mDialog.setContentView(exitView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        mDialog.show();

        TextView contentTv = (TextView) mDialog.findViewById(R.id.dialog_original_record_content_tv);
        contentTv.setText(msg);
        TextView awayTv = (TextView) mDialog.findViewById(R.id.away_tv);
        awayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (onOkListener != null) {
                    onOkListener.OnOkClick();
                }
            }
        });
        TextView stayTv = (TextView) mDialog.findViewById(R.id.stay_tv);
        stayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The exit-room layout has no message to set. Each button has its own callback: confirm calls
     * listener and cancel calls exitListener, and either may be null.
     */
    public static void showExitRoomDialog(Activity activity, final OnOkListener listener, final OnExitListener exitListener) {
        if (activity == null)
            return;
        View quickRechargeView = View.inflate(activity, R.layout.dialog_exit_room, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(quickRechargeView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        final TextView mTvExit = (TextView) mDialog.findViewById(R.id.tv_cancel);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
        mTvExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (exitListener != null) {
                    exitListener.OnExitClick();
                }
            }
        });
    }

    /**
     * Fills title, message and confirm label into the dialog_prop_shopping layout. Only confirm
     * calls listener.
     */
    public static void showPropShoppingDialog(Activity activity, String title, String msg, String okString, final OnOkListener listener) {
        if (activity == null)
            return;
        View view = View.inflate(activity, R.layout.dialog_prop_shopping, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        final TextView mTvExit = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView mTvtitle = (TextView) mDialog.findViewById(R.id.tv_title);
        mTvtitle.setText(title);
        TextView mTvMsg = (TextView) mDialog.findViewById(R.id.tv_msg);
        mTvMsg.setText(msg);
        // mTvok and mTvOk both resolve to the same tv_confirm view, so this label lands on the
        // button whose listener is wired just below.
        TextView mTvok = (TextView) mDialog.findViewById(R.id.tv_confirm);
        mTvok.setText(okString);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
        mTvExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Only the confirm button is wired. The Back key still cancels the dialog, since Dialog is
     * cancelable by default, and in that case listener is never called.
     */
    public static void showCertificatingDialog(Activity activity, final OnOkListener listener) {
        if (activity == null)
            return;
        View view = View.inflate(activity, R.layout.dialog_certificating, null);
        final Dialog mDialog = new Dialog(activity, R.style.dialog_no_anim);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null)
            return;
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (MyApplication.getWindowWidth(activity) * 0.8); // 宽度设置为屏幕0.8
        dialogWindow.setAttributes(p); // 设置生效
        if (!activity.isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                return;
            }
        }

        final TextView mTvOk = (TextView) mDialog.findViewById(R.id.tv_confirm);
        TextView mTvMsg = (TextView) mDialog.findViewById(R.id.tv_msg);
        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.OnOkClick();
                }
            }
        });
    }

    /**
     * Called on the UI thread, after the dialog's dismiss call, when the confirm-style button is
     * tapped.
     */
    public interface OnOkListener {
        void OnOkClick();
    }

    /**
     * Used only by showExitRoomDialog, for its cancel button.
     */
    public interface OnExitListener {
        void OnExitClick();
    }

}
