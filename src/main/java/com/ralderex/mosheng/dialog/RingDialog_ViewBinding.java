/*
 * Connects a RingDialog to its views. The constructor assigns the three check images and sends
 * clicks on five rows and buttons to onViewClicked, and unbind undoes both steps.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RingDialog_ViewBinding implements Unbinder {
    private RingDialog target;

    /**
     * Keeps each clickable view so unbind can remove its listener. The fields line up with the
     * order in which the constructor finds them.
     */
    private View view2131296518;
    private View view2131296524;
    private View view2131296521;
    private View view2131296523;
    private View view2131296517;

    /**
     * Looks views up in the dialog window's decor view, so the content view must already be set;
     * RingDialog.init calls setContentView before binding.
     */
    @UiThread
    public RingDialog_ViewBinding(RingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any of the eight ids missing from the layout makes the lookup throw. Each listener drops a
     * repeated click that arrives before the first one has been handled.
     */
    @UiThread
    public RingDialog_ViewBinding(final RingDialog target, View source) {
        this.target = target;

        View view;
        target.mRingImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_img, "field 'mRingImg'", ImageView.class);
        target.mNotifyImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_notify_img, "field 'mNotifyImg'", ImageView.class);
        target.mAlarmImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_alarm_img, "field 'mAlarmImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dialog_ring_cancel_tv, "method 'onViewClicked'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ring_ok_tv, "method 'onViewClicked'");
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ring_ll, "method 'onViewClicked'");
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ring_notify_ll, "method 'onViewClicked'");
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ring_alarm_ll, "method 'onViewClicked'");
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if the bindings were already released. Otherwise it nulls the three image fields and
     * detaches all five listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        RingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRingImg = null;
        target.mNotifyImg = null;
        target.mAlarmImg = null;

        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
    }
}
