/*
 * Looks up the close text view in the given root and stores it in PrivateChatDialog's mCloseTv.
 * unbind clears that field and the stored target, and throws if called a second time. No click
 * listener is attached here.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class PrivateChatDialog_ViewBinding implements Unbinder {
    private PrivateChatDialog target;

    @UiThread
    public PrivateChatDialog_ViewBinding(PrivateChatDialog target, View source) {
        this.target = target;

        target.mCloseTv = Utils.findRequiredViewAsType(source, R.id.dialog_private_chat_frag_close_tv, "field 'mCloseTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateChatDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseTv = null;
    }
}
