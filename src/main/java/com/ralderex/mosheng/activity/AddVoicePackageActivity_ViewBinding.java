/*
 * Connects AddVoicePackageActivity's header, list and new-package views to the views under a given
 * root, and releases them in unbind. The one-argument constructor uses the window's decor view as
 * that root. Three views, the back text, the right header button and the new-package row, get
 * debouncing listeners that all call onViewClicked, which tells them apart by view id. Each is
 * kept in a field so unbind can detach its listener.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class AddVoicePackageActivity_ViewBinding implements Unbinder {
    private AddVoicePackageActivity target;

    private View view2131296773;
    private View view2131297556;
    private View view2131296775;

    @UiThread
    public AddVoicePackageActivity_ViewBinding(AddVoicePackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddVoicePackageActivity_ViewBinding(final AddVoicePackageActivity target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // Views that are both a field and a click target are found once, cast to TextView, and the
        // same view is reused for the listener.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view2131296773 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right_btn, "field 'headerRightBtn' and method 'onViewClicked'");
        target.headerRightBtn = Utils.castView(view, R.id.header_right_btn, "field 'headerRightBtn'", TextView.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        // The new-package row has no field; it is looked up only to attach the click.
        view = Utils.findRequiredView(source, R.id.rl_new, "method 'onViewClicked'");
        view2131297556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVoicePackageActivity target = this.target;
        // Calling unbind twice throws here instead of clearing bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.headerBack = null;
        target.headerTvText = null;
        target.headerRightBtn = null;
        target.rlHeader50 = null;

        // Listeners are removed so the detached views no longer call into the activity.
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131297556.setOnClickListener(null);
        view2131297556 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
    }
}
