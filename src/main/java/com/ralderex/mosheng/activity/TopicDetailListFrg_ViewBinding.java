/*
 * Binds TopicDetailListFrg's view fields to views found by id under the given root, and forwards
 * taps on the filter text to the fragment's no-argument onViewClicked. unbind nulls those fields,
 * removes the listener and fails if called again.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailListFrg_ViewBinding implements Unbinder {
    private TopicDetailListFrg target;
    private View tvFilterClickView;

    @UiThread
    public TopicDetailListFrg_ViewBinding(final TopicDetailListFrg target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Fetched once as a View so that the same reference fills mTvFilter and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
        target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
        tvFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mFlFilter = Utils.findRequiredViewAsType(source, R.id.fl_filter, "field 'mFlFilter'", FrameLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailListFrg target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.smartRefreshLayout = null;
        target.mTvFilter = null;
        target.mFlFilter = null;
        target.mFrameLayout = null;

        // Removing the listener releases the anonymous listener's hold on the fragment.
        tvFilterClickView.setOnClickListener(null);
        tvFilterClickView = null;
    }
}
