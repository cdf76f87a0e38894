/*
 * Looks up the views of UpdateScriptRecordActivity by id inside a source view, casts them to the
 * expected widget types and stores them in the activity's fields, then clears them again in
 * unbind. Four views (cancel, confirm, record area and draft text) also get click listeners that
 * all forward to the activity's single onViewClicked, so that method must tell them apart by the
 * clicked view. The binding keeps those four views in its own fields so unbind can detach their
 * listeners. Construction belongs on the UI thread after the layout is set, and unbind may run
 * only once.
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

import pl.droidsonroids.gif.GifImageView;

public class UpdateScriptRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private UpdateScriptRecordActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove the listeners and drop the
     * references.
     */
    private View ivCancelView;
    private View ivConfirmView;
    private View rvRecordView;
    private View tvDraftView;

    @UiThread
    public UpdateScriptRecordActivity_ViewBinding(UpdateScriptRecordActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // layout can be found. The content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateScriptRecordActivity_ViewBinding(final UpdateScriptRecordActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", GifImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        View view;
        // Lookup and cast are split so the same View reference can fill the field and also receive
        // the listener. The description names both the field and the method for the error text.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        ivCancelView = view;
        // Debouncing listener, so a rapid burst of taps does not call onViewClicked over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
        target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        ivConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.rv_record, "field 'rvRecord' and method 'onViewClicked'");
        target.rvRecord = Utils.castView(view, R.id.rv_record, "field 'rvRecord'", RelativeLayout.class);
        rvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Draft, "field 'tvDraft' and method 'onViewClicked'");
        target.tvDraft = Utils.castView(view, R.id.tv_Draft, "field 'tvDraft'", TextView.class);
        tvDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateScriptRecordActivity target = this.target;
        // A repeated unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.tvDraft = null;
        target.tvName = null;
        target.image = null;
        target.animationView = null;

        // Removing the listeners drops the views' hold on the anonymous classes that reference the
        // activity.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        ivConfirmView.setOnClickListener(null);
        ivConfirmView = null;
        rvRecordView.setOnClickListener(null);
        rvRecordView = null;
        tvDraftView.setOnClickListener(null);
        tvDraftView = null;
    }
}
