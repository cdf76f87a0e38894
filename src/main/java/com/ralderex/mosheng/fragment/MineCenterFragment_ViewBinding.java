/*
 * Binds MineCenterFragment's views from an inflated layout and routes their clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up each id in source and stores typed
 * references in the fragment's fields. It attaches a debouncing click listener to each clickable
 * row, and every listener forwards to the fragment's single onViewClicked(View). Views that only
 * need a click handler are remembered in this class's private fields instead of the fragment.
 * unbind() reverses all of this once: it clears the fragment's fields, detaches every listener and
 * drops the stored views.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class MineCenterFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(), which clears it so that a second call can
     * be detected and rejected.
     */
    private MineCenterFragment target;

    /**
     * Each ClickView field keeps the view a listener was attached to, so that unbind() can detach
     * it; nine of the thirteen are reachable only through these fields, because the fragment gets
     * no field for them.
     */
    private View mywalletClickView;
    private View vivoClickView;
    private View magicBoxClickView;
    private View inviteCodeClickView;
    private View floatClickView;
    private View settingClickView;
    private View emotionPackageClickView;
    private View delayClickView;
    private View myGiftClickView;
    private View myGradeLevelClickView;
    private View worksClickView;
    private View dynamicClickView;
    private View propShoppingClickView;

    @UiThread
    public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
        this.target = target;

        // Reused for each click target, so the same found view can be both cast into a fragment
        // field and remembered for unbinding.
        View view;
        // These three are display-only: they get a typed field but no listener.
        target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
        target.mFingerImg = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_img, "field 'mFingerImg'", ImageView.class);
        target.mFingerTv = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_tv, "field 'mFingerTv'", TextView.class);
        // The description names both the field and the method, so an error about a missing view
        // says what depends on this id.
        view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
        target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
        mywalletClickView = view;
        // The anonymous listener captures the final target, so the view keeps a reference to the
        // fragment until unbind() removes the listener. DebouncingOnClickListener ignores a click
        // that arrives before it has re-armed on the main thread; a rapid double tap therefore
        // reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen targets call the same method, and only the View passed in tells
                // them apart; for example, a tap on the wallet row passes the rl_mywallet view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vivo, "field 'rlVivo' and method 'onViewClicked'");
        target.rlVivo = Utils.castView(view, R.id.rl_vivo, "field 'rlVivo'", RelativeLayout.class);
        vivoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_magic_box, "field 'mMyMagicBoxRL' and method 'onViewClicked'");
        target.mMyMagicBoxRL = Utils.castView(view, R.id.rl_magic_box, "field 'mMyMagicBoxRL'", RelativeLayout.class);
        magicBoxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mMyInviteCodeRL' and method 'onViewClicked'");
        target.mMyInviteCodeRL = Utils.castView(view, R.id.rl_invite_code, "field 'mMyInviteCodeRL'", RelativeLayout.class);
        inviteCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the end the views are bound for clicks only, so floatClickView and the
        // fields after it are the only references this binding keeps to them.
        view = Utils.findRequiredView(source, R.id.rl_float, "method 'onViewClicked'");
        floatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_center_setting_rl, "method 'onViewClicked'");
        settingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_emotion_package, "method 'onViewClicked'");
        emotionPackageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delay, "method 'onViewClicked'");
        delayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_gift, "method 'onViewClicked'");
        myGiftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_grade_level, "method 'onViewClicked'");
        myGradeLevelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_center_works_rl, "method 'onViewClicked'");
        worksClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_center_dynamic_rl, "method 'onViewClicked'");
        dynamicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_prop_shopping_rl, "method 'onViewClicked'");
        propShoppingClickView = view;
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
        MineCenterFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the seven fragment fields the constructor assigned are reset here; the click-only
        // views were never stored in the fragment.
        target.mTvDelayTime = null;
        target.mFingerImg = null;
        target.mFingerTv = null;
        target.rlMywallet = null;
        target.rlVivo = null;
        target.mMyMagicBoxRL = null;
        target.mMyInviteCodeRL = null;

        // Removing each listener breaks the link from view to fragment held by the listeners. No
        // null check is needed, because a constructor that returned normally has set all thirteen.
        mywalletClickView.setOnClickListener(null);
        mywalletClickView = null;
        vivoClickView.setOnClickListener(null);
        vivoClickView = null;
        magicBoxClickView.setOnClickListener(null);
        magicBoxClickView = null;
        inviteCodeClickView.setOnClickListener(null);
        inviteCodeClickView = null;
        floatClickView.setOnClickListener(null);
        floatClickView = null;
        settingClickView.setOnClickListener(null);
        settingClickView = null;
        emotionPackageClickView.setOnClickListener(null);
        emotionPackageClickView = null;
        delayClickView.setOnClickListener(null);
        delayClickView = null;
        myGiftClickView.setOnClickListener(null);
        myGiftClickView = null;
        myGradeLevelClickView.setOnClickListener(null);
        myGradeLevelClickView = null;
        worksClickView.setOnClickListener(null);
        worksClickView = null;
        dynamicClickView.setOnClickListener(null);
        dynamicClickView = null;
        propShoppingClickView.setOnClickListener(null);
        propShoppingClickView = null;
    }
}
