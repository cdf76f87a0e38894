/*
 * RecyclerView adapter for article entries with an optional header view at position 0 and two row
 * layouts, chosen by isCollect. onBindViewHolder fills the date, title, read and like counts and a
 * play marker for videos. It loads a 110×80 centre-cropped thumbnail on an AsyncTask, using the
 * view tag to drop results that arrive after the holder was rebound. A tap opens ZxbDetailActivity
 * with the entry id. In collect mode a long press asks for confirmation and sends a GET to remove
 * the collection; the response is posted to mHandler, which removes the entry and refreshes the
 * list or shows the server message.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.bumptech.glide.request.FutureTarget;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.WebImageView;
import com.netease.nim.uikit.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ZxbAdapter extends RecyclerView.Adapter<ZxbAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private Context mContext;
    private List<ZxbSimpleInfo> dataList;
    private View mHeaderView; //头布局
    /**
     * Set once in the constructor; it selects the row_zxb_collect layout and enables long-press
     * deletion.
     */
    private boolean isCollect = false;

    //设置头布局，插入到第一项
    public void setHeaderView(View headerView) {
        // This only announces an insertion at position 0; getItemViewType then reports TYPE_HEADER
        // for that position.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    //根据是否有头布局返回不同的viewType
    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row; with one, only position 0 is
        // TYPE_HEADER.
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Caches the row's child views. A holder that wraps mHeaderView gets null fields for any of
     * these ids the header lacks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv, titleTv, readTv, jzTv;
        public WebImageView picIv;
        private ImageView playIv;

        public ViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            titleTv = (TextView) view.findViewById(R.id.tv_title);
            readTv = (TextView) view.findViewById(R.id.tv_read);
            jzTv = (TextView) view.findViewById(R.id.tv_jz);
            picIv = (WebImageView) view.findViewById(R.id.iv_pic);
            playIv = (ImageView) view.findViewById(R.id.iv_play);
        }
    }

    /**
     * A null context falls back to the application context.
     */
    public ZxbAdapter(Context context, List<ZxbSimpleInfo> dataList, boolean isCollect) {
        this.dataList = dataList;
        mContext = context;
        if (mContext == null)
            mContext = MyApplication.appcontext;
        this.isCollect = isCollect;
    }


    //创建ViewHodler，返回每一项的布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里进行判断，如果我们的viewType是TYPE—HEADER
        //则返回我们自定义的headerview所加载的布局，生成一个viewholder并返回
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        //否则的话就是原来的逻辑
        View view;
        // Whichever layout is inflated must contain every id that ViewHolder looks up, because
        // onBindViewHolder writes to all of them.
        if (isCollect)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_zxb_collect, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_zxb, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    //将数据与控件绑定
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //如果是头布局的话就直接返回,什么也不需要做
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Dates longer than 10 characters keep only their first 10; for example, a 16-character
        // timestamp is cut to its first 10. Shorter or null values are shown as they are.
        if (dataList.get(position).adate != null && dataList.get(position).adate.length() > 10)
            holder.timeTv.setText(dataList.get(position).adate.substring(0, 10));
        else
            holder.timeTv.setText(dataList.get(position).adate);
        holder.titleTv.setText(dataList.get(position).title);
        holder.readTv.setText(dataList.get(position).a_click);
        holder.jzTv.setText(dataList.get(position).dzcount);
        // A null isvideo or the value "no" hides the play icon; any other value shows it.
        if (dataList.get(position).isvideo != null && !dataList.get(position).isvideo.equals("no"))
            holder.playIv.setVisibility(View.VISIBLE);
        else
            holder.playIv.setVisibility(View.GONE);
        final String url = dataList.get(position).pic;
        if (url != null) {
            // The holder is tagged with this row's url so that the task's result can be checked
            // against the url the holder shows when the result arrives.
            holder.picIv.setTag(url);
            new AsyncTask<Void, Bitmap, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // This runs off the main thread because getBitmap blocks on Glide's
                    // FutureTarget.get().
                    return getBitmap(dataList.get(position).pic);
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    // onPostExecute runs on the main thread. If the holder has since been rebound
                    // to another url, the bitmap is ignored; a null result clears the image.
                    if (url.equals(holder.picIv.getTag()))
                        holder.picIv.setImageBitmap(result);
                }
            }.execute();
        } else {
            // Clearing the tag makes any pending task for an earlier url fail the tag check and
            // skip its result.
            holder.picIv.setTag(null);
            holder.picIv.setImageBitmap(null);
        }
        // The listener captures the position at bind time and reads the id from dataList when the
        // click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(mContext, ZxbDetailActivity.class);
                mainIntent.putExtra("id", dataList.get(position).id);
                mContext.startActivity(mainIntent);
            }
        });
        // Only collect mode gets a long-press listener.
        if (isCollect)
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    delCollectDialog(position);
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }
            });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap, and in this class it is called
     * only from doInBackground. A null or empty url decodes the empty_photo resource instead. An
     * interruption, an illegal argument or a failed load is printed, and the method returns null.
     */
    private Bitmap getBitmap(String picUrl) {
        Bitmap mBitmap = null;
        if (picUrl == null || picUrl.equals("") || picUrl.equals(""))
            mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.empty_photo);
        else {
            try {
                // into(110, 80) requests a 110×80 pixel bitmap as a future instead of loading into
                // a target view.
                FutureTarget<Bitmap> target = GlideApp.with(mContext)
                        .asBitmap()
                        .load(picUrl)
                        .centerCrop()
                        .into(110, 80);

                mBitmap = target.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return mBitmap;
    }

    /**
     * The dialog is shown on mContext cast to Activity; only the OK callback triggers the
     * deletion.
     */
    private void delCollectDialog(final int position) {
        DialogAlert.showDialog((Activity) mContext, "确定要删除该收藏吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                delCollect(position);
            }
        });
    }

    /**
     * Builds the common request parameters and adds the entry id as zid before sending a GET. A
     * ret of "0" posts message 0 with the position in arg1; any other ret posts message 1 with the
     * server message in obj.
     */
    private void delCollect(final int position) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap((Activity) mContext);
        params.put("zid", dataList.get(position).id);
        String url1 = UrlJoin.MakeURL("https://api3.example/app/dynamic/qxsc_zxb", params);
        HttpVolleyRequest<MyBaseEntity> request = new HttpVolleyRequest<>((Activity) mContext);
        request.HttpVolleyRequestGet(url1,
                MyBaseEntity.class,
                new Response.Listener<MyBaseEntity>() {
                    @Override
                    public void onResponse(MyBaseEntity result) {
                        if (result.ret.equals("0")) {
                            Message message = mHandler.obtainMessage();
                            message.what = 0;
                            message.arg1 = position;
                            mHandler.sendMessage(message);
                        } else {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = result.msg;
                            mHandler.sendMessage(message);
                        }
                    }
                }, null);
    }

    /**
     * Message 0 removes the entry at arg1 and redraws every row; message 1 shows obj as a toast.
     * The Handler binds to the Looper of the thread that constructs the adapter, so that thread
     * must have one.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    dataList.remove(msg.arg1);
                    notifyDataSetChanged();
                    break;
                }
                case 1:
                    ToastUtil.show((Activity) mContext, (String) msg.obj);
                    break;
            }
            return false;
        }
    });
}
