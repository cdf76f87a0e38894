/*
 * Fills a ListView with MusicEntity rows from the given layout, showing the title, type, a 1-based
 * number and a check icon that follows isCheck. Row views are reused, and their ViewHolder is kept
 * in the view's tag.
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
import com.ralderex.mosheng.entity.MusicEntity;

import java.util.List;

public class MusicManageListAdapter extends ArrayAdapter<MusicEntity> {
    private int resourceId;
    private Context context;

    public MusicManageListAdapter(Context context, int resource, List<MusicEntity> objects) {
        super(context, resource, objects);
        resourceId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new view is inflated and its ViewHolder stored in the tag; a recycled view gets its
        // holder back from that tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.subTv = (TextView) view.findViewById(R.id.tv_sub);
            viewHolder.nTv = (TextView) view.findViewById(R.id.tv_n);
            viewHolder.checkBox = (ImageView) view.findViewById(R.id.cb_check);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // If the position is out of range, the exception is swallowed and the view is returned
        // with whatever it showed before.
        try {
            viewHolder.titleTv.setText(getItem(position).title);
            viewHolder.subTv.setText(getItem(position).type);
            viewHolder.nTv.setText(position + 1 + ".");

            // isCheck true shows the on icon; false shows the off icon.
            if (getItem(position).isCheck) {
                viewHolder.checkBox.setImageResource(R.mipmap.row_check_on);
            } else {
                viewHolder.checkBox.setImageResource(R.mipmap.row_check_off);
            }
        } catch (IndexOutOfBoundsException e) {
        }


        return view;
    }

    private class ViewHolder {
        public TextView titleTv;
        public TextView subTv;
        public TextView nTv;
        public ImageView checkBox;
    }


}
