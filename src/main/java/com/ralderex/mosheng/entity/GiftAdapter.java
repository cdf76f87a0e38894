/*
 * Binds each GiftData.ListBean into an item_grid_gift cell. Glide loads the picture with a
 * placeholder. Text fields show title, price and "x" plus free_num. The free-count label, the
 * special badge and the checked marker are shown or hidden from the item's own fields. Selection
 * comes only from item.checked, so changing the highlight means setting that flag and rebinding
 * the item.
 */
package com.ralderex.mosheng.entity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class GiftAdapter extends CZBaseQucikAdapter<GiftData.ListBean> {


    public GiftAdapter(List<GiftData.ListBean> data) {
        super(R.layout.item_grid_gift, data);
    }

    /**
     * Looks up a mipmap resource by name in the application's own package and decodes it.
     * getIdentifier returns 0 when no resource of that name exists.
     */
    public Bitmap getRes(String bitmapId) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = mContext.getResources().getIdentifier(bitmapId, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(mContext.getResources(), resID);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftData.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        GlideApp.with(mContext)
                .load(item.pic)
                .placeholder(R.mipmap.img_empty)
                .into(imageView);
        // setGone shows the view when its flag is true. The free count appears only when free_num
        // is non-zero, so free_num 3 shows "x3" and free_num 0 hides it. The special badge appears
        // only when is_special is non-zero.
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_price, String.valueOf(item.price))
                .setText(R.id.tv_free_count, "x" + item.free_num)
                .setGone(R.id.tv_free_count, !(item.free_num == 0))
                .setGone(R.id.iv_special, !(item.is_special == 0));
        // Both branches set the background and the marker, so a recycled cell never keeps the
        // previous item's selected look.
        if (item.checked) {
            helper.setBackgroundRes(R.id.fl, R.drawable.shape_gift_checked)
                    .setGone(R.id.iv_checked, true);
        } else {
            helper.setBackgroundRes(R.id.fl, R.drawable.shape_gift_unchecked)
                    .setGone(R.id.iv_checked, false);
        }
    }

}
