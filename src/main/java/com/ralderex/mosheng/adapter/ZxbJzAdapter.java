package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.List;

/**
 * 助学帮详情里记账 (打赏) 的人: 每项是一个头像地址
 */
public class ZxbJzAdapter extends ArrayAdapter<String> {
    private int resourceId;

    public ZxbJzAdapter(Context context, int textViewResourceId, List<String> objects) {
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
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.picIv.setRoundImageUrl(getItem(position), R.mipmap.avatar_default);
        return view;
    }

    class ViewHolder {
        WebImageView picIv;
    }
}
