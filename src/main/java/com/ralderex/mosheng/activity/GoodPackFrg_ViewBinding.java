/*
 * Binds GoodPackFrg's six view fields and the click on its rules text to views under a given root,
 * as called from the fragment's onCreateView, and clears them again in unbind. Only the
 * root-taking constructor is present, so the caller must always supply the view.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodPackFrg_ViewBinding implements Unbinder {
    private GoodPackFrg target;

    private View tvDialogView;

    @UiThread
    public GoodPackFrg_ViewBinding(final GoodPackFrg target, View source) {
        this.target = target;

        View view;
        target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
        // tv_dialog is looked up once and used for both the field and the click handler; castView
        // throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog' and method 'onViewClicked'");
        target.tvDialog = Utils.castView(view, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        tvDialogView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its queued
        // re-enable, so a quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodPackFrg target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpTime = null;
        target.tvDialog = null;
        target.rlTop = null;
        target.recyclerview = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;

        // Removing the listener drops the anonymous handler's reference to target.
        tvDialogView.setOnClickListener(null);
        tvDialogView = null;
    }
}
