/*
 * Provides a fragment that, on init, fills mList with a fresh copy of the folder entities held by
 * MyApplication and keeps a click listener set by the caller; its layout comes from
 * provideContentViewId.
 */
package com.ralderex.mosheng.activity;

import android.view.View;
import android.widget.ListView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FloatFolderAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.util.OnClickWithPosInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗文件夹界面
 */
public class FloatFolderFragment extends BaseFragmentV2 {

    private View view;
    private ListView lv;
    private FloatFolderAdapter mAdapter;
    private List<FolderEntity> mList = new ArrayList<>();
    private OnClickWithPosInterface listener;

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Clearing the list first keeps repeated init calls from adding duplicate entries.
        mList.clear();
        mList.addAll(MyApplication.getFolderEntities());
    }



    public void setOnItemClickListener(OnClickWithPosInterface listener) {
        this.listener = listener;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.float_window_menu_item;
    }
}
