/*
 * Wires the four option views of LivingSettingDialog to its single onViewClicked handler, which
 * tells them apart by view id. Each view is looked up as required, kept in its own field and given
 * a debouncing listener. unbind clears the target, then removes and nulls all four listeners. The
 * dialog keeps no view fields of its own, so only listeners are released here.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class LivingSettingDialog_ViewBinding implements Unbinder {
    private LivingSettingDialog target;

    /**
     * One field per bound view, because the shared local view is overwritten on each lookup and
     * unbind must reach every view again.
     */
    private View view2131296509;
    private View view2131296508;
    private View view2131296510;
    private View view2131296507;

    @UiThread
    public LivingSettingDialog_ViewBinding(final LivingSettingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the inflated layout, so the layout must
        // contain all four option views.
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_manage_tv, "method 'onViewClicked'");
        view2131296509 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on manage does not
        // start the management screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_lock_tv, "method 'onViewClicked'");
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_screen_tv, "method 'onViewClicked'");
        view2131296510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_cancel_tv, "method 'onViewClicked'");
        view2131296507 = view;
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
        // unbind is one-shot: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
    }
}
