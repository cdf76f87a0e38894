/*
 * Connects GiftRankActivity's indicator and pager fields and its left title button to views in a
 * layout, and undoes that in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftRankActivity_ViewBinding implements Unbinder {
    private GiftRankActivity target;

    private View titleImgVLeftView;

    @UiThread
    public GiftRankActivity_ViewBinding(GiftRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftRankActivity_ViewBinding(final GiftRankActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch surfaces at bind time.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.titleImgVLeft, "method 'onViewClicked'");
        // The button is kept here so unbind can detach its listener.
        titleImgVLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRankActivity target = this.target;
        // unbind may run once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;

        titleImgVLeftView.setOnClickListener(null);
        titleImgVLeftView = null;
    }
}
