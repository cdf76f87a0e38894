/*
 * Binds each folder's title to the tv_text view of its row.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.FolderEntity;

import java.util.List;

public class FloatFolderAdapter extends CZBaseQucikAdapter<FolderEntity> {
    public FloatFolderAdapter(int layoutResId, List<FolderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderEntity item) {
        helper.setText(R.id.tv_text, item.title);
    }
}
