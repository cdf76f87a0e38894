/*
 * Connects a RecordMusicListActivity to its layout in the same way as the collect screen's
 * binding, but over a larger hierarchy. That hierarchy holds two toolbars, an app bar, a refresh
 * layout, a RecyclerView and an ad container frame. The constructor fills 38 activity fields by
 * resource id and stops with an exception at the first view that is missing or of the wrong type.
 * Ten of those views get a debounced click listener that calls the activity's one onViewClicked
 * method. Each clickable view is also kept in its own private field, so that unbind, called
 * exactly once, can strip its listener after clearing the activity's fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecordMusicListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; a null value here marks the
     * bindings as already cleared.
     */
    private RecordMusicListActivity target;

    /**
     * Holds the ly_1 view only so unbind can detach its listener; each of the following nine View
     * fields does the same for one other clickable view.
     */
    private View viewLy1;

    private View viewRl;

    private View viewLyLeft;

    private View viewLyR;

    private View viewTvPl;

    private View viewTvBd;

    private View viewIvShare;

    private View viewIvBack;

    private View viewTvCollect;

    private View viewTvExplion;

    /**
     * Uses the decor view as the search root, so this constructor only works once the activity's
     * layout has been inflated into its window.
     */
    @UiThread
    public RecordMusicListActivity_ViewBinding(RecordMusicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordMusicListActivity_ViewBinding(final RecordMusicListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, throwing if the view is absent or
        // is not an ImageView; it is used for views that need no listener.
        target.imgItemBg = Utils.findRequiredViewAsType(source, R.id.img_item_bg, "field 'imgItemBg'",
            ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
            ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'",
            TextView.class);
        // The view at iv_userpic must be a CircleImageView or a subclass, or the cast inside the
        // lookup throws.
        target.ivUserpic = Utils.findRequiredViewAsType(source, R.id.iv_userpic, "field 'ivUserpic'",
            CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'",
            TextView.class);
        // Clickable views take two steps, a lookup and then castView, because the uncast View is
        // also stored for later listener removal.
        view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onViewClicked'");
        target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
        viewLy1 = view;
        // The clicked view is passed through unchanged, so the activity's handler must tell the
        // ten views apart itself. The debounce drops clicks that arrive before its posted
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
        target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        viewRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'",
            ImageView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'",
            Toolbar.class);
        target.rlTitleHead = Utils.findRequiredViewAsType(source, R.id.rl_title_head, "field 'rlTitleHead'",
            RelativeLayout.class);
        // The layout must declare a SmartRefreshLayout or a subclass at this id for the cast to
        // succeed.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout,
            "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'",
            RecyclerView.class);
        target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_left, "field 'lyLeft' and method 'onViewClicked'");
        target.lyLeft = Utils.castView(view, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
        viewLyLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Stored as a plain View without a cast, so any widget at R.id.v satisfies the binding.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.tvUptext = Utils.findRequiredViewAsType(source, R.id.tv_uptext, "field 'tvUptext'",
            TextView.class);
        target.lyBm = Utils.findRequiredViewAsType(source, R.id.ly_bm, "field 'lyBm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_r, "field 'lyR' and method 'onViewClicked'");
        target.lyR = Utils.castView(view, R.id.ly_r, "field 'lyR'", LinearLayout.class);
        viewLyR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pl, "field 'tvPl' and method 'onViewClicked'");
        target.tvPl = Utils.castView(view, R.id.tv_pl, "field 'tvPl'", TextView.class);
        viewTvPl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bd, "field 'tvBd' and method 'onViewClicked'");
        target.tvBd = Utils.castView(view, R.id.tv_bd, "field 'tvBd'", TextView.class);
        viewTvBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        // This view is cast to TextView, so the layout must place a TextView or a subclass at
        // iv_share, whatever the id suggests.
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvShz = Utils.findRequiredViewAsType(source, R.id.tv_shz, "field 'tvShz'", TextView.class);
        target.ivLz = Utils.findRequiredViewAsType(source, R.id.iv_lz, "field 'ivLz'", ImageView.class);
        target.tvLz = Utils.findRequiredViewAsType(source, R.id.tv_lz, "field 'tvLz'", TextView.class);
        target.flC = Utils.findRequiredViewAsType(source, R.id.fl_c, "field 'flC'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The error description uses the field name tv_collect exactly as it is written, so a
        // failed lookup reports that name.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTbName = Utils.findRequiredViewAsType(source, R.id.tv_tb_name, "field 'tvTbName'",
            TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'",
            TextView.class);
        // This binds the second toolbar, found by the id toolbar; titleToolBar, bound earlier from
        // title_tool_bar, is a separate view.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'",
            AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_explion, "field 'tvExplion' and method 'onViewClicked'");
        target.tvExplion = Utils.castView(view, R.id.tv_explion, "field 'tvExplion'", TextView.class);
        viewTvExplion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The ad container uses a screen-specific id; like every other lookup here, its absence
        // aborts binding.
        target.mADMobFL = Utils.findRequiredViewAsType(source, R.id.record_music_list_ad_container_fl,
            "field 'mADMobFL'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordMusicListActivity target = this.target;
        // Reading and clearing the target first makes a repeated unbind throw here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the activity's view fields are all null, so activity code that
        // runs after unbind must not dereference them.
        target.imgItemBg = null;
        target.ivCover = null;
        target.tvTitleName = null;
        target.ivUserpic = null;
        target.tvUsername = null;
        target.ly1 = null;
        target.tvMsg = null;
        target.rlMsg = null;
        target.rl = null;
        target.ivTitleHeadBg = null;
        target.titleToolBar = null;
        target.rlTitleHead = null;
        target.smartRefreshLayout = null;
        target.recycler = null;
        target.rls = null;
        target.lyLeft = null;
        target.v = null;
        target.tvUptext = null;
        target.lyBm = null;
        target.lyR = null;
        target.ivUp = null;
        target.fy = null;
        target.tvPl = null;
        target.tvBd = null;
        target.ivShare = null;
        target.tvShz = null;
        target.ivLz = null;
        target.tvLz = null;
        target.flC = null;
        target.ivBack = null;
        target.tv_collect = null;
        target.tvTbName = null;
        target.ivTag = null;
        target.tvPlayNum = null;
        target.toolbar = null;
        target.appbar = null;
        target.tvExplion = null;
        target.mADMobFL = null;

        // Each listener is removed before its holder field is nulled. This drops the anonymous
        // listener's reference to the activity, and the binding then keeps no view either.
        viewLy1.setOnClickListener(null);
        viewLy1 = null;
        viewRl.setOnClickListener(null);
        viewRl = null;
        viewLyLeft.setOnClickListener(null);
        viewLyLeft = null;
        viewLyR.setOnClickListener(null);
        viewLyR = null;
        viewTvPl.setOnClickListener(null);
        viewTvPl = null;
        viewTvBd.setOnClickListener(null);
        viewTvBd = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewTvExplion.setOnClickListener(null);
        viewTvExplion = null;
    }
}
