/*
 * Connects RewardListFrg's annotated fields to views in the inflated layout and releases them
 * again. The constructor assigns each field from the source view by id. unbind nulls them all and
 * can run only once.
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
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardListFrg_ViewBinding implements Unbinder {
  private RewardListFrg target;

  @UiThread
  public RewardListFrg_ViewBinding(RewardListFrg target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.icUserpic = Utils.findRequiredViewAsType(source, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.rlWsb = Utils.findRequiredViewAsType(source, R.id.rl_wsb, "field 'rlWsb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListFrg target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views after its layout is gone.
    target.recycler = null;
    target.ly = null;
    target.ivFlag = null;
    target.icUserpic = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ivImg = null;
    target.rlWsb = null;
  }
}
