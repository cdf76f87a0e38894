package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.List;

/**
 * 助学帮详情里的推荐: 图片和标题
 */
public class ZxbTjAdapter extends ArrayAdapter<ZxbSimpleInfo> {
    private int resourceId;

    public ZxbTjAdapter(Context context, int textViewResourceId, List<ZxbSimpleInfo> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.picIv = (WebImageView) view.findViewById(R.id.iv_pic);
            holder.titleTv = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ZxbSimpleInfo item = getItem(position);
        holder.picIv.setRoundImageUrl(item.pic, 5, R.mipmap.empty_photo);
        holder.titleTv.setText(item.title);
        return view;
    }

    class ViewHolder {
        WebImageView picIv;
        TextView titleTv;
    }
}
