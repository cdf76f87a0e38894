/*
 * Connects RecordVoiceEditorActivity's view fields to the views in its layout and routes clicks on
 * seven of them to onViewClicked. The constructor looks up each id under the given root,
 * type-checks it and writes it into the activity's field. Clickable views are also kept in this
 * object's own fields. unbind reverses both steps once: it clears the activity fields, detaches
 * the listeners and forgets the activity, and a second call throws. The activity must have its
 * content view set before binding and must not use the bound fields after unbind.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RecordVoiceEditorActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
     * unbind call is detected.
     */
    private RecordVoiceEditorActivity target;

    /**
     * Views that received a click listener, kept so unbind can detach each listener later; each is
     * the same object stored in the matching activity field.
     */
    private View headerBackClick;
    private View rlPicClick;
    private View rlNameClick;
    private View tvSaveClick;
    private View tvSavecsubmitClick;
    private View tvAddLabelClick;
    private View rlLabelClick;

    @UiThread
    public RecordVoiceEditorActivity_ViewBinding(RecordVoiceEditorActivity target) {
        // Binds against the window's decor view, so every id lookup searches the whole activity
        // layout; setContentView must already have run, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordVoiceEditorActivity_ViewBinding(final RecordVoiceEditorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, putting the quoted description in its
        // message, and castView then throws if the view is not an ImageView. The view is looked up
        // once and reused for both the field and the listener.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
        headerBackClick = view;
        // The debouncing listener drops clicks that arrive in rapid succession. All seven
        // clickable views forward to the same onViewClicked, which has to tell them apart by the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are fetched and type-checked in a single call.
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
        target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
        rlPicClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        rlNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // edIntroduce is bound from the tv_introduce id, so the layout must put an EditText under
        // that id or the cast throws.
        target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'edIntroduce'", EditText.class);
        target.edBg = Utils.findRequiredViewAsType(source, R.id.ed_bg, "field 'edBg'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_savecsubmit, "field 'tvSavecsubmit' and method 'onViewClicked'");
        target.tvSavecsubmit = Utils.castView(view, R.id.tv_savecsubmit, "field 'tvSavecsubmit'", TextView.class);
        tvSavecsubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'tvAddLabel' and method 'onViewClicked'");
        target.tvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
        tvAddLabelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The three label slots, the hint icon and tvBq are display-only here; no listener is
        // attached to them.
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
        target.tvBq = Utils.findRequiredViewAsType(source, R.id.tv_bq, "field 'tvBq'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_label, "field 'rlLabel' and method 'onViewClicked'");
        target.rlLabel = Utils.castView(view, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
        rlLabelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other work, so a repeated call
        // reaches the exception instead of clearing twice.
        RecordVoiceEditorActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are nulled, the activity holds no references to its views, and any later use
        // of these fields in the activity sees null.
        target.headerBack = null;
        target.headerTvText = null;
        target.rlHeader50 = null;
        target.ivArrow = null;
        target.ivCover = null;
        target.rlPic = null;
        target.rlName = null;
        target.edIntroduce = null;
        target.edBg = null;
        target.tvSave = null;
        target.tvSavecsubmit = null;
        target.tvAddLabel = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.tvLabel3 = null;
        target.ivHint = null;
        target.tvBq = null;
        target.rlLabel = null;

        // Listeners are detached through the stored views because the activity fields were nulled
        // just above; each anonymous listener holds a reference to the activity.
        headerBackClick.setOnClickListener(null);
        headerBackClick = null;
        rlPicClick.setOnClickListener(null);
        rlPicClick = null;
        rlNameClick.setOnClickListener(null);
        rlNameClick = null;
        tvSaveClick.setOnClickListener(null);
        tvSaveClick = null;
        tvSavecsubmitClick.setOnClickListener(null);
        tvSavecsubmitClick = null;
        tvAddLabelClick.setOnClickListener(null);
        tvAddLabelClick = null;
        rlLabelClick.setOnClickListener(null);
        rlLabelClick = null;
    }
}
