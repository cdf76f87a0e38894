/*
 * ListView adapter that renders article content items, one per row. A "video" item shows a rounded
 * image with a play overlay, an "img" item shows a rounded image, and any other type shows plain
 * text. getView inflates the layout given at construction only when no row is offered for reuse,
 * and caches its three child views in a ViewHolder stored as the row's tag. Every branch sets all
 * three visibilities, so a reused row shows nothing left over from an item of another type.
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
import com.ralderex.mosheng.entity.ZxbInfo;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.List;

public class ZxbH5Adapter extends ArrayAdapter<ZxbInfo.ConItem> {
    /**
     * The layout inflated for each new row, taken from the resource id passed to the constructor.
     */
    private int resourceId;
    private Context context;

    public ZxbH5Adapter(Context context, int textViewResourceId, List<ZxbInfo.ConItem> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            //使用LayoutInflater得到布局，实例化布局
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            //实例化一个ViewHolder
            holder = new ViewHolder();
            //通过View的findViewById方法实例化控件
            holder.textTv = (TextView) view.findViewById(R.id.tv_title);
            holder.picIv = (WebImageView) view.findViewById(R.id.iv_pic);
            holder.playIv = (ImageView) view.findViewById(R.id.iv_play);
            //将ViewHolder绑定到View中
            view.setTag(holder);
        } else {
            //否则直接可以取出ViewHolder
            view = convertView;
            // A reused row is expected to have been created by this method, so its tag is this
            // adapter's ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        //通过ViewHolder设置内容
        if (getItem(position).type.equals("video")) {
            holder.textTv.setVisibility(View.GONE);
            holder.picIv.setVisibility(View.VISIBLE);
            holder.playIv.setVisibility(View.VISIBLE);
            holder.picIv.setRoundImageUrl(getItem(position).img, 5, R.mipmap.empty_photo);
        } else if (getItem(position).type.equals("img")) {
            holder.textTv.setVisibility(View.GONE);
            holder.picIv.setVisibility(View.VISIBLE);
            holder.playIv.setVisibility(View.GONE);
            holder.picIv.setRoundImageUrl(getItem(position).content, 5, R.mipmap.empty_photo);
        } else {
            holder.textTv.setVisibility(View.VISIBLE);
            holder.picIv.setVisibility(View.GONE);
            holder.playIv.setVisibility(View.GONE);
            holder.textTv.setText(getItem(position).content);
        }
        return view;
    }

    /**
     * ViewHolder机制
     */
    private class ViewHolder {
        public TextView textTv;
        public WebImageView picIv;
        public ImageView playIv;
    }
}
