/*
 * Connects ScriptTypeListAct's recycler, smartRefreshLayout and lyContent fields to the views with
 * those ids, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view. None of these views gets a listener here.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScriptTypeListAct_ViewBinding implements Unbinder {
    private ScriptTypeListAct target;

    @UiThread
    public ScriptTypeListAct_ViewBinding(ScriptTypeListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScriptTypeListAct_ViewBinding(ScriptTypeListAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class. The quoted
        // field name is used in that message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScriptTypeListAct target = this.target;
        // A cleared target means unbind has already run, so calling it a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.smartRefreshLayout = null;
        target.lyContent = null;
    }
}
