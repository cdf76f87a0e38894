/*
 * Binds MineFloatActivity's switch image and permission text to views in its layout, and sends
 * clicks on the switch and the skin row to the activity's onViewClicked. unbind later clears those
 * fields and listeners, and it may run only once.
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

public class MineFloatActivity_ViewBinding implements Unbinder {
    private MineFloatActivity target;

    /**
     * Each clicked view is kept in a field so unbind can remove its listener.
     */
    private View view2131297031;

    private View view2131297569;

    @UiThread
    public MineFloatActivity_ViewBinding(MineFloatActivity target) {
        // The window's decor view is the root that every lookup searches.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFloatActivity_ViewBinding(final MineFloatActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id or the view has the wrong type, so after
        // binding the field is never left null.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        view2131297031 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'mTvPermission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_skin, "method 'onViewClicked'");
        view2131297569 = view;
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
        MineFloatActivity target = this.target;
        // The first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSwitch = null;
        target.mTvPermission = null;

        view2131297031.setOnClickListener(null);
        view2131297031 = null;
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
    }
}
