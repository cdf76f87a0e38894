package com.ralderex.mosheng.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Base of the app's multi-layout list adapters: subclasses map item types to layouts with
 * addItemType() and bind rows in convert().
 */
public abstract class CZBaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public CZBaseMultiItemAdapter(List<T> data) {
        super(data);
    }
}
