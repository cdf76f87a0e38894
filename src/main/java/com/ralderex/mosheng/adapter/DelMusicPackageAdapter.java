/*
 * Binds a row in a selectable folder list: title, a count with the unit 条 appended, a round cover
 * image and a check icon. The icon is chosen from item.isCheck on every bind, so changing a
 * selection means updating the entity and rebinding the row.
 */
package com.ralderex.mosheng.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DelMusicPackageAdapter extends CZBaseQucikAdapter<FolderEntity> {

    public DelMusicPackageAdapter(int layoutResId, List<FolderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderEntity item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_msg, item.msg + "条");
        // R.mipmap.empty_fav is passed to ImageUtils as the default image for the cover.
        ImageUtils.setGlideImageUrl(mContext, helper.<CircleImageView>getView(R.id.iv_music_pic), item.pic, R.mipmap.empty_fav);
        if (item.isCheck) {
            helper.setImageResource(R.id.cb_check, R.mipmap.row_check_on);
        } else {
            helper.setImageResource(R.id.cb_check, R.mipmap.row_check_off);
        }
    }

}
