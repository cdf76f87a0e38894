/*
 * Binds OneButtonDialog's content and confirm text views into its fields and calls its no-argument
 * onViewClicked when confirm is clicked. unbind, allowed once, nulls both fields and removes the
 * confirm listener.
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

public class OneButtonDialog_ViewBinding implements Unbinder {
    private OneButtonDialog target;

    private View view2131297932;

    @UiThread
    public OneButtonDialog_ViewBinding(final OneButtonDialog target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The confirm view is both a field and the click source, so it is found once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131297932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on; the dialog gives mTvConfirm to its own
                // listener instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneButtonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvConfirm = null;

        view2131297932.setOnClickListener(null);
        view2131297932 = null;
    }
}
