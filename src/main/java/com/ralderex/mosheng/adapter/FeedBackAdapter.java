/*
 * Fills a feedback image grid in which picture cells show a reduced bitmap loaded from the item's
 * uri with a delete button, and the add cell shows a placeholder with the delete button hidden.
 * Delete taps are passed to mDelClick with the cell's current adapter position.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PublishingDynamicBean;
import com.ralderex.mosheng.interf.PublishingDynamicInterface;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.ImageUtil;

import java.io.File;
import java.util.List;

public class FeedBackAdapter extends CZBaseQucikAdapter<PublishingDynamicBean> {

    /**
     * Values stored in PublishingDynamicBean.type that choose between a picture cell and the add
     * cell.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_ADD = 0;

    PublishingDynamicInterface mDelClick;

    public FeedBackAdapter(int layoutResId, List<PublishingDynamicBean> data) {
        super(layoutResId, data);
    }

    public void setDelClick(PublishingDynamicInterface delClick) {
        this.mDelClick = delClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PublishingDynamicBean item) {
        if (item.type == TYPE_PIC) {
            // Clears the image first, so a recycled cell does not keep an old bitmap if the file
            // is missing or decoding fails.
            helper.setImageBitmap(R.id.pic_iv, null);
            try {
                File file = FileByUri.getFilePathByUri(mContext, item.uri);
                if (file != null) {
                    Bitmap bmp = ImageUtil.getSmallBitmap(file.getPath());
                    helper.setImageBitmap(R.id.pic_iv, bmp);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The delete button is shown on picture cells and hidden on the add cell.
            helper.setGone(R.id.delete_iv, true);
        } else if (item.type == TYPE_ADD) {
            helper.setImageResource(R.id.pic_iv, R.mipmap.dyn_pic);
            helper.setGone(R.id.delete_iv, false);
        }
        helper.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it stays correct after earlier cells are
                // removed; mDelClick must be set beforehand.
                mDelClick.onDelClick(helper.getAdapterPosition());
            }
        });

    }
}
