/*
 * Shows a full-width panel of share targets at the bottom of the screen and shares a web link card
 * to the chosen platform through the Umeng share SDK. On creation it reads the caller's extras and
 * asks the server for share content. The response goes to mHandler, which stores it as shareEntity
 * and overrides title, image and URL when the caller supplied all three. A tap on a platform icon
 * calls share, which needs a complete shareEntity, gets a thumbnail for its image and starts the
 * share. On success, shareListener reports the share, records the id and posts
 * ShareSuccessRefreshEvent before closing.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.ShareEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpDownloader;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends Activity implements View.OnClickListener {
    private ImageView wxIv;
    private ImageView pyqIv;
    private ImageView qqIv;
    private ImageView kjIv;
    private ImageView ivWeibo;
    private TextView titleTv;
    /**
     * Stays null until the server response is handled. While it is null, or while any needed field
     * is missing, share refuses to run and closes the panel.
     */
    private ShareEntity shareEntity;
    private String mTitle;
    /**
     * onResult skips recording the id when it is "-1". onCreate replaces this default with the
     * "id" extra when one is passed.
     */
    private String mId = "-1";
    /**
     * Caller-supplied overrides for the share card. They apply only when all three are non-null,
     * so passing one or two of them has no effect.
     */
    private String mShareTitle;
    private String mShareImg;
    private String mShareUrl;

    UMWeb web;

    /**
     * Created while the activity is built, so the server response is stored on that thread's
     * looper. Returning false lets the message fall through to the handler's own handleMessage,
     * which this class does not override.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                shareEntity = (ShareEntity) msg.obj;
                if (mShareTitle != null &&
                        mShareImg != null &&
                        mShareUrl != null) {
                    // The description text is not overridden here, so share still depends on the
                    // server sending one.
                    shareEntity.img = mShareImg;
                    shareEntity.title = mShareTitle;
                    shareEntity.url = mShareUrl;
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            mId = id;
        }
        mTitle = getIntent().getStringExtra("title");
        // Callers must pass the title override under exactly this key.
        mShareTitle = getIntent().getStringExtra("SHARE_TITILE");
        mShareImg = getIntent().getStringExtra("SHARE_IMG");
        mShareUrl = getIntent().getStringExtra("SHARE_URL");
        // initData only starts the request, so the panel is usable before the response arrives.
        // Taps made before then hit the null-shareEntity branch in share.
        initData();
        initView();
    }

    private void initView() {
        //获取当前窗体
        Window window = getWindow();
        //获取当前窗体布局
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        //宽度占屏幕宽度
        windowLayoutParams.width = MyApplication.getWindowWidth(this);
        //设置窗体位置靠下显示
        window.setAttributes(windowLayoutParams);
        // Together with the full-width setting above, anchoring to the bottom makes the activity
        // appear as a strip along the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        wxIv = (ImageView) findViewById(R.id.iv_wx);
        wxIv.setOnClickListener(this);
        pyqIv = (ImageView) findViewById(R.id.iv_pyq);
        pyqIv.setOnClickListener(this);
        qqIv = (ImageView) findViewById(R.id.iv_qq);
        qqIv.setOnClickListener(this);
        kjIv = (ImageView) findViewById(R.id.iv_kj);
        kjIv.setOnClickListener(this);
        ivWeibo = (ImageView) findViewById(R.id.iv_weibo);
        ivWeibo.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(mTitle);
    }

    private void initData() {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
        HttpVolleyRequest<BaseDataEntity> httpVolleyRequest = new HttpVolleyRequest<>(this);
        httpVolleyRequest.HttpVolleyRequestPost("https://api.example/app/voice/share", hashMap, BaseDataEntity.class,
                new Response.Listener<BaseDataEntity>() {
                    @Override
                    public void onResponse(BaseDataEntity response) {
                        // Only a response with ret "0" and a non-null data.share reaches mHandler;
                        // otherwise shareEntity stays null.
                        if ("0".equals(response.ret)) {
                            if (response.data != null && response.data.share != null) {
                                Message message = mHandler.obtainMessage();
                                message.what = 0;
                                message.obj = response.data.share;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                }, null
        );
    }

    /**
     * Receives the outcome of each ShareAction started in share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showSuccess(ShareActivity.this, "分享成功!");
            if (MyApplication.isLogined()) {
                postShareCount();
            }
            if (!mId.equals("-1")) {
                MyApplication.setShareList(mId);
            }
            EventBus.getDefault().post(new ShareSuccessRefreshEvent());
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.d("mess", t.getMessage());
            // A missing platform app is recognised by a fixed phrase in the error message. The
            // null check matters because a Throwable's message can be null.
            if (t.getMessage() != null && t.getMessage().contains("没有安装")) {
                ToastUtil.showError(ShareActivity.this, "没有安装应用");
            } else {
                ToastUtil.showError(ShareActivity.this, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showError(ShareActivity.this, "分享取消！");
        }
    };

    /**
     * Sharing needs all four of img, url, title and text; if any is missing the user sees an error
     * and the panel closes. Otherwise the thumbnail comes from the locally stored copy of img, or
     * from the launcher icon when that file does not exist.
     */
    private void share(SHARE_MEDIA type) {
        if (shareEntity == null ||
                shareEntity.img == null ||
                shareEntity.url == null ||
                shareEntity.title == null ||
                shareEntity.text == null) {
            ToastUtil.showError(ShareActivity.this, "分享数据出错!");
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requested on Android 6.0 and later, where these permissions are granted at run time.
            // The code below carries on without waiting for the answer.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, 123);
        }
        // When the image is already present it is shared at once. Otherwise the download runs
        // first and the same card-building steps run in its completion callback. Both paths use
        // the value returned by downloadFile(img) as the thumbnail's file path.
        if (HttpDownloader.isFileExists(shareEntity.img)) {
            String file2 = HttpDownloader.downloadFile(shareEntity.img);
            File file = new File(file2);
            UMImage thumb;
            if (file.exists()) {
                thumb = new UMImage(this, file);//本地文件
            } else {
                thumb = new UMImage(this, R.mipmap.ic_launcher);
            }
            web = new UMWeb(shareEntity.url);
            web.setTitle(shareEntity.title);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareEntity.text);//描述
            new ShareAction(this).setPlatform(type).withMedia(web).setCallback(shareListener).share();
        } else {
            HttpDownloader.downloadFile(shareEntity.img, new HttpDownloader.OnResponseListener() {
                @Override
                public void OnCompletionDownLoad() {
                    String file2 = HttpDownloader.downloadFile(shareEntity.img);
                    File file = new File(file2);
                    UMImage thumb;
                    if (file.exists()) {
                        thumb = new UMImage(ShareActivity.this, file);//本地文件
                    } else {
                        thumb = new UMImage(ShareActivity.this, R.mipmap.ic_launcher);
                    }
                    web = new UMWeb(shareEntity.url);
                    web.setTitle(shareEntity.title);//标题
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(shareEntity.text);//描述
                    new ShareAction(ShareActivity.this).setPlatform(type).withMedia(web).setCallback(shareListener).share();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_pyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_kj:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.iv_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server about a completed share. A success toast confirms the call, and failures
     * are ignored.
     */
    private void postShareCount() {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
        BaseTask<String> task = new BaseTask<String>(this, RServices.get(this).postShareCount(hashMap));
        task.handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showSuccess(ShareActivity.this, "调用成功");
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Platform apps return through activity results, and UMShareAPI needs them to deliver the
        // outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
