/*
 * Connects the views in newPersonageFragment's layout to its fields and sends clicks on fourteen
 * of them to the fragment's single onViewClicked(View), which receives the clicked view to tell
 * them apart. The constructor looks up each view under the given source root, casts it into the
 * matching fragment field, and for clickable views keeps a private reference so the listener can
 * be removed later. unbind nulls all 37 fragment fields and then detaches the 14 listeners through
 * those references, after which the binding cannot be used again. The constructor needs an
 * inflated layout as source, and unbind may run at most once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.ralderex.mosheng.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment only between construction and unbind; the private view fields at the end
 * exist only so unbind can reach the clickable views.
 */
public class newPersonageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, so it marks whether the bindings are
     * still live.
     */
    private newPersonageFragment target;

    /**
     * There is only this two-argument form, so the caller must pass the root of the fragment's
     * inflated layout as source.
     */
    @UiThread
    public newPersonageFragment_ViewBinding(final newPersonageFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the view is fetched untyped once so the same instance
        // can be cast into the field and also given a listener.
        View view;
        // The description names both the field and the method, so an error for a missing id points
        // at both.
        view = Utils.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
        target.ivEditor = Utils.castView(view, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
        // Saved so unbind can remove this listener after the fragment's own field has already been
        // nulled.
        viewEditor = view;
        // The debouncing listener ignores further clicks until the main thread has run once after
        // the first, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured as final by this anonymous class, so the listener keeps the
                // fragment reachable until unbind removes it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_myshare, "field 'ivMyshare' and method 'onViewClicked'");
        target.ivMyshare = Utils.castView(view, R.id.iv_myshare, "field 'ivMyshare'", ImageView.class);
        viewMyshare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields are fetched and cast in one step; a view of the wrong type throws and names
        // the quoted field.
        target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", LinearLayout.class);

        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.mGradeImg = Utils.findRequiredViewAsType(source, R.id.userinfo_grade_img, "field 'mGradeImg'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.mMedalImg = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mMedalImg'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ic_userpic, "field 'icUserpic' and method 'onViewClicked'");
        // The cast requires ic_userpic in the layout to be a CircleImageView.
        target.icUserpic = Utils.castView(view, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
        viewIcuserpic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);

        // ly1, ly2 and ly3 are each bound as LinearLayout and, like the other clickable views,
        // share onViewClicked.
        view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1' and method 'onViewClicked'");
        target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
        viewLy1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onViewClicked'");
        target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
        viewLy2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onViewClicked'");
        target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
        viewLy3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // Bound as TextView, so any TextView subclass in the layout passes the cast.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_unLogin, "field 'rlUnLogin'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The layout must declare view_pager as NoScrollViewPager, not a plain ViewPager, or this
        // cast throws.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
        target.lyMy = Utils.findRequiredViewAsType(source, R.id.ly_my, "field 'lyMy'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id mine_wallet_img feeds the field mWalletImg; the description string uses the field
        // name for error messages.
        view = Utils.findRequiredView(source, R.id.mine_wallet_img, "field 'mWalletImg' and method 'onViewClicked'");
        target.mWalletImg = Utils.castView(view, R.id.mine_wallet_img, "field 'mWalletImg'", ImageView.class);
        viewMwallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'",TextView.class);

        // The four guide containers follow the same find, cast, keep and listen steps as the other
        // clickable views, each with its own private reference.
        view = Utils.findRequiredView(source, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl' and method 'onViewClicked'");
        target.mNewGuideSettingRl = Utils.castView(view, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl'", RelativeLayout.class);
        viewNewGuideSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl' and method 'onViewClicked'");
        target.mNewGuideStoreRl = Utils.castView(view, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl'", RelativeLayout.class);
        viewNewGuideStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl' and method 'onViewClicked'");
        target.mNewGuideModifyRl = Utils.castView(view, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl'", RelativeLayout.class);
        viewNewGuideModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_share_rl, "field 'mNewGuideShareRl' and method 'onViewClicked'");
        target.mNewGuideShareRl = Utils.castView(view, R.id.view_guide_share_rl, "field 'mNewGuideShareRl'", RelativeLayout.class);
        viewNewGuideShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
        // Bound as a plain View, so no cast is applied and any view type under that id is
        // accepted.
        target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");

        // This view gets a listener but no fragment field, so viewPCMR is the only reference to it
        // and unbind is the only place its listener is cleared.
        view = Utils.findRequiredView(source, R.id.person_center_my_room_img, "method 'onViewClicked'");
        viewPCMR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the fragment's fields first, then detaches the listeners through the private
     * references; the order is possible because those references do not depend on the fragment
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        newPersonageFragment target = this.target;
        // A second call throws here rather than touching listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.magicIndicator = null;
        target.appbar = null;
        target.viewPager = null;
        target.coord = null;
        target.lyMy = null;
        target.ivBg = null;
        target.ivScan = null;
        target.mWalletImg = null;
        target.mTvId = null;
        target.mTvInfo = null;
        target.mNewGuideSettingRl = null;
        target.mNewGuideStoreRl = null;
        target.mNewGuideModifyRl = null;
        target.mNewGuideShareRl = null;
        target.tvLoc = null;
        target.ivPicTag = null;
        target.viewRed = null;

        // Removing each listener drops the anonymous class that holds target, so a view that
        // outlives the binding no longer keeps the fragment reachable or calls onViewClicked on
        // it.
        viewEditor.setOnClickListener(null);
        viewEditor = null;
        viewMyshare.setOnClickListener(null);
        viewMyshare = null;
        viewIcuserpic.setOnClickListener(null);
        viewIcuserpic = null;
        viewLy1.setOnClickListener(null);
        viewLy1 = null;
        viewLy2.setOnClickListener(null);
        viewLy2 = null;
        viewLy3.setOnClickListener(null);
        viewLy3 = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewMwallet.setOnClickListener(null);
        viewMwallet = null;
        viewNewGuideSetting.setOnClickListener(null);
        viewNewGuideSetting = null;
        viewNewGuideStore.setOnClickListener(null);
        viewNewGuideStore = null;
        viewNewGuideModify.setOnClickListener(null);
        viewNewGuideModify = null;
        viewNewGuideShare.setOnClickListener(null);
        viewNewGuideShare = null;
        viewPCMR.setOnClickListener(null);
        viewPCMR = null;
    }

    /**
     * One reference per clickable view, kept only for unbind; all 14 are set by the constructor,
     * which throws before returning if any lookup fails, so unbind can dereference each without a
     * null check.
     */
    private View viewEditor;
    private View viewMyshare;
    private View viewIcuserpic;
    private View viewLy1;
    private View viewLy2;
    private View viewLy3;
    private View viewBtnLogin;
    private View viewIvScan;
    private View viewMwallet;
    private View viewNewGuideSetting;
    private View viewNewGuideStore;
    private View viewNewGuideModify;
    private View viewNewGuideShare;
    private View viewPCMR;
}
