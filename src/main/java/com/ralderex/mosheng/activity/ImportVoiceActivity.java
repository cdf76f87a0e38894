/*
 * Shows the app's local files through ImportListAdapter and, when a MusicUpEvent arrives, sends
 * the voice package's metadata to the server as a multipart form. Intent extras supply the package
 * id, title, introduction, label ids, an optional cover image and which request to send. musicup
 * turns the adapter's collected ids into musicid and calls saveInfo or commitIfo, and each builds
 * its body through Body. The isup flag decides whether leaving needs a confirmation dialog.
 * exitact ends the flow and opens RecordMusicListActivity when a package id is known.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ImportListAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.GWImportDialogFragment;
import com.ralderex.mosheng.entity.SaveInfoEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.MusicUpEvent;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.FileByUri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  上传语音包
 * */
public class ImportVoiceActivity extends BaseActivityV2 {


    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Filled from MyApplication.getLocalFiles() in init; the adapter is given this same list
     * object.
     */
    private ArrayList<FileBean> mList = new ArrayList<>();
    private ImportListAdapter adapter;
    /**
     * fid comes from the intent and is overwritten by the fid a successful save or commit returns,
     * so exitact opens the list for that package; musicid is only set in musicup.
     */
    private String fid, musicid, name, paytype, edIntroduce, type;
    /**
     * Resolved from uri inside Body and kept between calls; while non-null it is sent as the pic
     * part.
     */
    private File file;
    private Uri uri;
    /**
     * Set to true as soon as a save or commit request is sent, before any response; while false,
     * leaving asks for confirmation.
     */
    private boolean isup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; musicup receives events only in between.
        EventBus.getDefault().register(this);
        headerTvText.setText("上传语音包");

        fid = getIntent().getStringExtra("fid");
        name = getIntent().getStringExtra("name");
        edIntroduce = getIntent().getStringExtra("introduce");
        paytype = getIntent().getStringExtra("paytype");
        // The cover image arrives as a string; without it uri stays null and Body adds no pic
        // part.
        String mUri = getIntent().getStringExtra("pic_uri");
        if (mUri != null) {
            uri = Uri.parse(mUri);
        }
        // Chooses what musicup sends: "1" runs saveInfo, "2" runs commitIfo, and any other value
        // or none sends nothing.
        type = getIntent().getStringExtra("loc_click");


        //加载数据
        mList.clear();
        // mList is cleared first so a repeated init does not duplicate entries.
        mList.addAll(MyApplication.getLocalFiles());

