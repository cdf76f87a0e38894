/*
 * Collects a feedback message, an optional contact and up to three screenshots, and posts them
 * together as one multipart form. Picked image URIs are kept in mList, and mPubDynamicArr mirrors
 * them for the grid as type-1 tiles followed by a type-0 add tile while fewer than MAX_PIC_NUM are
 * picked. Both lists must stay in the same order because a deletion removes the same index from
 * each. Tapping the add tile asks for permissions and opens the picker, then onActivityResult
 * appends the results and rebuilds the grid through refreshPic. Submitting is throttled by
 * MyApplication.backtime, which is stamped only after a successful reply.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FeedBackAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.PublishingDynamicBean;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.PublishingDynamicInterface;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.MatisseUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivityV2 extends BaseActivityV2 {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Caps the number of picked images and also sets the grid's column count, so a full set fills
     * exactly one row.
     */
    private static final int MAX_PIC_NUM = 3;
    private FeedBackAdapter mFeedBackAdapter;
    private ProgressDialog mWaitingDialog;
    /**
     * Request code that onActivityResult matches to recognise results coming back from the picker.
     */
    private int REQUEST_CODE_CHOOSE = 2;
    /**
     * Picked image URIs in pick order; the URI at index i is uploaded as the part pic(i+1).
     */
    private List<Uri> mList = new ArrayList<>();
    /**
     * Grid items: one type-1 tile per URI in mList, followed by a type-0 add tile while below the
     * cap.
     */
    List<PublishingDynamicBean> mPubDynamicArr = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedbackv2;
    }

    @Override
    protected void init() {
        // Seeds the grid with a lone add tile so there is something to tap before any picture
        // exists.
        addLastAdd();
        String version = MyApplication.getInstance().GetVersion();
        tvDevice.setText(String.valueOf("设备:" + Build.BRAND + ":" + Build.MODEL + "  系统:" + Build.VERSION.RELEASE + "  客户端版本:" + version));
        tvSave.setTextColor(0xFFFF6464);
        tvSave.setText("使用说明");
        headerTvText.setText("意见反馈");
        recycler.setLayoutManager(new GridLayoutManager(this, MAX_PIC_NUM));
        mFeedBackAdapter = new FeedBackAdapter(R.layout.item_feedback, mPubDynamicArr);
        mFeedBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublishingDynamicBean item = mFeedBackAdapter.getItem(position);
                if (item == null)
                    return;
                // Only the add tile opens the picker, and its limit is what remains of the cap;
                // e.g. with 1 picture picked the picker allows 2 more.
                if (position < mPubDynamicArr.size() && item.type == 0) { // 添加图片
                    readPic(MAX_PIC_NUM - mList.size());
                }
            }
        });
        mFeedBackAdapter.setDelClick(new PublishingDynamicInterface() {
            @Override
            public void onDelClick(int position) {
                // Picture tiles share their indexes with mList, so the same position is dropped
                // from both lists; a position past the end of mList (the add tile) leaves mList
                // untouched.
                if (position < mList.size()) {
                    mList.remove(position);
                }
                if (position < mPubDynamicArr.size()) {
                    mPubDynamicArr.remove(position);
                    // Restores the add tile when the grid was full: with 3 pictures and no add
                    // tile, deleting one leaves 2 pictures ending in a picture, so an add tile is
                    // appended.
                    if (mPubDynamicArr.size() > 0
                            && mPubDynamicArr.get(mPubDynamicArr.size() - 1).type != 0)
                        addLastAdd();
                    // Covers the list becoming empty, e.g. after the lone add tile itself is
                    // removed, so the grid is never left blank.
                    if (mPubDynamicArr.size() == 0)
                        addLastAdd();
                    mFeedBackAdapter.notifyDataSetChanged();
                }

            }
        });
        recycler.setAdapter(mFeedBackAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 选择相册
    void readPic(final int number) {
        // Storage and camera must both be granted; on refusal or on error nothing happens and the
        // picker stays closed.
        RxPermissions rxPermissions = new RxPermissions(this);//请求读写权限
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            MatisseUtils.GoPhoto(FeedbackActivityV2.this, REQUEST_CODE_CHOOSE, number);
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

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                startActivity(new Intent(mContext, StrategyActivity.class));
                MobclickAgent.onEvent(mContext, "home_strategy", "意见反馈攻略");
                break;
            case R.id.tv_submit:
                // Blank or whitespace-only content is rejected before the throttle check runs.
                if (etContent.getText().toString().trim().length() > 0) {
                    long time = MyApplication.backtime;
                    long t = System.currentTimeMillis();
                    // A backtime of 0 means there has been no successful submit yet. Otherwise
                    // whole seconds are taken by integer division, so 60999 ms after the last
                    // success still counts as 60 and is refused, while 61000 ms gives 61 and is
                    // allowed.
                    if (time > 0 && (t - time) / 1000 <= 60) {
                        showErrorToast("发的太快了，稍微休息一下吧");
                    } else {
                        postFeedback();
                    }

                } else
                    showErrorToast("请输入您的反馈内容");
                break;
        }
    }

    private void postFeedback() {

        // The dialog is shown before the request, and both callbacks below dismiss it.
        showWaitDialog();

        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("content", etContent.getText().toString().trim());
        // Contact is optional and is sent only when it is not blank.
        if (etContactWay.getText().toString().trim().length() > 0)
            params.put("contact", etContactWay.getText().toString().trim());

        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext)
                .postFeedback(Body(params)), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity result) {
                dismissWaitDialog();
                if (result == null) {
                    return;
                }

                // Only a ret of "0" stamps the throttle time and closes the screen. Any other ret
                // just hides the dialog and leaves the form as it is.
                if ("0".equals(result.getRet())) {
                    MyApplication.backtime = System.currentTimeMillis();
                    showSuccessToast("感谢您的反馈,我们将尽快处理您的问题");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showErrorToast(msg);
            }
        });

    }

    /**
     * The dialog is created once and reused on later submits; because it is cancelable, the user
     * can dismiss it with back.
     */
    private void showWaitDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(mContext);
            mWaitingDialog.setMessage("正在提交...");
            mWaitingDialog.setCancelable(true);
        }
        mWaitingDialog.show();
    }

    private void dismissWaitDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * 构建带图片和参数的表单请求体
     */
    private MultipartBody Body(ArrayMap<String, String> params) {
        // Image parts are numbered by their index in mList, so a file that can't be resolved or is
        // missing is skipped without renumbering. If the second of three can't be found, only pic1
        // and pic3 are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < mList.size(); i++) {
            File file = FileByUri.getFilePathByUri(mActivity, mList.get(i));
            if (file != null && file.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("pic" + (i + 1), file.getName(), fileBody);
            }
        }
        //添加中间参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Params with a null value are left out because a form part needs a value.
            if (entry.getValue() != null)
                builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // FORM gives the whole body the multipart/form-data content type.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes and a cancelled picker are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> tempUriList = Matisse.obtainResult(data);
            if (tempUriList != null) {
                // Results are appended rather than replacing the list, since each pick only offers
                // the slots that remain.
                mList.addAll(tempUriList);
                refreshPic();
            }
        }
    }

    private void addLastAdd() {
        PublishingDynamicBean bean = new PublishingDynamicBean();
        bean.type = 0;
        mPubDynamicArr.add(bean);
    }

    private void refreshPic() {
        // The grid is rebuilt from scratch so its tiles always match mList in order; e.g. 2 URIs
        // give [picture, picture, add] and 3 give three pictures with no add tile.
        mPubDynamicArr.clear();
        for (int i = 0; i < mList.size(); i++) {
            final PublishingDynamicBean bean = new PublishingDynamicBean();
            bean.uri = mList.get(i);
            bean.type = 1;
            mPubDynamicArr.add(bean);
        }
        if (mList.size() < MAX_PIC_NUM) {
            addLastAdd();
        }
        mFeedBackAdapter.notifyDataSetChanged();
    }
}
