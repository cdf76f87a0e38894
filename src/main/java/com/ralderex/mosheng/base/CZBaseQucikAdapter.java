package com.ralderex.mosheng.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's single-layout list adapters: one row layout, rows bound in convert().
 */
public abstract class CZBaseQucikAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CZBaseQucikAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