        adapter = new ImportListAdapter(mList, fid, this);
        recycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicup(MusicUpEvent event) {
        EventBus.getDefault().post(new AddMusicPackageEvent()); //刷新列表

        if (adapter.mStringBuilder != null) {
            musicid = adapter.mStringBuilder.toString();
            if ("1".equals(type)) {
                saveInfo();
            } else if ("2".equals(type)) {
                commitIfo();
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_import_voice;
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showDialog();
                break;
        }
    }

    /*退出*/
    private void exitact() {
        // Cancels the adapter's work first, then calls MyApplication's exit() and posts the
        // refresh. RecordMusicListActivity opens only when a package id is known, from the intent
        // or from a successful request.
        if (adapter != null) {
            adapter.cancell();
        }
        MyApplication.getInstance().exit();
        EventBus.getDefault().post(new AddMusicPackageEvent()); //刷新列表
        if (!TextUtils.isEmpty(fid)) {
            Intent intent = new Intent(mContext, RecordMusicListActivity.class);
            intent.putExtra("id", fid);
            intent.putExtra("UNID", MyApplication.getUnid());
            startActivity(intent);
        }
        finish();
    }

    public void showDialog() {
        // Once a request has been sent, leaving happens at once; otherwise exitact runs only
        // through the dialog's callback.
        if (isup) {
            exitact();
        } else {
            String tip = "上传任务还未完成，确认要退出么?";
            GWImportDialogFragment dialog = GWImportDialogFragment.newInstance(tip);
            FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
            mFragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.setCallbackListener(new GWImportDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    exitact();
                }
            });
            dialog.show(mFragTransaction, "df");
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same check as the cancel button instead of finishing directly.
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求1
     */
    private void commitIfo() {
        // Set before the request is built, so even a failed request lets the user leave without
        // the prompt.
        isup = true;
        HashMap<String, String> requestNetHashMap = HttpParams
                .getRequestNetHashMap(mContext);
        // Blank values get defaults: fid and musicid become "0", title becomes empty and info
        // becomes a fixed placeholder text. Label ids come from the paytype extra.
        requestNetHashMap.put("fid", TextUtils.isEmpty(fid) ? "0" : fid);
        requestNetHashMap.put("musicid", TextUtils.isEmpty(musicid) ? "0" : musicid);
        requestNetHashMap.put("title", TextUtils.isEmpty(name) ? "" : name);
        requestNetHashMap.put("info", TextUtils.isEmpty(edIntroduce) ? "暂无简介" : edIntroduce);
        requestNetHashMap.put("labelids", TextUtils.isEmpty(paytype) ? "" : paytype);
        BaseTask<SaveInfoEntity> mTask = new BaseTask<>(mContext,
                RServices.get(mContext).commitVoice(Body(requestNetHashMap)));
        mTask.handleErroResponse(new BaseTask.ResponseErroListener<SaveInfoEntity>() {
            @Override
            public void onSuccess(SaveInfoEntity result) {
                // A response without fid changes nothing. Otherwise the adapter's creates() runs
                // and the returned fid replaces the old one, which exitact then uses.
                if (result == null || result.fid == null) {
                    return;
                }
                adapter.creates();
                fid = result.fid;
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 请求2
     */
    private void saveInfo() {
        // Same flow as commitIfo, but it calls saveVoice and sends an empty info instead of the
        // placeholder when the introduction is blank.
        isup = true;
        HashMap<String, String> requestNetHashMap = HttpParams
                .getRequestNetHashMap(mContext);
        requestNetHashMap.put("fid", TextUtils.isEmpty(fid) ? "0" : fid);
        requestNetHashMap.put("musicid", TextUtils.isEmpty(musicid) ? "0" : musicid);
        requestNetHashMap.put("title", TextUtils.isEmpty(name) ? "" : name);
        requestNetHashMap.put("info", TextUtils.isEmpty(edIntroduce) ? "" : edIntroduce);
        requestNetHashMap.put("labelids", TextUtils.isEmpty(paytype) ? "" : paytype);
        BaseTask<SaveInfoEntity> mTask = new BaseTask<>(mContext,
                RServices.get(mContext).saveVoice(Body(requestNetHashMap)));
        mTask.handleErroResponse(new BaseTask.ResponseErroListener<SaveInfoEntity>() {
            @Override
            public void onSuccess(SaveInfoEntity result) {
                if (result == null || result.fid == null) {
                    return;
                }
                adapter.creates();
                fid = result.fid;
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }


    /**
     * Builds the form for both requests: an optional pic file part first, then one text part per
     * map entry.
     */
    private MultipartBody Body(HashMap<String, String> map) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        /*图片修改*/
        if (uri != null) {
            // Resolved again on every call while a uri exists. The result overwrites file, so if
            // it is null no pic part is sent this time.
            file = FileByUri.getFilePathByUri(mActivity, uri);
        }
        if (file != null) {
            MediaType type = MediaType
                    .parse("multipart/form-data");
            RequestBody imageBody = RequestBody.create(type, file);
            builder.addFormDataPart("pic", file.getName(), imageBody);
        }
        for (Map.Entry<String, String> param : map.entrySet()) {
            Object object = param.getValue();
            // Entries with null values are skipped, so only non-null strings become parts.
            if (object != null) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // FORM gives the body the multipart/form-data type.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }


}
