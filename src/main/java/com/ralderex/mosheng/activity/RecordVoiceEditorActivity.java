/*
 * Edits a voice package's name, introduction, cover picture and up to three labels, then either
 * saves it or saves it and submits it for review. init fills the fields from the launching intent.
 * The label picker and the picture picker report back through onActivityResult, which keeps the
 * chosen label ids in paytype, the label names in mLabel and the compressed cover in myfile.
 * saveInfo and commitIfo build the same form, and Body wraps it with the cover into a multipart
 * request. When the screen was opened from a local import, both buttons instead hand the typed
 * fields to ImportVoiceActivity.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.AuditDialogFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.LabelSeleteInfo;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.entity.SaveInfoEntity;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.MatisseUtils;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.netease.nim.uikit.GlideApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound views below can only be used after ButterKnife.bind has run in onCreate. Until then
 * every field annotated with BindView is null.
 */
public class RecordVoiceEditorActivity extends BaseActivityV2 {
    @BindView(R.id.header_back)         ImageView headerBack;
    @BindView(R.id.header_tv_text)      TextView headerTvText;
    @BindView(R.id.rl_header_50)        RelativeLayout rlHeader50;
    @BindView(R.id.ed_bg)               EditText edBg;
    @BindView(R.id.tv_introduce)        EditText edIntroduce;
    @BindView(R.id.iv_hint)             ImageView ivHint;
    @BindView(R.id.iv_arrow)            ImageView ivArrow;
    @BindView(R.id.rl_label)            RelativeLayout rlLabel;
    @BindView(R.id.iv_cover)            ImageView ivCover;
    @BindView(R.id.rl_name)             RelativeLayout rlName;
    @BindView(R.id.rl_pic)              RelativeLayout rlPic;
    @BindView(R.id.tv_save)             TextView tvSave;
    @BindView(R.id.tv_savecsubmit)      TextView tvSavecsubmit;
    @BindView(R.id.tv_add_label)        TextView tvAddLabel;
    @BindView(R.id.tv_label_1)          TextView tvLabel1;
    @BindView(R.id.tv_label_2)          TextView tvLabel2;
    @BindView(R.id.tv_label_3)          TextView tvLabel3;
    @BindView(R.id.tv_bq)               TextView tvBq;

    private ProgressDialog mProgressDialog;
    /**
     * Cover file sent as the "pic" part. It stays null until a picture has been picked and
     * resolved, and in that case Body sends no picture at all.
     */
    private File myfile;
    /**
     * Comma-joined ids of the chosen labels, for example "3,7". Only the label picker result sets
     * it, so it is null until a label is picked. The same value goes to ImportVoiceActivity and
     * into "labelids".
     */
    private String paytype;
    /**
     * mFid comes from the passed bean or from a save response, and musicid comes from the intent.
     * Both are sent as "0" when empty.
     */
    private String mFid, musicid;//录制完声音返回的id
    /**
     * Comma-joined label names. The label picker receives it so it can show the current choice.
     */
    private String mLabel;
    private MyVoicePackageEntity.ListBean mData;
    private boolean mIsFromLocaImport;//标记是否从本地导入进来的

    /**
     * Picked cover picture. It is forwarded as "pic_uri" when the fields are handed to
     * ImportVoiceActivity.
     */
    private Uri uri;
    /**
     * Must stay different from the literal 6 that the label picker uses, because onActivityResult
     * tells the two results apart only by this code.
     */
    private int REQUEST_CODE_CHOOSE = 2; //回调选择照片

