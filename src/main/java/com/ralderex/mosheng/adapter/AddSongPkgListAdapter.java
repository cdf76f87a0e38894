/*
 * Fills a song package row with a circular head image loaded through Glide, the package title and
 * its item count.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.AddSongPkgListBean;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddSongPkgListAdapter extends CZBaseQucikAdapter<AddSongPkgListBean.ListBean> {

    public AddSongPkgListAdapter(int layoutResId,
                                 List<AddSongPkgListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddSongPkgListBean.ListBean item) {
        // dontAnimate turns off any transition when the loaded image is set into the recycled
        // view.
        GlideApp.with(mContext).load(item.getNewimg())
                .dontAnimate()
                .into((CircleImageView) helper.getView(R.id.item_add_song_head_img));
        // The count gets the suffix 条, so a count of 5 shows as 5条.
        helper.setText(R.id.item_add_song_name_tv, item.getTitle())
                .setText(R.id.item_add_song_num_tv, item.getCount() + "条");
    }
}
