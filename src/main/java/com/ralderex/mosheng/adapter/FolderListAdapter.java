/*
 * Fills a list of folders, one row per entry, and reuses inflated rows through a view holder kept
 * in each row's tag. The constructor chosen sets two optional modes. Check mode swaps the trailing
 * arrow for an on/off checkbox image taken from each folder's own flag. An id greys the title of
 * the folder whose id matches it. Each getView call reads its item into a shared field and
 * rewrites only the views its mode touches.
 */
package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.FolderEntity;

import java.util.List;

public class FolderListAdapter extends ArrayAdapter<FolderEntity> {

	private int resourceId;
	private FolderEntity info;
	private boolean isCheck = false;
	private String mfid;
	private Context context;

	public FolderListAdapter(Context context, int resource,
							 List<FolderEntity> objects) {
		super(context, resource, objects);
		resourceId = resource;
		this.context = context;
	}

	public FolderListAdapter(Context context, int resource,
							 List<FolderEntity> objects, boolean isCheck) {
		super(context, resource, objects);
		resourceId = resource;
		this.context = context;
		this.isCheck = isCheck;
	}

	public FolderListAdapter(Context context, int resource,
							 List<FolderEntity> objects, boolean isCheck, String mfid) {
		super(context, resource, objects);
		resourceId = resource;
		this.context = context;
		this.isCheck = isCheck;
		this.mfid = mfid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once, then stored as the tag so
		// recycled rows skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId,
					null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subTv = (TextView) convertView.findViewById(R.id.tv_sub);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.cb_check);
			holder.rightIv = (ImageView) convertView.findViewById(R.id.iv_right);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			info = getItem(position);
			if (info == null) {
				return convertView;
			}
			// With no id given, as in the first two constructors, title colours are left as the
			// layout sets them.
			if (mfid != null) {
				if (mfid.equals(info.id)) {
					holder.titleTv.setTextColor(0xffb3b3b3);
				} else {
					holder.titleTv.setTextColor(0xff0e0e0e);
				}

			}

			holder.titleTv.setText(info.title);
	        holder.subTv.setText(info.num + "个内容");
			// In check mode the arrow and divider are hidden and the checkbox image follows
			// info.isCheck; otherwise the checkbox is hidden and the arrow is shown.
			if (isCheck) {
				holder.checkBox.setVisibility(View.VISIBLE);
	            holder.rightIv.setVisibility(View.GONE);
	            holder.line.setVisibility(View.GONE);
				if (info.isCheck) {
					holder.checkBox.setImageResource(R.mipmap.row_check_on);
				} else {
					holder.checkBox.setImageResource(R.mipmap.row_check_off);
				}

			} else {
				holder.checkBox.setVisibility(View.GONE);
	            holder.rightIv.setVisibility(View.VISIBLE);
			}
		} catch (IndexOutOfBoundsException i) {

		}
		return convertView;
	}

	private class ViewHolder {
		public TextView titleTv;
		public TextView subTv;
		public ImageView checkBox;
		public ImageView rightIv;
		public View line;
	}
}
