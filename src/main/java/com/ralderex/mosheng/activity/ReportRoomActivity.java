/*
 * Screen for reporting a chat room: the user picks one of six report categories in a two-column
 * grid, may type a description and a contact, attaches up to three images, and submits everything
 * as one multipart form request. init wires both lists and the text watchers. The picture strip
 * holds chosen images (type 1) followed by an add tile (type 0) while fewer than three images are
 * held. Tapping add asks for storage and camera permission and opens the Matisse picker limited to
 * the free slots, and onActivityResult merges the picks back into the strip. Submitting reads the
 * checked category, both texts and the strip, builds the request in Body, and returns to the chat
 * room on success.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ReportPicAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.constant.ConstantSaveFilePath;
import com.ralderex.mosheng.entity.PicSelectEntity;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.GifSizeFilter;
import com.ralderex.mosheng.widget.GlideAppEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Desc : 举报房间
 */

public class ReportRoomActivity extends BaseActivityV2 {
    @BindView(R.id.et_contract)
    EditText mEtContract;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_room)
    RecyclerView mRecyclerRoom;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Category grid adapter; its data list also holds the selection state that showBtnSatus and
     * the submit handler read.
     */
    private MyAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Room number from the launching intent's ROOM_ID extra; it is sent as the roomno form field,
     * and Body drops it if the extra was absent and this is null.
     */
    private String mRoomNo;

    private List<Uri> mList = new ArrayList<>();
    private ReportPicAdapter mReportPicAdapter;
    /**
     * Number of images already in the strip, set when add is tapped; readPic caps the picker at 3
     * minus this value.
     */
    private int currentPicCount = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_report_room;
    }

    @Override
    protected void init() {
        mRoomNo = getIntent().getStringExtra("ROOM_ID");

        // A category's 1-based position in this list is what gets submitted as type, e.g. the
        // third label sends type 3.
        List<String> mReportList = Arrays.asList("淫秽色情", "欺诈", "骚扰广告", "人身攻击", "赌博", "其他违法信息");

        List<ReportBean> reportBeen = new ArrayList<>();
        for (int i = 0; i < mReportList.size(); i++) {
            ReportBean reportBean = new ReportBean();
            reportBean.name = mReportList.get(i);
            reportBeen.add(reportBean);
        }
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new MyAdapter(R.layout.item_report_room, reportBeen);
        mRecycler.setAdapter(mAdapter);
        // Both inputs reject emoji through EmojiInputFilter; setFilters replaces any filters
        // declared in the layout.
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mEtContract.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Single-choice toggle: tapping an unchecked item checks it and clears all others, and
        // tapping the checked item unchecks it, so at most one item is checked at a time.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ReportBean> reportBeanList = mAdapter.getData();
                ReportBean reportBean = reportBeanList.get(position);
                // The old state is read before the loop because the loop overwrites it.
                boolean isChecked = reportBean.isChecked;
                for (int i = 0; i < reportBeanList.size(); i++) {
                    if (i == position) {
                        reportBeanList.get(i).isChecked = !isChecked;
                    } else {
                        reportBeanList.get(i).isChecked = false;
                    }
                }
                // Whole-list refresh, since both the tapped row and the previously checked row may
                // change.
                mAdapter.notifyDataSetChanged();
                showBtnSatus();
            }
        });

        mRecyclerRoom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The strip starts with only the add tile.
        mReportPicAdapter = new ReportPicAdapter(null);
        List<PicSelectEntity> list = new ArrayList<>();
        PicSelectEntity picSelectEntity = new PicSelectEntity();
        picSelectEntity.type = 0;
        list.add(picSelectEntity);
        mRecyclerRoom.setAdapter(mReportPicAdapter);
        mReportPicAdapter.setNewData(list);
        mReportPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add:
                        List<PicSelectEntity> list = mReportPicAdapter.getData();
                        // The add tile is left out of the count: [image, image, add] gives 2, and
                        // the picker then allows 1 more.
                        int type = list.get(list.size() - 1).type;
                        if (type == 0) {
                            currentPicCount = list.size() - 1;
                        } else {
                            currentPicCount = list.size();
                        }
                        readPic();
                        break;
                    case R.id.iv_close:
                        // After a removal the list must end with an add tile again, either because
                        // it became empty or because its last item is an image, as when three
                        // images had filled the strip and no add tile was present.
                        mReportPicAdapter.remove(position);
                        if (mReportPicAdapter.getData().size() == 0) {//列表为空时补回添加按钮
                            PicSelectEntity picSelectEntity = new PicSelectEntity();
                            picSelectEntity.type = 0;
                            mReportPicAdapter.addData(picSelectEntity);
                        } else {
                            if (mReportPicAdapter.getData().get(mReportPicAdapter.getData().size() - 1).type != 0) {
                                PicSelectEntity picSelectEntity = new PicSelectEntity();
                                picSelectEntity.type = 0;
                                mReportPicAdapter.addData(picSelectEntity);
                            }
                        }
                        break;
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records whether anything was typed; whitespace counts here even though
                // submit trims it.
                if (s.length() > 0) {
                    isContentFill = true;
                } else {
                    isContentFill = false;
                }
                showBtnSatus();
            }
        });
        mEtContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isContractFill = true;
                } else {
                    isContractFill = false;
                }
                showBtnSatus();
            }
        });
    }

    /**
     * Non-empty flags for the description and contact inputs, refreshed by the text watchers just
     * before each showBtnSatus call.
     */
    boolean isContentFill = false;
    boolean isContractFill = false;//是否添加了 联系方式

    /**
     * Colours the confirm button red when a category is checked and grey otherwise; the button
     * stays clickable in both cases, and submit repeats the check.
     */
    public void showBtnSatus() {
        //判断是否选中了举报类型
        List<ReportBean> reportBeanList = mAdapter.getData();
        boolean isChecked = false;
        for (int i = 0; i < reportBeanList.size(); i++) {
            if (reportBeanList.get(i).isChecked) {
                isChecked = true;
                break;
            }
        }
        if (isChecked) {
            mTvConfirm.setBackgroundColor(0xFFFF3140);
        } else {
            mTvConfirm.setBackgroundColor(0xFFCECECE);
        }
    }


    /**
     * Back opens ChatRoomActivity with a slide-out animation and finishes this screen; cancel and
     * a successful submit both route through here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, ChatRoomActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_confirm://提交
                // Returns early when ClickUtil reports a fast double click, so one tap burst sends
                // a single report.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The progress dialog is created once and reused across submits.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setMessage("上传中...");
                }
                List<ReportBean> reportBeanList = mAdapter.getData();
                // sel becomes the 1-based index of the checked category, or stays -1 when none is
                // checked.
                int sel = -1;
                for (int i = 0; i < reportBeanList.size(); i++) {
                    if (reportBeanList.get(i).isChecked) {
                        sel = i + 1;
                    }
                }
                if (sel == -1) {
                    showErrorToast("请选择举报类型！");
                    return;
                }
                // Both texts are trimmed; empty strings are still sent because Body drops only
                // null values.
                String info = mEtContent.getText().toString().trim();
                String mobile = mEtContract.getText().toString().trim();
                mProgressDialog.show();
                // Starts from HttpParams' common request fields and adds the report fields on top.
                ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
                arrayMap.put("roomno", mRoomNo);
                arrayMap.put("type", String.valueOf(sel));
                arrayMap.put("info", info);
                arrayMap.put("contact", mobile);
                // The multipart body is built here, so the images in the strip at the moment of
                // submit are the ones uploaded.
                BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).reportRoom(
                        Body(arrayMap)), true);
                task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity baseBean) {
                        // The dialog is dismissed on both success and failure before the outcome
                        // is handled.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (baseBean == null) return;
                        // A ret of "0" means success: the time is stored in
                        // MyApplication.backtime, the server message is shown and the screen
                        // closes. Any other ret shows the message as an error and keeps the form.
                        if ("0".equals(baseBean.getRet())) {
                            MyApplication.backtime = System.currentTimeMillis();
                            showSuccessToast(baseBean.getMsg());
                            onBackPressed();
                        } else {
                            showErrorToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showErrorToast(error);
                    }
                });
                break;
        }
    }

    /**
     * Builds the form with one file part per image item, named pic plus the item's 1-based
     * position in the strip, then one text part per non-null map entry. For example, [image,
     * image, add] yields pic1 and pic2. The add tile is skipped, and so is any image whose Uri
     * does not resolve to an existing file, without notice.
     */
    private MultipartBody Body(ArrayMap<String, String> map) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        List<PicSelectEntity> list = mReportPicAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).type;
            if (type == 1) {
                Uri uri = list.get(i).url;//实际拍照的uri
                File file = FileByUri.getFilePathByUri(mContext, uri);//根据uri 获取file
                if (file != null) {
                    if (file.exists()) {
                        // The file is sent with the generic multipart/form-data media type rather
                        // than its image type.
                        RequestBody userbody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file);
                        multipartBuilder.addFormDataPart("pic" + (i + 1), file.getName(), userbody);
                    }
                }
            }
        }

        Set<Map.Entry<String, String>> set = map.entrySet();
        for (Map.Entry<String, String> item : set)
            if (item.getValue() != null)
                multipartBuilder.addFormDataPart(item.getKey(), item.getValue());

        // FORM gives the whole body the multipart/form-data content type.
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    /**
     * Requests storage and camera permissions, then opens the Matisse image picker with camera
     * capture enabled. Results arrive in onActivityResult under REQUEST_CODE_CHOOSE, and a denial
     * only shows a toast.
     */
    private void readPic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isAgree) {
                        if (isAgree) {
                            SelectionCreator selectionCreator = Matisse.from(ReportRoomActivity.this)
                                    .choose(MimeType.ofImage());

                            // Limits the picker to the free slots; this depends on currentPicCount
                            // having been set by the add click just before.
                            selectionCreator.maxSelectable(3 - currentPicCount);
                            //选中最大的数量
                            selectionCreator.addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K));
                            selectionCreator.countable(true);
                            selectionCreator.capture(true);
                            // Captured photos go through the app's FileProvider authority, so they
                            // come back as content Uris that Body later resolves to files.
                            selectionCreator.captureStrategy(
                                    new CaptureStrategy(true, ConstantSaveFilePath.FILEPROVIDER));
                            selectionCreator.theme(R.style.Matisse_Dracula)
                                    .gridExpectedSize(getResources()
                                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideAppEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            showErrorToast("请确定权限通过！");
                        }
                    }

                    // Errors from the permission request are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Request code that pairs the picker launch with onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list != null && list.size() > 0) {
                List<PicSelectEntity> mBeanList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    PicSelectEntity picSelectEntity = new PicSelectEntity();
                    picSelectEntity.type = 1;
                    picSelectEntity.url = list.get(i);
                    mBeanList.add(picSelectEntity);
                }
                // The trailing add tile is dropped before appending so that images stay together
                // and the tile can be re-added at the end. [image, add] plus 2 picks becomes
                // [image, image, image] with no tile, and plus 1 pick becomes [image, image, add].
                List<PicSelectEntity> size = mReportPicAdapter.getData();
                PicSelectEntity picSelectEntity = size.get(size.size() - 1);
                if (picSelectEntity.type == 0) {
                    size.remove(size.size() - 1);
                    mReportPicAdapter.notifyDataSetChanged();
                }
                mReportPicAdapter.addData(mBeanList);
                if (mReportPicAdapter.getData().size() < 3) {
                    PicSelectEntity picSelectEntity1 = new PicSelectEntity();
                    picSelectEntity1.type = 0;
                    mReportPicAdapter.addData(picSelectEntity1);
                }
            }
        }
    }

    /**
     * Draws each category with a checked or unchecked icon and a red or grey label, chosen from
     * its isChecked flag.
     */
    private class MyAdapter extends CZBaseQucikAdapter<ReportBean> {
        public MyAdapter(int layoutResId, List<ReportBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportBean item) {
            helper.setText(R.id.tv_name, item.name)
                    .setImageResource(R.id.iv, item.isChecked ? R.mipmap.icon_check_report : R.mipmap.icon_check_nor)
                    .setTextColor(R.id.tv_name, item.isChecked ? 0xFFFF3140 : 0xFF999999);
        }
    }

    /**
     * One report category: its label and whether it is currently selected.
     */
    private class ReportBean {
        public String name;
        public boolean isChecked;
    }
}
