/*
 * Binds HomeFragment's seven view fields to views in the source layout and routes clicks on four
 * containers to target.onViewClicked, each through a DebouncingOnClickListener. The four clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears target first, sets
 * the view fields to null, and then removes each listener and reference; a second unbind throws
 * because target is already null.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296655;

    private View view2131296662;

    private View view2131296658;

    private View view2131296654;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mIvStrategy = Utils.findRequiredViewAsType(source, R.id.iv_strategy, "field 'mIvStrategy'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mIvScj = Utils.findRequiredViewAsType(source, R.id.iv_scj, "field 'mIvScj'", ImageView.class);
        target.mIvAllPackage = Utils.findRequiredViewAsType(source, R.id.iv_all_package, "field 'mIvAllPackage'", ImageView.class);
        target.mIvRankList = Utils.findRequiredViewAsType(source, R.id.iv_rank_list, "field 'mIvRankList'", ImageView.class);
        // All four containers call the same onViewClicked with the clicked view, so HomeFragment
        // has to tell them apart by the view passed in.
        view2131296655 = Utils.findRequiredView(source, R.id.fl_recommend_voice, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view2131296655.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296662 = Utils.findRequiredView(source, R.id.fl_voice_package, "method 'onViewClicked'");
        view2131296662.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296658 = Utils.findRequiredView(source, R.id.fl_strategy, "method 'onViewClicked'");
        view2131296658.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296654 = Utils.findRequiredView(source, R.id.fl_rank_list, "method 'onViewClicked'");
        view2131296654.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mSmartRefreshLayout = null;
        target.mIvStrategy = null;
        target.mRecycler = null;
        target.mIvScj = null;
        target.mIvAllPackage = null;
        target.mIvRankList = null;

        // Detaching the listeners stops the anonymous classes from reaching the fragment after
        // unbind.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
    }
}
