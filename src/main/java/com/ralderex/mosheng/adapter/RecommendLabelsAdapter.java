/*
 * Binds recommended topic labels to list rows. Each row shows the label name, its pv count with a
 * participant suffix, and its image loaded with Glide. Tapping a row opens TopicDetailAct with the
 * label id and records a "circle_topic" analytics event tagged with the label name.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RecommendsLabelBean;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendLabelsAdapter extends CZBaseQucikAdapter<RecommendsLabelBean> {

    public RecommendLabelsAdapter(List<RecommendsLabelBean> mList) {
        super(R.layout.item_circle_top_label, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecommendsLabelBean item) {
        // pv is joined to the Chinese suffix for "people joined", so a pv of 12 shows as "12人参加".
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_count, item.pv + "人参加");
        GlideApp.with(mContext).load(item.imgphoto).into((ImageView) holder.getView(R.id.iv_pic));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailAct.class);
                // Only the id is passed, under the "LABEL_ID" key, so the receiving screen must
                // read that exact key.
                intent.putExtra("LABEL_ID", item.id);
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext, "circle_topic", item.name);

            }
        });

    }
}
