/*
 * Binds ChatRoomTopicActivity's two EditText fields and two TextView fields to their views inside
 * a given root view, and clears all four on unbind. A second call to unbind throws because the
 * target reference is already null by then.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class ChatRoomTopicActivity_ViewBinding implements Unbinder {
  private ChatRoomTopicActivity target;

  @UiThread
  public ChatRoomTopicActivity_ViewBinding(ChatRoomTopicActivity target) {
    // Uses the activity window's decor view as the root, so it needs the content view to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTopicActivity_ViewBinding(ChatRoomTopicActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name for the message used when a view is missing or has the
    // wrong type.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'mTvTitleLength'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'mTvContentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvTitleLength = null;
    target.mEtContent = null;
    target.mTvContentLength = null;
  }
}
