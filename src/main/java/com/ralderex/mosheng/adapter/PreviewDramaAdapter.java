/*
 * Lists script lines in a RecyclerView, each prefixed by a zero-padded 1-based number. Rows are
 * inflated from item_preview_drama, and their views are cached once in ViewHolder. Taps on a row's
 * content layout go to a MyOnItemClickListener. That listener must be set before rows are bound,
 * because a click handler is only attached when one exists.
 */
package com.ralderex.mosheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.ScriptListEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 预览剧本
 */
public class PreviewDramaAdapter extends RecyclerView.Adapter<PreviewDramaAdapter.ViewHolder> {

    /**
     * The caller's list is used directly, so changes to it need the usual notify calls to show.
     */
    private List<ScriptListEntity.ListBean> dataList;
    private MyOnItemClickListener mOnItemClickListener;

    public PreviewDramaAdapter(List<ScriptListEntity.ListBean> list) {
        dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_drama, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Pattern "000" pads to three digits: position 0 gives "001.", position 41 gives "042.",
        // and position 999 gives "1000." with no truncation.
        DecimalFormat mFormat = new DecimalFormat("000");
        String numberStr = mFormat.format((position + 1));
        holder.nTv.setText(numberStr + ".");
        holder.titleTv.setText(dataList.get(position).text);

        // With no listener at bind time no handler is attached, so a listener set later only
        // reaches rows that are bound again.
        if (mOnItemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time rather than the bound one,
                    // so the index stays right after items move without a rebind.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView nTv;
        private TextView titleTv;

        public ViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.ll_content);
            nTv = view.findViewById(R.id.tv_n);
            titleTv = view.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickListener(MyOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The callback receives the row's root itemView, not the ll_content layout that was tapped.
     */
    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
