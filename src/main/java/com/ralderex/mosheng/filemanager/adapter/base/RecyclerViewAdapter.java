package com.ralderex.mosheng.filemanager.adapter.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over a list of T whose rows are RecyclerViewHolder&lt;T&gt;: subclasses create the
 * holders, and each holder binds its own item.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder<T>> {

    protected List<T> mList;

    public RecyclerViewAdapter(List<T> list) {
        mList = list;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<T> holder, int position) {
        holder.onBindViewHolder(mList.get(position), this, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
