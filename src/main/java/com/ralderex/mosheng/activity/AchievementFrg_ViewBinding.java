/*
 * Binds the achievement fragment's four views: the constructor finds each one by id inside source,
 * checks its type and stores it in the matching fragment field, and unbind later clears those
 * fields. A lookup fails with an error naming the field when the view is absent from the layout.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class AchievementFrg_ViewBinding implements Unbinder {
    private AchievementFrg target;

    @UiThread
    public AchievementFrg_ViewBinding(AchievementFrg target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.lyTitleft = Utils.findRequiredViewAsType(source, R.id.ly_titleft, "field 'lyTitleft'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AchievementFrg target = this.target;
        // Clearing target first makes a second unbind call fail with this exception rather than
        // silently repeat the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.lyTitleft = null;
        target.tvMsg = null;
        target.rvTaskList = null;
    }
}
