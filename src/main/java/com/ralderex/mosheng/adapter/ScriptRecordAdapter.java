/*
 * Binds script pages for recording. Each row writes the text and a page counter into two alternate
 * layouts, r1_1 and r1_2. The item flags choose which layout is visible, its background, and
 * whether the completed mark or the playing image shows.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ScriptListEntity;

import java.util.List;

public class ScriptRecordAdapter extends CZBaseQucikAdapter<ScriptListEntity.ListBean> {

    /**
     * Total page count shown after the slash. It is fixed at construction and is not updated when
     * the data changes.
     */
    private int size;

    public ScriptRecordAdapter(int layoutResId, List<ScriptListEntity.ListBean> data, int size) {
        super(layoutResId, data);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptListEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.text);
        // The addition happens before the string concatenation, so layout position 2 with size 10
        // reads "3/10".
        helper.setText(R.id.tv_page, helper.getLayoutPosition() + 1 + "/" + size);
        helper.setText(R.id.tv_name2, item.text);
        helper.setText(R.id.tv_page2, helper.getLayoutPosition() + 1 + "/" + size);
        // isshow selects layout r1_1. Otherwise r1_2 is shown, with a background chosen by
        // isscroll.
        if (item.isshow) {
            helper.setGone(R.id.r1_1, true);
            helper.setGone(R.id.r1_2, false);
        } else {
            if (item.isscroll) {
                helper.setGone(R.id.r1_1, false);
                helper.setGone(R.id.r1_2, true);
                helper.setBackgroundRes(R.id.r1_2, R.drawable.bg_sp_bg2);
            } else {
                helper.setGone(R.id.r1_1, false);
                helper.setGone(R.id.r1_2, true);
                helper.setBackgroundRes(R.id.r1_2, R.drawable.bg_sp_bg1);
            }
        }

        // image stays hidden in both cases here; only iv_complete depends on iscomplete.
        if (item.iscomplete) {
            helper.setGone(R.id.iv_complete, true);
            helper.setGone(R.id.image, false);
        } else {
            helper.setGone(R.id.iv_complete, false);
            helper.setGone(R.id.image, false);
        }

        // isplay overrides the completed state: the playing image shows and iv_complete hides,
        // even for a completed page.
        if (item.isplay) {
            helper.setGone(R.id.iv_complete, false);
            helper.setGone(R.id.image, true);
        }
    }
}
