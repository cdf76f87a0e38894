/*
 * Uploads a recorded audio file to Qiniu storage while a circular progress bar shows how far it
 * has got, then passes the server-assigned music id to the registered OnUpLoadSuccessListener.
 * newInstance packs the ids, title and file path into arguments; onCreateView reads them into
 * fields and binds the views; onActivityCreated starts upLoadFile. A failure whose status is not
 * 200 goes through updateUserInfo, which refreshes the stored user info, and with it the upload
 * token, before calling upLoadFile again. failUpload is the shared error exit.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.UploadResponseEntity;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.CircleProgressBar;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class MusicUploadDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.pro)
    CircleProgressBar pro;
    @BindView(R.id.iv_dow)
    ImageView ivDow;
    /**
     * Sent to Qiniu as the x:fid parameter; read from the "id" argument.
     */
    private String mId;
    private String nid;
    private String title;
    private String filepath;
    private String mScriptId;
    private String musicId;
    private String mNewMusicId;
    /**
     * The number of failed uploads so far. It is never reset, so it counts across every retry of
     * this dialog instance.
     */
    private int count;
    /**
     * Cast from the attached context, so the fragment must be attached to an Activity. Used for
     * analytics events and the failure toast.
     */
    private Activity activity;
    private OnUpLoadSuccessListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * The keys here must match those read in onCreateView: the path is stored under "path" and the
     * script id under "SCRIPT_ID".
     */
    public static MusicUploadDialogFragment newInstance(String id, String nid, String title, String filepath, String SCRIPT_ID, String musicid) {

        MusicUploadDialogFragment videoDetailDialogFragment = new MusicUploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("nid", nid);
        bundle.putString("title", title);
        bundle.putString("path", filepath);
        bundle.putString("musicid", musicid);
        bundle.putString("SCRIPT_ID", SCRIPT_ID);
        videoDetailDialogFragment.setArguments(bundle);
        return videoDetailDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_uplaod, container,
                false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getArguments();
        // The arguments are read here, so the fields are set before onActivityCreated starts the
        // upload.
        if (bundle != null) {
            try {
                mId = bundle.getString("id");
                nid = bundle.getString("nid");
                title = bundle.getString("title");
                mScriptId = bundle.getString("SCRIPT_ID");
                filepath = bundle.getString("path");
                musicId = bundle.getString("musicid");
            } catch (Exception e) {
            }
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fields and the bound views that the callbacks use
        // already exist.
        upLoadFile(new File(filepath), mScriptId, nid, title, musicId);
    }

    /**
     * 音包录制上传七牛
     */
    private void upLoadFile(File file, String SCRIPT_ID, String nid, String title, String musicId) {
        // The storage key combines the user's unid with a time value from MyApplication, so one
        // user's uploads get distinct keys whenever that time differs. The same key is also sent
        // as x:url.
        String mFileKey = "userscript/audio/" + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + ".mp3";
        // 设置七牛参数
        HashMap<String, String> params = new HashMap<String, String>();
        // Keys with the x: prefix are Qiniu custom variables sent along with the file.
        params.put("x:fid", mId);
        params.put("x:scriptid", SCRIPT_ID);
        params.put("x:nid", nid);
        params.put("x:url", mFileKey);
        params.put("x:title", title);
        params.put("x:musicid", musicId);

        // Each attempt builds a new UploadManager and reads the token from the current user info,
        // so a retry after updateUserInfo uses the refreshed token.
        UploadManager mUploadManager = new UploadManager();
        mUploadManager.put(file, mFileKey, MyApplication.getUserInfo().getQiNiuToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (!info.isOK()) {
                            MobclickAgent.onEvent(activity, "uploading", "语音包录制上传失败" + "状态码:" + info.statusCode + "错误信息:" + info.error);
                            // A non-200 failure bumps count and refreshes user info to retry. A
                            // failure that still reports 200 shows an error toast and closes the dialog.
                            if (info.statusCode != 200) {
                                // Example: the first non-200 failure sets count to 1, so
                                // updateUserInfo refreshes and uploads a second time.
                                count++;
                                // 刷新UserInfo后重新上传
                                updateUserInfo(activity, new File(filepath), mScriptId, MusicUploadDialogFragment.this.nid, MusicUploadDialogFragment.this.title, MusicUploadDialogFragment.this.musicId);
                            } else {
                                failUpload();
                            }
                        } else {
                            LogUtils.d("json", response);
                            MobclickAgent.onEvent(activity, "uploading", "语音包录制上传成功" + response);
                            // Parse errors are swallowed: mNewMusicId stays unchanged while the
                            // dialog still shows success.
                            try {
                                Gson gson = new Gson();
                                UploadResponseEntity uploadrespone = gson.fromJson(response.toString(), UploadResponseEntity.class);
                                if (uploadrespone != null) {
                                    if (uploadrespone.data != null) {
                                        // Reads data.info without a null check; an exception here
                                        // is caught by the surrounding try.
                                        mNewMusicId = uploadrespone.data.info.musicid;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            tvMsg.setText("保存成功");
                            ivDow.setImageResource(R.mipmap.ic_save_su);
                            // After 500 ms the listener gets mNewMusicId as parsed above. It is
                            // null if no id was found.
                            tvMsg.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null)
                                        mListener.onUploadSuccess(mNewMusicId);
                                    try {
                                        // Wrapped because 500 ms later the fragment may be in a
                                        // state where dismiss throws, for example after the host
                                        // has saved its state.
                                        dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                    }

                }, new UploadOptions(params, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, final double percent) {
                                // percent runs from 0 to 1, so 0.375 becomes 37 once the int cast
                                // truncates.
                                int progress = (int) (percent * 100);
                                pro.setProgress(progress, true);
                            }
                        }, null)
        );
    }

    /**
     * 方法描述：刷新用户信息后重新上传，最多重试4次
     */
    public void updateUserInfo(Context mContext, final File file, final String SCRIPT_ID, final String nid, final String title, final String musicId) {
        // count is bumped before each call, so failures 1 to 3 lead to a refresh and a new upload,
        // and the fourth failure ends in failUpload.
        if (count == 4) {
            failUpload();
            return;
        }
        // Logged-out users get no retry; an error is shown and the dialog closes.
        if (!MyApplication.isLogined()) {
            failUpload();
            return;
        }
        // Fetches the logged-in user's profile through the app's HTTP task. The result replaces
        // the stored user info, which is where upLoadFile reads its token.
        HashMap<String, String> requestHashMap = HttpParams
                .getRequestNetHashMap(mContext);
        new BaseTask<UserInfoEntity>(mContext,
                RServices.get(mContext).getUserInfo(requestHashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity result) {

                        // A retry happens only if the refresh returns a userinfo. An empty result
                        // ends the attempt quietly; onFail shows an error and closes the dialog.
                        if (result != null) {
                            if (result.userinfo != null) {
                                MyApplication.setUserInfo(result.userinfo);
                                // Uploads again from the fragment's fields, not the method's
                                // parameters, so the retry sends the same file and ids as the
                                // first attempt.
                                upLoadFile(new File(filepath), mScriptId, MusicUploadDialogFragment.this.nid, MusicUploadDialogFragment.this.title, MusicUploadDialogFragment.this.musicId);
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        failUpload();
                    }
                });
    }

    /**
     * Shows the failure toast and closes the dialog; a failure to dismiss is only logged.
     */
    private void failUpload() {
        ToastUtil.showError(activity, "上传失败，请重新上传");
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before the upload succeeds, because it is read when the delayed success callback
     * runs.
     */
    public void setOnUpLoadSuccessListener(OnUpLoadSuccessListener listener) {
        mListener = listener;
    }

    public interface OnUpLoadSuccessListener {
        void onUploadSuccess(String newMusicId);
    }
}
