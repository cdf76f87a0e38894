package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频：列出媒体库里的视频，点中后以 "path" 返回文件路径
 */
public class ImageGridActivity extends BaseHeaderActivity {
    private RecyclerView mRecycler;
    private VideoAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("选择视频");
    }

    @Override
    protected void init() {
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new VideoAdapter(R.layout.item_image_grid, loadVideos());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("path", mAdapter.getData().get(position).filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    // 按添加时间倒序读取媒体库中的视频
    private List<VideoEntity> loadVideos() {
        List<VideoEntity> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            entity.filePath = cursor.getString(0);
            entity.title = cursor.getString(1);
            entity.duration = cursor.getInt(2);
            list.add(entity);
        }
        cursor.close();
        return list;
    }

    private class VideoAdapter extends CZBaseQucikAdapter<VideoEntity> {
        VideoAdapter(int layoutResId, List<VideoEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoEntity item) {
            int seconds = item.duration / 1000;
            helper.setText(R.id.tv_duration, String.format("%02d:%02d", seconds / 60, seconds % 60));
            Glide.with(mContext).load(item.filePath).into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
