/*
 * Binds the nine view fields of FavoritesDetailActivity from a root view and routes clicks on the
 * close and edit views to its onViewClicked. The constructor performs every lookup and keeps the
 * two clickable views. unbind clears the fields and removes both listeners, and it may run only
 * once, since a second call throws IllegalStateException.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class FavoritesDetailActivity_ViewBinding implements Unbinder {
    private FavoritesDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners from the close and edit views.
     */
    private View view2131296926;
    private View view2131296384;

    @UiThread
    public FavoritesDetailActivity_ViewBinding(FavoritesDetailActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoritesDetailActivity_ViewBinding(final FavoritesDetailActivity target, View source) {
        this.target = target;

        View view;
        // Lookups throw when an id is missing or the view has the wrong type. The cast for btEdit
        // requires a Button in the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131296926 = view;
        // The debounced listener drops a second click that arrives before the first is released,
        // so close or edit runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
        target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
        view2131296384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
        target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritesDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivCover = null;
        target.tvtitle = null;
        target.tvMsg = null;
        target.btEdit = null;
        target.ivBg = null;
        target.tvTag = null;
        target.tvTag2 = null;
        target.tvTag3 = null;

        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
    }
}
