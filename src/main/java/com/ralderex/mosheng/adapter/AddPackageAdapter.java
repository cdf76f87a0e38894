/*
 * Binds one voice package per row, showing its name, its entry count, a circular cover image and a
 * status badge. The badge icon is chosen from item.status. When the cover fails to load, the
 * default avatar is shown instead.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddPackageAdapter extends CZBaseQucikAdapter<MyVoicePackageEntity.ListBean> {

    public AddPackageAdapter(int layoutResId, List<MyVoicePackageEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVoicePackageEntity.ListBean item) {
        // The count gets the suffix 条, so a sum of 12 displays as 12条.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_info, item.sum + "条")
                .setVisible(R.id.iv_sh, 2 == item.status || 3 == item.status);

        // Statuses 2 and 3 share one badge, while 0 and 4 each get their own icon. Any other
        // status hides the badge. This branch sets the final visibility, after the chained call
        // above.
        if (2 == item.status || 3 == item.status)
        {
            helper.setImageResource(R.id.iv_sh, R.mipmap.ic_voiceshz);
            helper.setGone(R.id.iv_sh, true);
        } else if (item.status == 0) {
            helper.setImageResource(R.id.iv_sh, R.mipmap.ic_ysh);
            helper.setGone(R.id.iv_sh, true);
        }else if(item.status == 4){
            helper.setImageResource(R.id.iv_sh, R.mipmap.ic_status_4);
            helper.setGone(R.id.iv_sh, true);
        }

        else {
            helper.setGone(R.id.iv_sh, false);
        }
        GlideApp.with(mContext).load(item.newimg)
                .error(R.mipmap.avatar_default)
                .dontAnimate()
                .into((CircleImageView) helper.getView(R.id.iv_pic));
    }
}