    /**
     * Without this flag, saving an existing package whose labels were never touched would send
     * "labelids" built from a null paytype, which is the fixed placeholder, and so overwrite its
     * labels.
     */
    private boolean isChangeLabel = false;//标记是否修改标签了。保存包信息的时候用


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recordvoiceeditor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads the title, the package bean, the music id and the local-import flag from the intent.
     * With no "BEAN" the fields stay blank and mFid stays null, so a save sends fid "0".
     */
    @Override
    protected void init() {
        MyApplication.getInstance().addActivity(this);

        String title = getIntent().getStringExtra("TITLE");
        headerTvText.setText(TextUtils.isEmpty(title) ? "新建语音包" : title);
        mData = getIntent().getParcelableExtra("BEAN");
        musicid = getIntent().getStringExtra("MUSIC_ID");
        mIsFromLocaImport = getIntent().getBooleanExtra("IS_FROM_LOCAL_IMPORT", false);
        // Refreshes the cached user info. The bind-phone check on submit later reads that cache
        // through MyApplication.getUserInfo.
        if (mIsFromLocaImport) {
            updateUserInfo();
        }
        if (mData != null) {
            mFid = mData.id;
            edBg.setText(mData.name);
            edIntroduce.setText(mData.info);
            GlideApp.with(mContext)
                    .load(mData.newimg)
                    .dontAnimate()
                    .error(R.mipmap.empty_photo)//加载失败时显示的图片
                    .placeholder(R.mipmap.empty_photo)//图片加载出来前，显示的图片
                    .centerCrop()
                    .transform(new GlideRoundTransform(this, 10))
                    .into(ivCover);
            mLabel = mData.labels;

            if (TextUtils.isEmpty(mLabel)) {//没有标签
                // The hint is shown at most once per install, because the flag is written as soon
                // as the hint is made visible.
                if (!SharedPreferencesUtil.getInstance().getInfo("label_hint", false)) {//没设置过标签hint
                    ivHint.setVisibility(View.VISIBLE);//显示
                    SharedPreferencesUtil.getInstance().saveInfo("label_hint", true);
                }
                tvAddLabel.setVisibility(View.VISIBLE);
            } else {
                tvAddLabel.setVisibility(View.GONE);
                // Only the first three comma-separated names are shown. For "a,b,c,d", "d" is
                // ignored. An empty string never reaches this point because of the isEmpty check
                // above.
                String[] labels = mLabel.split(",");
                if (labels.length > 0) {
                    tvLabel1.setVisibility(View.VISIBLE);
                    tvLabel1.setText(labels[0]);
                }
                if (labels.length > 1) {
                    tvLabel2.setVisibility(View.VISIBLE);
                    tvLabel2.setText(labels[1]);
                }
                if (labels.length > 2) {
                    tvLabel3.setVisibility(View.VISIBLE);
                    tvLabel3.setText(labels[2]);
                }
            }
        }

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(true);
        // The emoji filter runs before the length cap. The name is capped at 15 characters and the
        // introduction at 60.
        edBg.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(15)});
        edIntroduce.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(60)});
    }

    // 失败时最多再试3次
    private int count = 0;
    /**
     * The counter is raised before each request and never reset, so attempts over the activity's
     * life are capped at three. The first call makes count 1, and retries happen at 1 and 2. After
     * the third attempt count is 3 and no further call is made. A user who is not logged in
     * returns early without counting.
     */
    public void updateUserInfo() {
        if (!MyApplication.isLogined()) {
            return;
        }

        count++;
        HashMap<String, String> p = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).getUserInfo(p))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity obj) {
                        // A successful response that lacks userinfo is treated like a failure and
                        // takes the same retry path.
                        if (obj != null && obj.userinfo != null) {
                            MyApplication.setUserInfo(obj.userinfo);
                        } else {
                            if (count < 3) {
                                updateUserInfo();
                            }
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        if (count < 3) {
                            updateUserInfo();
                        }
                    }
                });
    }

    /**
     * Puts the picture part first, if there is one, named after the file. It then adds each
     * parameter whose value is not null, so null entries in the base map are dropped silently. The
     * form type is set before build.
     */
    private MultipartBody Body(HashMap<String, String> p) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (myfile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), myfile);
            builder.addFormDataPart("pic", myfile.getName(), requestBody);
        }


        for (Map.Entry<String, String> entry : p.entrySet()) {
            if (entry.getValue() != null)
                builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @OnClick({R.id.header_back, R.id.tv_add_label, R.id.rl_label, R.id.rl_pic, R.id.rl_name, R.id.tv_save, R.id.tv_savecsubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                KeyboardUtils.hideSoftInput(edBg);
                finish();
                break;
            case R.id.tv_add_label://第一次进入点击添加标签入口
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包编辑页面添加标签-点击添加标签入口");
                ivHint.setVisibility(View.GONE);
                // Opens the picker with no preselection, while rl_label passes mLabel. Both use
                // request code 6, which onActivityResult matches.
                startActivityForResult(new Intent(mContext, AddLabelActivity.class), 6);
                break;
            case R.id.rl_label://点击标签入口
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包编辑页面添加标签-点击标签入口");
                ivHint.setVisibility(View.GONE);
                startActivityForResult(new Intent(mContext, AddLabelActivity.class)
                        .putExtra("label", mLabel), 6);
                break;
            // Only moves the caret to the end of the name and raises the keyboard. Nothing is
            // saved here.
            case R.id.rl_name://点击编辑名称
                edBg.setSelection(edBg.getText().toString().length());
                KeyboardUtils.showSoftInput(edBg);
                break;
            case R.id.rl_pic://点击选择照片
                KeyboardUtils.hideSoftInput(edBg);
                readPic();
                break;
            case R.id.tv_save:
                KeyboardUtils.hideSoftInput(edBg);
                MobclickAgent.onEvent(mContext, "edit_to_save", getMyString(R.string.umeng_edit_to_save));
                // The name is checked before leaving. The fields go to ImportVoiceActivity with
                // "loc_click" set to "1", while the submit path sends "2". This activity is not
                // finished here.
                if (mIsFromLocaImport) {
                    if (TextUtils.isEmpty(edBg.getText().toString().trim())) {
                        showSuccessToast("请输入语音包名称");
                        return;
                    }
                    Intent intent = new Intent(mContext, ImportVoiceActivity.class);
                    intent.putExtra("fid", mFid);
                    intent.putExtra("name", edBg.getText().toString().trim());
                    intent.putExtra("introduce", edIntroduce.getText().toString().trim());
                    intent.putExtra("paytype", paytype);
                    if (uri != null) intent.putExtra("pic_uri", uri.toString()); //添加封面信息
                    intent.putExtra("loc_click", "1");
                    startActivity(intent);
                } else {
                    saveInfo();
                }
                break;
            case R.id.tv_savecsubmit://保存并提交审核
                KeyboardUtils.hideSoftInput(edBg);
                MobclickAgent.onEvent(mContext, "edit_to_save_and_auditing", getMyString(R.string.umeng_edit_to_save_and_auditing));
                //检查下是否绑定过手机，没有绑定过点击提示给拉去绑定
                if (TextUtils.isEmpty(MyApplication.getUserInfo().shouji) || "0".equals(MyApplication.getUserInfo().shouji)) {
                    showBindPhoneDialog();
                } else {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Confirming opens BindMobileActivity only when logged in. The submission is not resumed
     * afterwards, so the user has to tap submit again after binding.
     */
    private void showBindPhoneDialog() {
        String info = "根据相关法律政策规定，发布\n语音包需要绑定手机";
        String ok = "去绑定手机";
        DialogAlert.showDialog(this, info, ok, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                if (!MyApplication.isLogined()) {
                    return;
                }
                startActivity(new Intent(mContext, BindMobileActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(edBg);
        finish();
    }

    /**
     * Name validation happens before the progress dialog is shown, so an empty name never leaves a
     * spinner open. An empty introduction is replaced with a default text, and an empty fid or
     * musicid with "0".
     */
    private void saveInfo() {
        HashMap<String, String> p = HttpParams.getRequestNetHashMap(mContext);
        String saveName = edBg.getText().toString().trim();//包名
        String saveIntroduce = edIntroduce.getText().toString().trim();//包简介
        if (TextUtils.isEmpty(saveName)) {
            showSuccessToast("请输入语音包名称");
            return;
        }
        mProgressDialog.setMessage("保存中...");
        mProgressDialog.show();
        p.put("fid", TextUtils.isEmpty(mFid) ? "0" : mFid);
        p.put("musicid", TextUtils.isEmpty(musicid) ? "0" : musicid);
        p.put("title", TextUtils.isEmpty(saveName) ? "" : saveName);
        p.put("info", TextUtils.isEmpty(saveIntroduce) ? "暂无简介" : saveIntroduce);
        if (isChangeLabel) {//用户修改过标签的话才传
            // When the selection was cleared, paytype is "", and the fixed value "qkbq" is sent
            // instead of an empty string.
            p.put("labelids", TextUtils.isEmpty(paytype) ? "qkbq" : paytype);
        }
        new BaseTask<SaveInfoEntity>(mContext, RServices.get(mContext).saveVoice(Body(p)))
                .handleErroResponse(new BaseTask.ResponseErroListener<SaveInfoEntity>() {
                    @Override
                    public void onSuccess(SaveInfoEntity obj) {
                        mProgressDialog.dismiss();
                        // Navigation happens only when the response carries a fid. A success
                        // without one just dismisses the dialog and leaves the user on this
                        // screen.
                        if (obj != null && obj.fid != null) {
                            mFid = obj.fid;
                            MyApplication.getInstance().exit();
                            // Posts AddMusicPackageEvent to EventBus subscribers, then opens
                            // RecordMusicListActivity with the returned fid and the current unid.
                            // Last, it finishes this screen.
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            Intent intent = new Intent(mContext, RecordMusicListActivity.class);
                            intent.putExtra("id", mFid);
                            intent.putExtra("UNID", MyApplication.getUnid());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        showErrorToast(data);
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds exactly the same parameters as saveInfo but posts them to commitVoice. A change to
     * the form in one must be made in the other.
     */
    private void commitIfo() {
        HashMap<String, String> p = HttpParams.getRequestNetHashMap(mContext);
        String saveName = edBg.getText().toString().trim();//包名
        String saveIntroduce = edIntroduce.getText().toString().trim();//包简介
        if (TextUtils.isEmpty(saveName)) {
            showSuccessToast("请输入语音包名称");
            return;
        }
        mProgressDialog.setMessage("保存中...");
        mProgressDialog.show();
        p.put("fid", TextUtils.isEmpty(mFid) ? "0" : mFid);
        p.put("musicid", TextUtils.isEmpty(musicid) ? "0" : musicid);
        p.put("title", TextUtils.isEmpty(saveName) ? "" : saveName);
        p.put("info", TextUtils.isEmpty(saveIntroduce) ? "暂无简介" : saveIntroduce);
        if (isChangeLabel) {//用户修改过标签的话才传
            p.put("labelids", TextUtils.isEmpty(paytype) ? "qkbq" : paytype);
        }
        new BaseTask<SaveInfoEntity>(mContext, RServices.get(mContext).commitVoice(Body(p)))
                .handleErroResponse(new BaseTask.ResponseErroListener<SaveInfoEntity>() {
                    @Override
                    public void onSuccess(SaveInfoEntity obj) {
                        mProgressDialog.dismiss();
                        if (obj != null && obj.fid != null) {
                            mFid = obj.fid;
                            MyApplication.getInstance().exit();
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            Intent intent = new Intent(mContext, RecordMusicListActivity.class);
                            intent.putExtra("id", mFid);
                            intent.putExtra("UNID", MyApplication.getUnid());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        showErrorToast(data);
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the review dialog under the tag "df". Its callback runs the submit path: either the
     * hand-off to ImportVoiceActivity with "loc_click" "2", or commitIfo.
     */
    private void showDialog() {
        AuditDialogFragment newFragment = AuditDialogFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        newFragment.setCallbackListener(new AuditDialogFragment.callbackListener() {
            @Override
            public void callback() {
                //从本地导入那边进来的话，跳转到导入界面
                if (mIsFromLocaImport) {
                    if (TextUtils.isEmpty(edBg.getText().toString().trim())) {
                        showSuccessToast("请输入语音包名称");
                        return;
                    }
                    Intent intent = new Intent(mContext, ImportVoiceActivity.class);
                    intent.putExtra("fid", mFid);
                    intent.putExtra("name", edBg.getText().toString().trim());
                    intent.putExtra("introduce", edIntroduce.getText().toString().trim());
                    intent.putExtra("paytype", paytype);
                    if (uri != null) intent.putExtra("pic_uri", uri.toString()); //添加封面信息
                    intent.putExtra("loc_click", "2");
                    startActivity(intent);
                } else {
                    commitIfo();
                }
            }
        });
        newFragment.show(ft, "df");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked Uri is used. The preview loads straight from the Uri, while the
        // upload file is compressed asynchronously. If save is tapped before compression reports
        // back, myfile still holds the earlier value or null.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            if (result != null && result.size() > 0) {
                uri = result.get(0);
                if (uri != null) {
                    GlideApp.with(this).asBitmap().load(uri).dontAnimate().centerCrop().
                            transform(new GlideRoundTransform(this, 10))
                            .into(ivCover);
                    // If the Uri cannot be resolved to a file, myfile is left unchanged. The
                    // preview still shows the new picture.
                    File filePath = FileByUri.getFilePathByUri(mActivity, uri);
                    if (filePath != null) {
                        LubanUtil.getInstance().pressImg(filePath, new LubanInterface() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                myfile = file;
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the uncompressed original file is uploaded
                                // instead.
                                myfile = FileByUri.getFilePathByUri(mActivity, uri);
                            }
                        });
                    }
                }
            }
        } else if (requestCode == 6 && data != null) {
            // The result code is not checked here, so any returned intent carrying "label_bean"
            // replaces the labels. A null list changes nothing.
            ArrayList<LabelSeleteInfo> p = data.getParcelableArrayListExtra("label_bean");
            if (p != null) {
                // Everything is reset first, so an empty list clears all three labels, shows the
                // add entry and leaves paytype as "".
                tvLabel1.setVisibility(View.GONE);
                tvLabel2.setVisibility(View.GONE);
                tvLabel3.setVisibility(View.GONE);
                tvAddLabel.setVisibility(View.VISIBLE);
                paytype = "";
                mLabel = "";
                isChangeLabel = true;//标记下用户已经修改过标签了
                if (p.size() > 0) {
                    tvAddLabel.setVisibility(View.GONE);
                    if (p.size() > 0) {
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel1.setText(p.get(0).name);
                        // Ids and names are joined in the same order. Picks (3, "a") and (7, "b")
                        // give paytype "3,7" and mLabel "a,b", and any fourth pick is dropped.
                        paytype = p.get(0).id;
                        mLabel = p.get(0).name;
                    }
                    if (p.size() > 1) {
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel2.setText(p.get(1).name);
                        paytype = paytype + "," + p.get(1).id;
                        mLabel = mLabel + "," + p.get(1).name;
                    }
                    if (p.size() > 2) {
                        tvLabel3.setVisibility(View.VISIBLE);
                        tvLabel3.setText(p.get(2).name);
                        paytype = paytype + "," + p.get(2).id;
                        mLabel = mLabel + "," + p.get(2).name;
                    }
                }
            }
        }
    }

    /**
     * Requests storage and camera together. RxPermissions emits a single true only when both are
     * granted. On denial or error nothing happens, and the picker is not opened.
     */
    void readPic() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                    MatisseUtils.GoPhoto(RecordVoiceEditorActivity.this, REQUEST_CODE_CHOOSE, 1);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
