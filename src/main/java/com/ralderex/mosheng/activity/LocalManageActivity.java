/*
 * Shows the local files from MyApplication.getLocalFiles as a checkable list, lets the user toggle
 * single rows or check every row, and on delete stores only the unchecked rows back through
 * MyApplication.setLocalFiles, then closes with RESULT_OK. The one list mList is handed to the
 * adapter and is changed in place by the row click handler, the check-all action and delete, each
 * followed by notifyDataSetChanged. onCreate fills mList before building the views, so the adapter
 * starts with data and with every check flag cleared.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.LocalManageAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.filemanager.bean.FileBean;

import java.util.ArrayList;

public class LocalManageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private TextView titleMoreTv;
    private ListView lv;
    private LocalManageAdapter mAdapter;
    /**
     * Handed to the adapter in initView. Later changes are made on this same object and never by
     * assigning a new list, so the adapter and the handlers always see the same rows.
     */
    private ArrayList<FileBean> mList = new ArrayList<FileBean>();
    private LinearLayout deleteLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_manage);
        // Runs before initView so the list already holds the files when the adapter is created.
        iniData();
        initView();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText("本地语音");
        titleMoreTv = (TextView) findViewById(R.id.titleright_tv);
        titleMoreTv.setText("全选");
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.listview);
        mAdapter = new LocalManageAdapter(LocalManageActivity.this, R.layout.row_music_manage, mList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped row's flag. The position indexes mList directly because the
                // adapter was built on this list.
                if (mList.get(position).isCheck()) {
                    mList.get(position).setCheck(false);
                } else {
                    mList.get(position).setCheck(true);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        deleteLl = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLl.setOnClickListener(this);
    }

    private void iniData() {
        mList.clear();
        mList.addAll(MyApplication.getLocalFiles());
        int sum = mList.size();
        // Clears every flag, so the screen always opens with nothing selected, whatever flags the
        // beans carried before.
        for (int i = 0; i < sum; ++i) {
            mList.get(i).setCheck(false);
        }
    }

    private void delete() {
        int sum = mList.size();
        // Takes a copy because mList is emptied and then refilled from it. sum is read before the
        // clear. Example: rows A (checked), B, C (checked) leave mList as [B].
        ArrayList<FileBean> tempList = new ArrayList<FileBean>();
        tempList.clear();
        tempList.addAll(mList);
        mList.clear();
        for (int i = 0; i < sum; ++i) {
            if (!tempList.get(i).isCheck()) {
                mList.add(tempList.get(i));
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Only the kept rows are stored. The caller gets RESULT_OK and can reload.
        MyApplication.setLocalFiles(mList);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes without storing anything, so checked rows are not removed.
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.titleright_tv:
                // This only sets flags to true. Pressing it again does not uncheck the rows.
                int sum = mList.size();
                for (int i = 0; i < sum; ++i) {
                    mList.get(i).setCheck(true);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_delete:
                delete();
                break;
            default:
                break;
        }
    }

}
