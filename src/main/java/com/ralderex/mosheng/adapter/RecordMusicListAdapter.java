/*
 * Shows a numbered list of script lines, plays back lines that are already recorded and opens
 * ScriptRecordActivity to record a line. Rows are styled from each entry's is_recording value and
 * selector flag: unrecorded rows look idle, recorded rows look active, and a tapped recorded row
 * switches to a playing style with an animation. All playback goes through one VoicePlayUtil2
 * owned by the adapter. oldpos tracks the selected row so its selector flag can be cleared when
 * another row is picked. Recording copies the whole list into a ScriptListEntity and starts the
 * activity for result with request code 3.
 */
package com.ralderex.mosheng.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ScriptRecordActivity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.RecordMusicEntity;
import com.ralderex.mosheng.entity.ScriptListEntity;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.VoicePlayUtil2;

import java.util.ArrayList;
import java.util.List;

public class RecordMusicListAdapter extends RecyclerView.Adapter<RecordMusicListAdapter.ViewHolder> {


    private List<RecordMusicEntity.ListBean> dataList;
    private Activity mContext;
    /**
     * Optional extra for the record screen, set through setInfoBean and added to the bundle only
     * when non-null.
     */
    MusicTopInfo infobean;
    /**
     * One player shared by every row; startRecord stops it before launching the record screen.
     */
    private VoicePlayUtil2 voicePlayUtil;
    /**
     * Forwarded unchanged to ScriptRecordActivity under the "mid" key.
     */
    private String mid;
    /**
     * Position of the row last marked selected by playback, or -1 when none; it is checked against
     * the list size before use, so a position past the end is skipped.
     */
    private int oldpos=-1;
    /**
     * Text colours for the three row styles: white while playing, near-black for recorded rows,
     * grey for unrecorded rows.
     */
    private int playingTextColor=Color.WHITE;
    private int activeTextColor=0xFF0E0E0E;
    private int idleTextColor=0xFF666666;
    public RecordMusicListAdapter(Activity Context, List<RecordMusicEntity.ListBean> dataList, String mid) {
        this.dataList=dataList;
        this.mContext=Context;
        voicePlayUtil=new VoicePlayUtil2();
        this.mid=mid;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View V = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recordmusic, parent,  false);
        return new ViewHolder(V);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nTv.setVisibility(View.VISIBLE);
        // Rows are numbered from 1, so position 0 shows "1."; the number is made visible again on
        // every bind because playback hides it.
        holder.nTv.setText(""+(position+1)+".");
        holder.titleTv.setText(dataList.get(position).text);
        // The subtitle is reset to light grey on every bind because the playing style turns it
        // white.
        holder.subTv.setTextColor(0xFFC6C6C6);

        // Only unselected rows are restyled here: is_recording "no" gives the grey idle look, and
        // any other value gives the red-icon active look. Rows with selector set keep their
        // current styling.
        if(!dataList.get(position).selector){
            holder.music_anim.setVisibility(View.GONE);
            if(dataList.get(position).selector==false&&"no".equals(dataList.get(position).is_recording)) {
                holder.layout.setBackgroundResource(R.color.f5);
                holder.collectIv.setImageResource(R.mipmap.ic_record_h);
                holder.playIv.setImageResource(R.mipmap.row_play);
                holder.titleTv.setTextColor(idleTextColor);
                holder.nTv.setTextColor(idleTextColor);
            }else{
                holder.collectIv.setImageResource(R.mipmap.ic_record_red);
                holder.playIv.setImageResource(R.mipmap.ic_pay_red);
                holder.layout.setBackgroundResource(R.color.colorWhite);
                holder.titleTv.setTextColor(activeTextColor);
                holder.nTv.setTextColor(activeTextColor);
            }
        }

