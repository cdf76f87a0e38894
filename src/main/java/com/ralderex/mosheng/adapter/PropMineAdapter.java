/*
 * Binds rows for props the user owns: name, expiry time, a use/cancel toggle label and an icon
 * that animates when its URL ends in .gif. The scan and toggle buttons forward to the
 * PropMineInterface from setScanListener, which must be set before a tap. The toggle chooses
 * between the use and cancel callbacks from the same is_use value that sets its label.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PropMineBean;
import com.ralderex.mosheng.interf.PropMineInterface;
import com.ralderex.mosheng.util.DateUtils;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class PropMineAdapter extends CZBaseQucikAdapter<PropMineBean.ListBean> {
    private PropMineInterface mPropScanListener;

    public PropMineAdapter(int layoutResId, List<PropMineBean.ListBean> data) {
        super( layoutResId, data);
    }

    public void setScanListener(PropMineInterface propScanListener) {
        mPropScanListener = propScanListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PropMineBean.ListBean item) {
        holder.setText(R.id.item_prop_name_tv, item.getName());
        // End time is in seconds and is turned into milliseconds by multiplying by 1000L; the long
        // literal makes the product long, so values above about 2.1 million seconds do not
        // overflow int.
        holder.setText(R.id.item_prop_data_tv, "到期时间：\n"
                + (DateUtils.timeStamp2Date(item.getEnd_time() * 1000L, null)).toString());
        // Prepending "" turns is_use into a string whatever its type; "1" means in use and labels
        // the button "取消使用", anything else "使用".
        if ("1".equals("" + item.getIs_use()))
            holder.setText(R.id.item_prop_use_tv, "取消使用");
        else
            holder.setText(R.id.item_prop_use_tv, "使用");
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
                mPropScanListener.onScanClick(item.getIcon());
            }
        });
        holder.setOnClickListener(R.id.item_prop_use_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads is_use again at click time from the same item, so the chosen callback
                // matches the label shown, passing the prop's id.
                if ("1".equals("" + item.getIs_use())) {
                    mPropScanListener.onCancelPropClick(item.getId());
                } else {
                    mPropScanListener.onUsePropClick(item.getId());
                }
            }
        });
    }
}
