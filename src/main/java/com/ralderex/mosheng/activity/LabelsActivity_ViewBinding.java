/*
 * Binds LabelsActivity's indicator, pager and container fields to their views by id, and clears
 * them again on unbind. The single-argument constructor looks the views up in the activity
 * window's decor view. Each lookup fails if the view is missing or has another type.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LabelsActivity_ViewBinding implements Unbinder {
    private LabelsActivity target;

    @UiThread
    public LabelsActivity_ViewBinding(LabelsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelsActivity_ViewBinding(LabelsActivity target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelsActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mLl = null;
    }
}
