/*
 * Connects PropShoppingActivity to its layout: each required view is looked up in a root view,
 * assigned to its field, and five of them get click listeners that forward to onViewClicked.
 * unbind undoes this by clearing the fields and removing those listeners. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PropShoppingActivity target;

    /**
     * Holds the five clickable views so that unbind can remove their listeners.
     */
    private View view2131297427;
    private View view2131297430;
    private View view2131297426;
    private View view2131297425;
    private View view2131297431;

    @UiThread
    public PropShoppingActivity_ViewBinding(PropShoppingActivity target) {
        // The decor view is the root of the whole window, so it contains every id in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropShoppingActivity_ViewBinding(final PropShoppingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text describes the field and method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL' and method 'onViewClicked'");
        target.mScanHeadRL = Utils.castView(view, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL'", RelativeLayout.class);
        view2131297427 = view;
        // Filters out rapid repeated clicks before handing the view to onViewClicked, which tells
        // the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScanImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_img, "field 'mScanImg'", ImageView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_user_head_img, "field 'mHeadImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL' and method 'onViewClicked'");
        target.mScanSitRL = Utils.castView(view, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL'", RelativeLayout.class);
        view2131297430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScanSitImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_sit_img, "field 'mScanSitImg'", ImageView.class);
        // Bound as a plain View, so no cast is needed.
        target.mHeaderBottomLineView = Utils.findRequiredView(source, R.id.header_bottom_line_view, "field 'mHeaderBottomLineView'");
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The two close texts and the question image are only click targets and have no field on
        // the activity.
        view = Utils.findRequiredView(source, R.id.prop_shopping_head_close_tv, "method 'onViewClicked'");
        view2131297425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prop_shopping_sit_close_tv, "method 'onViewClicked'");
        view2131297431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prop_shopping_question_img, "method 'onViewClicked'");
        view2131297426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PropShoppingActivity target = this.target;
        // A second unbind fails here instead of acting on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanHeadRL = null;
        target.mScanImg = null;
        target.mHeadImg = null;
        target.mScanSitRL = null;
        target.mScanSitImg = null;
        target.mHeaderBottomLineView = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listeners drops their reference to the activity, so views that outlive it
        // do not keep it reachable.
        view2131297427.setOnClickListener(null);
        view2131297427 = null;
        view2131297430.setOnClickListener(null);
        view2131297430 = null;
        view2131297425.setOnClickListener(null);
        view2131297425 = null;
        view2131297431.setOnClickListener(null);
        view2131297431 = null;
        view2131297426.setOnClickListener(null);
        view2131297426 = null;
    }
}
