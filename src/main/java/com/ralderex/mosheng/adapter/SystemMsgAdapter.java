package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.SystemMsgInfo;

import java.util.List;

/**
 * 系统消息列表: 标题, 内容, 时间
 */
public class SystemMsgAdapter extends ArrayAdapter<SystemMsgInfo> {
    private int resourceId;

    public SystemMsgAdapter(Context context, int textViewResourceId, List<SystemMsgInfo> objects) {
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
            holder.titleTv = (TextView) view.findViewById(R.id.tv_title);
            holder.contentTv = (TextView) view.findViewById(R.id.tv_content);
            holder.timeTv = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        SystemMsgInfo item = getItem(position);
        holder.titleTv.setText(item.title);
        holder.contentTv.setText(item.content);
        holder.timeTv.setText(item.adate);
        return view;
    }

    class ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
    }
}
