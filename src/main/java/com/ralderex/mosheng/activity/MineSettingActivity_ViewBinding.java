/*
 * Connects MineSettingActivity's annotated fields to views in its layout and sends clicks from
 * eight rows to the activity's single onViewClicked, which branches on the view id. Four rows are
 * both fields and click targets, two text views are fields only, and four rows are click targets
 * only. Every clicked view is held in a field so unbind can detach its listener. unbind may be
 * called at most once, and after it the activity's view fields are null.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
    private MineSettingActivity target;

    /**
     * There is one field per clicked row, in the order the constructor binds them; unbind uses
     * them to clear listeners.
     */
    private View view2131297560;

    private View view2131297544;

    private View view2131297526;

    private View view2131297527;

    private View view2131297575;

    private View view2131297531;

    private View view2131297522;

    private View view2131297557;

    @UiThread
    public MineSettingActivity_ViewBinding(MineSettingActivity target) {
        // Lookups search from the window's decor view, so the activity's layout must already be
        // set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws with the field and method named in the
        // message. A layout change that drops a row therefore fails at bind time rather than on
        // click.
        view = Utils.findRequiredView(source, R.id.rl_password, "field 'mRlPassWord' and method 'onViewClicked'");
        target.mRlPassWord = Utils.castView(view, R.id.rl_password, "field 'mRlPassWord'", RelativeLayout.class);
        view2131297560 = view;
        // Debouncing drops a second click that arrives before the first is handled, so a fast
        // double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'mTvPassWord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'mExitLoginRL' and method 'onViewClicked'");
        target.mExitLoginRL = Utils.castView(view, R.id.rl_logout, "field 'mExitLoginRL'", RelativeLayout.class);
        view2131297544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneRl' and method 'onViewClicked'");
        target.mBindPhoneRl = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneRl'", RelativeLayout.class);
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_certification, "field 'mCertificationRL' and method 'onViewClicked'");
        target.mCertificationRL = Utils.castView(view, R.id.rl_certification, "field 'mCertificationRL'", RelativeLayout.class);
        view2131297527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCertificationTv = Utils.findRequiredViewAsType(source, R.id.setting_certification_state_tv, "field 'mCertificationTv'", TextView.class);
        // Rows without a field are looked up only to attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.rl_use_way, "method 'onViewClicked'");
        view2131297575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
        view2131297531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        view2131297522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_task, "method 'onViewClicked'");
        view2131297557 = view;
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
        MineSettingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPassWord = null;
        target.mTvPassWord = null;
        target.mExitLoginRL = null;
        target.mBindPhoneRl = null;
        target.mCertificationRL = null;
        target.mCertificationTv = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131297560.setOnClickListener(null);
        view2131297560 = null;
        view2131297544.setOnClickListener(null);
        view2131297544 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131297527.setOnClickListener(null);
        view2131297527 = null;
        view2131297575.setOnClickListener(null);
        view2131297575 = null;
        view2131297531.setOnClickListener(null);
        view2131297531 = null;
        view2131297522.setOnClickListener(null);
        view2131297522 = null;
        view2131297557.setOnClickListener(null);
        view2131297557 = null;
    }
}
