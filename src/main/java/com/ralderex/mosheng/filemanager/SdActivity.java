package com.ralderex.mosheng.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.filemanager.adapter.base.RecyclerViewAdapter;
import com.ralderex.mosheng.filemanager.adapter.base.RecyclerViewHolder;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.ralderex.mosheng.filemanager.bean.FileType;
import com.ralderex.mosheng.util.TextFormater;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件浏览（本地导入）
 * Browses the device's external storage: folders and audio files, folders first. Tapping a folder
 * opens it, back goes up one level (and leaves at the storage root). Tapping an audio file adds it
 * to MyApplication's local file list (read by ImportVoiceActivity), returns RESULT_OK with its path
 * in the "path" extra and closes.
 */
public class SdActivity extends AppCompatActivity {

    private final List<File> mFiles = new ArrayList<>();
    private File mRoot;
    private File mCurrent;
    private TextView mPathTv;
    private FileAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mPathTv = new TextView(this);
        mPathTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mPathTv.setTextColor(Color.parseColor("#0e0e0e"));
        int pad = dp(12);
        mPathTv.setPadding(pad, pad, pad, pad);
        root.addView(mPathTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recycler = new RecyclerView(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileAdapter(mFiles);
        recycler.setAdapter(mAdapter);
        root.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mRoot = Environment.getExternalStorageDirectory();
        open(mRoot);
    }

    @Override
    public void onBackPressed() {
        if (mCurrent != null && !mCurrent.equals(mRoot) && mCurrent.getParentFile() != null) {
            open(mCurrent.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lists a folder: hidden entries are skipped, folders come before files, each group sorted by
     * name ignoring case. Only folders and audio files are shown.
     */
    private void open(File dir) {
        mCurrent = dir;
        // The path is shown relative to the storage root, which shows as "/".
        mPathTv.setText(dir.equals(mRoot) ? "/" : dir.getAbsolutePath().substring(mRoot.getAbsolutePath().length()));
        mFiles.clear();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                FileType type = getFileType(f);
                if (!f.isHidden() && (type == FileType.directory || type == FileType.music)) {
                    mFiles.add(f);
                }
            }
        }
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private void choose(File file) {
        ArrayList<FileBean> files = new ArrayList<>(MyApplication.getLocalFiles());
        boolean known = false;
        for (FileBean bean : files) {
            if (file.getAbsolutePath().equals(bean.getPath())) {
                known = true;
            }
        }
        if (!known) {
            files.add(new FileBean(file.getName(), file.getAbsolutePath(), file.length()));
            MyApplication.setLocalFiles(files);
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }

    private static final List<String> MUSIC_EXT = Arrays.asList("mp3", "wav", "amr", "m4a", "aac", "ogg", "flac", "wma");

    static FileType getFileType(File file) {
        if (file.isDirectory()) {
            return FileType.directory;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        return MUSIC_EXT.contains(ext) ? FileType.music : FileType.other;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class FileAdapter extends RecyclerViewAdapter<File> {

        FileAdapter(List<File> list) {
            super(list);
        }

        @Override
        public RecyclerViewHolder<File> onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(12);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FileHolder(row);
        }
    }

    private class FileHolder extends RecyclerViewHolder<File> {
        private final TextView mNameTv;
        private final TextView mSubTv;

        FileHolder(LinearLayout row) {
            super(row);
            mNameTv = new TextView(row.getContext());
            mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mNameTv.setTextColor(Color.parseColor("#0e0e0e"));
            mSubTv = new TextView(row.getContext());
            mSubTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mSubTv.setTextColor(Color.parseColor("#999999"));
            row.addView(mNameTv);
            row.addView(mSubTv);
        }

        @Override
        public void onBindViewHolder(final File file, RecyclerViewAdapter adapter, int position) {
            boolean dir = file.isDirectory();
            mNameTv.setText(dir ? file.getName() + "/" : file.getName());
            mSubTv.setText(dir ? "文件夹" : TextFormater.getDataSize(file.length()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.isDirectory()) {
                        open(file);
                    } else {
                        choose(file);
                    }
                }
            });
        }
    }
}
