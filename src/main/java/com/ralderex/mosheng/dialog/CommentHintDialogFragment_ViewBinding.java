/*
 * Connects a CommentHintDialogFragment to the message view and the two button views of its
 * inflated layout, using ButterKnife's Unbinder contract. Clicks on both buttons go to the
 * fragment's single onViewClicked handler. The constructor fills the fragment's fields and also
 * keeps its own references to the two clickable views. unbind later clears both sets of references
 * and works only once per binding.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class CommentHintDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private CommentHintDialogFragment target;
    /**
     * Kept apart from target.tvCancel because unbind nulls the fragment's fields first but still
     * needs the views afterwards to detach their listeners.
     */
    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public CommentHintDialogFragment_ViewBinding(CommentHintDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
        // layout or the view is not a TextView.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Both buttons call the same handler, so onViewClicked must tell them apart by the id of
        // v. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view2, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentHintDialogFragment target = this.target;
        // A repeated unbind fails here instead of reaching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Removing the listeners releases the anonymous listener objects that call into the
        // fragment.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
