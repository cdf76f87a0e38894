/*
 * Connects SubscriptionFragment's annotated view fields and its click handler to views in the
 * inflated layout, and later releases them. The constructor looks up each required view by id and
 * casts it to the field's type. It then gives the four clickable views debouncing listeners that
 * all forward to onViewClicked, which branches on the view id. unbind is meant to run once after
 * the views are no longer needed, and it nulls every field and listener that the constructor set.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SubscriptionFragment target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View viewSubscriptionNowTv;
    private View viewInterestVoiceChangeTv;
    private View viewInterestMarkChangeTv;
    private View viewSubscriptionLoginTv;

    @UiThread
    public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is absent or the view
        // has another type, so the layout and the field types must match.
        target.mParentLL = Utils.findRequiredViewAsType(source, R.id.subscription_list_fl, "field 'mParentLL'", FrameLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subscription_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mNoSubscriptionParentSv = Utils.findRequiredViewAsType(source, R.id.no_subscription_parent_sv, "field 'mNoSubscriptionParentSv'", ScrollView.class);
        target.mNoLoginParentLL = Utils.findRequiredViewAsType(source, R.id.subscription_no_login_ll, "field 'mNoLoginParentLL'", LinearLayout.class);
        target.mSubHasDataParentLL = Utils.findRequiredViewAsType(source, R.id.subscription_has_data_parent_ll, "field 'mSubHasDataParentLL'", LinearLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.subscription_title_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.subscription_has_data_vp, "field 'mViewPager'", ViewPager.class);
        target.mInterestVoiceRecycler = Utils.findRequiredViewAsType(source, R.id.interest_voice_recycler, "field 'mInterestVoiceRecycler'", RecyclerView.class);
        target.mInterestMarkTab = Utils.findRequiredViewAsType(source, R.id.sub_flow_label, "field 'mInterestMarkTab'", TagFlowLayout.class);
        // subscription_now_tv is both the mNowTv field and a click source, so the lookup and the
        // cast happen in two steps.
        view = Utils.findRequiredView(source, R.id.subscription_now_tv, "field 'mNowTv' and method 'onViewClicked'");
        target.mNowTv = Utils.castView(view, R.id.subscription_now_tv, "field 'mNowTv'", TextView.class);
        viewSubscriptionNowTv = view;
        // Debouncing ignores taps that come too soon after a previous one; the listener passes the
        // view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.interest_voice_change_tv, "method 'onViewClicked'");
        viewInterestVoiceChangeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.interest_mark_change_tv, "method 'onViewClicked'");
        viewInterestMarkChangeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscription_login_tv, "method 'onViewClicked'");
        viewSubscriptionLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        if (null == target) {
            // A second unbind call is rejected instead of being silently ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so it keeps no references to the released layout.
        target.mParentLL = null;
        target.mSmartRefreshLayout = null;
        target.mNoSubscriptionParentSv = null;
        target.mNoLoginParentLL = null;
        target.mSubHasDataParentLL = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mInterestVoiceRecycler = null;
        target.mInterestMarkTab = null;
        target.mNowTv = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the fragment.
        viewSubscriptionNowTv.setOnClickListener(null);
        viewSubscriptionNowTv = null;
        viewInterestVoiceChangeTv.setOnClickListener(null);
        viewInterestVoiceChangeTv = null;
        viewInterestMarkChangeTv.setOnClickListener(null);
        viewInterestMarkChangeTv = null;
        viewSubscriptionLoginTv.setOnClickListener(null);
        viewSubscriptionLoginTv = null;
    }
}
