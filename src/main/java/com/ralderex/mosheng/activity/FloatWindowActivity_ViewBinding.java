/*
 * Connects a FloatWindowActivity's view fields to views found under a root view, and sends clicks
 * on four of those views to the activity's onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the target. The four clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * only once: it clears the target's view fields and the listeners, and a second call throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class FloatWindowActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private FloatWindowActivity target;

    /**
     * These four views are kept only so unbind can remove the click listeners set on them.
     */
    private View view7f0800f5;
    private View view7f08015b;
    private View view7f080030;
    private View view7f0802b0;

    @UiThread
    public FloatWindowActivity_ViewBinding(FloatWindowActivity target) {
        // Searches from the window's decor view, so every id must be present somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FloatWindowActivity_ViewBinding(final FloatWindowActivity target, View source) {
        this.target = target;

        View view;
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvSystemState = Utils.findRequiredViewAsType(source, R.id.iv_system_state, "field 'mIvSystemState'", ImageView.class);
        target.mTvIsSupport = Utils.findRequiredViewAsType(source, R.id.tv_is_support, "field 'mTvIsSupport'", TextView.class);
        target.mIvPermissionState = Utils.findRequiredViewAsType(source, R.id.iv_permission_state, "field 'mIvPermissionState'", ImageView.class);
        target.mTvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'mTvPermission'", TextView.class);
        // A clickable view is fetched once, cast for the field, remembered and given a listener.
        // All four listeners call the same onViewClicked, so the activity tells them apart by the
        // view passed in.
        view = Utils.findRequiredView(source, R.id.tv_open_permission, "field 'mTvOpenPermission' and method 'onViewClicked'");
        target.mTvOpenPermission = Utils.castView(view, R.id.tv_open_permission, "field 'mTvOpenPermission'", TextView.class);
        view7f0800f5 = view;
        // ButterKnife's debouncing listener passes on only one of a burst of rapid clicks to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_strategy, "field 'mFlStrategy' and method 'onViewClicked'");
        target.mFlStrategy = Utils.castView(view, R.id.fl_strategy, "field 'mFlStrategy'", FrameLayout.class);
        view7f08015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvWindowState = Utils.findRequiredViewAsType(source, R.id.iv_window_state, "field 'mIvWindowState'", ImageView.class);
        target.mTvWindowOpen = Utils.findRequiredViewAsType(source, R.id.tv_window_open, "field 'mTvWindowOpen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        view7f080030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_check, "field 'mTvReCheck' and method 'onViewClicked'");
        target.mTvReCheck = Utils.castView(view, R.id.tv_re_check, "field 'mTvReCheck'", TextView.class);
        view7f0802b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so the target's fields can still
        // be cleared below. A null field here means unbind already ran.
        FloatWindowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvState = null;
        target.mTvState = null;
        target.mTvContent = null;
        target.mIvSystemState = null;
        target.mTvIsSupport = null;
        target.mIvPermissionState = null;
        target.mTvPermission = null;
        target.mTvOpenPermission = null;
        target.mFlStrategy = null;
        target.mIvWindowState = null;
        target.mTvWindowOpen = null;
        target.mIvSwitch = null;
        target.mTvReCheck = null;

        // The remembered views are needed for this step because the target's own fields were
        // nulled above.
        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
        view7f08015b.setOnClickListener(null);
        view7f08015b = null;
        view7f080030.setOnClickListener(null);
        view7f080030 = null;
        view7f0802b0.setOnClickListener(null);
        view7f0802b0 = null;
    }
}
