/*
 * Binds shop rows for head and seat props with name, price per duration and icon, playing the icon
 * as an animated GIF when its URL ends in .gif. The scan and buy buttons forward to the
 * PropScanInterface given through setScanListener. That listener must be set before any tap,
 * because the handlers call it without a null check.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PropHeadAndSitBean;
import com.ralderex.mosheng.interf.PropScanInterface;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class PropHeadAndSitAdapter extends CZBaseQucikAdapter<PropHeadAndSitBean.ListBean> {
    private PropScanInterface mPropScanListener;

    public PropHeadAndSitAdapter(int layoutResId, List<PropHeadAndSitBean.ListBean> data) {
        super( layoutResId, data);
    }

    public void setScanListener(PropScanInterface propScanListener) {
        mPropScanListener = propScanListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PropHeadAndSitBean.ListBean item) {
        holder.setText(R.id.item_prop_name_tv, item.getName());
        // Price 30 and days 7 produce "30皮蛋/7天".
        holder.setText(R.id.item_prop_price_tv,
                item.getPrice() + "皮蛋/" + item.getDays() + "天");
        // The suffix check ignores case, so "a.GIF" also loads as a GIF; getIcon must be non-null.
        if (item.getIcon().toLowerCase().endsWith(".gif")) {
            GlideApp.with( mContext )
                    .asGif()
                    .load( item.getIcon() )
                    .error( R.mipmap.avatar_default )
                    .into( ( ImageView ) holder.getView( R.id.item_prop_head_img ) );
        } else {
            GlideApp.with( mContext )
                    .load( item.getIcon() )
                    .error( R.mipmap.avatar_default )
                    .into( ( ImageView ) holder.getView( R.id.item_prop_head_img ) );
        }
        holder.setOnClickListener(R.id.item_prop_scan_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the icon URL for previewing.
                mPropScanListener.onScanClick(item.getIcon());
            }
        });
        holder.setOnClickListener(R.id.item_prop_buy_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row item, captured as final, so the handler buys the item this
                // row was last bound to.
                mPropScanListener.onBuyClick(item);
            }
        });
    }
}
