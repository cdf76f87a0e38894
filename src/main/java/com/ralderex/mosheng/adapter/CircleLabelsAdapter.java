/*
 * Shows one topic label per row and opens TopicDetailAct for the tapped label, passing its
 * label_id under the extra key LABEL_ID.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.CircleLabelBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CircleLabelsAdapter extends CZBaseQucikAdapter<CircleLabelBean> {

    public CircleLabelsAdapter(List<CircleLabelBean> list) {
        // The row layout is fixed here, so callers pass only the list.
        super(R.layout.item_circle_labels, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleLabelBean item) {
        helper.setText(R.id.tv_label, item.name);
        // A new listener replaces the old one on every bind, so a reused row always opens the
        // label it currently shows. Each tap is also recorded as the circle_label event through
        // MobclickAgent.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailAct.class);
                intent.putExtra("LABEL_ID", item.label_id);
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext,"circle_label");
            }
        });
    }
}
