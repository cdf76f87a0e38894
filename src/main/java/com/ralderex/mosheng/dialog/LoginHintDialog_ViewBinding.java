/*
 * Routes clicks on the login text and the close icon of LoginHintDialog to its onViewClicked,
 * which branches on the view id. The two views are kept in fields only so unbind can remove their
 * listeners. unbind may run once and throws if called again.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class LoginHintDialog_ViewBinding implements Unbinder {
    private LoginHintDialog target;

    private View view2131298008;
    private View view2131296926;

    @UiThread
    public LoginHintDialog_ViewBinding(final LoginHintDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups require the view to exist in the inflated layout; a missing id fails during
        // binding.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view2131298008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296926 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeated call trips the check above.
        target = null;

        view2131298008.setOnClickListener(null);
        view2131298008 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
    }
}
