/*
 * Connects RewardListActivity's back button, indicator and pager to its fields, and sends
 * back-button taps through a debouncing listener to onViewClicked. unbind clears the fields and
 * the listener, and it throws IllegalStateException if called a second time.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RewardListActivity_ViewBinding implements Unbinder {
    private RewardListActivity target;

    /**
     * The back button view, kept so unbind can detach its listener.
     */
    private View view2131296917;

    @UiThread
    public RewardListActivity_ViewBinding(RewardListActivity target) {
        // Looks views up in the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target up front makes a second unbind call detectable.
        this.target = null;

        target.ivBack = null;
        target.magicIndicator = null;
        target.viewpager = null;

        view2131296917.setOnClickListener(null);
        view2131296917 = null;
    }
}
