/*
 * Binds voice-package rows, each with a title, a count and play line, status badge, share icon and
 * rounded cover loaded with Glide. The runid given to the constructor decides whether the edit
 * button and the status-0 badge appear. Only the row at layout position 0 shows a header section
 * holding the total number of packages.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonageMusicAdapter extends CZBaseQucikAdapter<MyVoicePackageEntity.ListBean> {

    //是否显示编辑音录按钮
    private String runid;

    /**
     * runid must be non-null, since convert calls runid.equals on every bind.
     */
    public PersonageMusicAdapter(int layoutResId, List<MyVoicePackageEntity.ListBean> data, String runid) {
        super( layoutResId, data);
        this.runid = runid;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyVoicePackageEntity.ListBean item) {
        // In this holder, setGone with true makes the view visible and with false makes it GONE,
        // so the rl_ms header shows only on the first row.
        if (holder.getLayoutPosition() == 0)
            holder.setGone(R.id.rl_ms, true);
        else
            holder.setGone(R.id.rl_ms, false);

        // An empty runid shows the iv_bj button and any other value hides it; iv_record is always
        // hidden even though a click is still registered for it below.
        if (runid.equals(""))
            holder.setGone(R.id.iv_bj, true);
        else
            holder.setGone(R.id.iv_bj, false);
        holder.setGone(R.id.iv_record, false);

        // Branch order picks the badge: status 2 or 3 gives ic_voiceshz, status 0 gives ic_ysh
        // only when runid is empty, status 4 gives ic_status_4, and every other case, including
        // status 0 with a non-empty runid, hides the badge.
        if (item.status == 2 || item.status == 3) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_voiceshz);
            holder.setGone(R.id.iv_flag, true);
        } else if (item.status == 0 && runid.equals("")) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_ysh);
            holder.setGone(R.id.iv_flag, true);
        } else if (item.status == 4) {
            holder.setImageResource(R.id.iv_flag, R.mipmap.ic_status_4);
            holder.setGone(R.id.iv_flag, true);
        } else
            holder.setGone(R.id.iv_flag, false);

        // Uses the adapter's whole data size, so 12 packages give "创建语音包    12"; it is visible
        // only on row 0.
        holder.setText(R.id.tv_prod, "创建语音包    " + getData().size());

        // Registered child clicks are delivered to the adapter's item-child click listener along
        // with the row position.
        holder.addOnClickListener(R.id.iv_bj);
        holder.addOnClickListener(R.id.iv_record);

        holder.setText(R.id.tv_title, item.name);
        holder.setText(R.id.tv_msg, item.sum + "条，播放" + HenpiUtil.getWanStr(item.click + "") + "次");
        ImageView ivShare = holder.getView(R.id.iv_share);
        // The share icon shows only when isneedfx is "yes" and "@id@" is absent from the app's
        // share list; for id 7 it looks for "@7@", and the delimiters keep id 1 from matching
        // inside "@12@".
        if ("yes".equals(item.isneedfx)) {
            if (!MyApplication.getShareList().contains("@" + item.id + "@"))
                ivShare.setVisibility(View.VISIBLE);
            else
                ivShare.setVisibility(View.GONE);
        } else
            ivShare.setVisibility(View.GONE);
        // Any exception from the Glide load is swallowed, leaving the row without a fresh image.
        try {
            GlideApp.with(mContext)
                    .load(item.newimg)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 10))
                    .placeholder(R.mipmap.empty_fav)
                    .into((CircleImageView) holder.getView(R.id.iv_pic));
        } catch (Exception e) {
        }
    }
}
