/*
 * Lists local audio files as numbered rows with name and size, and plays a file when its row is
 * tapped. Selection lives in each item's selector flag plus the oldpos index, so a tap moves the
 * flag from the previously tapped row to the new one. A tap restyles its row in place and hands
 * the path and row views to the adapter's VoicePlayUtil2 player. Binding restores the idle look,
 * then applies the selection background and shows the pause icon for the path
 * VoicePlayClickListener reports as playing.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.util.TextFormater;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.ralderex.mosheng.util.VoicePlayClickListener;
import com.ralderex.mosheng.util.VoicePlayUtil2;

import java.util.List;

// 本地音乐列表adapter
public class LocalListAdapter extends RecyclerView.Adapter<LocalListAdapter.ViewHolder> {
    private Activity context;
    private int resourceId;
    /**
     * Index of the last tapped row, or -1 before any tap; the next tap on another row uses it to
     * deselect and rebind that row.
     */
    private int oldpos = -1;
    private VoicePlayUtil2 voicePlayUtil;

    private List<FileBean> dataList;

    /**
     * Clears the selector flag on every non-null item so no row starts highlighted; dataList must
     * be non-null, and it is kept by reference, so later changes to it appear after a notify.
     */
    public LocalListAdapter(Activity context, int resourceId, List<FileBean> dataList) {
        this.dataList = dataList;
        for (FileBean item : this.dataList) {
            if (item != null) {
                item.selector = false;
            }
        }
        this.resourceId = resourceId;
        this.context = context;
        voicePlayUtil = new VoicePlayUtil2();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_local, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            holder.titleTv.setText(dataList.get(position).getFileNameNoEx());
            holder.subTv.setText(TextFormater.getDataSize(dataList.get(position).getSize()));
            holder.nTv.setText(position + 1 + ".");
            // Rows are recycled, so the icon, number, animation visibility, background and text
            // colours are reset to the idle look before the selection state is applied.
            holder.playIv.setImageResource(R.mipmap.row_play);
            holder.nTv.setVisibility(View.VISIBLE);
            holder.music_anim.setVisibility(View.GONE);
            holder.voiceLl.setBackgroundResource(R.color.colorWhite);
            holder.titleTv.setTextColor(Color.parseColor("#0e0e0e"));
            holder.nTv.setTextColor(Color.parseColor("#0e0e0e"));
            holder.subTv.setTextColor(Color.parseColor("#c6c6c6"));
            if (dataList.get(position).selector) {
                holder.voiceLl.setBackgroundResource(R.drawable.shape_music_bg);
            } else {
                holder.voiceLl.setBackgroundResource(R.color.colorWhite);
            }
            holder.voiceLl.setTag(dataList.get(position).getPath());
            holder.voiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping row 5 after row 2 clears row 2's flag and rebinds it to the idle
                    // look; tapping the same row again skips this and runs the steps below again.
                    if (oldpos != -1 && oldpos != position) {
                        dataList.get(oldpos).selector = false;
                        notifyItemChanged(oldpos);
                    }

                    dataList.get(position).selector = true;

                    // The tapped row is restyled directly on its holder rather than by a rebind,
                    // swapping the number for the running frame animation and switching to white
                    // text.
                    holder.nTv.setVisibility(View.GONE);
                    holder.music_anim.setVisibility(View.VISIBLE);
                    holder.playIv.setImageResource(R.mipmap.row_pause);
                    holder.voiceLl.setBackgroundResource(R.drawable.shape_music_bg);
                    // The cast requires the animation view's drawable to be an AnimationDrawable.
                    AnimationDrawable anim = (AnimationDrawable) holder.music_anim.getDrawable();
                    anim.start();
                    holder.titleTv.setTextColor(Color.parseColor("#ffffff"));
                    holder.nTv.setTextColor(Color.parseColor("#ffffff"));
                    holder.subTv.setTextColor(Color.parseColor("#ffffff"));
                    voicePlayUtil.setUrl(dataList.get(position).getPath());
                    voicePlayUtil.start(holder.playIv, holder.music_anim, holder.nTv, anim);
                    oldpos = position;
                }
            });
            // Overrides the play icon set above: a row shows the pause icon only when its path
            // equals the static playVoiceId and isPlaying is true.
            if (VoicePlayClickListener.playVoiceId != null
                    && VoicePlayClickListener.playVoiceId.equals(dataList.get(position).getPath()) && VoicePlayClickListener.isPlaying) {
                holder.playIv.setImageResource(R.mipmap.row_pause);
            } else {
                holder.playIv.setImageResource(R.mipmap.row_play);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView subTv;
        private TextView nTv;
        private ImageView playIv;
        private LinearLayout voiceLl;
        // 播放中的帧动画
        private ImageView music_anim;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            subTv = itemView.findViewById(R.id.tv_sub);
            nTv = itemView.findViewById(R.id.tv_n);
            playIv = itemView.findViewById(R.id.iv_play);
            voiceLl = itemView.findViewById(R.id.ll_voice);
            music_anim = itemView.findViewById(R.id.image);
        }
    }


}
