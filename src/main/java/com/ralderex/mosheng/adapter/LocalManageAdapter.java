/*
 * Renders file entries for a ListView as numbered rows with name, formatted size and a check icon
 * that follows each file's isCheck flag. Items come from the ArrayAdapter's own list, and the
 * looked-up views are cached in a holder stored as the row's tag.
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
import com.ralderex.mosheng.util.TextFormater;
import com.ralderex.mosheng.filemanager.bean.FileBean;

import java.util.List;

public class LocalManageAdapter extends ArrayAdapter<FileBean> {

    private int resourceId;
    private Context context;

    public LocalManageAdapter(Context context, int resourceId, List<FileBean> dataList) {
        super(context, resourceId, dataList);
        this.resourceId = resourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated from resourceId and its views are looked up once. A recycled
        // convertView reuses the holder from its tag, so every view must be set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = convertView.findViewById(R.id.tv_title);
            viewHolder.subTv = convertView.findViewById(R.id.tv_sub);
            viewHolder.nTv = convertView.findViewById(R.id.tv_n);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            viewHolder.titleTv.setText(getItem(position).getName());
            viewHolder.subTv.setText(TextFormater.getDataSize(getItem(position).getSize()));
            // Numbering is one-based, so position 0 reads "1.".
            viewHolder.nTv.setText(position + 1 + ".");
            // The icon is set in both branches because a recycled row may still show the previous
            // file's state.
            if (getItem(position).isCheck()) {
                viewHolder.checkBox.setImageResource(R.mipmap.row_check_on);
            } else {
                viewHolder.checkBox.setImageResource(R.mipmap.row_check_off);
            }
        } catch (IndexOutOfBoundsException e) {

        }
        return convertView;
    }

    private class ViewHolder {
        public TextView titleTv;
        public TextView subTv;
        public TextView nTv;
        public ImageView checkBox;
    }
}
