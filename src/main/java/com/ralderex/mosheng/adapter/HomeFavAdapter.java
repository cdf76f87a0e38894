/*
 * Binds favorite-folder entries into item_home_fav rows: folder name, play count formatted by
 * HenpiUtil.getWanStr, owner nickname, and a rounded cover loaded through Glide.
 */
package com.ralderex.mosheng.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

/**
 * 首页收藏夹适配器
 */

public class HomeFavAdapter extends CZBaseQucikAdapter<HomeRecycleBean.ListBean> {

	public HomeFavAdapter(List<HomeRecycleBean.ListBean> data) {
		super(R.layout.item_home_fav, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, HomeRecycleBean.ListBean item) {
		holder.setText(R.id.tv_title, item.folder_name)
				.setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.click))
				.setText(R.id.tv_nickname, item.nickname);

		try {
			// The cover is loaded as a bitmap, cropped, and rounded with radius 10, with empty_fav
			// as the placeholder. Any exception raised while starting the load is swallowed, so
			// the text fields set above stay bound.
			GlideApp.with(mContext).asBitmap().load(item.pic).dontAnimate().centerCrop()
					.transform(new GlideRoundTransform(mContext, 10)).placeholder(R.mipmap.empty_fav)
					.into((ImageView) holder.getView(R.id.iv_pic));
		} catch (Exception ignored) {}
	}
}
