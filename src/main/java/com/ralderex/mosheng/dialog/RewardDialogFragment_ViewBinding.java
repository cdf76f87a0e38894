/*
 * Connects a RewardDialogFragment to its inflated layout. The constructor looks up each required
 * view in source, assigns seven view fields and sends clicks on five views to onViewClicked.
 * unbind reverses both steps, and the switch in onViewClicked tells the five clicks apart by view
 * id.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private RewardDialogFragment target;

    /**
     * Holds the five clickable views so unbind can detach their listeners. tv_money and tv_explain
     * are stored here as well as in the fragment's fields.
     */
    private View view2131298011;
    private View view2131297961;
    private View view2131296926;
    private View view2131298070;
    private View view2131298071;

    /**
     * Each lookup throws if the view is absent from source, so the layout must contain every
     * listed id. DebouncingOnClickListener drops a second click that arrives before the first one
     * has been handled.
     */
    @UiThread
    public RewardDialogFragment_ViewBinding(final RewardDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // tv_money is both a field and a click target. One lookup serves both, and castView checks
        // that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onViewClicked'");
        target.mTvMoney = Utils.castView(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain' and method 'onViewClicked'");
        target.mTvExplain = Utils.castView(view, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        view2131297961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", CircleImageView.class);
        target.mIc2 = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'mIc2'", CircleImageView.class);
        target.mIc1 = Utils.findRequiredViewAsType(source, R.id.ic_1, "field 'mIc1'", CircleImageView.class);
        // iv_close, tv_reward and tv_reward_list only receive clicks; the fragment keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
        view2131298070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reward_list, "method 'onViewClicked'");
        view2131298071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Otherwise it nulls the fragment's view fields
     * and removes every click listener, so the views no longer reference the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        RewardDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
        target.mTvMoney = null;
        target.mTvExplain = null;
        target.mTvNum = null;
        target.mIv3 = null;
        target.mIc2 = null;
        target.mIc1 = null;

        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131297961.setOnClickListener(null);
        view2131297961 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131298070.setOnClickListener(null);
        view2131298070 = null;
        view2131298071.setOnClickListener(null);
        view2131298071 = null;
    }
}
