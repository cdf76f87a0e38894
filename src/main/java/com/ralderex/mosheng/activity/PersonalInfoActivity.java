/*
 * Edits the signed-in user's profile: the avatar, nickname, signature, location and gender.
 * initView fills the form from the cached UserInfo, and the rows change local state through
 * dialogs, pickers and onActivityResult. Nothing is sent until the header save button calls
 * submit. submit builds one multipart form, optionally adding a compressed avatar, and hands it to
 * uploadToServer. On success, uploadToServer merges the returned fields into the cached UserInfo
 * and finishes with a result code. The logout row instead confirms, logs out and finishes with a
 * different code.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.DialogTwoItem;
import com.ralderex.mosheng.dialog.OnClickInterface;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.MatisseUtils;
import com.netease.nim.uikit.GlideApp;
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

/**
 * Implements TextWatcher only so the signature counter follows edits to mEtSignature; it registers
 * no other watcher.
 */
public class PersonalInfoActivity extends BaseHeaderActivity implements TextWatcher {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_loc)
    TextView mTvLoc;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_signature)
    EditText mEtSignature;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.rl_nc)
    RelativeLayout rlNc;

    /**
     * Set from the picker result in onActivityResult. While it stays null, submit sends no image
     * and the avatar is left unchanged.
     */
    private Uri uri;
    /**
     * Resolved from uri only when submit runs, not when the picture is picked.
     */
    private File file;
    private int REQUEST_CODE_CHOOSE = 2;
    private String mSexType;
    private ProgressDialog mProgressDialog;
    /**
     * Both stay null until ProvinceListActivity returns, so an unchanged location is never posted.
     */
    private String provinces, cities;

    @Override
    protected void initHeader(TextView mTitle, ImageView mLeft, ImageView mRight) {
        mTitle.setText("资料编辑");

        // The save label is built in code and added to the header container with the right icon's
        // layout params, so it takes that icon's slot.
        TextView tvSave = new TextView(mContext);
        tvSave.setText("保存");
        tvSave.setGravity(Gravity.CENTER);
        tvSave.setTextColor(0xff0e0e0e);
        tvSave.setTextSize(14);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-cancelable dialog covers the whole upload; each uploadToServer callback
                // dismisses it.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                submit();
            }
        });
        ((ViewGroup) findViewById(R.id.rl_header_50)).addView(tvSave, mRight.getLayoutParams());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_info;
    }

    public void submit() {
        // Starts from the shared request params. A nickname or signature that trims to empty is
        // left out, so clearing a field sends nothing rather than a blank value.
        HashMap<String, String> infoMap = HttpParams.getRequestNetHashMap(mContext);
        if (mEtName.getText().toString().trim().length() > 0) {
            infoMap.put("nickname", mEtName.getText().toString().trim());
        }
        if (mEtSignature.getText().toString().trim().length() > 0) {
            infoMap.put("introduces", mEtSignature.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(provinces)) {
            infoMap.put("provinces", provinces);
        }
        if (!TextUtils.isEmpty(cities)) {
            infoMap.put("cities", cities);
        }
        // Unlike the other fields, sextype is always sent; it is seeded from the cache in
        // initView, so an unchanged gender is resent as is.
        infoMap.put("sextype", mSexType);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each map entry becomes a plain text part; for example, the entry nickname → "Ann"
        // becomes the form field nickname=Ann.
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.setType(MultipartBody.FORM);

        // The three branches end in a single upload: with the compressed image, or text only when
        // there is no uri, the uri resolves to no file, or compression fails.
        if (uri != null) {
            file = FileByUri.getFilePathByUri(mActivity, uri);
            if (file != null) {
                // Compression reports back through a callback, so the builder is captured and
                // built inside it, after the image part is added.
                LubanUtil.getInstance().pressImg(file, new LubanInterface() {
                    @Override
                    public void onSuccess(File file) {
                        // This file is the callback parameter, the compressed output, and it hides
                        // the field. It is sent under the form name imgphoto with its own file
                        // name.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("imgphoto", file.getName(), body);
                        MultipartBody body_final = builder.build();
                        uploadToServer(body_final);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error drops the avatar but still saves the text fields.
                        MultipartBody body_final = builder.build();
                        uploadToServer(body_final);
                    }
                });
            } else {
                MultipartBody body_final = builder.build();
                uploadToServer(body_final);
            }
        } else {
            MultipartBody body_final = builder.build();
            uploadToServer(body_final);
        }
    }

    private void uploadToServer(MultipartBody body_final) {
        // BaseTask runs the updateUserInfo call and reports through handleErroResponse as
        // onSuccess with the parsed entity or onFail with an error string.
        BaseTask<UserInfoEntity> task = new BaseTask<UserInfoEntity>(mActivity, RServices.get(mActivity).updateUserInfo(body_final));
        task.handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity response) {
                // Only non-null fields in the response overwrite the cached info, so any field the
                // server leaves out keeps its old value before setUserInfo stores the merged
                // object.
                if (response != null && response.userinfo != null) {
                    UserInfo info = MyApplication.getUserInfo();
                    if (response.userinfo.nickname != null) {
                        info.nickname = response.userinfo.nickname;
                    }
                    if (response.userinfo.introduces != null) {
                        info.introduces = response.userinfo.introduces;
                    }
                    if (response.userinfo.provinces != null) {
                        info.provinces = response.userinfo.provinces;
                    }
                    if (response.userinfo.cities != null) {
                        info.cities = response.userinfo.cities;
                    }
                    if (response.userinfo.imgphoto != null) {
                        info.imgphoto = response.userinfo.imgphoto;
                    }
                    if (response.userinfo.sextype != null) {
                        info.sextype = response.userinfo.sextype;
                    }
                    MyApplication.setUserInfo(info);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // Result code 200 tells the caller the profile was saved. The AttenEvent goes out
                // on the default EventBus after finish is called.
                setResult(200);
                showSuccessToast("修改成功");
                finish();
                EventBus.getDefault().post(new AttenEvent());
            }

            @Override
            public void onFail(String err) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                showErrorToast(err);
            }
        });
    }

    @Override
    protected void init() {
        // The watcher is registered before initView calls setText on the signature, so that call
        // already fires afterTextChanged and the counter starts at the cached text's length.
        mEtSignature.addTextChangedListener(this);
        initView();
    }

    private void initView() {
        UserInfo info = MyApplication.getUserInfo();
        ImageUtils.setGlideImageUrl(mContext, mIvPic, info.imgphoto, R.mipmap.avatar_default);
        mEtName.setText(info.nickname);
        // The emoji filter and length limits (15 for the name, 60 for the signature) are installed
        // after setText, so they act on the user's later edits.
        mEtName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(15)});
        mEtSignature.setText(info.introduces);
        mEtSignature.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(60)});
        // The location shows as province and city joined by a middle dot, the same format
        // onActivityResult uses.
        mTvLoc.setText(info.provinces + "·" + info.cities);
        // Only the exact value "man" shows the first label; any other value shows the second.
        mTvGender.setText(info.sextype.equals("man") ? "男" : "女");
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("上传中...请稍候~");
        // The dialog is not cancelable, so back or an outside tap cannot hide it while the upload
        // runs.
        mProgressDialog.setCancelable(false);
        mSexType = info.sextype;
    }

    /**
     * A single handler serves the five rows bound in PersonalInfoActivity_ViewBinding. Each branch
     * except the nickname row hides the keyboard first.
     */
    @OnClick({R.id.rl_pic, R.id.rl_nc, R.id.rl_loc, R.id.rl_logout, R.id.rl_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pic: //头像
                KeyboardUtils.hideSoftInput(mEtName);
                readPic();
                break;
            case R.id.rl_nc: //昵称
                // The caret moves to the end of the existing nickname before the keyboard opens.
                mEtName.setSelection(mEtName.getText().toString().length());
                KeyboardUtils.showSoftInput(mEtName);
                break;
            case R.id.rl_loc:
                KeyboardUtils.hideSoftInput(mEtName);
                Intent intent = new Intent(mContext, ProvinceListActivity.class);
                // Request code 1001 is matched in onActivityResult, which reads the "city" and
                // "two_name" extras.
                startActivityForResult(intent, 1001);
                break;
            case R.id.rl_gender://修改性别
                KeyboardUtils.hideSoftInput(mEtName);
                // The first option sets "man" and the second "female". This only changes local
                // state, which submit sends later.
                DialogTwoItem.show((Activity) mContext, "男", "女", new OnClickInterface() {
                    @Override
                    public void onClick() {
                        mSexType = "man";
                        mTvGender.setText("男");
                    }
                }, new OnClickInterface() {
                    @Override
                    public void onClick() {
                        mSexType = "female";
                        mTvGender.setText("女");
                    }
                });
                break;
            case R.id.rl_logout:
                KeyboardUtils.hideSoftInput(mEtName);
                // The logout runs only from the dialog's confirm callback. Result code 300 lets
                // the caller tell it apart from a save, which returns 200.
                CancelAttenDialogFragment fragment = CancelAttenDialogFragment.newInstance("确定退出登录吗？");
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                    @Override
                    public void callback() {
                        HenpiUtil.getInstance().logout();
                        setResult(300);
                        finish();
                    }
                });
                fragment.show(ft, "exitlogon");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(mEtName);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the previous
        // choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    // The "city" extra fills provinces and the "two_name" extra fills cities.
                    provinces = data.getStringExtra("city");
                    cities = data.getStringExtra("two_name");
                    mTvLoc.setText(provinces + "·" + cities);
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                // Only the first chosen Uri is used.
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null && uris.size() > 0) {
                    uri = uris.get(0);
                    // A Glide exception is swallowed, but uri is already set, so submit still
                    // uploads the picked image.
                    try {
                        GlideApp.with(mContext).load(uri).error(R.mipmap.avatar_default).into(mIvPic);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the current length over 60; for example, a 12-character signature
        // shows "12/60".
        String srt = mEtSignature.getText().toString();
        if (srt == null) {
            mTvCount.setText("0/60");
        } else {
            mTvCount.setText(srt.length() + "/60");
        }
    }

    /**
     * Requests storage and camera permission together and opens the Matisse picker only when the
     * single emitted value is true, passing REQUEST_CODE_CHOOSE so onActivityResult can match it.
     */
    public void readPic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            MatisseUtils.GoPhotoFilter(PersonalInfoActivity.this, REQUEST_CODE_CHOOSE, 1);
                        } else {
                            showErrorToast("请确认权限通过");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs PersonalInfoActivity_ViewBinding, which fills the @BindView fields and routes row
        // clicks to onViewClicked.
        ButterKnife.bind(this);
    }
}
