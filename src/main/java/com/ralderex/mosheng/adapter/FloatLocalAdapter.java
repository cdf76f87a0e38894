/*
 * Shows each local file in a row, using the name from getFileNameNoEx in tv_text.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.filemanager.bean.FileBean;

import java.util.List;

public class FloatLocalAdapter extends CZBaseQucikAdapter<FileBean> {
    public FloatLocalAdapter(int layoutResId, List<FileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_text, item.getFileNameNoEx());
    }
}
