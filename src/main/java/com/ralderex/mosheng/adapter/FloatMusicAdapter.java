/*
 * Binds music entries to list rows by showing each entry's title, and lets callers collapse or
 * restore a single row outside the normal bind.
 */
package com.ralderex.mosheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.MusicEntity;

import java.util.List;

public class FloatMusicAdapter extends CZBaseQucikAdapter<MusicEntity> {

    private String list;

    public FloatMusicAdapter(int layoutResId, List<MusicEntity> data) {
        super(layoutResId, data);
        list = MyApplication.getShareList();
    }

    /**
     * Collapses a row by marking it GONE and shrinking its layout params to 0 by 0 so it takes no
     * space, or restores wrap-content height and full width; the cast assumes the item view's
     * params are RecyclerView.LayoutParams.
     */
    public void setVisibility(boolean isVisible, BaseViewHolder holder) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        holder.itemView.setLayoutParams(param);
    }


    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        helper.setText(R.id.tv_text, item.title);
    }
}
