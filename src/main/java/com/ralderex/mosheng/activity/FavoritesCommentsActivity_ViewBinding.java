/*
 * Connects a FavoritesCommentsActivity to the views of its layout and later releases them. The
 * constructor looks up every view by id under a source view, casts it to the field's type and
 * stores it in the activity's field. Eight of those views also get a click listener that forwards
 * to the activity's onViewClicked, and this class keeps each of them in a private field. unbind
 * reverses that work once: it clears the activity's fields, then removes the eight listeners and
 * drops the kept views. The constructor must run before the activity reads any bound field, and
 * unbind may run at most once afterwards.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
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

/**
 * Holds the target activity and the clickable views until unbind. A null target marks that the
 * bindings have already been cleared.
 */
public class FavoritesCommentsActivity_ViewBinding implements Unbinder {
    private FavoritesCommentsActivity target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can detach its listener
     * without another lookup. They are set only in the two-argument constructor.
     */
    private View view2131297111;
    private View view2131297573;
    private View view2131296936;
    private View view2131296381;
    private View view2131297933;
    private View view2131296946;
    private View view2131296904;
    private View view2131298089;

    @UiThread
    public FavoritesCommentsActivity_ViewBinding(FavoritesCommentsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // window. The content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoritesCommentsActivity_ViewBinding(final FavoritesCommentsActivity target, View source) {
        // The source view is the root for every lookup. Each Utils call throws an
        // IllegalStateException when the id is not found or the view has another type, and the
        // message names the field. Fields bound before a failing lookup stay assigned on the
        // target.
        this.target = target;

        // The view variable is reused for each clickable view, because the same untyped View is
        // cast into the target field, stored for unbind and given a listener.
        View view;
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // For clickable views the plain lookup comes first and castView second. The description
        // string names both the field and the method, so a failure message covers both uses of the
        // view.
        view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
        target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        view2131297111 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // pending re-enable, so a fast double tap calls onViewClicked once. All eight listeners
        // route into the same method, which receives the clicked view as p0 and must tell the
        // sources apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view2131297573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.bottom_voice_img, "field 'bottomVoiceImg' and method 'onViewClicked'");
        target.bottomVoiceImg = Utils.castView(view, R.id.bottom_voice_img, "field 'bottomVoiceImg'", ImageView.class);
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewRed is bound as a plain View, so no cast or type check applies to it.
        target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
        target.bottomVoiceParentRl = Utils.findRequiredViewAsType(source, R.id.bottom_voice_parent_rl, "field 'bottomVoiceParentRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        // tvContent is cast to EditText, so the layout element with this id must be an EditText or
        // a subclass, even though it also takes clicks.
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", EditText.class);
        view2131297933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
        view2131296946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomBqRl = Utils.findRequiredViewAsType(source, R.id.bottom_bq_rl, "field 'bottomBqRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
        target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomPicRl = Utils.findRequiredViewAsType(source, R.id.bottom_pic_rl, "field 'bottomPicRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131298089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so a second call finds null and
        // throws instead of nulling the fields twice.
        FavoritesCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets its views be collected even if the activity object
        // lives on. After this, any read of them in the activity gives null.
        target.headerBack = null;
        target.headerTvText = null;
        target.headerRightBtn = null;
        target.rlHeader50 = null;
        target.frHeader = null;
        target.ivCover = null;
        target.tvPlayNum = null;
        target.flCover = null;
        target.tvTitleName = null;
        target.picIv = null;
        target.tvNickname = null;
        target.llPic = null;
        target.rlTop = null;
        target.toolbar = null;
        target.appbar = null;
        target.llLoading = null;
        target.recycler = null;
        target.smartRefreshLayout = null;
        target.flContent = null;
        target.coord = null;
        target.ivEmoji = null;
        target.ivDelete = null;
        target.flEmoji = null;
        target.bottomVoiceImg = null;
        target.viewRed = null;
        target.bottomVoiceParentRl = null;
        target.tvContent = null;
        target.ivFace = null;
        target.bottomBqRl = null;
        target.ivAddPic = null;
        target.bottomPicRl = null;
        target.tvSubmit = null;
        target.rlSubmit = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // listener's captured target. The stored views are then dropped too.
        view2131297111.setOnClickListener(null);
        view2131297111 = null;
        view2131297573.setOnClickListener(null);
        view2131297573 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
        view2131296946.setOnClickListener(null);
        view2131296946 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
