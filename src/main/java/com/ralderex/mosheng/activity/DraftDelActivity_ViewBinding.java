/*
 * Binds DraftDelActivity's llDelete field to the R.id.ll_delete view, found in the activity's
 * decor view unless a source view is given, and clears that field again on unbind.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class DraftDelActivity_ViewBinding implements Unbinder {
    private DraftDelActivity target;

    @UiThread
    public DraftDelActivity_ViewBinding(DraftDelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftDelActivity_ViewBinding(DraftDelActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or is not a LinearLayout, naming the field in the message.
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftDelActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDelete = null;
    }
}
