/*
 * Connects a LikeDialogFragment to its inflated view. The constructor looks up the message and
 * confirm text views, stores them in the fragment's fields, and sends confirm clicks to the
 * fragment's onViewClicked. unbind undoes this once: it clears the fragment's fields and the click
 * listener, and a second call throws.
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

public class LikeDialogFragment_ViewBinding implements Unbinder {
    private LikeDialogFragment target;

    /**
     * Holds the confirm view so unbind can still detach its listener after the fragment's own
     * field has been nulled.
     */
    private View view2131297932;

    @UiThread
    public LikeDialogFragment_ViewBinding(final LikeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131297932 = view;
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
        LikeDialogFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvConfirm = null;

        view2131297932.setOnClickListener(null);
        view2131297932 = null;
    }
}
