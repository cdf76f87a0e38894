/*
 * Binds TopicDetailAct's view fields to views looked up by id under a root view, and routes taps
 * on three of those views to the activity's onViewClicked. The constructor fills the fields and
 * attaches the click listeners, and unbind reverses both, nulling the same fields and detaching
 * the listeners. After one unbind the binding refuses a second call. The three click views are
 * kept here because the publish button has no field on the activity, so unbind could not reach it
 * otherwise.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicDetailAct_ViewBinding implements Unbinder {
    private TopicDetailAct target;
    /**
     * Views that carry a click listener, remembered so unbind can remove the listener even when
     * the activity keeps no field for the view.
     */
    private View ivAttenClickView;
    private View ivBackClickView;
    private View ivPublishClickView;

    @UiThread
    public TopicDetailAct_ViewBinding(TopicDetailAct target) {
        // Without an explicit root, lookups search the activity window's decor view, which
        // contains the whole layout set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailAct_ViewBinding(final TopicDetailAct target, View source) {
        this.target = target;

        View view;
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.topic_detail_img, "field 'mHeadImg'", ImageView.class);
        target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
        target.tvTopicPeople = Utils.findRequiredViewAsType(source, R.id.tv_topic_people, "field 'tvTopicPeople'", TextView.class);
        // The view is fetched once as a plain View, so the same reference can both be cast into
        // ivAtten and receive the listener. The description names both uses so a missing id
        // reports each of them.
        view = Utils.findRequiredView(source, R.id.iv_atten, "field 'ivAtten' and method 'onViewClicked'");
        target.ivAtten = Utils.castView(view, R.id.iv_atten, "field 'ivAtten'", ImageView.class);
        ivAttenClickView = view;
        // All three listeners forward the tapped view to the same onViewClicked, so the activity
        // must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
        target.ivTitleHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_head_bg, "field 'ivTitleHeadBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTbName = Utils.findRequiredViewAsType(source, R.id.tv_tb_name, "field 'tvTbName'", TextView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", Toolbar.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.viewMc = Utils.findRequiredView(source, R.id.view_mc, "field 'viewMc'");
        // The publish button only has a click handler and no activity field, so ivPublishClickView
        // is its only reference.
        view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
        ivPublishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailAct target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadImg = null;
        target.tvTopicName = null;
        target.tvTopicPeople = null;
        target.ivAtten = null;
        target.toolbar = null;
        target.magicIndicator = null;
        target.appbar = null;
        target.viewPager = null;
        target.coord = null;
        target.ivTitleHeadBg = null;
        target.ivBack = null;
        target.tvTbName = null;
        target.titleToolBar = null;
        target.rlTop = null;
        target.viewMc = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // captured through the final target parameter.
        ivAttenClickView.setOnClickListener(null);
        ivAttenClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivPublishClickView.setOnClickListener(null);
        ivPublishClickView = null;
    }
}
