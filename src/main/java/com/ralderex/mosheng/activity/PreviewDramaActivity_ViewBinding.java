/*
 * Connects PreviewDramaActivity's annotated fields to views in its layout and wires the back
 * button. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the activity; the back view gets a debouncing click listener that calls onViewClicked. unbind
 * reverses this: it nulls each field and removes the listener, and can run only once per instance.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreviewDramaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect being called twice.
     */
    private PreviewDramaActivity target;

    /**
     * Held separately from target.ivBack so unbind can detach its listener after the field has
     * been cleared.
     */
    private View ivBackView;

    @UiThread
    public PreviewDramaActivity_ViewBinding(PreviewDramaActivity target) {
        // With no source view given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewDramaActivity_ViewBinding(final PreviewDramaActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the stated type; the quoted field name appears in that error.
        target.imgItemBg = Utils.findRequiredViewAsType(source, R.id.img_item_bg, "field 'imgItemBg'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.mDramaNameTv = Utils.findRequiredViewAsType(source, R.id.drama_name_tv, "field 'mDramaNameTv'", TextView.class);
        target.mDramaNumTv = Utils.findRequiredViewAsType(source, R.id.drama_number_tv, "field 'mDramaNumTv'", TextView.class);
        target.mDramaIntroTv = Utils.findRequiredViewAsType(source, R.id.preview_drama_intro_tv, "field 'mDramaIntroTv'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
        target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", MyNestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'", ImageView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", Toolbar.class);
        target.rlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'rlTitleHead'", RelativeLayout.class);
        target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", FrameLayout.class);
        // Looked up once and used both for the ivBack field and for the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls finish through
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewDramaActivity target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgItemBg = null;
        target.ivCover = null;
        target.mDramaNameTv = null;
        target.mDramaNumTv = null;
        target.mDramaIntroTv = null;
        target.rl = null;
        target.recycler = null;
        target.rls = null;
        target.nsvScrollview = null;
        target.smartRefreshLayout = null;
        target.ivTitleHeadBg = null;
        target.titleToolBar = null;
        target.rlTitleHead = null;
        target.fy = null;
        target.ivBack = null;

        // Removing the listener drops its reference to the activity held by the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
