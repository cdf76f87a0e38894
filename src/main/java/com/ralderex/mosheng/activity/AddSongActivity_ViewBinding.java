/*
 * Connects AddSongActivity's refresh layout, recycler and back button to the views under a given
 * root, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * that root. The back button's click is forwarded to onViewClicked through a debouncing listener,
 * and the view is kept in a field so unbind can detach the listener.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSongActivity_ViewBinding implements Unbinder {
    private AddSongActivity target;

    private View view2131296315;

    @UiThread
    public AddSongActivity_ViewBinding(AddSongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSongActivity_ViewBinding(final AddSongActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the root or the view has the wrong type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_song_smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.add_song_recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_song_title_back_img, "method 'onViewClicked'");
        view2131296315 = view;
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
        AddSongActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecycler = null;

        view2131296315.setOnClickListener(null);
        view2131296315 = null;
    }
}
