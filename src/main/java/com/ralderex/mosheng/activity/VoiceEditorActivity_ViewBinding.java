/*
 * Binds VoiceEditorActivity's seventeen view fields to views found by id under a root view, and
 * sends clicks on six of them (header_back, tv_complete, rl_pic, rl_name, tv_add_label, rl_label)
 * to the activity's onViewClicked(View), which switches on the clicked view's id. Each clickable
 * view is also kept in a private field, so unbind() can detach the exact listener it installed.
 * Construction must run on the UI thread after the layout exists, since every lookup is required.
 * unbind() nulls the activity's fields and listeners, and throws if called twice.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class VoiceEditorActivity_ViewBinding implements Unbinder {
  private VoiceEditorActivity target;

  private View headerBackView;

  private View tvCompleteView;

  private View rlPicView;

  private View rlNameView;

  private View tvAddLabelView;

  private View rlLabelView;

  @UiThread
  public VoiceEditorActivity_ViewBinding(VoiceEditorActivity target) {
    // The decor view is the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceEditorActivity_ViewBinding(final VoiceEditorActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable id is fetched once as a plain View, kept for listener removal, then cast into
    // the typed field. The description string names the field in the error raised when the id is
    // missing or the type doesn't match.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // on complete does not start two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_introduce id is cast to EditText and stored as edIntroduce, whatever its id suggests.
    target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'edIntroduce'", EditText.class);
    target.edBg = Utils.findRequiredViewAsType(source, R.id.ed_bg, "field 'edBg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'tvAddLabel' and method 'onViewClicked'");
    target.tvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
    tvAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
    target.tvBq = Utils.findRequiredViewAsType(source, R.id.tv_bq, "field 'tvBq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_label, "field 'rlLabel' and method 'onViewClicked'");
    target.rlLabel = Utils.castView(view, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    rlLabelView = view;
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
    VoiceEditorActivity target = this.target;
    // target is nulled before anything else, so a second unbind() stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.tvComplete = null;
    target.rlHeader50 = null;
    target.ivArrow = null;
    target.ivCover = null;
    target.rlPic = null;
    target.rlName = null;
    target.edIntroduce = null;
    target.edBg = null;
    target.tvAddLabel = null;
    target.ivHint = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvBq = null;
    target.rlLabel = null;

    // Listeners are removed through the saved views, because the activity's own fields were nulled
    // just above.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    tvAddLabelView.setOnClickListener(null);
    tvAddLabelView = null;
    rlLabelView.setOnClickListener(null);
    rlLabelView = null;
  }
}
