/*
 * Fills ScriptRecordActivity's view fields, including a chronometer, a GIF image, a
 * RecyclerViewPager, header parts and a Lottie animation, with the views found by id under a root
 * view. Four of those views, iv_cancel, iv_confirm, rv_record and tv_Draft, also get a
 * DebouncingOnClickListener. Each of those listeners forwards the click to target.onViewClicked.
 * The same four views are kept in fields so that unbind can detach their listeners after it has
 * set every bound field to null.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyChronometer;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import pl.droidsonroids.gif.GifImageView;

public class ScriptRecordActivity_ViewBinding implements Unbinder {
    private ScriptRecordActivity target;

    /**
     * These hold the four clickable views in the order their listeners are set: cancel, confirm,
     * rv_record, then tv_Draft. unbind uses them to remove the listeners.
     */
    private View view2131296920;
    private View view2131296931;
    private View view2131297610;
    private View view2131297907;

    @UiThread
    public ScriptRecordActivity_ViewBinding(ScriptRecordActivity target) {
        // Binds against the decor view of the activity's window, so any id anywhere in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScriptRecordActivity_ViewBinding(final ScriptRecordActivity target, View source) {
        this.target = target;

        // This one local variable is reused for each clickable view. It is needed because such a
        // view is both stored in a field and given a listener.
        View view;
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", GifImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        // findRequiredView fails if the id is absent. castView then checks the type, and both
        // error texts name the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        view2131296920 = view;
        // DebouncingOnClickListener forwards a click to doClick only when debouncing allows it, so
        // quick repeated taps are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onViewClicked. The activity must tell
                // them apart by the View it is given.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
        target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        view2131296931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
        // rv_record is a RelativeLayout that is bound as a field and also made clickable through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rv_record, "field 'rvRecord' and method 'onViewClicked'");
        target.rvRecord = Utils.castView(view, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
        view2131297610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // list is typed as RecyclerViewPager, so a view with this id of any other class fails the
        // type check.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerViewPager.class);
        target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", RelativeLayout.class);
        // The id keeps its capital D, tv_Draft; this is the fourth and last view wired to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_Draft, "field 'tvDraft' and method 'onViewClicked'");
        target.tvDraft = Utils.castView(view, R.id.tv_Draft, "field 'tvDraft'", TextView.class);
        view2131297907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScriptRecordActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null means later uses of these fields in the activity will
        // fail with a NullPointerException.
        target.mChronometer = null;
        target.mIvRecord = null;
        target.mTextView = null;
        target.mIvCancel = null;
        target.mIvConfirm = null;
        target.headerBack = null;
        target.headerTvText = null;
        target.headerRightBtn = null;
        target.rlHeader50 = null;
        target.frHeader = null;
        target.rvRecord = null;
        target.list = null;
        target.tvV = null;
        target.tvDraft = null;
        target.rlLeft = null;
        target.rlRight = null;
        target.animationView = null;

        // Removing each listener drops the anonymous listener that captures target, and then the
        // stored view reference is cleared too.
        view2131296920.setOnClickListener(null);
        view2131296920 = null;
        view2131296931.setOnClickListener(null);
        view2131296931 = null;
        view2131297610.setOnClickListener(null);
        view2131297610 = null;
        view2131297907.setOnClickListener(null);
        view2131297907 = null;
    }
}
