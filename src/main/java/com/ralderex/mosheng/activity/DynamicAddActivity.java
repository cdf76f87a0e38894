/*
 * Lets a user write a post with text plus either up to nine images, one GIF, or one video,
 * depending on the "type" intent extra, and uploads it as a multipart POST. Picker results come
 * back through onActivityResult. Images are added to mList and shown in a GridView by
 * ImageAdapter. A picked video gets a JPEG thumbnail written to disk, which is shown in place of
 * the picker icons. submit() fills mPostUrl and either sends at once or, for images, compresses
 * each file and lets the last compression callback start the send through prepareToLoadUp(). The
 * send runs on a background thread and reports to the UI thread through mHandler, which closes the
 * screen on success.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.constant.ConstantSaveFilePath;
import com.ralderex.mosheng.dialog.DialogUtil;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpPostUtil;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.GifSizeFilter;
import com.ralderex.mosheng.util.ImageUtil;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.NetIsConnectUtil;
import com.ralderex.mosheng.util.PxDpUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.GlideAppEngine;
import com.ralderex.mosheng.widget.WebImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 发布动态
 */
public class DynamicAddActivity extends BaseHeaderActivity {
    @BindView(R.id.grid)
    GridView gridView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_icons)
    LinearLayout iconsLl;
    @BindView(R.id.ll_video_pic)
    RelativeLayout videoRl;
    @BindView(R.id.iv_video_pic)
    ImageView videoPicIv;
    /**
     * Picked image URIs in pick order. The adapter shows them before a trailing "+" cell, and
     * submit() names their upload fields pic1, pic2, ... from this order.
     */
    private List<Uri> mList  = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * Request code for the ImageGridActivity video pick, whose result carries the file path in the
     * "path" extra.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private Uri uri;

    /**
     * Timestamped JPEG under Constants.DOWNLOAD_PATH meant to hold the video thumbnail; it is
     * uploaded as "video_photo" only if the file exists at submit time.
     */
    private File video_photo;
    /**
     * Path of the picked video; null means no video is attached, and refreshVideo(false) resets it
     * to null.
     */
    private String videoPath = null;

    private File cameraFile;
    private File file;
    /**
     * Replaced in init() by the intent's "type" extra; "gif" and "video" select their own header,
     * picker and upload fields, and any other value is handled as an image post.
     */
    private String mType    = "text";
    private ProgressDialog mWaitingDialog;
    /**
     * Request code for the image/GIF picker, matched in onActivityResult.
     */
    private int            REQUEST_CODE_CHOOSE = 2;
    /**
     * Cap on grid cells (including the "+" cell) and on the total images picked across picker
     * sessions.
     */
    private static final int MAX_PIC_NUM = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dynamic_add;
    }

    @Override
    protected void init() {
        // Must be set before initView() and before any code that compares mType, since those
        // comparisons call equals on it.
        mType = getIntent().getStringExtra("type");

        initView();
    }

    @Override
    protected void initHeader(TextView headerTv, ImageView backIv, ImageView rightIv) {
        if (mType.equals("gif")) {
            headerTv.setText("GIF动图");
        } else if (mType.equals("video")) {
            headerTv.setText("发布视频");
        } else {
            headerTv.setText("发布动态");
        }
        TextView btn = new TextView(mContext);
        btn.setText("发送");
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(0xff0e0e0e);
        btn.setTextSize(14);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick()) {
                    submit();
                }
            }
        });
        ViewGroup links = (ViewGroup) findViewById(R.id.rl_header_50);
        links.addView(btn, rightIv.getLayoutParams());
    }

    @OnClick({R.id.iv_pic, R.id.iv_delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                if (mType.equals("video")) {
                    startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
                } else if (mType.equals("gif")) {
                    readPic(1);
                } else {
                    readPic(0);
                }
                break;
            case R.id.iv_delete_video:
                refreshVideo(false);
                break;
        }
    }

    private void initView() {
        mAdapter = new ImageAdapter(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position mList.size() is the "+" cell, so tapping it reopens the picker to add
                // more.
                if (position == mList.size()) {
                    if (mType.equals("gif")) {
                        readPic(1);
                    } else {
                        readPic(0);
                    }
                } else if (position < mList.size()){
                    FileByUri.getFilePathByUri(mContext, mList.get(position)).exists();
                }
            }
        });
    }

    /**
     * Asks for storage and camera permission first and opens the picker only when both are
     * granted; a refusal does nothing. state 0 picks images, state 1 picks a single GIF.
     */
    void readPic(int state) {
        RxPermissions rxPermission = new RxPermissions(DynamicAddActivity.this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            SelectionCreator selectionCreator = null;
                            if (state == 0) {
                                selectionCreator = Matisse.from(DynamicAddActivity.this).choose(MimeType.ofImage());
                                // Limits this session to the free slots, e.g. with 3 images
                                // already picked, 9 - 3 = 6 more can be chosen.
                                selectionCreator.maxSelectable(MAX_PIC_NUM - mList.size());
                                // The size limit passed is 5 * Filter.K * Filter.K bytes, i.e. 5 *
                                // 1024 * 1024.
                                selectionCreator.addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K));
                            } else if (state == 1) {
                                Set<MimeType> set = new HashSet<MimeType>();
                                set.add(MimeType.GIF);
                                selectionCreator = Matisse.from(DynamicAddActivity.this).choose(set);
                                selectionCreator.maxSelectable(1);
                            }
                            selectionCreator.countable(true);
                            // Enables taking a photo in the picker; captured files go through the
                            // FileProvider authority in ConstantSaveFilePath.FILEPROVIDER so they
                            // can be returned as content URIs.
                            selectionCreator.capture(true);
                            selectionCreator.captureStrategy(
                                    new CaptureStrategy(true, ConstantSaveFilePath.FILEPROVIDER));
                            // The selection is delivered to onActivityResult under
                            // REQUEST_CODE_CHOOSE.
                            selectionCreator.theme(com.ralderex.mosheng.R.style.Matisse_Dracula)
                                    .gridExpectedSize(
                                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideAppEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * true swaps the icon row for the thumbnail area and makes a tap open the video in an external
     * viewer as video/mp4; false clears videoPath and swaps back. The visibility checks make a
     * repeat call with the same argument leave the views unchanged.
     */
    private void refreshVideo(boolean isImage) {
        if (isImage) {
            if (iconsLl.getVisibility() == View.VISIBLE) {
                iconsLl.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);
                videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/mp4";
                        intent.setDataAndType(Uri.fromFile(new File(videoPath)), type);
                        startActivity(intent);
                    }
                });
            }
        } else {
            videoPath = null;
            if (iconsLl.getVisibility() == View.GONE) {
                iconsLl.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
                if (data != null) {
                    videoPath = data.getStringExtra("path");
                    video_photo = new File(Constants.DOWNLOAD_PATH, "thvideo" + System.currentTimeMillis() + ".jpg");
                    // Both the success and the error callback end in disFile(), so the thumbnail
                    // is drawn into a file either way: the compressor's output file on success,
                    // video_photo on error.
                    LubanUtil.getInstance().pressImg(video_photo, new LubanInterface() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            disFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            disFile(video_photo);
                        }
                    });
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                List<Uri> list = Matisse.obtainResult(data);
                if (list != null && list.size() > 0) {
                    // Appends rather than replaces, so picks from several picker sessions
                    // accumulate up to MAX_PIC_NUM.
                    mList.addAll(list);
                    refreshPic();
                }
            }
        }
    }

    /**
     * Builds a MICRO_KIND thumbnail from videoPath, writes it to file as JPEG at quality 100, then
     * shows it and switches to the video view. A null thumbnail (unreadable video) leaves the
     * screen unchanged. Any exception or OutOfMemoryError is logged and swallowed, also leaving
     * the video view hidden.
     */
    private void disFile(File file) {
        try {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            if (bitmap == null) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                // Closes the stream even if compress throws, before the outer catch logs the
                // error.
                fos.close();
            }
            videoPicIv.setImageBitmap(bitmap);
            // 刷新
            refreshVideo(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Shows the grid when there are picks and the icon row when there are none. When the list has
     * just become empty it returns early, skipping the height recalculation and adapter refresh
     * because the grid is hidden.
     */
    private void refreshPic() {
        if (mList.size() > 0) {
            if (iconsLl.getVisibility() == View.VISIBLE) {
                iconsLl.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
        } else {
            if (iconsLl.getVisibility() == View.GONE) {
                iconsLl.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                return;
            }
        }
        setListViewHeightBasedOnChildren();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据子项计算并设置GridView的高度（每行4项）.
     */
    private void setListViewHeightBasedOnChildren() {
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int itemCount  = 4;
        try {
            for (int i = 0; i < mAdapter.getCount(); i = i + itemCount) { // 每行取一项
                View listItem = mAdapter.getView(i, null, gridView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight() + PxDpUtil
                        .dip2px(DynamicAddActivity.this, 5); // 统计所有行的总高度
            }
        } catch (OutOfMemoryError error) {
        }
        // params.height设置GridView完全显示需要的高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        int itemBottom = totalHeight + PxDpUtil.dip2px(DynamicAddActivity.this, 38);
        params.height = itemBottom;
        gridView.setLayoutParams(params);
    }

    /**
     * Reads the activity's mList and mType directly, so every change to mList must be followed by
     * notifyDataSetChanged(), which refreshPic() does.
     */
    private class ImageAdapter extends BaseAdapter {
        private final Context mContext;

        public ImageAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            if (mType.equals("gif")) {
                return 1;
            } else {
                int count = mList.size() + 1;
                return count > MAX_PIC_NUM ? MAX_PIC_NUM : count;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns null for the "+" cell, which has no URI.
            return position == mList.size() ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.row_dynamic_add, parent, false);
                viewHolder.imageView = (WebImageView) convertView.findViewById(R.id.pic_iv);
                viewHolder.deletIv = (ImageView) convertView.findViewById(R.id.delete_iv);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.imageView
                        .getLayoutParams();
                lp.width = (MyApplication.getWindowWidth(mActivity) - PxDpUtil
                        .dip2px(DynamicAddActivity.this, 43)) / 4;
                lp.height = lp.width;
                viewHolder.imageView.setLayoutParams(lp);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Recycled views can move between the "+" cell and image cells, so both branches reset
            // the delete icon's visibility.
            if (position == mList.size()) {
                // + 号
                viewHolder.deletIv.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.dyn_pic);
            } else {
                viewHolder.deletIv.setVisibility(View.VISIBLE);
                // An OutOfMemoryError while decoding is swallowed, so a recycled cell may keep
                // showing its previous bitmap.
                try {
                    File file = FileByUri.getFilePathByUri(mContext, mList.get(position));
                    if (file != null) {
                        viewHolder.imageView.setImageBitmap(
                                ImageUtil.getSmallBitmap(file.getPath()));
                    }
                } catch (OutOfMemoryError error) {
                }
                // The listener captures this position; the bounds check stops a stale position
                // from removing past the end when earlier deletes shortened the list before the
                // grid rebinds.
                viewHolder.deletIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < mList.size()) {
                            mList.remove(position);
                            refreshPic();
                        }
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            WebImageView imageView;
            ImageView deletIv;
        }
    }

    /**
     * Returns silently without a network connection, and with a toast when the trimmed text is
     * empty. It then adds the shared request params plus "cc" (text), "zftype" and "location".
     * Video posts attach the video and thumbnail only if their files exist, then send at once.
     */
    private void submit() {
        if (!NetIsConnectUtil.isConnect(mContext)) {
            return;
        }
        String content = mEtContent.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtil.show(this, "请输入动态内容！");
            return;
        }

        showWaitDialog();
        try {
            mPostUrl = new HttpPostUtil("https://api3.service.example/app/index/create_dynamic");
            Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                mPostUrl.addTextParameter(entry.getKey(), entry.getValue());
            }
            mPostUrl.addTextParameter("cc", content);
            mPostUrl.addTextParameter("zftype", "0");
            mPostUrl.addTextParameter("location", MyApplication.getUserInfo().cities);   //所在城市
            if (mType.equals("video")) {
                if (videoPath != null) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        mPostUrl.addFileParameter("video", file);
                    }
                    if (video_photo != null && video_photo.exists()) {
                        mPostUrl.addFileParameter("video_photo", video_photo);
                    }
                }
            } else {
                if (mList.size() > 0) {
                    // The counters are reset on each submit because the compression callbacks
                    // compare their sum against mList.size() to decide when to send.
                    mPressNum = 0;
                    mFileNotExistNum = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        File file = FileByUri.getFilePathByUri(mContext, mList.get(i));
                        if (file.exists()) {
                            // Field numbers follow list position and are not renumbered past
                            // missing files. Example: with three picks and the second missing,
                            // pic1 and pic3 are compressed, mFileNotExistNum is 1, and after both
                            // callbacks 2 + 1 == 3 starts the send.
                            int k = i + 1;
                            Logger.i("luban" + i, "压缩前" + file.length());
                            LubanUtil.getInstance().pressImg(file, new MyLubanListener(k));
                        } else {
                            mFileNotExistNum++;
                        }
                    }
                    // Stops the immediate upload unless every file is missing; the last compression
                    // callback starts it through prepareToLoadUp().
                    if (mFileNotExistNum < mList.size()) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building the request closes both dialogs and abandons the submit
            // without a message.
            DialogUtil.cancleProgressDialog();
            if (mWaitingDialog != null) {
                mWaitingDialog.dismiss();
            }
            return;
        }
        // Reached for text-only posts, video posts, and image posts whose files are all missing.
        beginLoadUp();
    }

    /**
     * Images whose compression has finished, successful or not.
     */
    int mPressNum = 0;
    /**
     * Picked images whose file did not exist at submit time.
     */
    int mFileNotExistNum = 0;
    /**
     * The request being built; it is shared by submit(), the compression callbacks and the upload
     * thread.
     */
    HttpPostUtil mPostUrl;

    private void prepareToLoadUp() {
        Logger.i("luban", "mPressNum=" + mPressNum);
        Logger.i("luban", "mFileNotExistNum=" + mFileNotExistNum);
        Logger.i("luban", "mList=" + mList.size());
        // Sends only once every picked image is accounted for as compressed or missing.
        if (mPressNum + mFileNotExistNum == mList.size()) {
            beginLoadUp();
        }
    }

    /**
     * Posts on a new thread so the network call stays off the UI thread. A "ret" of "0" becomes
     * message 0 with the server's "msg"; any other ret becomes message 1. Any exception, including
     * network or JSON errors, becomes message 1 with "上传失败!".
     */
    private void beginLoadUp() {
        new Thread() {
            @Override
            public void run() {
                try {
                    byte[] result = mPostUrl.send();
                    String res = new String(result);
                    JSONObject json  = new JSONObject(res);
                    String     ret   = json.getString("ret");
                    if (ret.equals("0")) {
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj = json.getString("msg");
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.obj = json.getString("msg");
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = "上传失败!";
                    mHandler.sendMessage(message);
                    e.printStackTrace();
                } finally {
                    // This clears only DialogUtil's progress dialog; mWaitingDialog is dismissed
                    // by mHandler.
                    DialogUtil.cancleProgressDialog();
                }
            }
        }.start();
    }

    private void showWaitDialog() {
        mWaitingDialog = new ProgressDialog(mContext);
        mWaitingDialog.setMessage("正在提交...");
        // Cancelable, so the user can dismiss it with back; nothing in this class stops an upload
        // that is already running.
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.show();
    }

    /**
     * mNum is the 1-based field number. A failed compression still counts toward mPressNum but
     * adds no file, so that image is left out of the upload and the send is not held up.
     */
    class MyLubanListener implements LubanInterface {
        int mNum;

        MyLubanListener(int num) {
            mNum = num;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            Logger.i("luban" + mNum, "压缩后" + file.length());
            mPressNum++;
            mPostUrl.addFileParameter("pic" + mNum, file);
            prepareToLoadUp();
        }

        @Override
        public void onError(Throwable e) {
            mPressNum++;
            prepareToLoadUp();
        }
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so messages from the
     * upload thread are handled on the UI thread. Message 0 toasts, dismisses and closes the
     * screen; message 1 toasts and stays open so the user can retry.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showSuccessToast((String) msg.obj);
                    if (mWaitingDialog != null) {
                        mWaitingDialog.dismiss();
                    }
                    finish();
                    break;
                case 1:
                    showErrorToast((String) msg.obj);
                    if (mWaitingDialog != null) {
                        mWaitingDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
