/*
 * Butter Knife-style view binding for HomeVpFragmentV3. The constructor looks up views in the
 * inflated layout and stores the image button, indicator and pager in the fragment's fields. It
 * also sends clicks on four views to the fragment's single onViewClicked method. unbind undoes all
 * of this exactly once: it clears the fragment fields and detaches the listeners, and a second
 * call throws.
 */
package com.ralderex.mosheng.fragment;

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

public class HomeVpFragmentV3_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings are already cleared.
     */
    private HomeVpFragmentV3 target;

    /**
     * Each clickable view is held here so that unbind can detach its listener. tv_float and
     * iv_share have no fragment field, so this is the only reference to them.
     */
    private View ivMoreView;
    private View tvFloatView;
    private View ivShareView;
    private View tvSeekView;

    @UiThread
    public HomeVpFragmentV3_ViewBinding(final HomeVpFragmentV3 target, View source) {
        this.target = target;

        View view;
        // The description string is what Butter Knife puts in its error when the id is missing
        // from the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        ivMoreView = view;
        // DebouncingOnClickListener ignores repeat clicks until its re-enable, posted to the main
        // thread, has run. Rapid double taps therefore reach the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, so onViewClicked must tell the views
                // apart by the View it receives.
                target.onViewClicked(p0);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_float, "method 'onViewClicked'");
        tvFloatView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_seek, "method 'onViewClicked'");
        tvSeekView = view;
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
        HomeVpFragmentV3 target = this.target;
        // The target field doubles as the bound flag: the first unbind nulls it, and any later
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMore = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Each listener captures the fragment, so removing it drops the view's reference to the
        // fragment.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvFloatView.setOnClickListener(null);
        tvFloatView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvSeekView.setOnClickListener(null);
        tvSeekView = null;
    }
}
