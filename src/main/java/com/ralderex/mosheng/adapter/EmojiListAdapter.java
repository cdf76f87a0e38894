/*
 * Binds an emoji package row: title and cover image, an extra image from getSfimg shown only when
 * getIsneedsf() is "yes", and the tv_using label shown only when ismr is "yes". Exceptions thrown
 * while starting either Glide load are caught and ignored.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.EmojiPackageEntity;

import java.util.List;

public class EmojiListAdapter extends CZBaseQucikAdapter<EmojiPackageEntity.ListBean> {

    public EmojiListAdapter(int layoutResId, List<EmojiPackageEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiPackageEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        try {
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_cover));
        } catch (Exception e) {
        }
        // A null flag counts as not needed, and the extra image view is then hidden.
        if (null != item.getIsneedsf() && item.getIsneedsf().equals("yes")) {
            helper.setGone(R.id.iv, true);
            try {
                Glide.with(mContext).load(item.getSfimg()).into((ImageView) helper.getView(R.id.iv));
            } catch (Exception e) {
            }
        } else
            helper.setGone(R.id.iv, false);
        // ismr is compared null-safely, so null or any value but "yes" hides tv_using.
        helper.setGone(R.id.tv_using, null != item.ismr && item.ismr.equals("yes"));
    }
}
