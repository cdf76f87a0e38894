/*
 * Fills the same item_home_fav row as the older favorite adapter, but from HomeSingleEntity. The
 * rounded cover, with radius 5 and empty_fav as fallback, is delegated to
 * HenpiImageUtils.setCornerImg.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeSingleEntity;
import com.ralderex.mosheng.util.HenpiImageUtils;
import com.ralderex.mosheng.util.HenpiUtil;

import java.util.List;

/**
 * 首页收藏夹适配器
 */

public class HomeFavAdapterV2 extends CZBaseQucikAdapter<HomeSingleEntity> {

	public HomeFavAdapterV2(List<HomeSingleEntity> data) {
		super(R.layout.item_home_fav, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, HomeSingleEntity item) {
		holder.setText(R.id.tv_title, item.folder_name)
				.setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click))
				.setText(R.id.tv_nickname, item.nickname);

		try {
            // pic is cast to String here. If it holds any other type, the ClassCastException is
            // caught and the image is simply not set.
            HenpiImageUtils.setCornerImg(mContext, (String) item.pic, 5,
                    (ImageView) holder.getView(R.id.iv_pic), R.mipmap.empty_fav);
		} catch (Exception ignored) {}
	}
}
