/*
 * Connects WebViewAct's annotated view fields and click handler to the views in its layout.
 * Construction looks up each view by id under a root view, which is the window's decor view by
 * default, and stores it in the activity's field. It also attaches listeners that forward clicks
 * on the back, share and close icons to onViewClicked. unbind reverses this once, nulling fields
 * and listeners and refusing a second call.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class WebViewAct_ViewBinding implements Unbinder {
  private WebViewAct target;

  /**
   * Clicked views are kept so unbind can detach their listeners; the close icon has no field in
   * the activity.
   */
  private View viewTitleleftIv;

  private View viewIvShare;

  private View viewIvClose;

  @UiThread
  public WebViewAct_ViewBinding(WebViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAct_ViewBinding(final WebViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'titleleftIv' and method 'onViewClicked'");
    target.titleleftIv = Utils.castView(view, R.id.titleleft_iv, "field 'titleleftIv'", ImageView.class);
    viewTitleleftIv = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only need a typed lookup and get no listener.
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAct target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleleftIv = null;
    target.titlenameTv = null;
    target.webView = null;
    target.progressBar = null;
    target.mIvShare = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewTitleleftIv.setOnClickListener(null);
    viewTitleleftIv = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
