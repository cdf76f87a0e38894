/*
 * Wires SongListActivity to its layout: four views are assigned to the activity's fields, and
 * three views get click listeners that forward to onViewClicked. The clickable views are kept in
 * the view7f0801a1, view7f080147 and view7f080143 fields so that unbind can detach their
 * listeners. unbind also nulls the fields and throws if called twice, and the one-argument
 * constructor reads the decor view, so the content view must already be set.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SongListActivity_ViewBinding implements Unbinder {
  private SongListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0801a1;

  private View view7f080147;

  private View view7f080143;

  @UiThread
  public SongListActivity_ViewBinding(SongListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongListActivity_ViewBinding(final SongListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field or method in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.song_list_smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.song_list_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.song_list_title_tv, "field 'mTitleTv'", TextView.class);
    target.mAllCheckImg = Utils.findRequiredViewAsType(source, R.id.song_list_all_check_img, "field 'mAllCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.song_list_title_back_img, "method 'onViewClicked'");
    view7f0801a1 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already
    // delivered, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_list_check_parent_ll, "method 'onViewClicked'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_list_add_my_song_tv, "method 'onViewClicked'");
    view7f080143 = view;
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
    SongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecycler = null;
    target.mTitleTv = null;
    target.mAllCheckImg = null;

    // Detaching each listener drops its reference to the activity.
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
  }
}
