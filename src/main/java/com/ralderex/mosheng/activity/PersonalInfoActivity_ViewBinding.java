/*
 * Binds PersonalInfoActivity to its layout. The constructor looks up each required view, assigns
 * it to the activity's field, and attaches debouncing click listeners to five rows, each
 * forwarding to onViewClicked. Only the rl_nc row is both a field and a click target. unbind
 * reverses this: it clears the fields, detaches the listeners and drops the target. Calling unbind
 * twice throws.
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * These row views are held only so unbind can remove their listeners later.
   */
  private View rlNcView;
  private View rlPicView;
  private View rlLocView;
  private View rlLogoutView;
  private View rlGenderView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // This form searches the window's decor view, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, using
    // the quoted description in the message.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'mTvLoc'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", EditText.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    // rl_nc is both a bound field and a click source, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_nc, "field 'rlNc' and method 'onViewClicked'");
    target.rlNc = Utils.castView(view, R.id.rl_nc, "field 'rlNc'", RelativeLayout.class);
    rlNcView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic, "method 'onViewClicked'");
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loc, "method 'onViewClicked'");
    rlLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    rlGenderView = view;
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
    PersonalInfoActivity target = this.target;
    // Reading target into a local and then clearing the field makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mEtName = null;
    target.mTvLoc = null;
    target.mTvCount = null;
    target.mEtSignature = null;
    target.mTvGender = null;
    target.rlNc = null;

    // Removing the listeners stops the rows from calling into an unbound activity.
    rlNcView.setOnClickListener(null);
    rlNcView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    rlLocView.setOnClickListener(null);
    rlLocView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
  }
}
