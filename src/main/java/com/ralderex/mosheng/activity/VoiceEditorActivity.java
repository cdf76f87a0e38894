/*
 * Edits an existing voice pack: its name, introduction, cover image and up to three labels, then
 * uploads the changes as a multipart form. init() fills the screen from intent extras. Picking a
 * cover goes through a permission request, the image picker and onActivityResult, which stores the
 * file in myfile and swaps in a compressed copy when compression finishes. Choosing labels goes
 * through AddLabelActivity, whose result rewrites paytype, label and isChangeLabel. On complete,
 * UpdateInfo() builds the parameter map and Body() packs it with the cover file; a successful
 * reply posts a VoiceUpdate event and closes the screen.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.LabelSeleteInfo;
import com.ralderex.mosheng.entity.event.VoiceUpdate;
import com.ralderex.mosheng.http.BaseEntity;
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

public class VoiceEditorActivity extends BaseActivityV2 {
    @BindView(R.id.header_back)
    ImageView          headerBack;
    @BindView(R.id.header_tv_text)
    TextView           headerTvText;
    @BindView(R.id.tv_complete)
    TextView           tvComplete;
    @BindView(R.id.rl_header_50)
    RelativeLayout     rlHeader50;
    @BindView(R.id.iv_arrow)
    ImageView          ivArrow;
    @BindView(R.id.iv_cover)
    ImageView          ivCover;
    @BindView(R.id.rl_pic)
    RelativeLayout     rlPic;
    @BindView(R.id.rl_name)
    RelativeLayout     rlName;
    @BindView(R.id.tv_introduce)
    EditText           edIntroduce;
    @BindView(R.id.ed_bg)
    EditText           edBg;
    @BindView(R.id.tv_add_label)
    TextView           tvAddLabel;
    @BindView(R.id.iv_hint)
    ImageView          ivHint;
    @BindView(R.id.tv_label_1)
    TextView           tvLabel1;
    @BindView(R.id.tv_label_2)
    TextView           tvLabel2;
    @BindView(R.id.tv_label_3)
    TextView           tvLabel3;
    @BindView(R.id.tv_bq)
    TextView           tvBq;
    @BindView(R.id.rl_label)
    RelativeLayout     rlLabel;
    private Bundle bundle;
    private String title;
    private String msg;
    private String pic;
    private String favid;
    private String paytype;//标签类型，一个或者多个标签ID
    private String label;//标签名称，多个以逗号分隔
    /**
     * Last picked cover image; onError re-resolves the file from it when compression fails.
     */
    private Uri                            uri;
    /**
     * Request code for the image picker; the label screen uses the literal 6 instead.
     */
    private int                            REQUEST_CODE_CHOOSE = 2;
    /**
     * File sent as the cover part. It is null until a cover is picked, then holds the uncompressed
     * file until the compressed one replaces it.
     */
    private File myfile;
    /**
     * Set once a label result comes back; UpdateInfo() adds labelids only when this is true, so
     * labels untouched on this screen are left out of the request.
     */
    private boolean isChangeLabel = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voiceeditor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and attaches the @OnClick handler through
        // VoiceEditorActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        bundle = getIntent().getExtras();
        // Without extras nothing is filled in, and every string field keeps its default.
        if (bundle != null) {
            title = bundle.getString("title");
            msg = bundle.getString("favmsg");
            pic = bundle.getString("pic");
            favid = bundle.getString("favid");
            label = bundle.getString("label");
            // Missing extras become "" so that label.split() and the request parameters get a
            // string; title is not defaulted and goes to setText as returned.
            if (label == null) label = "";
            if (msg == null) msg = "";
            if (pic == null) pic = "";
            if (favid == null) favid = "";
            //显示标签
            if (TextUtils.isEmpty(label)) {
                // The hint icon shows on a visit with no labels, and the flag is saved at once, so
                // later visits skip it once the preference is stored.
                if (!SharedPreferencesUtil.getInstance().getInfo("label_hint", false)) {
                    ivHint.setVisibility(View.VISIBLE);
                    SharedPreferencesUtil.getInstance().saveInfo("label_hint", true);
                }
                tvAddLabel.setVisibility(View.VISIBLE);
            } else {
                tvAddLabel.setVisibility(View.GONE);
                // label holds comma-separated names, and at most three are shown: "a,b,c,d" fills
                // three chips and drops "d".
                String[] ss = label.split(",");
                if (ss.length > 0) {
                    tvLabel1.setVisibility(View.VISIBLE);
                    tvLabel1.setText(ss[0]);
                }
                if (ss.length > 1) {
                    tvLabel2.setVisibility(View.VISIBLE);
                    tvLabel2.setText(ss[1]);
                }
                if (ss.length > 2) {
                    tvLabel3.setVisibility(View.VISIBLE);
                    tvLabel3.setText(ss[2]);
                }
            }

            //语音包名称和简介
            edBg.setText(title);
            edIntroduce.setText(msg);
            // The name is capped at 15 characters and the introduction at 60, with emoji filtered.
            // The filters are set after setText, so they limit later typing but do not cut the
            // text already loaded.
            edBg.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(15)});
            edIntroduce.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(60)});
            //语音封面
            try {
                // The empty_photo mipmap is shown while loading and on failure; failures thrown
                // while building the request are only logged.
                GlideApp.with(this).load(pic).dontAnimate().error(R.mipmap.empty_photo).placeholder(R.mipmap.empty_photo).centerCrop().transform(new GlideRoundTransform(this, 10)).into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the edited fields to update_voice behind a cancelable progress dialog. onSuccess
     * always dismisses the dialog, while onFail touches the UI only while the activity is not
     * finishing.
     */
    private void UpdateInfo() {
        final ProgressDialog waitingDialog = new ProgressDialog(mContext);
        waitingDialog.setMessage("正在修改...");
        waitingDialog.setCancelable(true);
        waitingDialog.show();
        //请求参数
        HashMap<String, String> httpParams = HttpParams.getRequestNetHashMap(this);
        httpParams.put("mtid", favid);
        // A blank or whitespace-only introduction is replaced by a fixed placeholder text;
        // non-blank text is sent untrimmed.
        if (edIntroduce.getText().toString().trim().length() > 0)
            httpParams.put("info", edIntroduce.getText().toString());
        else
            httpParams.put("info", "暂无简介");
        httpParams.put("title", edBg.getText().toString());
        if (isChangeLabel) {
            // After the labels were cleared, paytype is "" and the fixed value "qkbq" goes out
            // instead; otherwise the comma-joined ids are sent, e.g. "3,7".
            httpParams.put("labelids", TextUtils.isEmpty(paytype) ? "qkbq" : paytype);
        }
        new BaseTask<>(this, RServices.get(this).update_voice(Body(httpParams)), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        waitingDialog.dismiss();
                        if (response != null) {
                            // ret "0" means success: a toast, an EventBus notice to subscribers,
                            // then the screen closes. Any other ret shows the server's msg and
                            // keeps the screen open. A null response only dismisses the dialog.
                            if (response.getRet().equals("0")) {
                                showSuccessToast("修改成功");
                                //发送语音更新事件
                                EventBus.getDefault().post(new VoiceUpdate());

                                finish();
                            } else
                                showErrorToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if ((!isFinishing())) {
                            waitingDialog.dismiss();
                            showErrorToast(error);
                        }
                    }
                });
    }

    /**
     * The cover part is included only if a cover was picked. Until compression finishes, the
     * original file is sent.
     */
    private MultipartBody Body(HashMap<String, String> hashMap) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (myfile != null) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), myfile);
            builder.addFormDataPart("pic", myfile.getName(), body);
        }
        //提交文本信息
        for (Map.Entry<String, String> m : hashMap.entrySet()) {
            // Entries whose value is null are left out of the form.
            if (m.getValue() != null)
                builder.addFormDataPart(m.getKey(), m.getValue());
        }
        //提交表单
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @OnClick({R.id.header_back, R.id.tv_complete, R.id.rl_pic, R.id.rl_name, R.id.tv_add_label, R.id.rl_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                KeyboardUtils.hideSoftInput(edBg);
                finish();
                break;
            case R.id.tv_complete:
                // Only an empty name is rejected; a name made only of spaces passes, because the
                // name is not trimmed here.
                if (edBg.getText().toString().length() == 0) {
                    showErrorToast("请输入语音包名称");
                    return;
                }
                UpdateInfo();
                break;
            case R.id.rl_pic:
                KeyboardUtils.hideSoftInput(edBg);
                readPic();
                break;
            case R.id.rl_name:
                // Puts the cursor after the existing name before opening the keyboard, so typing
                // appends.
                edBg.setSelection(edBg.getText().toString().length());
                KeyboardUtils.showSoftInput(edBg);
                break;
            case R.id.tv_add_label:
                MobclickAgent.onEvent(mContext,"voice_add_label","语音包编辑页面添加标签-点击添加标签入口");
                ivHint.setVisibility(View.GONE);
                // Opens the label picker with no preselection under request code 6, which
                // onActivityResult matches; rl_label below passes the current names instead.
                startActivityForResult(new Intent(mContext, AddLabelActivity.class), 6);
                break;
            case R.id.rl_label:
                MobclickAgent.onEvent(mContext,"voice_add_label","语音包编辑页面添加标签-点击添加标签入口");
                ivHint.setVisibility(View.GONE);
                // Passes the current label string as the current selection.
                startActivityForResult(new Intent(mContext, AddLabelActivity.class).putExtra("label", label), 6);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard tied to the name field as the screen closes.
        KeyboardUtils.hideSoftInput(edBg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: only the first returned Uri is used.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null) {
                if (uris.size() > 0) {
                    uri = uris.get(0);
                    if (uri != null) {
                        // The preview shows the picked image right away. The original file is used
                        // for upload until the compressed file is set asynchronously below.
                        GlideApp.with(this).asBitmap().load(uri).dontAnimate().centerCrop().transform(new GlideRoundTransform(this, 10)).into(ivCover);
                        // When the Uri can't be resolved to a File, the preview still changes but
                        // myfile keeps its previous value, so no new cover is uploaded.
                        File filePathByUri = FileByUri.getFilePathByUri(mActivity, uri);
                        if (filePathByUri != null) {
                            myfile = filePathByUri;
                            // Compression is asynchronous: onSuccess replaces myfile with the
                            // compressed copy, and onError falls back to the original resolved
                            // from uri.
                            LubanUtil.getInstance().pressImg(filePathByUri, new LubanInterface() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    myfile = file;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    myfile = FileByUri.getFilePathByUri(mActivity, uri);
                                }
                            });
                        }
                    }
                }
            }
        }else if(requestCode == 6 && data != null) {
            ArrayList<LabelSeleteInfo> label_bean = data.getParcelableArrayListExtra("label_bean");
            if (label_bean != null){
                //重置
                tvLabel1.setVisibility(View.GONE);
                tvLabel2.setVisibility(View.GONE);
                tvLabel3.setVisibility(View.GONE);
                tvAddLabel.setVisibility(View.VISIBLE);
                paytype = "";
                label = "";
                isChangeLabel = true;
                // Up to three selections are shown, and ids and names are joined in the same
                // order. Ids 3 and 7 named A and B give paytype "3,7" and label "A,B"; entries
                // past the third are ignored.
                if (label_bean.size() > 0){
                    tvAddLabel.setVisibility(View.GONE);
                    if (label_bean.size() > 0) {
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel1.setText(label_bean.get(0).name);
                        paytype = label_bean.get(0).id;
                        label = label_bean.get(0).name;
                    }
                    if (label_bean.size() > 1) {
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel2.setText(label_bean.get(1).name);
                        paytype += "," + label_bean.get(1).id;
                        label += "," + label_bean.get(1).name;
                    }
                    if (label_bean.size() > 2) {
                        tvLabel3.setVisibility(View.VISIBLE);
                        tvLabel3.setText(label_bean.get(2).name);
                        paytype += "," + label_bean.get(2).id;
                        label += "," + label_bean.get(2).name;
                    }
                }
            }
        }
    }

    /**
     * Requests storage and camera permissions, then opens the picker with REQUEST_CODE_CHOOSE.
     * RxPermissions emits one combined result that is true only if every permission was granted,
     * so a denial does nothing.
     */
    void readPic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            MatisseUtils.GoPhoto(VoiceEditorActivity.this, REQUEST_CODE_CHOOSE, 1);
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
}
