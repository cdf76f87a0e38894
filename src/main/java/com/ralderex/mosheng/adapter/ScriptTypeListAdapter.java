/*
 * Binds one subtype cell in the category grid: it sets the title and count text and loads the
 * cover image into the cell.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ScriptTypeList;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class ScriptTypeListAdapter extends CZBaseQucikAdapter<ScriptTypeList.ListBeanX.ListBean> {

    public ScriptTypeListAdapter(int layoutResId, List<ScriptTypeList.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptTypeList.ListBeanX.ListBean item) {
        // The count label is the raw sum followed by a fixed suffix, so a sum of 12 gives "12个剧本".
        helper.setText(R.id.tv_title, item.getScript_title())
                .setText(R.id.tv_count, item.getSum() + "个剧本");
        // The cover loads as a static bitmap with no fade-in, and empty_photo is shown if the load
        // fails.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getScript_img())
                .dontAnimate()
                .error(R.mipmap.empty_photo)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }

}
