/*
 * Binds views from MainActivityV2's layout into its fields and wires the add button's click to
 * target.onViewClicked, following the Butter Knife Unbinder contract. The one-argument constructor
 * uses the window's decor view as the root for every lookup. unbind undoes the work by nulling
 * each bound field and removing the click listener. It can run once, and a second call throws
 * IllegalStateException.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.chat.DragLayoutRL;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

public class MainActivityV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivityV2 target;

  /**
   * Kept so unbind can remove the listener from this view after target.mIvAdd has already been
   * nulled.
   */
  private View ivAddView;

  @UiThread
  public MainActivityV2_ViewBinding(MainActivityV2 target) {
    // Using the decor view as the root means ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityV2_ViewBinding(final MainActivityV2 target, View source) {
    this.target = target;

    // Each required lookup fails with the given field description when the id is absent or the
    // view has another type.
    target.mGuideBottomBgLL = Utils.findRequiredViewAsType(source, R.id.new_guide_small_ll, "field 'mGuideBottomBgLL'", LinearLayout.class);
    target.mGuideBottomAddBgView = Utils.findRequiredView(source, R.id.new_guide_add_view, "field 'mGuideBottomAddBgView'");
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBarLayout.class);
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_chat_tips, "field 'mIvTips'", ImageView.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_small_icon_drag, "field 'dragLayout'", DragLayoutRL.class);
    target.mSmallRoomRL = Utils.findRequiredViewAsType(source, R.id.chat_room_small_parent_rl, "field 'mSmallRoomRL'", RelativeLayout.class);
    target.mSmallRoomHeadIMg = Utils.findRequiredViewAsType(source, R.id.main_room_small_head_img, "field 'mSmallRoomHeadIMg'", ImageView.class);
    target.mSmallRoomNameTv = Utils.findRequiredViewAsType(source, R.id.main_room_small_name_tv, "field 'mSmallRoomNameTv'", TextView.class);
    target.mSmallRoomIdTv = Utils.findRequiredViewAsType(source, R.id.main_room_small_id_tv, "field 'mSmallRoomIdTv'", TextView.class);
    target.mRoomCloseImg = Utils.findRequiredViewAsType(source, R.id.chat_room_small_icon_img, "field 'mRoomCloseImg'", ImageView.class);
    target.mRoomAnimImg = Utils.findRequiredViewAsType(source, R.id.main_room_small_anim_img, "field 'mRoomAnimImg'", ImageView.class);
    // One lookup serves both the field and the click binding. castView then gives the view its
    // ImageView type.
    View view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvChatRoom = Utils.findRequiredViewAsType(source, R.id.tv_chat_room, "field 'mTvChatRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityV2 target = this.target;
    // Nulling the field right after this check makes any later call hit the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideBottomBgLL = null;
    target.mGuideBottomAddBgView = null;
    target.mBottomBar = null;
    target.mIvTips = null;
    target.dragLayout = null;
    target.mSmallRoomRL = null;
    target.mSmallRoomHeadIMg = null;
    target.mSmallRoomNameTv = null;
    target.mSmallRoomIdTv = null;
    target.mRoomCloseImg = null;
    target.mRoomAnimImg = null;
    target.mIvAdd = null;
    target.mTvChatRoom = null;

    // Uses the saved ivAddView, because target.mIvAdd was nulled above.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
