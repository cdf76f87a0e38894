package com.ralderex.mosheng.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralderex.mosheng.widget.StateView;

import butterknife.ButterKnife;

/**
 * Fragments built from a template: the layout from provideContentViewId() is inflated and its
 * ButterKnife bindings made in onCreateView; init() runs once the view is created (after a
 * subclass's own onCreateView), then loadData() as BaseFragment decides. Also a waiting dialog
 * and mStateView, laid over the content (roots that cannot host it are wrapped in a FrameLayout).
 */
public abstract class BaseFragmentV2 extends BaseFragment {

    protected StateView mStateView;
    private ProgressDialog mWaitingDialog;

    protected abstract int provideContentViewId();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, view);
        if (!StateView.canHost(view)) {
            // StateView 要盖在内容上, 其他根布局先包一层 FrameLayout
            FrameLayout box = new FrameLayout(inflater.getContext());
            box.setLayoutParams(view.getLayoutParams());
            box.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = box;
        }
        mStateView = StateView.inject(view);
        return view;
    }

    @Override
    void onViewReady() {
        init();
    }

    protected void showWaitingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = ProgressDialog.show(mContext, "", "正在进入房间...");
            mWaitingDialog.setCancelable(true);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            mWaitingDialog.show();
        }
    }

    protected void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
}
