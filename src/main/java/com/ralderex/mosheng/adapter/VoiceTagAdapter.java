/*
 * Binds selectable tag chips: each LabType.ListBean shows its title, and its isCheck flag chooses
 * between a red checked style on bg_tag and a grey unchecked style on bg_u_tag.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.LabType;

import java.util.List;

public class VoiceTagAdapter extends CZBaseQucikAdapter<LabType.ListBean> {

    public VoiceTagAdapter(int layoutResId, List<LabType.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabType.ListBean item) {
        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        tv_tag.setText(item.getTitle());
        // Both branches set the colour and the background, so a recycled chip does not keep the
        // previous item's selection style.
        if (item.isCheck()) {
            tv_tag.setTextColor(Color.parseColor("#EA1F2E"));
            tv_tag.setBackgroundResource(R.drawable.bg_tag);
        } else {
            tv_tag.setTextColor(Color.parseColor("#999999"));
            tv_tag.setBackgroundResource(R.drawable.bg_u_tag);
        }
    }
}
