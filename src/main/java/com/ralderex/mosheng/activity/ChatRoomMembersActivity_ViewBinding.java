/*
 * Binds ChatRoomMembersActivity's RecyclerView and SmartRefreshLayout fields to the views with ids
 * recycler and smartRefreshLayout inside a given root view, and clears both fields again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRoomMembersActivity_ViewBinding implements Unbinder {
  private ChatRoomMembersActivity target;

  @UiThread
  public ChatRoomMembersActivity_ViewBinding(ChatRoomMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomMembersActivity_ViewBinding(ChatRoomMembersActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomMembersActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
  }
}
