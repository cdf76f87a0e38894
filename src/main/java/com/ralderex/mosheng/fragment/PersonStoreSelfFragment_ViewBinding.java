/*
 * Connects the views of a PersonStoreSelfFragment to its fields, and routes clicks on the
 * add-favourite icon to target.onViewClicked() through a debounced listener. The constructor must
 * run before unbind(). unbind() may be called only once, because it clears target and a second
 * call throws.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class PersonStoreSelfFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind(); null here marks the bindings as already cleared.
     */
    private PersonStoreSelfFragment target;

    /**
     * Kept apart from the target's field so unbind() can still reach the view to detach its click
     * listener.
     */
    private View ivAddfavView;

    @UiThread
    public PersonStoreSelfFragment_ViewBinding(final PersonStoreSelfFragment target, View source) {
        this.target = target;

        target.tvMsgleft = Utils.findRequiredViewAsType(source, R.id.tv_msgleft, "field 'tvMsgleft'", TextView.class);
        // A single lookup serves both the field and the click listener, so the description names
        // both for the error thrown when the view is absent.
        View view = Utils.findRequiredView(source, R.id.iv_addfav, "field 'ivAddfav' and method 'onViewClicked'");
        target.ivAddfav = Utils.castView(view, R.id.iv_addfav, "field 'ivAddfav'", ImageView.class);
        ivAddfavView = view;
        // The debouncing listener drops further clicks until the main thread resets it, so rapid
        // taps invoke onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lyMybtn = Utils.findRequiredViewAsType(source, R.id.ly_mybtn, "field 'lyMybtn'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        // The field name differs from the view id, so the error description uses the id name 'fy'.
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonStoreSelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgleft = null;
        target.ivAddfav = null;
        target.lyMybtn = null;
        target.listview = null;
        target.contentContainer = null;

        // Detaching the listener drops the anonymous class's reference to the fragment along with
        // the view reference.
        ivAddfavView.setOnClickListener(null);
        ivAddfavView = null;
    }
}
