/*
 * Binds MineInfoFragment's profile screen from an inflated layout and wires its clicks, following
 * ButterKnife's Unbinder contract. The constructor walks the layout in one pass, mixing
 * display-only lookups with click targets. A display-only lookup only fills a typed fragment
 * field. A click target also gets a debouncing listener that forwards to the fragment's single
 * onViewClicked(View), and its view is remembered here for later cleanup. The fragment fields are
 * shared state: they are valid only between construction and unbind(). unbind() must be called
 * once; it nulls every fragment field it set, detaches all seventeen listeners and drops the
 * stored views.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(), which clears it so that a second call can
     * be detected and rejected.
     */
    private MineInfoFragment target;

    /**
     * Seventeen views carry listeners and are kept so that unbind() can detach them.
     * storeLlClickView and infoClickView are the only two whose views the fragment gets no field
     * for.
     */
    private View editorClickView;
    private View myshareClickView;
    private View userpicClickView;
    private View ly1ClickView;
    private View ly2ClickView;
    private View ly3ClickView;
    private View navigationClickView;
    private View loginClickView;
    private View scanClickView;
    private View walletClickView;
    private View guideSettingClickView;
    private View guideStoreClickView;
    private View guideModifyClickView;
    private View guideShareClickView;
    private View myRoomClickView;
    private View storeLlClickView;
    private View infoClickView;

    @UiThread
    public MineInfoFragment_ViewBinding(final MineInfoFragment target, View source) {
        this.target = target;

        // Reused for each click target, so the same found view is both cast into a fragment field
        // and remembered for unbinding.
        View view;
        // The description names both the field and the method, so an error about a missing view
        // says what depends on this id.
        view = Utils.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
        target.ivEditor = Utils.castView(view, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
        editorClickView = view;
        // The anonymous listener captures the final target, keeping the fragment reachable from
        // the view until unbind() removes it. The debouncing base class ignores a click that comes
        // before it re-arms on the main thread, so a rapid double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seventeen click targets call the same method, and only the View passed in
                // tells them apart; for example, tapping the editor icon passes the iv_editor
                // view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_myshare, "field 'ivMyshare' and method 'onViewClicked'");
        target.ivMyshare = Utils.castView(view, R.id.iv_myshare, "field 'ivMyshare'", ImageView.class);
        myshareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only lookups are interleaved with click bindings. The order matters only on
        // failure, since binding stops at the first missing or mistyped view.
        target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.mGradeImg = Utils.findRequiredViewAsType(source, R.id.userinfo_grade_img, "field 'mGradeImg'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.mMedalImg = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mMedalImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ic_userpic, "field 'icUserpic' and method 'onViewClicked'");
        // castView checks against CircleImageView, so the layout must use that class or a subclass
        // at ic_userpic; a plain ImageView there would throw.
        target.icUserpic = Utils.castView(view, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
        userpicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        // The ly1, ly2 and ly3 containers are the clickable parts, while the count text views
        // bound next to them (praise, focus, fans) only display.
        view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1' and method 'onViewClicked'");
        target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
        ly1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onViewClicked'");
        target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
        ly2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onViewClicked'");
        target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
        ly3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // navigationLayout is both exposed to the fragment and clickable, so it has a field and a
        // stored click view.
        view = Utils.findRequiredView(source, R.id.navigation_layout, "field 'navigationLayout' and method 'onViewClicked'");
        target.navigationLayout = Utils.castView(view, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
        navigationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        // castView accepts any TextView subclass here, so a Button at btn_login binds without
        // error, because Button extends TextView.
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_unLogin, "field 'rlUnLogin'", RelativeLayout.class);
        // toolbar, appbar and coord are checked against the support-library classes imported
        // above; a framework Toolbar at R.id.toolbar would fail the cast.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
        target.lyMy = Utils.findRequiredViewAsType(source, R.id.ly_my, "field 'lyMy'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        scanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The wallet icon is both a field and a click target, unlike the display-only mTvId bound
        // after it.
        view = Utils.findRequiredView(source, R.id.mine_wallet_img, "field 'mWalletImg' and method 'onViewClicked'");
        target.mWalletImg = Utils.castView(view, R.id.mine_wallet_img, "field 'mWalletImg'", ImageView.class);
        walletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        // The four guide overlays that follow are each a field and a click target, so the fragment
        // can show or hide them and also react to taps on them.
        view = Utils.findRequiredView(source, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl' and method 'onViewClicked'");
        target.mNewGuideSettingRl = Utils.castView(view, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl'", RelativeLayout.class);
        guideSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl' and method 'onViewClicked'");
        target.mNewGuideStoreRl = Utils.castView(view, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl'", RelativeLayout.class);
        guideStoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl' and method 'onViewClicked'");
        target.mNewGuideModifyRl = Utils.castView(view, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl'", RelativeLayout.class);
        guideModifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_share_rl, "field 'mNewGuideShareRl' and method 'onViewClicked'");
        target.mNewGuideShareRl = Utils.castView(view, R.id.view_guide_share_rl, "field 'mNewGuideShareRl'", RelativeLayout.class);
        guideShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_center_my_room_img, "field 'mMyRoomImg' and method 'onViewClicked'");
        target.mMyRoomImg = Utils.castView(view, R.id.person_center_my_room_img, "field 'mMyRoomImg'", ImageView.class);
        myRoomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
        // No class is given, so any view at view_red is accepted and the field is a plain View.
        target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
        target.mStoreNoDataRL = Utils.findRequiredViewAsType(source, R.id.mine_store_no_data_rl, "field 'mStoreNoDataRL'", RelativeLayout.class);
        // mStoreNoDataRL and mStoreRecycleView are bound side by side for the store section, and
        // mStoreNumTv shows its count; none of the three is clickable.
        target.mStoreRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_store_recycler, "field 'mStoreRecycleView'", RecyclerView.class);
        target.mStoreNumTv = Utils.findRequiredViewAsType(source, R.id.mine_info_store_num_tv, "field 'mStoreNumTv'", TextView.class);
        // These last two are bound for clicks only, so the stored click view is the only reference
        // this binding keeps to them.
        view = Utils.findRequiredView(source, R.id.mine_info_store_ll, "method 'onViewClicked'");
        storeLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
        infoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInfoFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets all 38 fragment fields the constructor assigned, in the same order; after this
        // the fragment must not touch them until a new binding is created.
        target.ivEditor = null;
        target.ivMyshare = null;
        target.rlMy = null;
        target.tvUsername = null;
        target.mGradeImg = null;
        target.ivSex = null;
        target.mMedalImg = null;
        target.icUserpic = null;
        target.tvPraiseNum = null;
        target.ly1 = null;
        target.tvFocusNum = null;
        target.ly2 = null;
        target.tvFansNum = null;
        target.ly3 = null;
        target.navigationLayout = null;
        target.ivTitleBg = null;
        target.tvTitle = null;
        target.btnLogin = null;
        target.rlUnLogin = null;
        target.toolbar = null;
        target.appbar = null;
        target.coord = null;
        target.lyMy = null;
        target.ivBg = null;
        target.ivScan = null;
        target.mWalletImg = null;
        target.mTvId = null;
        target.mNewGuideSettingRl = null;
        target.mNewGuideStoreRl = null;
        target.mNewGuideModifyRl = null;
        target.mNewGuideShareRl = null;
        target.mMyRoomImg = null;
        target.tvLoc = null;
        target.ivPicTag = null;
        target.viewRed = null;
        target.mStoreNoDataRL = null;
        target.mStoreRecycleView = null;
        target.mStoreNumTv = null;

        // Removing each listener breaks the link from view to fragment held by the listeners. No
        // null checks are needed, because a constructor that returned normally has set all
        // seventeen.
        editorClickView.setOnClickListener(null);
        editorClickView = null;
        myshareClickView.setOnClickListener(null);
        myshareClickView = null;
        userpicClickView.setOnClickListener(null);
        userpicClickView = null;
        ly1ClickView.setOnClickListener(null);
        ly1ClickView = null;
        ly2ClickView.setOnClickListener(null);
        ly2ClickView = null;
        ly3ClickView.setOnClickListener(null);
        ly3ClickView = null;
        navigationClickView.setOnClickListener(null);
        navigationClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        scanClickView.setOnClickListener(null);
        scanClickView = null;
        walletClickView.setOnClickListener(null);
        walletClickView = null;
        guideSettingClickView.setOnClickListener(null);
        guideSettingClickView = null;
        guideStoreClickView.setOnClickListener(null);
        guideStoreClickView = null;
        guideModifyClickView.setOnClickListener(null);
        guideModifyClickView = null;
        guideShareClickView.setOnClickListener(null);
        guideShareClickView = null;
        myRoomClickView.setOnClickListener(null);
        myRoomClickView = null;
        // The two click-only views are released the same way, even though the fragment never held
        // them.
        storeLlClickView.setOnClickListener(null);
        storeLlClickView = null;
        infoClickView.setOnClickListener(null);
        infoClickView = null;
    }
}
