/*
 * Binds praise rows with the sender's nickname, date, title, info text and a circular avatar.
 * Tapping the avatar opens PersonActivity for that sender, unless the sender's unid equals the
 * current user's from MyApplication.getUnid.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PraiseEntity;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PraiseAdapter extends CZBaseQucikAdapter<PraiseEntity.ListBean> {

    public PraiseAdapter(int layoutResId, List<PraiseEntity.ListBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PraiseEntity.ListBean item) {

        holder.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_time, item.adate)
                .setText(R.id.tv_content, item.title)
                .setText(R.id.tv_info, item.info);

        // item.unid must be non-null; the else branch clears the listener because holders are
        // recycled, and a row for the current user could otherwise keep a previous row's handler.
        if (!item.unid.equals(MyApplication.getUnid())) {
            holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    // The profile screen receives the sender's id under the key "unid".
                    intent.putExtra("unid", item.unid);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.getView(R.id.iv_pic).setOnClickListener(null);
        }

        // A failed load shows avatar_default, and the iv_pic view must be a CircleImageView in the
        // layout or the cast throws.
        GlideApp.with( mContext )
                .load( item.imgphoto )
                .error( R.mipmap.avatar_default )
                .dontAnimate()
                .into( (CircleImageView) holder.getView( R.id.iv_pic ) );

    }
}
