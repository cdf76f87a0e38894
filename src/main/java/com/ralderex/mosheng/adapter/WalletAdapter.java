/*
 * Binds wallet packages into rows showing a title, a price prefixed with the yuan sign, and an
 * icon loaded through Glide from the item's img url.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.WalletEntity;

import java.util.List;

public class WalletAdapter extends CZBaseQucikAdapter<WalletEntity.ListBean> {

    public WalletAdapter(int layoutResId, List<WalletEntity.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WalletEntity.ListBean item) {
        helper
                .setText(R.id.tv_coin, item.title)
                .setText(R.id.tv_price, ("¥" + item.price));
        // Any exception thrown while starting the Glide load is swallowed, so the row stays bound
        // with its text even when the icon request cannot be made.
        try {
            Glide.with(mContext)
                    .load(item.img)
                    .into((ImageView) helper.getView(R.id.iv_coin));
        } catch (Exception e) {
        }
    }
}
