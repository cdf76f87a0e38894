/*
 * Shows each classification entry as a text row whose text color and background follow its
 * isChecked flag.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.NewHomeTopEntity;

import java.util.List;

public class HomeClassFiAdapter extends CZBaseQucikAdapter<NewHomeTopEntity.TypeListBean> {


    public HomeClassFiAdapter(List<NewHomeTopEntity.TypeListBean> data) {
        super(R.layout.item_home_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeTopEntity.TypeListBean item) {
        helper.setText(R.id.tv_name, item.title);
        // Both branches set the color and the background, so a recycled row never keeps the other
        // state's look.
        if (item.isChecked) {
            helper.setTextColor(R.id.tv_name, 0xfffe6767).setBackgroundRes(R.id.tv_name, R.drawable.shape_classify_checked);
        } else {
            helper.setTextColor(R.id.tv_name, 0xff999999).setBackgroundRes(R.id.tv_name, R.drawable.shape_classify_unchecked);
        }

    }
}
