/*
 * Lists users by nickname and avatar; tapping a row opens PersonActivity with that user's unid
 * unless it is the signed-in user. Each bind starts a background task that loads the avatar
 * through Glide's blocking future, and the image view's tag keeps a recycled row from showing
 * another user's picture.
 */
package com.ralderex.mosheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.FutureTarget;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.widget.WebImageView;
import com.netease.nim.uikit.GlideApp;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {
    private List<UserInfo> dataList;
    private Context mContext;

    public PersonAdapter(Context context, List<UserInfo> data) {
        this.dataList = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.nameTv.setText(dataList.get(position).nickname);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own entry does nothing.
                if (dataList.get(position).unid.equals(MyApplication.getUnid())) return;
                mContext.startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", dataList.get(position).unid));
            }
        });

        final String url = dataList.get(position).imgphoto;
        // The tag records which URL this view currently expects, and onPostExecute compares
        // against it.
        viewHolder.picIv.setTag(url);//设置tag
        new AsyncTask<Void, Bitmap, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return getBitmap(dataList.get(position).imgphoto);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // If the holder was rebound to another URL while loading, this result is dropped.
                if (url.equals(viewHolder.picIv.getTag())) {
                    viewHolder.picIv.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    private Bitmap getBitmap(String url) {
        Bitmap bitmap;
        // A null or empty URL falls back to the bundled default avatar.
        if (url == null || url.equals("") || url.equals("")) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default);
        } else {
            try {
                // into(250, 250) returns a future, and get() blocks until the crop is decoded, so
                // it is only called from doInBackground.
                FutureTarget<Bitmap> target = GlideApp.with(mContext)
                        .asBitmap()
                        .load(url)
                        .centerCrop()
                        .into(250, 250);
                bitmap = target.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                bitmap = null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public WebImageView picIv;

        public ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.tv_nickname);
            picIv = view.findViewById(R.id.iv_avatar);
        }
    }

}
