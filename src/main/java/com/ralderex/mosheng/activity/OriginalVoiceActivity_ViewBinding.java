package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OriginalVoiceActivity_ViewBinding implements Unbinder {
  private OriginalVoiceActivity target;

  private View view2131298572;

  private View view2131298573;

  private View view2131298574;

  private View view2131298575;

  private View view2131298570;

  private View view2131298576;

  private View view2131298569;

  @UiThread
  public OriginalVoiceActivity_ViewBinding(OriginalVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalVoiceActivity_ViewBinding(final OriginalVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mLlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_guide_my_voice_rl_1, "field 'mGuideRl_1' and method 'onViewClicked'");
    target.mGuideRl_1 = Utils.castView(view, R.id.view_guide_my_voice_rl_1, "field 'mGuideRl_1'", LinearLayout.class);
    view2131298572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_my_voice_rl_2, "field 'mGuideRl_2' and method 'onViewClicked'");
    target.mGuideRl_2 = Utils.castView(view, R.id.view_guide_my_voice_rl_2, "field 'mGuideRl_2'", LinearLayout.class);
    view2131298573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_my_voice_rl_3, "field 'mGuideRl_3' and method 'onViewClicked'");
    target.mGuideRl_3 = Utils.castView(view, R.id.view_guide_my_voice_rl_3, "field 'mGuideRl_3'", LinearLayout.class);
    view2131298574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_my_voice_rl_4, "field 'mGuideRl_4' and method 'onViewClicked'");
    target.mGuideRl_4 = Utils.castView(view, R.id.view_guide_my_voice_rl_4, "field 'mGuideRl_4'", LinearLayout.class);
    view2131298575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onViewClicked'");
    view2131298570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131298576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_rl, "method 'onViewClicked'");
    view2131298569 = view;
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
    OriginalVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mRecycler = null;
    target.mLlRoot = null;
    target.mGuideRl_1 = null;
    target.mGuideRl_2 = null;
    target.mGuideRl_3 = null;
    target.mGuideRl_4 = null;

    view2131298572.setOnClickListener(null);
    view2131298572 = null;
    view2131298573.setOnClickListener(null);
    view2131298573 = null;
    view2131298574.setOnClickListener(null);
    view2131298574 = null;
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
    view2131298570.setOnClickListener(null);
    view2131298570 = null;
    view2131298576.setOnClickListener(null);
    view2131298576 = null;
    view2131298569.setOnClickListener(null);
    view2131298569 = null;
  }
}
