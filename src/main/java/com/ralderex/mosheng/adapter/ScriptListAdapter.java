/*
 * Lists script lines, each prefixed with a zero-padded, 1-based number.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ScriptListEntity;

import java.text.DecimalFormat;
import java.util.List;

public class ScriptListAdapter extends CZBaseQucikAdapter<ScriptListEntity.ListBean> {
    public ScriptListAdapter(int layoutResId, List<ScriptListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptListEntity.ListBean item) {
        // The "000" pattern pads to at least three digits. Position 0 gives "001.", position 41
        // gives "042." and position 1234 gives "1235.".
        helper.setText(R.id.tv_name, new DecimalFormat("000").format(helper.getPosition()+1) + "." + item.text);
    }
}
