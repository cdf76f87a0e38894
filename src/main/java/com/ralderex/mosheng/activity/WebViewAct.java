/*
 * Hosts a web page in a WebView and connects it to the app's native screens. onCreate configures
 * the WebView and installs two clients. One keeps links on the start URL's host inside the view
 * and sends other links to external apps. The other drives the title, the progress bar and file
 * uploads, and then the webUrl extra is loaded. Pages call jsCallAndroidMethod through the
 * AndroidWebView object with a JSON string whose type picks a native screen, a share dialog or the
 * wallet. An upload stores the WebView's callback in a field and starts the album picker or
 * camera, and onActivityResult must hand back a result or null and clear that field.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.ShareBean;
import com.ralderex.mosheng.util.IsLogined;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewAct extends BaseActivity {
    /**
     * Request codes for onActivityResult and the camera permission request; the wallet screen
     * separately uses the literal 300.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    /**
     * Values of the JSON type field a page sends to jsCallAndroidMethod; each selects one branch
     * of its switch.
     */
    private static final int TYPE_VOICE = 1; //直接播放
    private static final int TYPE_STORE = 2; //收藏
    private static final int TYPE_CENTER = 3; //个人中心
    private static final int TYPE_SCRIPT = 4; //单个剧本
    private static final int TYPE_SHARE = 5; //分享
    private static final int TYPE_PAY = 6; //充值

    /**
     * Pending file-chooser callbacks: the Uri[] form comes from onShowFileChooser, the single-Uri
     * form from openFileChooser. Each is set when a chooser opens and reset to null once a result
     * or null has been delivered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Share data passed in by the caller; when it is absent or has no shareUrl the share icon is
     * hidden.
     */
    private ShareBean mShareBean;
    private Bundle bundle;
    @BindView(R.id.titleleft_iv)
    ImageView titleleftIv;
    @BindView(R.id.titlename_tv)
    TextView titlenameTv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    private String url, title;

    /**
     * Absolute path of the file the camera is asked to write; set in takePhoto before the camera
     * starts and read back in onActivityResult.
     */
    private String mCurrentPhotoPath;
    /**
     * Path of the last photo delivered to the page; uploadPicture deletes that file before taking
     * a new one.
     */
    private String mLastPhothPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        //设置webview
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        // Together with the wide viewport below, the page is laid out at its own viewport width
        // and zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);

        webSettings.setDatabaseEnabled(true);

        webSettings.setGeolocationEnabled(true);
        String dir = "/sdcard/temp";
        webSettings.setGeolocationDatabasePath(dir);
        // Lets page scripts use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置数据库路径
        final String databasePath = this.getFilesDir().getPath();
        // Geolocation data is kept under the app's internal files directory.
        webSettings.setGeolocationDatabasePath(databasePath);

        // setMixedContentMode exists only from Lollipop; there, http resources are allowed inside
        // https pages.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // With no start URL startHost is null, and equalsIgnoreCase(null) returns false,
                // so every link goes external.
                String startHost = WebViewAct.this.url == null ? null : Uri.parse(WebViewAct.this.url).getHost();
                if (host != null && host.equalsIgnoreCase(startHost)) {
                    webView.loadUrl(url);
                } else {
                    // If no app handles the URI, the exception is only logged and the link does
                    // nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true tells the WebView the URL was handled here, so it does not load
                // it itself.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the title taken from the intent extras.
                titlenameTv.setText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin without remembering the choice, because retain
                // is false.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; other values only update it.
                if (newProgress == 100) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar != null)
                        progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true means this code must answer the callback, which happens in
                // onActivityResult. This path always opens the album picker, whatever
                // fileChooserParams asks for.
                uploadMessageAboveL = filePathCallback;
                chooseAlbumPic();
                return true;
            }

            // File chooser callback used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Same flow for the single-Uri callback that older WebViews call; it has no
                // @Override because it is not part of WebChromeClient's public API.
                uploadMessage = valueCallback;
                chooseAlbumPic();
            }
        });

        // Exposes this activity to page scripts as window.AndroidWebView; on API 17 and later only
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(this, "AndroidWebView");

        // Without extras nothing is loaded and url stays null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("webUrl");
            mShareBean = getIntent().getParcelableExtra("SHARE_BEAN");
            // The icon stays visible only when there is a share bean with a URL.
            if (mShareBean == null || mShareBean.shareUrl == null) {
                mIvShare.setVisibility(View.GONE);
            }
            String name = bundle.getString("title");
            titlenameTv.setText(name);
            webView.loadUrl(url);
        }

    }

    /**
     * Page scripts call this with a JSON object such as {"type":1,"id":5,"unid":9}, which opens
     * MusicDetailActivity with id "5" and UNID "9". Numeric fields are read by casting to Integer,
     * so they must be JSON integers. A missing key or bad JSON only logs, and unknown types do
     * nothing. The WebView invokes bridge methods on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void jsCallAndroidMethod(String st) {
        try {
            JSONObject jsonObject = new JSONObject(st);
            int type = (Integer) jsonObject.get("type");
            switch (type) {
                case TYPE_VOICE:
                    int id = (Integer) jsonObject.get("id");
                    int unid = (Integer) jsonObject.get("unid");

                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", "" + id);
                    intent.putExtra("UNID", "" + unid);
                    mContext.startActivity(intent);
                    break;
                case TYPE_STORE:
                    int id2 = (Integer) jsonObject.get("id");
                    FavoritesListActivity.start((Activity) mContext, true, "" + id2, "");
                    break;
                case TYPE_CENTER:
                    // The integer is turned into its decimal string, e.g. 42 becomes "42", so it
                    // can be compared with the logged-in user's unid.
                    String unid3 = "" + ((Integer) jsonObject.get("unid")).intValue();
                    if (TextUtils.isEmpty(unid3)) return;
                    // The current user's own unid opens the main screen at index 3; any other unid
                    // opens that person's page.
                    if (unid3.equals(MyApplication.getUnid())){
                        startActivity(new Intent(mContext, MainActivityV2.class).putExtra("INDEX", 3));
                    } else {
                        Intent intent1 = new Intent(mContext, PersonActivity.class);
                        intent1.putExtra("unid", "" + unid3);
                        startActivity(intent1);
                    }
                    break;
                case TYPE_SCRIPT://直接进入剧本页面
                    // The script page opens only for a logged-in user; otherwise this call ends
                    // here.
                    if (!IsLogined.isLogined((BaseActivity) WebViewAct.this)) {
                        return;
                    }
                    int id3 = (Integer) jsonObject.get("id");
                    mContext.startActivity(new Intent(mContext, PreviewDramaActivity.class)
                            .putExtra("SCRIPT_ID", String.valueOf(id3)));
                    break;
                case TYPE_SHARE:
                    // getString throws JSONException when any of the four share keys is missing,
                    // so the dialog is then not shown.
                    String shareUrl = jsonObject.getString("shareUrl");
                    String shareTitle = jsonObject.getString("shareTitle");
                    String shareText = jsonObject.getString("shareContent");
                    String shareImg = jsonObject.getString("shareImg");
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setShareUrl(shareUrl);
                    shareDialog.setShareTitle(shareTitle);
                    shareDialog.setShareText(shareText);
                    shareDialog.setShareImg(shareImg);
                    shareDialog.show(getSupportFragmentManager(), null);
                    break;
                case TYPE_PAY:
                    // Request code 300 makes onActivityResult reload the page when the wallet
                    // screen returns, whatever its result.
                    startActivityForResult(new Intent(mContext, WalletActivity.class), 300);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            finish();
    }

    /**
     * The title back icon behaves like the system back key; the close icon leaves at once
     * regardless of history.
     */
    @OnClick({R.id.titleleft_iv, R.id.iv_close, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
                break;
            case R.id.iv_share:
                // Shares the bean from the intent, not data a page sends via TYPE_SHARE, and
                // records an analytics event.
                if (mShareBean == null) {
                    return;
                }
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setShareUrl(mShareBean.shareUrl);
                shareDialog.setShareTitle(mShareBean.shareTitle);
                shareDialog.setShareImg(mShareBean.shareImg);
                shareDialog.setShareText(mShareBean.shareContent);
                shareDialog.show(getSupportFragmentManager(), null);
                MobclickAgent.onEvent(mContext, "web_click_share");
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the wallet screen reloads the page, before the upload handling below.
        if (requestCode==300 && webView!=null)
            webView.reload();

        // Only the album and camera request codes concern uploads.
        if (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // With no pending callback there is nothing to deliver the result to.
        if (uploadMessage == null && uploadMessageAboveL == null){
            return;
        }

        // A cancelled or failed pick delivers null so the WebView's pending chooser finishes and
        // later uploads can open again.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }


        if (resultCode == RESULT_OK) {
            Uri result = null;

            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    // The album picker returns the chosen content URI in data; null data leaves
                    // result null.
                    if (data != null) {
                        result = data.getData();
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    // The camera returns no URI here, so the file at mCurrentPhotoPath is used. It
                    // is announced to the media scanner so galleries list it, and remembered as
                    // mLastPhothPath for deletion before the next capture.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        final File imageFile = new File(mCurrentPhotoPath);
                        Uri imageUri = Uri.fromFile(imageFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                        result = Uri.fromFile(imageFile);
                        mLastPhothPath = mCurrentPhotoPath;
                    }
                    break;
            }

            // Both callback styles get the same result, wrapped in a one-element array for the
            // newer one, and are cleared so each is answered once.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            }
        }

    }


    /**
     * Offers camera or album in a dialog; cancelling it delivers null to whichever callback is
     * pending.
     */
    public void uploadPicture() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择图片上传方式");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        });
        alertDialog.setPositiveButton("相机", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // If an earlier photo exists, its file is deleted on a worker thread and mHandler
                // then starts the camera on the main thread. Otherwise the camera starts at once
                // when permission is granted, or permission is requested with
                // REQUEST_CODE_PERMISSION_CAMERA.
                if (!TextUtils.isEmpty(mLastPhothPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(mLastPhothPath);
                            file.delete();
                            mHandler.sendEmptyMessage(1);
                        }
                    });
                    mThread.start();
                } else {
                    int result = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        takePhoto();
                    } else {
                        ActivityCompat.requestPermissions(WebViewAct.this,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CODE_PERMISSION_CAMERA);
                    }
                }
            }
        });

        alertDialog.setNegativeButton("相册", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseAlbumPic();
            }
        });

        alertDialog.create().show();
    }

    /**
     * Worker that deletes the previous photo; only the most recently started thread is referenced.
     */
    private Thread mThread;

    /**
     * Created with the activity on the main thread, so handleMessage runs there; any message, such
     * as the 1 sent after deletion, starts takePhoto.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }

    };


    /**
     * Launches a camera app to write the image into a new file in the app's external Pictures
     * directory; the random UUID gives each capture its own file name.
     */
    private void takePhoto() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String filename = UUID.randomUUID() + "_upload.png";
        final File imageFile = new File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                filename
        );

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(mContext, "com.ralderex.mosheng.fileProvider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }

        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Recorded before the camera starts so onActivityResult can find the file.
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
    }


    /**
     * Opens a system chooser for openable image content; the pick arrives in onActivityResult
     * under REQUEST_CODE_ALBUM.
     */
    private void chooseAlbumPic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

}
