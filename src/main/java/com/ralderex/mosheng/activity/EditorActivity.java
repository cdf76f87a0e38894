/*
 * Edits a favorites folder: its name, its introduction and an optional cover image. Intent extras
 * prefill the fields. Tapping the picture row asks for storage and camera permission and opens the
 * Matisse picker; a chosen image is shown at once and compressed in the background into myfile.
 * Tapping complete sends the folder id, name, introduction and, if one was picked, the image as a
 * multipart form. On a ret of "0" it sets the refresh flags on VoiceCoverActivity and
 * FavoritesListActivity, posts FavUpdate on EventBus and closes.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.event.FavUpdate;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.MatisseUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditorActivity extends BaseActivityV2 {
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_introduce)
    EditText edIntroduce;
    @BindView(R.id.ed_bg)
    EditText edBg;

    private Bundle bundle;
    private String title;
    /**
     * Folder id taken from the "favid" extra and sent as favorite_id. If the activity starts with
     * no extras it stays null, and Body then leaves favorite_id out of the form.
     */
    private String favid;
    private String msg;
    private String pic;

    /**
     * Passed to the picker and matched in onActivityResult; results that come back with any other
     * request code are ignored.
     */
    private int REQUEST_CODE_CHOOSE = 2;
    /**
     * The last picked image, kept so that the compression error callback can resolve its file
     * again.
     */
    private Uri uri;
    /**
     * File to upload as the cover; it stays null until an image is picked and resolved.
     */
    private File myfile;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_editor;
    }

    @Override
    protected void init() {
        bundle = getIntent().getExtras();
        // Missing keys become empty strings, so setText and the image loader get "" rather than
        // null. With no bundle at all the fields keep their layout text.
        if (bundle != null) {
            title = bundle.getString("title");
            msg = bundle.getString("favmsg");
            pic = bundle.getString("pic");
            favid = bundle.getString("favid");

            if (title == null)
                title = "";
            if (msg == null)
                msg = "";
            if (pic == null)
                pic = "";
            if (favid == null)
                favid = "";

            edBg.setText(title);
            edIntroduce.setText(msg);
            ImageUtils.setGlideRoundImageUrl(this, ivCover, pic, R.mipmap.empty_photo);
        }
        // The filters apply whether or not extras were present: emoji are rejected, the name is
        // limited to 15 characters and the introduction to 60. Because they are set after setText,
        // prefilled text longer than these limits is kept; only later edits are limited.
        edBg.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(15)});
        edIntroduce.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(60)});
    }

    private void UpdateInfo() {
        // The dialog is cancelable, so back can dismiss it while the request is still running;
        // both callbacks dismiss it again.
        final ProgressDialog waitingDialog = new ProgressDialog(mContext);
        waitingDialog.setMessage("正在修改...");
        waitingDialog.setCancelable(true);
        waitingDialog.show();
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
        hashMap.put("favorite_id", favid);
        // An introduction made only of whitespace is replaced by a placeholder text. Otherwise the
        // untrimmed text is sent, spaces included. The name is also sent untrimmed; onViewClicked
        // has already rejected a blank one.
        if (edIntroduce.getText().toString().trim().length() > 0) {
            hashMap.put("info", edIntroduce.getText().toString());
        } else {
            hashMap.put("info", "暂无简介");
        }
        hashMap.put("folder_name", edBg.getText().toString());

        // Body is built at this moment, so the upload uses whichever file myfile points to when
        // complete is tapped.
        BaseTask baseTask = new BaseTask(this, RServices.get(this).update_fav(Body(hashMap)), true);
        baseTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                waitingDialog.dismiss();
                // A null entity only dismisses the dialog, leaving the screen open with no
                // message. A ret other than "0" shows the server's msg.
                if (baseEntity != null) {
                    if (baseEntity.getRet().equals("0")) {
                        showSuccessToast("修改成功");
                        // Other screens are told to reload in two ways: through their static flags
                        // and through the FavUpdate event.
                        VoiceCoverActivity.isrefresh = true;
                        FavoritesListActivity.isrefresh = true;
                        EventBus.getDefault().post(new FavUpdate());
                        finish();
                    } else {
                        showErrorToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // The isFinishing guard means no dismiss or toast is attempted once the activity
                // has begun to close.
                if (!isFinishing()) {
                    waitingDialog.dismiss();
                    showErrorToast(error);
                }
            }
        });
    }

    /**
     * Builds a multipart form from the map, attaching the picked cover image if there is one.
     */
    private MultipartBody Body(HashMap<String, String> map) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // With no picked image, the request carries only the text fields.
        if (myfile != null) {
            RequestBody Filebody = RequestBody.create(MediaType.parse("multipart/form-data"), myfile);
            builder.addFormDataPart("pic", myfile.getName(), Filebody);
        }
        // Null values are left out of the form; for example, favorite_id is absent when the
        // activity started without extras.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            if (stringStringEntry.getValue() != null)
                builder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @OnClick({R.id.header_back, R.id.rl_pic, R.id.rl_name, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                KeyboardUtils.hideSoftInput(edBg);
                finish();
                break;
            case R.id.rl_pic:
                KeyboardUtils.hideSoftInput(edBg);
                readPic();
                break;
            case R.id.rl_name:
                // Moves the cursor to the end of the name before showing the keyboard, so typing
                // appends to the existing text.
                edBg.setSelection(edBg.getText().toString().length());
                KeyboardUtils.showSoftInput(edBg);
                break;
            case R.id.tv_complete:
                KeyboardUtils.hideSoftInput(edBg);
                // Only the name is required. A blank or whitespace-only name stops here with a
                // toast, and no request is sent.
                if (edBg.getText().toString().trim().length() == 0) {
                    showErrorToast("请输入收藏夹名称");
                } else {
                    UpdateInfo();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(edBg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result with RESULT_OK is handled; cancelling leaves the previous cover and
        // myfile unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                uri = mSelected.get(0);
                if (uri != null) {
                    // The preview updates from the URI alone; myfile changes only when FileByUri
                    // resolves a file.
                    ImageUtils.setGlideUri(mContext, ivCover, uri);
                    File file = FileByUri.getFilePathByUri(mActivity, uri);
                    if (file != null) {
                        // Compression runs asynchronously. Until onSuccess or onError fires,
                        // myfile holds the uncompressed file, which Body() would upload.
                        myfile = file;
                        LubanUtil.getInstance().pressImg(file, new LubanInterface() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the file is resolved again from the saved
                                // uri, so the uncompressed image is uploaded.
                                myfile = FileByUri.getFilePathByUri(mActivity, uri);
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file replaces the original as the file to upload.
                                myfile = file;
                            }
                        });
                    }
                }
            }
        }
    }

    void readPic() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one combined Boolean for this request, so the picker opens only when
        // both permissions are granted; a denial does nothing.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            MatisseUtils.GoPhoto(EditorActivity.this, REQUEST_CODE_CHOOSE, 1);
                    }
                });
    }
}
