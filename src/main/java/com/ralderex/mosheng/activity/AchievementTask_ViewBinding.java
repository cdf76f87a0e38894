/*
 * Binds the task activity's views and click handlers. The constructor finds the back icon,
 * indicator, pager and login text in source and stores them in the activity's fields. It also
 * attaches debouncing listeners to the back icon and the login text, which forward to
 * onViewClicked. The one-argument constructor uses the window's decor view as the search root. The
 * two clickable views are also kept here so that unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AchievementTask_ViewBinding implements Unbinder {
    private AchievementTask target;

    private View view2131297801;
    private View view2131298008;

    @UiThread
    public AchievementTask_ViewBinding(AchievementTask target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementTask_ViewBinding(final AchievementTask target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'titleleftIv' and method 'onViewClicked'");
        target.titleleftIv = Utils.castView(view, R.id.titleleft_iv, "field 'titleleftIv'", ImageView.class);
        view2131297801 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has been handled, then passes the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        view2131298008 = view;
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
        AchievementTask target = this.target;
        // A second unbind finds target already null and throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleleftIv = null;
        target.magicIndicator = null;
        target.vp = null;
        target.mTvLogin = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listeners hold through target.
        view2131297801.setOnClickListener(null);
        view2131297801 = null;
        view2131298008.setOnClickListener(null);
        view2131298008 = null;
    }
}
