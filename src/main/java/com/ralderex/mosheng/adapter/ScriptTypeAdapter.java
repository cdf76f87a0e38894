/*
 * Shows script categories as a list in which each row holds its own four-column grid of subtypes.
 * Each bind builds a fresh ScriptTypeListAdapter over that row's list and attaches it to the row's
 * RecyclerView. Tapping a grid cell opens SpListActivity with that subtype's title and id, and
 * logs an analytics event.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.SpListActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ScriptTypeList;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ScriptTypeAdapter extends CZBaseQucikAdapter<ScriptTypeList.ListBeanX> {

    public ScriptTypeAdapter(int layoutResId, List<ScriptTypeList.ListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptTypeList.ListBeanX item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView rv = helper.getView(R.id.recycler);
        // A new child adapter is made on every bind, so a recycled row never keeps the grid of the
        // item it showed before. It is final so the click listener can read its data.
        final ScriptTypeListAdapter madapter = new ScriptTypeListAdapter(R.layout.item_script_type_list, item.getList());
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position indexes the child adapter's list, not the outer category list.
                ScriptTypeList.ListBeanX.ListBean listBean = madapter.getData().get(position);
                mContext.startActivity(new Intent(mContext,SpListActivity.class)
                        .putExtra("titlename", listBean.getScript_title())
                        .putExtra("typeid", listBean.getId()));
                MobclickAgent.onEvent(mContext, "juben_fenlei_click", "剧本分类列表点击");
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rv.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner grid does not scroll apart from the outer list.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(madapter);
    }

}
