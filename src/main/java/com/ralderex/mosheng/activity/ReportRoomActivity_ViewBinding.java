/*
 * Binds ReportRoomActivity's views and click handlers. The constructor looks up the five required
 * views by id, assigns them to the activity's fields, and routes taps on confirm and cancel to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ReportRoomActivity_ViewBinding implements Unbinder {
    private ReportRoomActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View view2131297923;
    private View view2131297932;

    @UiThread
    public ReportRoomActivity_ViewBinding(ReportRoomActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportRoomActivity_ViewBinding(final ReportRoomActivity target, View source) {
        this.target = target;

        View view;
        target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'mRecyclerRoom'", RecyclerView.class);
        // Confirm is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131297932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131297923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast instead of touching fields that
        // are already null.
        this.target = null;

        target.mEtContract = null;
        target.mRecycler = null;
        target.mEtContent = null;
        target.mRecyclerRoom = null;
        target.mTvConfirm = null;

        view2131297932.setOnClickListener(null);
        view2131297932 = null;
        view2131297923.setOnClickListener(null);
        view2131297923 = null;
    }
}
