/*
 * Lists local audio files for import and uploads each one to Qiniu storage, starting an upload on
 * a pool thread the first time its row is bound. The per-file flags on FileBean (isload, isupload,
 * isfail) outlive row recycling and block duplicate uploads. The progress bar's tag ties each
 * callback to the row that still shows its file. Each finished attempt bumps num; when num equals
 * the item count a MusicUpEvent is posted on EventBus, and music ids from successful responses
 * accumulate in mStringBuilder.
 */
package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.QIniuRes;
import com.ralderex.mosheng.entity.event.MusicUpEvent;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.ralderex.mosheng.util.ThreadPoolProxyFactory;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImportListAdapter extends RecyclerView.Adapter<ImportListAdapter.ViewHolder> {
    private Context mcontext;
    private List<FileBean> mlist;
    private String nid;
    /**
     * Comma-separated music ids from successful uploads, in completion order, for example "7,9";
     * creates() replaces it with an empty builder.
     */
    public StringBuilder mStringBuilder;
    /**
     * Each finished attempt, success or failure, adds one. A retry click, or a rebind that restarts
     * a failed file, subtracts one first, so a retried file is counted only once.
     */
    public int num =0;
    private int count;
    /**
     * Volatile so pool threads and upload callbacks see the write made by cancell().
     */
    private volatile boolean isCancelled = false;
    Configuration config;
    UploadManager uploadManager ;

    public ImportListAdapter(List<FileBean> list, String nid, Context context) {
        creates();
        this.nid = nid;
        mlist = list;
        mcontext = context;
        // Files over the 1 MB threshold go up in 512 KB chunks, so a 3 MB file takes six chunks;
        // smaller files go in a single request.
        config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 连接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();

        uploadManager = new UploadManager(config);
    }

    /**
     * Calling it again discards the ids collected so far; the constructor calls it before anything
     * else.
     */
    public void creates() {
        mStringBuilder = new StringBuilder();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_voice,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull final ViewHolder holder, final int position) {
        // pos is the 1-based number shown in the row and passed to upLoadFile, which turns it back
        // into the list index.
        final int pos = position + 1;
        // The upload callbacks write into this row only while it still shows their file, and a
        // retry prompt left on a recycled row is dropped.
        holder.prb.setTag(pos);
        holder.tv_hint.setOnClickListener(null);
        // The label returns to the dark "uploading" text and the bar becomes visible on every
        // bind, even for a finished file.
        holder.tv_hint.setText("正在上传");
        holder.tv_hint.setTextColor(Color.parseColor("#0e0e0e"));
        holder.titleTv.setText(mlist.get(position).getName());
        holder.nTv.setText(""+pos);
        holder.prb.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.GONE);
        if (!mlist.get(position).isupload && !mlist.get(position).isload){
            // A failed attempt was counted in num; restarting it takes that count back, as the
            // retry click does. Marking it loading now keeps a rebind before the first progress
            // report from starting a second upload.
            if (mlist.get(position).isfail) num--;
            mlist.get(position).isfail = false;
            mlist.get(position).isload = true;
            // The runnable reads mlist when it runs and keeps this holder's views; if the holder
            // is reused, the tag check in the callbacks guards those views.
            ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    upLoadFile(new File(mlist.get(position).getPath()), mlist.get(position).getName(),0, holder.prb, holder.tv_hint, holder.line, pos);
                }
            });
        }
        if (mlist.get(position).isupload){
            holder.prb.setProgress(100);
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView nTv;
        private TextView titleTv;
        private TextView tv_hint;
        private ProgressBar prb;
        private View line;


        public ViewHolder(View view) {
            super(view);
            nTv = (TextView)view.findViewById(R.id.tv_n);
            titleTv = (TextView)view.findViewById(R.id.tv_title);
            tv_hint = (TextView)view.findViewById(R.id.tv_hint);
            prb = (ProgressBar)view.findViewById(R.id.progressBarHorizontal);
            line = view.findViewById(R.id.v);
        }
    }
    /**
     * Builds the storage key and the x: custom parameters sent with the file, then passes the file
     * to UploadManager with the user's upload token. The completion handler updates the flags, the
     * counter and, if the row is still showing this file, the row itself, while the progress
     * handler moves the bar. A retry calls it again with the same file, views and pos.
     */
    public void upLoadFile(final File file, final String title, final int musicid, final ProgressBar mPb, final TextView textView, final View line, final int pos) {
        // The key joins the user id, getHSTime() and pos, so pos 3 ends the file name with "3.mp3"
        // after the time text.
        String savekey = "userscript/audio/" + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + pos+".mp3";
        // pos is 1-based, the list index is pos - 1
        final int index = pos - 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("x:fid", nid);
        map.put("x:scriptid", "0");
        map.put("x:nid", "0");
        map.put("x:url", savekey);//URL相对路径
        map.put("x:title", title);//音频标题
        map.put("x:musicid", "" + musicid);
        map.put("x:isbddr","1");
        uploadManager.put(file, savekey, MyApplication.getUserInfo().getQiNiuToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Computed once per completion: true only if the bar still carries this file's
                // tag, so a recycled row that shows another file is left alone.
                boolean shown = Integer.valueOf(pos).equals(mPb.getTag());
                if (!info.isOK()) {
                    MobclickAgent.onEvent(mcontext, "batchUpload", "语音包本地导入上传失败"+"状态码:" + info.statusCode + "错误信息:" + info.error);
                    if (shown) {
                        mPb.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        textView.setText("重新上传");
                        textView.setTextColor(Color.parseColor("#F14141"));
                        // A retry takes back this attempt's count, marks the file loading so a
                        // rebind won't start it too, and reruns the upload on the pool with the
                        // same views.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                num--;
                                mlist.get(index).isfail = false;
                                mlist.get(index).isload = true;
                                mPb.setVisibility(View.VISIBLE);
                                line.setVisibility(View.GONE);
                                ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        upLoadFile(file, title, musicid, mPb, textView, line, pos);
                                    }
                                });
                            }
                        });
                    }
                    // The flags change whether or not the row is visible, so a later bind restarts
                    // a failed file.
                    mlist.get(index).isload = false;
                    mlist.get(index).isupload = false;
                    mlist.get(index).isfail = true;
                    ++num;
                    // Failures count toward the total: with 3 files, 2 succeeding and 1 failing,
                    // num reaches 3 and the event is posted. A successful retry takes num to 2 and
                    // then 3, posting it again.
                    if (num == getItemCount()) {
                        EventBus.getDefault().post(new MusicUpEvent());
                    }
                } else {
                    // info.response is the JSON body; if data or info is missing, no id is added,
                    // but the upload still counts as done.
                    QIniuRes qIniuRes = new Gson().fromJson(info.response.toString(), QIniuRes.class);
                    if (qIniuRes != null && qIniuRes.data != null && qIniuRes.data.info != null){
                        if (mStringBuilder.toString().length()==0){
                            mStringBuilder.append(qIniuRes.data.info.musicid);
                        }else {
                            mStringBuilder.append(",").append(qIniuRes.data.info.musicid);
                        }
                    }
                    MobclickAgent.onEvent(mcontext, "batchUpload", "语音包本地导入上传成功" + response);
                    mlist.get(index).isload = false;
                    mlist.get(index).isupload = true;
                    if (shown) {
                        mPb.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        textView.setText("上传成功");
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setOnClickListener(null);
                    }
                    ++num;
                    if (num == getItemCount()) {
                        EventBus.getDefault().post(new MusicUpEvent());
                    }
                }
            }
        }, new UploadOptions(map, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Truncated to a whole percent, so 0.456 gives 45; the bar is written only when
                // the row still shows this file and the value has changed.
                int p = (int) (100 * percent);
                mlist.get(index).isload = true;
                if (Integer.valueOf(pos).equals(mPb.getTag()) && mPb.getProgress() != p) {
                    mPb.setProgress(p);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        }));
    }

    /**
     * One-way: no method resets the flag, so every running upload and every later one in this
     * adapter, retries included, sees the cancellation signal return true.
     */
    public void cancell() {
        isCancelled = true;
    }

}