        holder.itemView .setTag(dataList.get(position).id);
        // The record icon always opens the recorder, whether or not the line is already recorded.
        holder.collectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord(position);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs a recorded line with info present; an empty url returns before
                // any styling changes.
                if("yes".equals(dataList.get(position).is_recording)&&dataList.get(position).info!=null) {
                    if(TextUtils.isEmpty(dataList.get(position).info.url))
                        return;
                    holder.collectIv.setImageResource(R.mipmap.ic_record_b);
                    holder.nTv.setTextColor(playingTextColor);
                    holder.titleTv.setTextColor(playingTextColor);
                    holder.subTv.setTextColor(playingTextColor);
                    holder.playIv.setImageResource(R.mipmap.row_pause);
                    // The stored url is decrypted with fixed key and IV strings before it is given
                    // to the player.
                    String playUrl=EncryptUtil.decrypt(dataList.get(position).info.url,"YOUR_DECRYPT_KEY","YOUR_DECRYPT_IV");
                    holder.nTv.setVisibility(View.GONE);
                    holder.music_anim.setVisibility(View.VISIBLE);
                    holder.layout.setBackgroundResource(R.drawable.shape_music_bg);
                    // The cast requires the image's drawable to be an AnimationDrawable. It is
                    // started here and also passed to the player together with the views it
                    // updates.
                    AnimationDrawable mAn = (AnimationDrawable) holder.music_anim.getDrawable();
                    mAn.start();

                    voicePlayUtil.setUrl(playUrl);
                    voicePlayUtil.start(holder.playIv, holder.music_anim, holder.nTv, mAn);
                    // On API levels above 22 without storage write permission, the permission is
                    // requested with request code 0 and the method returns. Playback has already
                    // started by then, but the selection bookkeeping below is skipped for this
                    // tap.
                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1&& ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(mContext,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);

                        return;
                    }


                    // The previous row's selector is cleared and that row is rebound so it drops
                    // the playing style, then this row is marked. For example, playing row 2 and
                    // then row 5 rebinds row 2 and sets oldpos to 5.
                    if(oldpos!=-1&&oldpos!=position&&oldpos<dataList.size()) {
                        dataList.get(oldpos).selector = false;
                        notifyItemChanged(oldpos,0);
                    }
                    dataList.get(position).selector = true;
                    oldpos = position;
                }else if("no".equals(dataList.get(position).is_recording)){
                    startRecord(position);
                }
            }
        });






    }

    private void startRecord(int position) {

        voicePlayUtil.stopMusic();
        Intent i=new Intent(mContext,ScriptRecordActivity.class);
        Bundle b=new Bundle();
        i.putExtra("SCRIPT_ID",dataList.get(position).scriptid);
        ScriptListEntity es=new ScriptListEntity();
        List<ScriptListEntity.ListBean> dataL=new ArrayList<>();
        // Every entry is copied so the record screen gets the full script. Lines whose
        // is_recording is "yes" are marked complete, and only the tapped line gets isshow; tapping
        // position 1 of three rows sets isshow on the second copy only.
        for(int j=0;j<dataList.size();j++){
            ScriptListEntity.ListBean bb=new ScriptListEntity.ListBean();
            bb.id=dataList.get(j).id;
            bb.scriptid=dataList.get(j).scriptid;
            bb.text=dataList.get(j).text;
            if(dataList.get(j).is_recording.equals("yes")){
                bb.iscomplete=true;
            }
            if(j==position) {
                bb.isshow = true;
            }
            dataL.add(bb);
        }
        es.list.addAll(dataL);
        b.putParcelable("scriptbean", es);
        i.putExtra("mid", mid);
        if(infobean!=null)
        b.putParcelable("infobean", infobean);
        i.putExtras(b);
        // scriptpos repeats the tapped position as a plain int extra, next to the isshow flag in
        // the copied list.
        i.putExtra("scriptpos", position);
        // Request code 3 identifies this launch when the result returns to the hosting activity.
        mContext.startActivityForResult(i, 3);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layout;
        private TextView nTv;
        private TextView titleTv;
        private TextView subTv;
        private ImageView collectIv;
        private ImageView ivLabel;
        private ImageView playIv;
        private ImageView music_anim;

        /**
         * Row views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            layout=(LinearLayout) itemView.findViewById(R.id.ll_content);
            nTv=(TextView) itemView.findViewById(R.id.tv_n);
            titleTv=(TextView)itemView.findViewById(R.id.tv_title);
            subTv=(TextView)itemView.findViewById(R.id.tv_sub);
            collectIv=(ImageView)itemView.findViewById(R.id.iv_collect);
            playIv=(ImageView)itemView.findViewById(R.id.iv_play);
            ivLabel=(ImageView)itemView.findViewById(R.id.iv_label);
            music_anim=(ImageView)itemView.findViewById(R.id.image);
        }
    }

    /**
     * infobean is read only in startRecord, so it must be set before a record launch for it to be
     * included.
     */
    public void setInfoBean(MusicTopInfo infobean) {
        this.infobean = infobean;
    }
}
