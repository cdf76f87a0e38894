/*
 * Connects EditorActivity's ten view fields to their layout ids and sends clicks on the back
 * button, complete button, picture row and name row to the activity's single onViewClicked, which
 * switches on the view id. The one-argument constructor looks everything up under the window's
 * decor view, so the content view must already be set. A missing id or a view of the wrong type
 * throws while binding. unbind clears the fields, detaches the four listeners and makes the
 * binding unusable.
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

public class EditorActivity_ViewBinding implements Unbinder {
    private EditorActivity target;

    /**
     * The four clickable views are held here, apart from the activity's fields, so unbind can
     * still detach their listeners after those fields are nulled.
     */
    private View headerBackView;

    private View tvCompleteView;

    private View rlPicView;

    private View rlNameView;

    @UiThread
    public EditorActivity_ViewBinding(EditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorActivity_ViewBinding(final EditorActivity target,
            View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, cast to its field type,
        // stored and given a listener. The description string names both uses, so a lookup error
        // points to either one.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the activity's switch on getId picks the matching
                // branch.
                target.onViewClicked(p0);
            }
        });
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
        target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
        rlPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        rlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These lookups check the type: tv_introduce and ed_bg must both be EditText views in the
        // layout.
        target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'edIntroduce'", EditText.class);
        target.edBg = Utils.findRequiredViewAsType(source, R.id.ed_bg, "field 'edBg'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTvText = null;
        target.tvComplete = null;
        target.rlHeader50 = null;
        target.ivArrow = null;
        target.ivCover = null;
        target.rlPic = null;
        target.rlName = null;
        target.edIntroduce = null;
        target.edBg = null;

        // Removing each listener drops its reference to the activity, so the views no longer keep
        // the activity reachable.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        rlPicView.setOnClickListener(null);
        rlPicView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
    }
}
