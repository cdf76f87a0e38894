package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.RechargeEntity;

import java.util.List;

/**
 * 充值金额列表: 标题和价格
 */
public class RechargeListAdapter extends ArrayAdapter<RechargeEntity> {
    private int resourceId;

    public RechargeListAdapter(Context context, int textViewResourceId, List<RechargeEntity> objects) {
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
            holder.priceTv = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        RechargeEntity item = getItem(position);
        holder.titleTv.setText(item.title);
        holder.priceTv.setText(item.price);
        return view;
    }

    class ViewHolder {
        TextView titleTv;
        TextView priceTv;
    }
}
