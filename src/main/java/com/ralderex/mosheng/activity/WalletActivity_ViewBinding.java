/*
 * Binds WalletActivity's views and click handlers. The constructor looks up each bound view in the
 * source view, stores it in the activity's fields and sends every click on the five click targets
 * to onViewClicked. Each click target is also kept in a field of this class so that unbind can
 * detach its listener. unbind clears the target's view fields and may only be called once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view2131297577;

  private View view2131296773;

  private View view2131297932;

  private View view2131297911;

  private View view2131297918;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'mTvEarnings'", TextView.class);
    // tv_agreement is both a field and a click target, so it is found once, cast for the field and
    // kept for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131297911 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDemon = Utils.findRequiredViewAsType(source, R.id.tv_demon, "field 'mTvDemon'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mEtCoin = Utils.findRequiredViewAsType(source, R.id.et_coin, "field 'mEtCoin'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    target.mLlTx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'mLlTx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    view2131297918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297932 = view;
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
    WalletActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.mRecycler = null;
    target.mTvEarnings = null;
    target.mTvAgreement = null;
    target.mTvDemon = null;
    target.mTvExchange = null;
    target.mEtCoin = null;
    target.mScrollView = null;
    target.mTvPercentage = null;
    target.mLlTx = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297918.setOnClickListener(null);
    view2131297918 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
  }
}
