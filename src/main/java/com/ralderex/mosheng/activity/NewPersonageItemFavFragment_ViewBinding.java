/*
 * Connects eight views from a given root into NewPersonageItemFavFragment's fields and sends
 * clicks on the ivAddfav view to the fragment's no-argument onViewClicked. The only constructor
 * takes the search root explicitly, which is the fragment's inflated view. unbind sets the fields
 * to null, removes the one listener, and throws if it is called again.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class NewPersonageItemFavFragment_ViewBinding implements Unbinder {
    private NewPersonageItemFavFragment target;

    /**
     * Holds the one clickable view so unbind can detach its listener.
     */
    private View view2131296906;

    @UiThread
    public NewPersonageItemFavFragment_ViewBinding(final NewPersonageItemFavFragment target, View source) {
        this.target = target;

        View viewSource;
        target.tvMsgleft = Utils.findRequiredViewAsType(source, R.id.tv_msgleft, "field 'tvMsgleft'", TextView.class);
        // The description names both the field and the handler, so the error for a missing view
        // reports both uses.
        viewSource = Utils.findRequiredView(source, R.id.iv_addfav, "field 'ivAddfav' and method 'onViewClicked'");
        target.ivAddfav = Utils.castView(viewSource, R.id.iv_addfav, "field 'ivAddfav'", ImageView.class);
        view2131296906 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this view routes to the handler, so it takes no argument; the clicked view
                // is not passed on.
                target.onViewClicked();
            }
        });
        target.lyMybtn = Utils.findRequiredViewAsType(source, R.id.ly_mybtn, "field 'lyMybtn'", LinearLayout.class);
        target.rlMs = Utils.findRequiredViewAsType(source, R.id.rl_ms, "field 'rlMs'", RelativeLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.tvMylike = Utils.findRequiredViewAsType(source, R.id.tv_mylike, "field 'tvMylike'", TextView.class);
        target.mylikeListview = Utils.findRequiredViewAsType(source, R.id.mylike_listview, "field 'mylikeListview'", RecyclerView.class);
        target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPersonageItemFavFragment target = this.target;
        // target is set to null right after this check, so a second unbind throws here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgleft = null;
        target.ivAddfav = null;
        target.lyMybtn = null;
        target.rlMs = null;
        target.listview = null;
        target.tvMylike = null;
        target.mylikeListview = null;
        target.fy = null;

        // Removing the listener drops the captured fragment reference that it holds.
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
    }
}
