/*
 * Binds MusicPackageCollectActivity's views and clicks by resource id. The constructor looks up
 * each required view in the source view, casts it to the field's type and assigns it to the
 * target. Clicks on titleleft_iv, titleright_tv and ly_left all go to target.onViewClicked through
 * debouncing listeners. unbind undoes this by nulling the fields and removing the listeners, and
 * it may run only once.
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

public class MusicPackageCollectActivity_ViewBinding implements Unbinder {
  /**
   * This is nulled on unbind and serves as the guard that rejects a second unbind.
   */
  private MusicPackageCollectActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View titleleftIvView;
  private View titlerightTvView;
  private View lyLeftView;

  @UiThread
  public MusicPackageCollectActivity_ViewBinding(MusicPackageCollectActivity target) {
    // By default the source is the window's decor view, so this constructor must run after the
    // content view has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPackageCollectActivity_ViewBinding(final MusicPackageCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and this description string is used in that
    // error.
    view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.titleleft_iv, "field 'backIv'", ImageView.class);
    titleleftIvView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleright_tv, "field 'titleMoreTv' and method 'onViewClicked'");
    target.titleMoreTv = Utils.castView(view, R.id.titleright_tv, "field 'titleMoreTv'", TextView.class);
    titlerightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_left, "field 'lyLeft' and method 'onViewClicked'");
    target.lyLeft = Utils.castView(view, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
    lyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBm = Utils.findRequiredViewAsType(source, R.id.ly_bm, "field 'lyBm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPackageCollectActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.titleMoreTv = null;
    target.titleRl = null;
    target.lv = null;
    target.lyLeft = null;
    target.lyBm = null;

    // Removing the listeners drops the anonymous listeners that reference the target activity.
    titleleftIvView.setOnClickListener(null);
    titleleftIvView = null;
    titlerightTvView.setOnClickListener(null);
    titlerightTvView = null;
    lyLeftView.setOnClickListener(null);
    lyLeftView = null;
  }
}
