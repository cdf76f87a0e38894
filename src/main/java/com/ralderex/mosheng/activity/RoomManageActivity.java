/*
 * Runs a screen that either creates a chat room or edits an existing one, chosen by the KEY_FROM
 * extra; the RoomData extra fills the fields in edit mode. Edits come from the name and welcome
 * screens as EventBus events, from a label dialog and from an image picker. Each edit sets a
 * change flag that turns the save text red. Saving checks the name and label, builds a multipart
 * form that may include a compressed cover image, and posts it. On success a create sends a join
 * request and opens the chat room, while an edit patches the shared RoomData and broadcasts it.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.RoomChooseMarkDialog;
import com.ralderex.mosheng.entity.CreateRoomBean;
import com.ralderex.mosheng.entity.RoomChooseMarkBean;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.event.ModifyRoomInfoEvent;
import com.ralderex.mosheng.entity.event.ModifyRoomNameEvent;
import com.ralderex.mosheng.entity.event.ModifyWelcomeEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.MatisseUtils;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomManageActivity extends BaseHeaderActivity {
    //创建房间标志：title，创建房间
    public static final String FROM_TITLE_CREATE = "from_title_create";
    //标志：list，修改房间资料
    public static final String FROM_LIST_MODIFY = "from_list_modify";

    /**
     * KEY_FROM selects the mode: only FROM_TITLE_CREATE gives create mode, and any other value,
     * including a missing extra (null), gives edit mode.
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_ROOM_DATA = "key_room_data";

    String mTitleStr;
    /**
     * Room being edited, taken from the KEY_ROOM_DATA extra. When it is absent, the name, label
     * and welcome keep their "" defaults and mRoomNo and mRoomHeadUrl stay null.
     */
    RoomData mRoomDataBean;
    @BindView(R.id.room_manage_head_img)
    ImageView mHeadImg;
    @BindView(R.id.room_manage_name_tv)
    TextView mRoomNameTv;
    @BindView(R.id.room_manage_mark_tv)
    TextView mMarkTv;
    @BindView(R.id.room_manage_no_mark_tv)
    TextView mNoMarkTv;
    @BindView(R.id.room_manage_choose_mark_tv)
    TextView mChooseMarkTv;
    @BindView(R.id.room_manage_welcome_tv)
    TextView mWelcomeTv;
    @BindView(R.id.room_manage_open_tv)
    TextView mOpenTv;
    @BindView(R.id.room_manage_mark_spec_img)
    ImageView mMarkSpecImg;
    @BindView(R.id.header_tv_text)
    TextView mTitleMidTv;
    /**
     * Not bound by ButterKnife. getSaveTv creates it on first use, and initHeader adds it to the
     * header.
     */
    TextView mTitleSaveTv;
    /**
     * Each edit path sets its own flag to true. Save only submits when at least one flag is set,
     * and setRightTitleEnableClick colours the save text from them. Only the label flag can be set
     * back to false.
     */
    boolean bHasHeadChanged = false;
    boolean bHasNameChanged = false;
    boolean bHasWelcomeChanged = false;
    boolean bHasMarkChanged = false;
    /**
     * uri is set by the image picker. file is resolved from it only when submit runs.
     */
    private File file;
    private Uri uri;
    private String mRoomHeadUrl;
    private String mRoomNo;
    /**
     * Label name as loaded from the intent. The dialog callback compares a new choice with it to
     * decide whether the label changed; nothing updates it after a save.
     */
    private String mOriRoomMark = "";
    private String mRoomName = "";
    private String mRoomMark = "";
    /**
     * Sent to the server as the "tag" form field. It stays "" until a label is loaded or picked.
     */
    private String mRoomMarkId = "";
    private String mRoomWelcome = "";
    private boolean mIsFromChatRoom;

    /**
     * Not cancellable, so the user cannot close it while the request runs. Both callbacks of
     * uploadToServer dismiss it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initHeader(TextView titleView, ImageView leftImg, ImageView rightImg) {
        // Grey 0xff666666 matches the "nothing changed" colour in setRightTitleEnableClick, so the
        // screen opens in the unsaved state.
        getSaveTv().setText("保存");
        getSaveTv().setGravity(Gravity.CENTER);
        getSaveTv().setTextColor(0xff666666);
        getSaveTv().setTextSize(14);
        getSaveTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no flag is set, so an unchanged edit never reaches the server.
                if (bHasHeadChanged || bHasNameChanged || bHasMarkChanged || bHasWelcomeChanged) {
                    submit();
                }
            }
        });
        // Reuses the right icon's layout params, so the save text sits where that icon would be.
        ViewGroup viewRight = findViewById(R.id.rl_header_50);
        viewRight.addView(mTitleSaveTv, rightImg.getLayoutParams());
    }

    @Override
    protected void init() {
        // initView must run first: setViewState overwrites the name and avatar that initView set
        // when in create mode.
        initView();
        setViewState();
    }

    /**
     * Lazy creation lets initHeader and setViewState share one view, whichever of them runs first.
     */
    private TextView getSaveTv() {
        if (mTitleSaveTv == null) {
            mTitleSaveTv = new TextView(mContext);
        }
        return mTitleSaveTv;
    }


    private void initView() {
        mIsFromChatRoom = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        mTitleStr = getIntent().getStringExtra(KEY_FROM);
        mRoomDataBean = (RoomData) getIntent().getSerializableExtra(KEY_ROOM_DATA);
        if (mRoomDataBean != null) {
            // String concatenation turns roomNo into text whatever its declared type, because the
            // server field is a string.
            mRoomNo = "" + mRoomDataBean.roomNo;
            mRoomName = mRoomDataBean.name;
            mRoomWelcome = mRoomDataBean.welcomeWord;
            mRoomHeadUrl = mRoomDataBean.cover;
            // A room without a label leaves mRoomMark as "". submit then stops with the "choose a
            // label" toast until a label is picked.
            if (mRoomDataBean.label != null) {
                mRoomMark = mRoomDataBean.label.name;
                mRoomMarkId = mRoomDataBean.label.id;
                mOriRoomMark = mRoomMark;
            }
        }
        mRoomNameTv.setText(mRoomName);
        mMarkTv.setText(mRoomMark);
        mWelcomeTv.setText(mRoomWelcome);
        ImageUtils.setGlideImageUrl(mContext, mHeadImg, mRoomHeadUrl, R.mipmap.avatar_default);

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("上传中...请稍候~");
        mProgressDialog.setCancelable(false);

    }

    /**
     * In create mode the save text is hidden, so the open button is the only way to submit. Edit
     * mode shows save and hides the open button and the label hint.
     */
    private void setViewState() {
        //各控件的状态都需要根据不同标志，进行切换
        if (FROM_TITLE_CREATE.equals(mTitleStr)) {//创建房间标志：title，创建房间
            mTitleMidTv.setText(getResources().getString(R.string.room_manage_1));
            getSaveTv().setVisibility(View.GONE);
            mMarkTv.setVisibility(View.GONE);
            mNoMarkTv.setVisibility(View.VISIBLE);
            mChooseMarkTv.setVisibility(View.VISIBLE);
            mOpenTv.setVisibility(View.VISIBLE);
            mMarkSpecImg.setVisibility(View.VISIBLE);
            // The label hint image shows only the first time the create screen opens. The
            // preference is set to true on that visit, so later visits set it INVISIBLE and the
            // VISIBLE above is replaced.
            if (!SharedPreferencesUtil.getInstance().getInfo("key_create_room_tips", false)) {
                mMarkSpecImg.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().saveInfo("key_create_room_tips", true);
            } else {
                mMarkSpecImg.setVisibility(View.INVISIBLE);
            }
            // Create mode shows the user's avatar and "<nickname>的房间" as defaults. submit reads
            // the text view, not mRoomName, so this default name is what gets sent.
            ImageUtils.setGlideImageUrl(mContext, mHeadImg, MyApplication.getUserInfo().imgphoto, R.mipmap.avatar_default);
            mRoomNameTv.setText(MyApplication.getUserInfo().nickname + "的房间");
        } else {//标志：list，修改房间资料
            mTitleMidTv.setText(getResources().getString(R.string.room_manage_2));
            getSaveTv().setVisibility(View.VISIBLE);
            mMarkTv.setVisibility(View.VISIBLE);
            mNoMarkTv.setVisibility(View.GONE);
            mChooseMarkTv.setVisibility(View.INVISIBLE);
            mOpenTv.setVisibility(View.INVISIBLE);
            mMarkSpecImg.setVisibility(View.INVISIBLE);
        }
    }

    private void submit() {
        if (mRoomNameTv.getText() == null || TextUtils.isEmpty(mRoomNameTv.getText().toString())) {
            ToastUtil.showError(mContext, "请填写房间名字~");
            return;
        }
        // The label check reads the text view. In create mode it is "" until the dialog callback
        // fills it.
        if (TextUtils.isEmpty(mMarkTv.getText().toString())) {
            ToastUtil.showError(mContext, "请选择一个标签~");
            return;
        }
        // Shown before the form is built. Each branch below ends in exactly one uploadToServer
        // call (in the compression branch, through whichever callback fires), and that call
        // dismisses the dialog.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        //必须要key：name,value：房间名字
        //必须要key：tag,value：房间标签
        //选择要key：welcomeWord,value：房间欢迎语
        //选择要key：cover,value：房间头像
        //必须要key：action,value：create（创建）；edit（编辑）
        //edit时要key:roomNo,value:[房间id]
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        // Extra fields are added on top of the common request parameters. welcomeWord is added
        // only when the text is non-empty, so an empty welcome is left out of the form.
        requestNetHashMap.put("name", mRoomNameTv.getText().toString().trim());
        requestNetHashMap.put("tag", mRoomMarkId);
        if (mWelcomeTv.getText() != null && !TextUtils.isEmpty(mWelcomeTv.getText().toString())) {
            requestNetHashMap.put("welcomeWord", mWelcomeTv.getText().toString());
        }
        // "action" tells the server which operation to run, and only an edit carries "roomNo".
        if (FROM_TITLE_CREATE.equals(mTitleStr)) {
            requestNetHashMap.put("action", "create");
        } else {
            requestNetHashMap.put("roomNo", mRoomNo);
            requestNetHashMap.put("action", "edit");
        }
        // Every string parameter becomes a form part. The compression callbacks capture the
        // builder, so the cover part can be added after this loop.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (final Map.Entry<String, String> mapEntry : requestNetHashMap.entrySet()) {
            builder.addFormDataPart(mapEntry.getKey(), mapEntry.getValue());
        }
        builder.setType(MultipartBody.FORM);
        // A cover is attached only when a picture was picked. If the uri resolves to no file, or
        // compression fails, the form is still sent without a cover, so the other fields still
        // save.
        if (uri != null) {
            file = FileByUri.getFilePathByUri(mActivity, uri);
            if (file != null) {
                LubanUtil.getInstance().pressImg(file, new LubanInterface() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The callback parameter hides the field, so the compressed file is
                        // attached under "cover" with its own file name.
                        RequestBody headBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("cover", file.getName(), headBody);
                        MultipartBody multipartBody = builder.build();
                        uploadToServer(multipartBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MultipartBody multipartBody = builder.build();
                        uploadToServer(multipartBody);
                    }
                });
            } else {
                MultipartBody multipartBody = builder.build();
                uploadToServer(multipartBody);
            }
        } else {
            MultipartBody multipartBody = builder.build();
            uploadToServer(multipartBody);
        }
    }

    /**
     * Sends the form through createOrEditRoom. BaseTask reports the outcome to the listener's
     * onSuccess or onFail.
     */
    private void uploadToServer(MultipartBody multipartBody) {
        new BaseTask<CreateRoomBean>(mActivity, RServices.get(mActivity).createOrEditRoom(multipartBody))
                .handleErroResponse(new BaseTask.ResponseErroListener<CreateRoomBean>() {
                    @Override
                    public void onSuccess(CreateRoomBean bean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // In create mode the roomNo from the response is used for a second request
                        // that joins the room, and this screen closes at once.
                        if (FROM_TITLE_CREATE.equals(mTitleStr)) {
                            //需要再发送请求到最后一步，进入房间
                            loadInRoom("" + bean.getData().getRoomNo());
                            finish();
                        } else {
                            // In edit mode only the changed fields are written into the shared
                            // RoomData. The cover URL comes from the response because the server
                            // stores the upload. The event then carries the same object to
                            // subscribers.
                            if (mRoomDataBean != null) {
                                if (bHasHeadChanged) {
                                    if (bean.data != null)
                                        mRoomDataBean.cover = bean.data.getCover();
                                }
                                if (bHasNameChanged) {
                                    mRoomDataBean.name = mRoomNameTv.getText().toString().trim();
                                }
                                if (bHasMarkChanged) {
                                    // A room that had no label gets a new LabelBean before the
                                    // chosen name and id are copied in.
                                    if (mRoomDataBean.label == null)
                                        mRoomDataBean.label = new RoomData.LabelBean();
                                    mRoomDataBean.label.name = mRoomMark;
                                    mRoomDataBean.label.id = mRoomMarkId;
                                }
                                if (bHasWelcomeChanged) {
                                    mRoomDataBean.welcomeWord = mRoomWelcome;
                                }
                                EventBus.getDefault().post(new ModifyRoomInfoEvent(mRoomDataBean));
                            }
                            // 200 is a custom result code, not RESULT_OK. onBackPressed is called
                            // afterwards so the return-to-chat-room path below also applies after
                            // a save.
                            setResult(200);
                            showSuccessToast("修改成功");
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * Join request for a newly created room; the parameter key is "roomno". On success the
     * returned RoomData goes to ChatRoomActivity under "ROOM_DATA".
     */
    private void loadInRoom(String roomNo) {
        ArrayMap<String, String> data = HttpParams.getRequestNetArrayMap(mContext);
        data.put("roomno", roomNo);
        new BaseTask<RoomData>(mContext, RServices.get(mContext).getInRoom(data))
                .handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData bean) {
                        Intent intent = new Intent(mContext, ChatRoomActivity.class);
                        intent.putExtra("ROOM_DATA", bean);
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * The generated binding routes clicks from these five views here, and the view id chooses the
     * action.
     */
    @OnClick({R.id.room_manage_head_rl, R.id.room_manage_room_name_rl, R.id.room_manage_mark_rl,
            R.id.room_manage_welcome_rl, R.id.room_manage_open_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_manage_head_rl:
                readPic();
                break;
            case R.id.room_manage_room_name_rl:
                try {
                    // The name editor gets the current text. Its result comes back as a
                    // ModifyRoomNameEvent, not through onActivityResult.
                    Intent intent = new Intent(this, RoomNameActivity.class);
                    if (mWelcomeTv.getText() != null) {
                        intent.putExtra("key_name", mRoomNameTv.getText().toString());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.room_manage_mark_rl:
                //隐藏标签提示图
                mMarkSpecImg.setVisibility(View.INVISIBLE);
                // The dialog gets the current label so it can show the selection. Example:
                // original label "A"; picking "B" sets the flag and the save text turns red;
                // picking "A" again clears the flag and it turns grey.
                RoomChooseMarkDialog roomChooseMarkDialog = new RoomChooseMarkDialog();
                roomChooseMarkDialog.setRoomMarkInfo(mRoomMark, mRoomMarkId);
                roomChooseMarkDialog.setRoomManageClickListener(new RoomChooseMarkDialog.RoomManageFinishListener() {
                    @Override
                    public void onClickFinish(RoomChooseMarkBean chooseMarkBean) {
                        if (!chooseMarkBean.contentStr.equals(mOriRoomMark)) {
                            bHasMarkChanged = true;
                            setRightTitleEnableClick();
                        } else {
                            bHasMarkChanged = false;
                            setRightTitleEnableClick();
                        }
                        mMarkTv.setText(chooseMarkBean.contentStr);
                        mRoomMark = chooseMarkBean.contentStr;
                        // The numeric id is turned into the string sent as "tag".
                        mRoomMarkId = "" + chooseMarkBean.id;
                        mMarkTv.setVisibility(View.VISIBLE);
                        mNoMarkTv.setVisibility(View.GONE);
                    }
                });
                roomChooseMarkDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.room_manage_welcome_rl:
                try {
                    // The welcome editor's result comes back as a ModifyWelcomeEvent.
                    Intent intent = new Intent(this, RoomWelcomeActivity.class);
                    if (mWelcomeTv.getText() != null) {
                        intent.putExtra("key_welcome", mWelcomeTv.getText().toString());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.room_manage_open_tv:
                // Records an analytics event, then submits. This is the save path in create mode.
                MobclickAgent.onEvent(mContext, "create_room_open", getMyString(R.string.umeng_create_room_open));
                submit();
                break;
        }
    }

    /**
     * Only changes the colour: red 0xffee424f if any flag is set, grey otherwise. The click
     * handler checks the flags itself.
     */
    private void setRightTitleEnableClick() {
        if (bHasHeadChanged || bHasNameChanged || bHasMarkChanged || bHasWelcomeChanged) {
            mTitleSaveTv.setTextColor(0xffee424f);
        } else {
            mTitleSaveTv.setTextColor(0xff666666);
        }
    }

    /**
     * When this screen was opened from a chat room, going back starts ChatRoomActivity explicitly
     * instead of popping the stack.
     */
    @Override
    public void onBackPressed() {
        if (mIsFromChatRoom) {
            Intent intent2 = new Intent(mContext, ChatRoomActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The same code is passed to the picker in readPic and checked in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Only the first picked uri is used; readPic asks the picker for one item.
                List<Uri> pic = Matisse.obtainResult(data);
                if (pic != null && pic.size() > 0) {
                    uri = pic.get(0);
                    bHasHeadChanged = true;
                    setRightTitleEnableClick();
                    try {
                        // The preview updates at once, but the upload waits for submit. A failed
                        // preview is swallowed, so the change flag stays set.
                        GlideApp.with(mContext).load(uri).error(R.mipmap.avatar_default).into(mHeadImg);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * RxPermissions' request emits one combined result, true only if both storage and camera are
     * granted. The picker opens only in that case.
     */
    public void readPic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            MatisseUtils.GoPhotoFilter(RoomManageActivity.this, REQUEST_CODE_CHOOSE, 1);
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
        ButterKnife.bind(this);
        // Subscribes to the name and welcome events. onDestroy unregisters, so a destroyed screen
        // gets no more updates.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //修改欢迎语
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyWelcome(ModifyWelcomeEvent event) {
        // Sets the flag even when the new text equals the old one.
        bHasWelcomeChanged = true;
        mWelcomeTv.setText(event.welcomeStr);
        mRoomWelcome = event.welcomeStr;
        setRightTitleEnableClick();
    }

    //修改房间名
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyRoomName(ModifyRoomNameEvent event) {
        bHasNameChanged = true;
        mRoomNameTv.setText(event.roomName);
        mRoomName = event.roomName;
        setRightTitleEnableClick();
    }
}
