package com.ralderex.mosheng.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralderex.mosheng.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the app's fragments. loadData() runs once the view exists and the fragment is shown
 * to the user (a ViewPager page only when it becomes the current one), and again after the view
 * was rebuilt. onPauseFragment() runs when the fragment is hidden or paged away. Also mContext
 * (the host activity), toasts, strings and the EventBus helpers.
 */
public class BaseFragment extends Fragment {

    protected Activity mContext;
    private boolean mViewCreated;
    private boolean mDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
        mViewCreated = true;
        lazyLoad();
    }

    /** Runs when the view exists, before loadData (the template fragments run init() here). */
    void onViewReady() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (mViewCreated) {
            onPauseFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPauseFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void lazyLoad() {
        if (mViewCreated && getUserVisibleHint() && !mDataLoaded) {
            mDataLoaded = true;
            loadData();
        }
    }

    protected void loadData() {
    }

    public void onPauseFragment() {
    }

    protected boolean isFragmentVisible() {
        return isVisible() && getUserVisibleHint();
    }

    protected void showErrorToast(String msg) {
        ToastUtil.showError(mContext, msg);
    }

    protected void showSuccessToast(String msg) {
        ToastUtil.showSuccess(mContext, msg);
    }

    protected String getMyString(int resId) {
        return mContext.getResources().getString(resId);
    }

    protected void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
