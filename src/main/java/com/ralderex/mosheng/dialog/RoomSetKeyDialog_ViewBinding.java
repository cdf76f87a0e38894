/*
 * Binds a RoomSetKeyDialog's views with ButterKnife. The constructor finds the title, the password
 * input, the remaining-words text and the cancel and confirm buttons in the source view, writes
 * them into the dialog's fields, and routes both buttons' clicks to the dialog's onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RoomSetKeyDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. Setting it to null afterwards is how unbind detects a second call.
     */
    private RoomSetKeyDialog target;

    /**
     * Kept apart from the dialog's tvCancel field so that unbind can still detach the listener
     * after that field has been nulled.
     */
    private View mCancelView;
    private View mConfirmView;

    @UiThread
    public RoomSetKeyDialog_ViewBinding(final RoomSetKeyDialog target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_room_key_tv, "field 'mTitleTv'", TextView.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.dialog_room_set_key_et, "field 'mPasswordEt'", EditText.class);
        target.mLeftWordTv = Utils.findRequiredViewAsType(source, R.id.dialog_room_set_key_left_words_tv, "field 'mLeftWordTv'", TextView.class);
        // findRequiredView throws if the id is absent from the source view, so a layout without
        // tv_cancel fails here with the field and method named in the message.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        mCancelView = view;
        // Both buttons call the one onViewClicked, so the dialog has to tell them apart by the
        // clicked view's id.
        mCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        mConfirmView = view;
        mConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSetKeyDialog target = this.target;
        // A second unbind fails loudly instead of dereferencing the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mPasswordEt = null;
        target.mLeftWordTv = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Listeners are detached before the references are dropped, so the views no longer point
        // back at the dialog through the anonymous listener.
        mCancelView.setOnClickListener(null);
        mCancelView = null;
        mConfirmView.setOnClickListener(null);
        mConfirmView = null;
    }
}
