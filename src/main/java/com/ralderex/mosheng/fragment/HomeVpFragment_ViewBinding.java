/*
 * Butter Knife-style view binding for HomeVpFragment. It fills six fragment fields from the layout
 * and routes clicks on four views to onViewClicked. The constructor does every lookup and listener
 * setup in one pass. unbind clears the fields and listeners and may run only once.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeVpFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already undone.
     */
    private HomeVpFragment target;

    /**
     * These are kept only so that unbind can remove their click listeners. iv_share is reachable
     * only through ivShareView because the fragment has no field for it.
     */
    private View tvFloatView;
    private View tvSeekView;
    private View ivMoreView;
    private View ivShareView;

    @UiThread
    public HomeVpFragment_ViewBinding(final HomeVpFragment target, View source) {
        this.target = target;

        View view;
        // tv_float is both stored in a field and made clickable, so the lookup message names both
        // the field and the method for Butter Knife's error.
        view = Utils.findRequiredView(source, R.id.tv_float, "field 'mTvFloat' and method 'onViewClicked'");
        target.mTvFloat = Utils.castView(view, R.id.tv_float, "field 'mTvFloat'", TextView.class);
        tvFloatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view ends in the same handler, which must branch on the view it
                // gets.
                target.onViewClicked(p0);
            }
        });
        // mDyRed is bound as a plain View with no cast and no listener, so the fragment can only
        // show, hide or style it.
        target.mDyRed = Utils.findRequiredView(source, R.id.view_dy, "field 'mDyRed'");
        view = Utils.findRequiredView(source, R.id.tv_seek, "field 'mTvSeek' and method 'onViewClicked'");
        target.mTvSeek = Utils.castView(view, R.id.tv_seek, "field 'mTvSeek'", TextView.class);
        tvSeekView = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so one tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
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
        HomeVpFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing views that no
        // longer belong to it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fragment fields are nulled, including the two that have no listener, so the
        // fragment keeps no references to the old layout.
        target.mTvFloat = null;
        target.mDyRed = null;
        target.mTvSeek = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.mIvMore = null;

        // Listeners are detached before the references go, because each one still captures the
        // fragment.
        tvFloatView.setOnClickListener(null);
        tvFloatView = null;
        tvSeekView.setOnClickListener(null);
        tvSeekView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
