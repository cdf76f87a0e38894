/*
 * Finds the activity's views inside a root view, stores them in the activity's fields, and
 * attaches click listeners to seven of them. Every one of those listeners forwards to the
 * activity's single onViewClicked method. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set before binding. Each clickable view is also
 * kept in a private field so unbind can detach its listener later. Unbind clears both the
 * activity's fields and these listeners, and it may run only once per binding.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ULoginFavoritesListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null as its "already cleared"
     * marker.
     */
    private ULoginFavoritesListActivity target;

    /**
     * These seven fields hold the views that received click listeners, so unbind can detach
     * exactly those listeners.
     */
    private View view2131296932;
    private View view2131298103;
    private View view2131297929;
    private View view2131298013;
    private View view2131297139;
    private View view2131296917;
    private View view2131297962;
    @UiThread
    public ULoginFavoritesListActivity_ViewBinding(ULoginFavoritesListActivity target) {
        // Delegates to the two-argument constructor, which searches the whole window, so content
        // inflated after this call is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ULoginFavoritesListActivity_ViewBinding(final ULoginFavoritesListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup, so binding stops with an error if the id is absent from the root or
        // the view has a different type.
        target.imgItemBg = Utils.findRequiredViewAsType(source, R.id.img_item_bg, "field 'imgItemBg'", ImageView.class);
        // Looked up as a plain View first, so the same reference can be cast into the activity's
        // field and then stored here for the listener. The description string names both uses and
        // appears in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view2131296932 = view;
        // The Butter Knife debouncing listener drops extra clicks that arrive before the first has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven listeners call this same method with the clicked view, so the activity
                // must tell them apart by the view itself, for example by its id.
                target.onViewClicked(clicked);
            }
        });
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName' and method 'onViewClicked'");
        target.tvTitleName = Utils.castView(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        view2131298103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        view2131297929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'", ImageView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", Toolbar.class);
        target.rlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'rlTitleHead'", RelativeLayout.class);
        target.ivUserpic = Utils.findRequiredViewAsType(source, R.id.iv_userpic, "field 'ivUserpic'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
        target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view2131298013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onViewClicked'");
        target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
        view2131297139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rlRs = Utils.findRequiredViewAsType(source, R.id.rl_rs, "field 'rlRs'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTbName = Utils.findRequiredViewAsType(source, R.id.tv_tb_name, "field 'tvTbName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_explion, "field 'tvExplion' and method 'onViewClicked'");
        target.tvExplion = Utils.castView(view, R.id.tv_explion, "field 'tvExplion'", TextView.class);
        view2131297962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The ad container is also required, so a layout without it fails here, after every
        // earlier field has already been assigned.
        target.mADMobFL = Utils.findRequiredViewAsType(source, R.id.no_login_ad_container_fl, "field 'mADMobFL'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ULoginFavoritesListActivity target = this.target;
        // A second call throws instead of silently doing nothing. This exposes a double unbind in
        // the caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated or re-entrant call hits the check above.
        this.target = null;

        // Nulling every bound field keeps the activity from holding views after unbinding. Any use
        // of these fields after this point sees null.
        target.imgItemBg = null;
        target.ivCover = null;
        target.tvPlayNum = null;
        target.flCover = null;
        target.tvTitleName = null;
        target.tv_collect = null;
        target.recycler = null;
        target.ivTitleHeadBg = null;
        target.titleToolBar = null;
        target.rlTitleHead = null;
        target.ivUserpic = null;
        target.tvUsername = null;
        target.tvMsg = null;
        target.ly1 = null;
        target.rl = null;
        target.rlRs = null;
        target.ivBack = null;
        target.tvTbName = null;
        target.toolbar = null;
        target.appbar = null;
        target.tvExplion = null;
        target.mADMobFL = null;

        // Each anonymous listener captures the activity, so removing it breaks the link from a
        // view that outlives the binding back to the activity. The stored reference is then
        // dropped as well.
        view2131296932.setOnClickListener(null);
        view2131296932 = null;
        view2131298103.setOnClickListener(null);
        view2131298103 = null;
        view2131297929.setOnClickListener(null);
        view2131297929 = null;
        view2131298013.setOnClickListener(null);
        view2131298013 = null;
        view2131297139.setOnClickListener(null);
        view2131297139 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131297962.setOnClickListener(null);
        view2131297962 = null;
    }
}
