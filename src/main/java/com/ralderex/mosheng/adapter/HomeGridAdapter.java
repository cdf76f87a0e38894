/*
 * Binds category tiles for a grid whose row layout is chosen by the caller. Each tile shows an
 * image, a count labelled 条内容, a title, and a spacer on one side picked by position parity. It
 * also shows a "new" badge, plus one corner badge: a paid-content image or a share icon.
 */
package com.ralderex.mosheng.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.List;

/** 
 * 首页分类的Adapter
 */
public class HomeGridAdapter extends CZBaseQucikAdapter<HomeGridEntity> {

	public HomeGridAdapter(int mLay, List<HomeGridEntity> data) {
		super(mLay, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, HomeGridEntity item) {
		// Layout position decides the column: position 3 is odd, so the right spacer is shown and
		// the left one hidden.
		int position = holder.getLayoutPosition();
        ((WebImageView) holder.getView(R.id.iv_pic)).setImageUrl(item.newimg,
                R.mipmap.empty_photo);
		holder.setText(R.id.tv_num, item.count + "条内容");
		holder.setText(R.id.tv_title, item.title);

		if (position % 2 == 1) {// 右
			holder.setVisible(R.id.left, false);
			holder.setVisible(R.id.right, true);
		} else {// 左
			holder.setVisible(R.id.left, true);
			holder.setVisible(R.id.right, false);
		}
        WebImageView iv = (WebImageView) holder.getView(R.id.iv_share);
		// The corner badge is hidden on every bind so a recycled tile drops the previous item's
		// badge; only the branches below show it again.
		holder.setVisible(R.id.iv_share, false);
		if (item.isnew != null && item.isnew.equals("yes"))
			holder.setVisible(R.id.iv_is_new, true);
		else
			holder.setVisible(R.id.iv_is_new, false);
		// The paid flag wins over the share flag. The share icon appears only when the app's share
		// list lacks the "@id@" token, so id 12 looks up "@12@".
		if (item.isneedsf != null && item.isneedsf.equals("yes")) {
			iv.setVisibility(View.VISIBLE);
            iv.setImageUrl(item.sfimg, R.mipmap.jinbi10);
		} else if (item.isneedfx != null && item.isneedfx.equals("yes")
                && !MyApplication.getShareList().contains("@" + item.id + "@")) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.mipmap.row_share);
		}
	}

}
