/*
 * Binds EditPassWordActivity's three password EditTexts by id and hooks the confirm view to the
 * activity's onViewClicked; unbind undoes both. The one-argument constructor takes the window's
 * decor view as the lookup root, so the content view has to be set first. A missing id or a view
 * of the wrong type throws during binding. The confirm view is kept in its own field so its
 * listener can be removed later.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class EditPassWordActivity_ViewBinding implements Unbinder {
    private EditPassWordActivity target;

    private View tvConfirm;

    @UiThread
    public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPassWordActivity_ViewBinding(final EditPassWordActivity target,
            View source) {
        this.target = target;

        View view;
        target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
        target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
        target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirm = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on
        // confirm starts one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword1 = null;
        target.mEtPassword2 = null;
        target.mEtOldPassword = null;

        // The listener holds the activity, so detaching it stops the view from keeping the
        // activity reachable after unbind.
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
