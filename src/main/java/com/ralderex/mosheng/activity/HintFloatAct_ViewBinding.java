/*
 * Binds HintFloatAct's agree and close views and routes clicks on both to its single onViewClicked
 * handler, which tells them apart by id. The one-argument constructor searches the activity's
 * decor view, and unbind clears the fields and detaches both listeners.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class HintFloatAct_ViewBinding implements Unbinder {
    private HintFloatAct target;

    private View tvAgreeView;
    private View ivCloseView;

    @UiThread
    public HintFloatAct_ViewBinding(HintFloatAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HintFloatAct_ViewBinding(final HintFloatAct target, View source) {
        this.target = target;

        View view;
        // Each view is found once, cast for its field and kept in a private field so unbind can
        // remove its listener; a missing id or a wrong type throws.
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the handler's switch on getId can pick the
                // branch.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HintFloatAct target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgree = null;
        target.ivClose = null;

        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
