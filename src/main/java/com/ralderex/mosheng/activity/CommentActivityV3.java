/*
 * Full-screen editor for posting a top-level comment made of text plus, optionally, one recorded
 * voice clip and either one picked picture or one emoji sticker. Two bottom panels, the voice
 * recorder and the emoji pager, take the keyboard's place. BOTTOM_STATE and BOTTOM_FACE_STATE
 * track them, and the soft-keyboard listener reconciles both states and stores the keyboard
 * height. A finished recording is also streamed to the iFlytek recognizer, whose text chunks are
 * appended to the input box. On publish, media comments fetch a Qiniu token, convert and upload
 * files, and the last upload to finish sends the comment request; text-only and emoji-only
 * comments send at once.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FaceTitlePageAdapter;
import com.ralderex.mosheng.adapter.PublishingDynamicAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.CommentHintDialogFragment;
import com.ralderex.mosheng.entity.CommentData;
import com.ralderex.mosheng.entity.EmojiListEntity;
import com.ralderex.mosheng.entity.PublishingDynamicBean;
import com.ralderex.mosheng.entity.QiniuTokenBean;
import com.ralderex.mosheng.entity.QiniuUploadBean;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.FaceImgEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpPostUtil;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.iflytek.JsonParser;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.interf.PublishingDynamicInterface;
import com.ralderex.mosheng.util.AnimatorUtils;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.FucUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.MatisseUtils;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.SoftKeyBoardListener;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.MyChronometer;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * Implements TextWatcher for its own EditText so each edit can recolour the publish button; only
 * afterTextChanged does any work.
 */
public class CommentActivityV3 extends BaseActivityV2 implements TextWatcher {
    /**
     * KEY_TYPE in the launching intent supplies one of these; refreshPic gives TYPE_GIF tiles type
     * 2 and other tiles type 1, and offers an add tile only in TYPE_TEXT mode.
     */
    public static final String TYPE_TEXT = "text", TYPE_VIDEO = "video", TYPE_GIF = "gif";
    public static final String KEY_TYPE = "type", REQUEST_CODE_TOPIC_KEY = "topic_name";
    /**
     * Shared by both bottom toggles: ORI means no panel and no keyboard, SHOW means the keyboard
     * is up, RECORD means that panel is open in place of the keyboard. RECORD_STATE reuses the
     * values as idle, recording (set as 1) and kept take.
     */
    private static final int STATE_ORI = 0, STATE_SHOW = 1, STATE_RECORD = 2;
    private static final int STATE_FACE_ORI = 0, STATE_FACE_SHOW = 1, STATE_FACE_RECORD = 2;
    private static final int REQUEST_CODE_TOPIC = 12;
    /**
     * Only one picture can be attached; refreshPic appends the add tile only while fewer than this
     * many are picked.
     */
    private static final int MAX_PIC_NUM = 1;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * True when something would be published; cancel, back and publish read it to choose between
     * closing, asking for confirmation and sending.
     */
    boolean iscontent = false;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    @BindView(R.id.bottom_voice_img)
    ImageView mBottomVoiceImg;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.publishing_dynamic_bottom_parent_ll)
    LinearLayout mBottomLL;
    @BindView(R.id.publishing_dynamic_voice_finish_ll)
    LinearLayout publishingDynamicVoiceFinishLl;
    @BindView(R.id.publishing_dynamic_voice_img)
    ImageView publishingDynamicVoiceImg;
    @BindView(R.id.publishing_dynamic_voice_time_tv)
    TextView mFinishVoiceTimeTv;
    @BindView(R.id.publishing_dynamic_voice_del_img)
    ImageView publishingDynamicVoiceDelImg;
    @BindView(R.id.publishing_dynamic_voice_finish_parent_rl)
    RelativeLayout mFinishVoiceParentRL;
    @BindView(R.id.bottom_pic_img)
    ImageView bottomPicImg;
    @BindView(R.id.bottom_pic_parent_rl)
    RelativeLayout bottomPicParentRl;
    @BindView(R.id.bottom_face_img)
    ImageView bottomFaceImg;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.bottom_video_parent_rl)
    RelativeLayout bottomVideoParentRl;
    @BindView(R.id.publishing_dynamic_record_rl)
    RelativeLayout publishingDynamicRecordRl;
    @BindView(R.id.bottom_voice_parent_rl)
    RelativeLayout bottomVoiceParentRl;
    @BindView(R.id.publishing_dynamic_scroll)
    ScrollView publishingDynamicScroll;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.chronometer)
    MyChronometer chronometer;
    @BindView(R.id.iv_record)
    GifImageView ivRecord;
    /**
     * Pixel height used both to size the two panels and as the distance the bottom bar slides;
     * updated on every keyboard show or hide.
     */
    int mKeyBoardHeight;
    private int BOTTOM_STATE = STATE_ORI;
    private int BOTTOM_FACE_STATE = STATE_FACE_ORI;
    boolean isPermission = false;
    /**
     * Moves from ORI to 1 in startRecording, to STATE_RECORD when unLinkHands keeps a take, and
     * back to ORI on reRecorder or discardRecording.
     */
    private int RECORD_STATE = STATE_ORI;
    /**
     * Recording directory; getVoiceFilePath joins it with voiceFileName.
     */
    private String filepath = "";
    private String playUrl = "";
    /**
     * URIs of the picked images, at most one; cleared whenever an emoji is chosen or removed so an
     * image and an emoji are never both attached.
     */
    private List<Uri> mList = new ArrayList<>();
    private String videoPath = null;
    private String mType = TYPE_TEXT;
    HttpPostUtil mPostUrl;
    private Bundle mBundle;
    private File cameraFile;
    private int REQUEST_CODE_CHOOSE = 2;
    private Uri uri;
    private File myfile;
    /**
     * Emoji groups backing the pager; null until loaded from cache or network, and non-null means
     * the pager and tabs were already built.
     */
    private List<EmojiListEntity.ListBean> list;
    private File video_photo;
    private String myurl;
    private RxPermissions mRxPermissions;
    /**
     * Path of the MP3 made from the WAV recording; set only by a successful conversion, read by
     * mHandler and deleted in onDestroy.
     */
    private String mp3path;
    /**
     * Id of the chosen emoji, sent as eid; null means no emoji is attached.
     */
    private String mzid;
    private SharedPreferences mSharedPreferences;
    private Runnable mRunnable;
    AnimationDrawable mPlayVoiceDrawable;
    int mPressNum = 0;
    int mFileNotExistNum = 0;
    IdealRecorder idealRecorder;
    /**
     * Backing list of the picture grid: entries of type 1 or 2 carry a picked URI, an entry of
     * type 0 is the add tile.
     */
    List<PublishingDynamicBean> mPubDynamicArr = new ArrayList<>();
    /**
     * Receives results of recognising a saved recording; only onResult acts.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The call marked isLast returns at once, so only the chunks before it are turned into
            // text.
            if (isLast) {
                return;
            }
            if (mTranslateEnable) {
                printTransResult(results);
            } else if (!bDistanceDel) {
                printResult(results);
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @OnClick({R.id.bottom_pic_parent_rl, R.id.bottom_video_parent_rl, R.id.bottom_voice_parent_rl,
            R.id.tv_cancel, R.id.tv_save, R.id.publishing_dynamic_voice_finish_ll, R.id.publishing_dynamic_voice_del_img,
            R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_pic_parent_rl:
                clickshowPic();
                break;
            case R.id.bottom_video_parent_rl:
                clickshowFace();
                break;
            case R.id.bottom_voice_parent_rl:
                clickshowRecord();
                break;
            case R.id.tv_cancel:
                // setSvaeBtn runs first so iscontent reflects the current views rather than a
                // value left from an earlier edit; with content present a confirmation dialog
                // stands between the user and losing it.
                setSvaeBtn();
                if (iscontent) {
                    showDialog();
                } else {
                    finish();
                    overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                }
                break;
            case R.id.tv_save:
                setSvaeBtn();
                if (iscontent) {
                    // Ignores a second tap in quick succession so one comment is not posted twice.
                    if (!ClickUtil.isFastDoubleClick()) {
                        MobclickAgent.onEvent(mContext, "comment", "一级评论,点击发布");
                        showWaitDialog();
                        // Voice or picture attachments must be uploaded first, so the comment is
                        // then sent from the upload callbacks; otherwise the trimmed text and any
                        // emoji id go out right away.
                        if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE
                                || mRecycleView.getVisibility() == View.VISIBLE) {
                            loadQiniuToken();
                        } else {
                            comment(etContent.getText().toString().trim(), mzid);
                        }

                    }
                } else {
                    showErrorToast("请添加内容");
                }

                break;
            case R.id.publishing_dynamic_voice_finish_ll:
                // An empty url makes playVoice use the local recording; repeated taps cycle play,
                // pause and resume.
                playVoice("");
                break;
            case R.id.publishing_dynamic_voice_del_img:
                // Removing the clip hides its row, stops playback and resets the recorder UI, so
                // the voice panel accepts a new take.
                mFinishVoiceParentRL.setVisibility(View.GONE);
                tv2.setText("点击录音，录音时长为1秒到60秒");
                myurl = "";
                stopVoice();
                reRecorder();
                setSvaeBtn();
                break;
            case R.id.iv_delete:
                // Removing the emoji clears both its URL and id, so comment no longer sends eid.
                flEmoji.setVisibility(View.GONE);
                faceurl = "";
                mzid = null;
                mList.clear();
                setSvaeBtn();
                break;
        }
    }

    /**
     * Opens the image picker; the choice arrives in onActivityResult.
     */
    private void clickshowPic() {
        mType = TYPE_TEXT;
        readPic(0);
    }

    private void clickshowFace() {
        // Opening the emoji side always closes the voice panel and resets its state and icon, so
        // the two panels never show together.
        BOTTOM_STATE = STATE_ORI;
        mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
        publishingDynamicRecordRl.setVisibility(View.GONE);

        if (BOTTOM_FACE_STATE == STATE_FACE_ORI) { //初始状态，按布键盘按钮会弹出表情
            BOTTOM_FACE_STATE = STATE_FACE_RECORD;
            bottomFaceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
            getFaceList();
        } else if (BOTTOM_FACE_STATE == STATE_FACE_SHOW) { //收起键盘的状态，按表情会弹出表情
            BOTTOM_FACE_STATE = STATE_FACE_RECORD;
            bottomFaceImg.setImageResource(R.mipmap.btn_samil_normal);
            hideKeyBoard();
            getFaceList();
        } else if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) { //展开键盘的状态，按表情会弹出键盘
            // Third press with the panel open brings the keyboard back; the keyboard listener then
            // moves both states to SHOW and hides the panel.
            showKeyBoard();
        }
    }

    private void clickshowRecord() {
        //点击录音键时先将表情清楚
        BOTTOM_FACE_STATE = STATE_FACE_ORI;
        // Mirrors clickshowFace: the emoji panel is closed and reset before the voice panel is
        // toggled.
        bottomFaceImg.setImageResource(R.mipmap.btn_samil_normal);
        llEmoji.setVisibility(View.GONE);
        //常规操作，先检测状态
        if (BOTTOM_STATE == STATE_ORI) {//初始状态，按布键盘按钮会弹出录音布局
            BOTTOM_STATE = STATE_RECORD;
            mBottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
            // From ORI the bar has not been raised, so it slides up by the keyboard height after
            // 200 ms, and showRecordPart reveals the panel at 280 ms, after the slide has started.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, mKeyBoardHeight);
                }
            }, 200);
            showRecordPart();
        } else if (BOTTOM_STATE == STATE_SHOW) { //收起键盘的状态，按录音按钮会弹出录音布局
            BOTTOM_STATE = STATE_RECORD;
            mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
            hideKeyBoard();
            showRecordPart();
        } else if (BOTTOM_STATE == STATE_RECORD) { //展开键盘的状态，按录音按钮会弹出键盘
            showKeyBoard();
        }
    }

    private ProgressDialog mWaitingDialog;

    /**
     * Created once and reused; it is cancelable, so the user can dismiss it while the request
     * keeps running.
     */
    private void showWaitDialog() {
        if (null == mWaitingDialog) {
            mWaitingDialog = new ProgressDialog(mContext);
            mWaitingDialog.setMessage("正在提交...");
            mWaitingDialog.setCancelable(true);
        }
        mWaitingDialog.show();
    }

    private void dismissWaitDialog() {
        if (null != mWaitingDialog) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Filled by loadQiniuToken: the decrypted upload token plus the object key prefixes for voice
     * and image files.
     */
    private String QNtoken;
    private String mUploadVoicePath;
    private String mUploadImgPath;

    /**
     * The token in the server reply is encrypted; EncryptUtil.decrypt yields the upload token
     * passed to both upload methods.
     */
    private String getDecodeToken(String token) {
        return EncryptUtil.decrypt(token, "DECRYPT_KEY_PLACEHOLDER", "DECRYPT_IV_PLACEHOLDER");
    }

    /**
     * First publish step for media comments. Once the token and prefixes arrive, and after a
     * successful conversion when a voice row is shown, message 0 goes to mHandler, which starts
     * the uploads. A missing reply or data, or a failed request, shows the failure toast, which
     * also closes the wait dialog.
     */
    private void loadQiniuToken() {
        ArrayMap pramsMap = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(
                mContext, RServices.get(mContext).getQiniuToken(pramsMap)).handleResponse(new BaseTask.ResponseListener<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean object) {
                if (null != object && null != object.getData()) {
                    mUploadVoicePath = object.getData().getVoice();
                    mUploadImgPath = object.getData().getImg();
                    QNtoken = getDecodeToken(object.getData().getUploadToken());
                    // View visibility is read again when the reply arrives, not when publish was
                    // pressed.
                    if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
                        String filename = getVoiceFilePath();
                        File file = new File(filename);
                        // The recorder writes WAV, but the upload names the object .mp3, so the
                        // file is converted first. mp3path is only set inside onSuccess, and the
                        // handler message is sent only after it. A failed conversion reports the
                        // error, so no upload or comment follows.
                        final IConvertCallback callback = new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                Log.i("dasd", convertedFile.getAbsolutePath());
                                mp3path = convertedFile.getAbsolutePath();
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFailure(Exception error) {
                                showErrorToast();
                                Log.i("dasd", error.getMessage());
                            }
                        };
                        AndroidAudioConverter.with(mContext)
                                .setFile(file)
                                .setFormat(AudioFormat.MP3)
                                .setCallback(callback)
                                .convert();
                    } else {
                        // Picture-only comment: nothing to convert, so uploading starts
                        // immediately.
                        mHandler.sendEmptyMessage(0);
                    }
                } else showErrorToast();
            }

            @Override
            public void onFail() {
                showErrorToast();
            }
        });
    }

    /**
     * Shared failure exit for the token, conversion and upload steps: shows a generic toast and
     * closes the wait dialog.
     */
    public void showErrorToast() {
        showErrorToast("上传失败");
        dismissWaitDialog();
    }

    /**
     * Builds the request: fid is always 0 and zid carries mdid from the intent. content is the
     * trimmed text, sent even when empty; eid is added only with an emoji, and audios and pic only
     * after their upload stored a key.
     */
    private void comment(String content, String eid) {
        HashMap pramsMap = HttpParams.getRequestNetHashMap(mContext);
        pramsMap.put("fid", "0");
        pramsMap.put("zid", mdid);
        if (content != null)
            pramsMap.put("content", content);
        if (eid != null)
            pramsMap.put("eid", eid);
        pramsMap.put("type", mConmmentType);
        if (!TextUtils.isEmpty(mQNvoicePath))
            pramsMap.put("audios", mQNvoicePath);
        if (!TextUtils.isEmpty(mQNPicPath))
            pramsMap.put("pic", mQNPicPath);
        new BaseTask<CommentData>(mActivity, RServices.get(mActivity).postCommentV2(pramsMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentData>() {
                    @Override
                    public void onSuccess(CommentData object) {
                        // A reply without pl counts as failure, because pl is what
                        // CommentSucceedEvent carries to subscribers together with mdid.
                        if (null == object || null == object.pl) {
                            showErrorToast();
                            return;
                        }
                        dismissWaitDialog();
                        showSuccessToast("评论成功");
                        EventBus.getDefault().post(new CommentSucceedEvent(object.pl, mdid));
                        uri = null;
                        myfile = null;
                        finish();
                    }

                    @Override
                    public void onFail(String err) {
                        // Server errors show the server's own message instead of the generic
                        // toast.
                        dismissWaitDialog();
                        showErrorToast(err);
                    }
                });
    }

    /**
     * Number of uploads still pending for the current publish; mHandler resets and raises it, each
     * successful upload lowers it.
     */
    private volatile int count;

    /**
     * Built on the main thread, so message 0 sent from the conversion callback is handled there.
     * With a voice clip and a picture, count goes to 1 as the voice upload starts and to 2 as the
     * picture upload starts; each success lowers it, and the one that reaches 0 sends the comment.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            count = 0;
            if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
                count++;
                upLoadVoiceFile(new File(mp3path));
            }
            if (mRecycleView.getVisibility() == View.VISIBLE) {
                count++;
                // Uses the compressed file when Luban finished; myfile stays null while
                // compression is still running, and the picked URI is then resolved directly.
                upLoadPicFile(null != myfile ? myfile : FileByUri.getFilePathByUri(mActivity, uri));
            }
            return false;
        }
    });

    private String mQNvoicePath, mQNPicPath;

    /**
     * 上传语音文件
     */
    private void upLoadVoiceFile(File file) {
        //必须使用uptoken，否则会报401 no such token
        String key = mUploadVoicePath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + ".mp3";
        // Object key is the voice prefix from the token reply, the user id, a slash, a time value
        // and .mp3; the same key is passed as the x:url custom variable.
        HashMap<String, String> params = new HashMap<>();
        params.put("x:url", key);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, QNtoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a success lowers count; a failure shows the toast and leaves count above
                // zero, so this attempt sends no comment.
                if (info.isOK()) {
                    //这里可以获取上传七牛后的信息
                    LogUtils.d("json", res);
                    try {
                        // A reply that fails to parse leaves mQNvoicePath as it was, and the
                        // comment is still sent once count reaches zero.
                        QiniuUploadBean bean = new Gson().fromJson(res.toString(), QiniuUploadBean.class);
                        mQNvoicePath = bean.key;
                    } catch (Exception ignored) {
                    }
                    count--;
                    if (count == 0)
                        comment(etContent.getText().toString().trim(), mzid);
                } else {
                    showErrorToast();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    /**
     * Same flow as upLoadVoiceFile, but with the image prefix and a .jpg key, and the resulting
     * key is stored in mQNPicPath.
     */
    private void upLoadPicFile(File file) {
        //必须使用uptoken，否则会报401 no such token
        String key = mUploadImgPath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + ".jpg";
        HashMap<String, String> params = new HashMap<>();
        params.put("x:url", key);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, QNtoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    //这里可以获取上传七牛后的信息
                    LogUtils.d("json", res);
                    try {
                        QiniuUploadBean bean = new Gson().fromJson(res.toString(), QiniuUploadBean.class);
                        mQNPicPath = bean.key;
                    } catch (Exception ignored) {
                    }
                    count--;
                    if (count == 0)
                        comment(etContent.getText().toString().trim(), mzid);
                } else {
                    showErrorToast();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.lyaout_dialog_commentdetail;
    }

    private String mdid;
    String voiceFileName;
    private int mCommentType;
    private String mConmmentType;
    String mTime;

    private boolean fist = true;

    @Override
    protected void init() {
        // Starts from the last height the keyboard listener saved, or 275 dp before any keyboard
        // was seen, so panels can be sized before the keyboard first appears.
        mKeyBoardHeight = SharedPreferencesUtil.getInstance().getInfoInt("key_keyboard_height", ConvertUtils.dp2px(275));
        setRecordLayoutParams();
        setFaceLayoutParams();
        EventBus.getDefault().register(this);
        // Extras must be read before initRecord: initFiles generates a new file name only when
        // voiceFileName is empty, so a draft clip passed in as comment_voice stays playable.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mType = mBundle.getString(KEY_TYPE);
            mConmmentType = mBundle.getString("post_type");
            String comment_text = mBundle.getString("comment_text");
            if (!TextUtils.isEmpty(comment_text)) {
                iscontent = true;
                etContent.setText(comment_text);
                etContent.setSelection(comment_text.length());
                // Same colour setSvaeBtn uses for the publishable state.
                tvSave.setTextColor(0xffff7273);
            }
            mdid = mBundle.getString("comment_id");
            voiceFileName = mBundle.getString("comment_voice");
            mTime = mBundle.getString("comment_time");
            // A draft clip needs both a file name and a duration; the row then shows the duration
            // followed by a closing quote mark, for example 12”.
            if (!TextUtils.isEmpty(voiceFileName) && !TextUtils.isEmpty(mTime)) {
                iscontent = true;
                mFinishVoiceParentRL.setVisibility(View.VISIBLE);
                mFinishVoiceTimeTv.setText(mTime + "”");
            }
            mCommentType = mBundle.getInt("comment_type", 0);
            // comment_type chooses which input opens first: 0 the voice panel, 1 the image picker,
            // 2 the emoji panel; other values open none.
            switch (mCommentType) {
                case 0:
                    clickshowRecord();
                    break;
                case 1:
                    clickshowPic();
                    break;
                case 2:
                    clickshowFace();
                    break;
                default:
                    break;
            }
        }
        initView();
        initRecord();
        requestPermissions();
        // mInitListener reports a failed recognizer init code by toast.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);

        tvSave.setText("发布");
        headerTvText.setText("发评论");

        etContent.addTextChangedListener(this);


        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Chronometer text such as 00:59 loses its colon and parses to 59. Reaching 59
                // ends the take as if the finger were lifted, and isstop makes the later ACTION_UP
                // skip its own handling.
                int count = Integer.parseInt(chronometer.getText().toString().replace(":", ""));
                //停止timer
                if (count == 59 && !isstop) {
                    isstop = true;
                    RecordSu();
                }
            }
        });
    }

    /**
     * Gives the voice panel the keyboard's height, pinned to the bottom, so it fills exactly the
     * space the keyboard would take.
     */
    private void setRecordLayoutParams() {
        RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mKeyBoardHeight);
        parames.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        publishingDynamicRecordRl.setLayoutParams(parames);
    }

    /**
     * Same sizing for the emoji panel.
     */
    private void setFaceLayoutParams() {
        RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mKeyBoardHeight);
        parames.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llEmoji.setLayoutParams(parames);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.hideSoftInput(this);
        // Pending delayed work posted through mRunnable is removed so it cannot run against a
        // destroyed activity.
        if (null != mHandler && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // mp3path is null when no conversion ran; the File constructor then throws and the catch
        // absorbs it.
        try {
            File file = new File(mp3path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermissions() {
        try {
            // Runtime permission requests apply only on API 23 and later, and are made only while
            // external storage write is not yet granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.LOCATION_HARDWARE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_CONTACTS}, 0x0010);
                }
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 0x0010);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        setSvaeBtn();
        if (iscontent) {
            showDialog();
        } else {
            finish();
            overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
        }
    }

    private void showDialog() {
        CommentHintDialogFragment dialogFragment = CommentHintDialogFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // finish happens only through the dialog's callback.
        dialogFragment.setCallbackListener(new CommentHintDialogFragment.callbackListener() {
            @Override
            public void callback() {
                finish();
            }
        });
        dialogFragment.show(ft, "df");

    }

    public void getFaceList() {
        // Once the list exists the pager is already built, so the bar just slides up and the panel
        // is shown.
        if (null != list) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, mKeyBoardHeight);
                }
            }, 200);
            showFace();
            return;
        }
        // The cached list, when present, builds the pager at once; the network reply then
        // refreshes the cache but replaces the pager only if nothing was cached.
        EmojiListEntity infos = SharedPreferencesUtil.getInstance().getInfo("facelist", EmojiListEntity.class);
        if (null != infos && null != infos.list) {
            list = infos.list;
            viewPager.setAdapter(new FaceTitlePageAdapter(list));
            initMagicIndicator();
        }
        HashMap pramsMap = HttpParams.getRequestNetHashMap(null);
        // With no cache and a failed request, nothing builds the tabs, so the emoji panel does not
        // open.
        new BaseTask<EmojiListEntity>(mContext, RServices.get(mContext).getFaceList(pramsMap)).handleResponse(new BaseTask.ResponseListener<EmojiListEntity>() {
            @Override
            public void onSuccess(EmojiListEntity object) {
                SharedPreferencesUtil.getInstance().saveInfo("facelist", object);
                if (null == list) {
                    list = object.list;
                    if (null != list) {
                        viewPager.setAdapter(new FaceTitlePageAdapter(list));
                        initMagicIndicator();
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void initMagicIndicator() {
        // Building the tabs is also what raises the bar and reveals the emoji panel on first load.
        AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, mKeyBoardHeight);
        showFace();
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode off lets the tab strip scroll instead of squeezing every group onto the
        // screen.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.face_title_tab, null);

                final ImageView titleImg = (ImageView) customLayout.findViewById(R.id.iv);
                // Each tab shows its group's img, with empty_fav as placeholder and error image.
                final String pic_img = list.get(index).img;
                ImageUtils.setGlideImageUrl(mContext, titleImg, pic_img, R.mipmap.empty_fav);

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab is shaded light grey, the others white.
                        customLayout.setBackgroundColor(0xfff0f0f0);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setBackgroundColor(0xffffffff);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured tab position, so a tap jumps the pager to that
                        // group.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; tab shading alone marks the current group.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void showRecordPart() {
        // 280 ms lets the bar slide, posted at 200 ms, begin before the panel appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                publishingDynamicRecordRl.setVisibility(View.VISIBLE);
            }
        }, 280);
    }

    private void showFace() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llEmoji.setVisibility(View.VISIBLE);
            }
        }, 280);
    }

    private void hideKeyBoard() {
        // peekDecorView returns null when the window has no decor view yet; nothing is hidden
        // then.
        View view = getWindow().peekDecorView();//一个试图对象
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    /**
     * The keyboard listener reacts to the keyboard appearing by closing whichever panel was open.
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.showSoftInput(etContent, 0);
    }

    @BindView(R.id.publishing_dynamic_pic_rv)
    RecyclerView mRecycleView;
    private PublishingDynamicAdapter mPubAdapter;

    private void initView() {
        // Four columns, though at most one picture and the add tile are ever shown.
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        addLastAdd();
        mPubAdapter = new PublishingDynamicAdapter(R.layout.row_dynamic_add, mPubDynamicArr);
        mPubAdapter.setDelClick(new PublishingDynamicInterface() {
            @Override
            public void onDelClick(int position) {
                // Positions are shared between mList and the grid, so index 0 removes the picture
                // from both.
                if (position < mList.size()) {
                    mzid = null;
                    setSvaeBtn();
                    mList.remove(position);
                }
                // Example: with one picture and an add tile, [1, 0], deleting position 0 leaves
                // [0]; its last entry is already the add tile, so nothing is appended, and since
                // the first entry has type 0 the grid is hidden.
                if (position < mPubDynamicArr.size()) {
                    mPubDynamicArr.remove(position);
                    if (mPubDynamicArr.size() > 0) {
                        PublishingDynamicBean last = mPubDynamicArr.get(mPubDynamicArr.size() - 1);
                        if (last.type != 0) {
                            addLastAdd();
                        }
                    }
                    if (mPubDynamicArr.size() == 0) {
                        addLastAdd();
                    }
                    mPubAdapter.notifyDataSetChanged();
                    if (mPubDynamicArr.get(0).type == 0) {
                        mRecycleView.setVisibility(View.GONE);
                    } else {
                        mRecycleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mRecycleView.setAdapter(mPubAdapter);
        mPubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile (type 0) reacts, by opening the picker; taps on a picture do
                // nothing.
                if (position < mPubDynamicArr.size()) {
                    PublishingDynamicBean info = (PublishingDynamicBean) adapter.getItem(position);
                    switch (info.type) {
                        case 0:
                            if (mType.equals(CommentActivityV3.TYPE_GIF)) {
                                readPic(1);
                            } else {
                                readPic(0);
                            }
                            break;
                    }
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The first keyboard event resizes both panels to the measured height once; later
                // events only store the height for the next launch.
                mKeyBoardHeight = height;
                if (fist) {
                    setRecordLayoutParams();
                    setFaceLayoutParams();
                    fist = false;
                }
                SharedPreferencesUtil.getInstance().saveInfo("key_keyboard_height", height);
                // When the voice panel was open the bar is already raised, so only its icon
                // changes; otherwise the bar slides up with the keyboard.
                if (BOTTOM_STATE == STATE_RECORD) {
                    mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                } else {
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, height);
                }

                if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) {
                    bottomFaceImg.setImageResource(R.mipmap.btn_samil_normal);
                } else {
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, height);
                }
                publishingDynamicRecordRl.setVisibility(View.GONE);
                llEmoji.setVisibility(View.GONE);
                // Any open panel is closed once the keyboard shows, so both states become SHOW.
                BOTTOM_STATE = STATE_SHOW;
                BOTTOM_FACE_STATE = STATE_FACE_SHOW;
            }

            @Override
            public void keyBoardHide(int height) {
                mKeyBoardHeight = height;
                if (fist) {
                    setRecordLayoutParams();
                    setFaceLayoutParams();
                    fist = false;
                }
                SharedPreferencesUtil.getInstance().saveInfo("key_keyboard_height", height);
                boolean noKeyboard = false;
                // An open panel keeps its RECORD state when the keyboard hides, and noKeyboard
                // stops the bar from sliding down under it.
                if (BOTTOM_STATE == STATE_RECORD) {
                    mBottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                    noKeyboard = true;
                } else {
                    BOTTOM_STATE = STATE_ORI;
                }

                if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) {
                    bottomFaceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                    noKeyboard = true;
                } else {
                    BOTTOM_FACE_STATE = STATE_FACE_ORI;
                }
                // The bar slides down only when no panel replaced the keyboard.
                if (!noKeyboard) {
                    AnimatorUtils.startMoveYAnimaUpToBottom(mBottomLL, height);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(FaceImgEvent faceImgEvent) {
        // Choosing an emoji replaces any picked picture, since a comment carries either one emoji
        // or one image.
        if (faceImgEvent != null) {
            mzid = faceImgEvent.id;
            faceurl = faceImgEvent.url;
            if (!TextUtils.isEmpty(faceurl)) {
                mRecycleView.setVisibility(View.GONE);
                flEmoji.setVisibility(View.VISIBLE);
                ImageUtils.setGlideImageUrl(this, ivEmoji, faceurl, R.mipmap.empty_fav);
                mList.clear();
                setSvaeBtn();
                mRecycleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The add tile is an entry of type 0 with no URI.
     */
    private void addLastAdd() {
        PublishingDynamicBean mByDynamicBean = new PublishingDynamicBean();
        mByDynamicBean.type = 0;
        mPubDynamicArr.add(mByDynamicBean);
    }

    private String faceurl;

    void readPic(final int mode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only when both storage and camera permissions are granted; a denial
        // does nothing.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {
                            MatisseUtils.GoPhoto(CommentActivityV3.this, REQUEST_CODE_CHOOSE, 1);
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
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen opened straight into the picker (comment_type 1) and the picker returned
        // no data with nothing else entered, the editor closes too; this check runs for every
        // request code.
        if (data == null && !iscontent && mCommentType == 1) {
            finish();
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            if (null != selected && selected.size() > 0) {
                // Only the first picked URI is compressed and later uploaded.
                uri = selected.get(0);
                if (uri != null) {
                    File filePathByUri = FileByUri.getFilePathByUri(mActivity, uri);
                    if (null != filePathByUri)
                        LubanUtil.getInstance().pressImg(filePathByUri, new LubanInterface() {
                            @Override
                            public void onSuccess(File file) {
                                myfile = file;
                            }

                            @Override
                            public void onError(Throwable e) {
                                myfile = FileByUri.getFilePathByUri(mActivity, uri);

                            }

                            @Override
                            public void onStart() {
                            }
                        });
                }
                // The new image replaces any earlier one and any emoji, and both bottom panels
                // close.
                mList.clear();
                mList.addAll(selected);
                flEmoji.setVisibility(View.GONE);
                refreshPic();
                initBottomState();
                BOTTOM_FACE_STATE = STATE_FACE_ORI;
                bottomFaceImg.setImageResource(R.mipmap.btn_samil_normal);
                llEmoji.setVisibility(View.GONE);
                BOTTOM_STATE = STATE_ORI;
                mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                publishingDynamicRecordRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新九宫格图片
     */
    private void refreshPic() {
        // Rebuilt from mList each time. With one picture in TYPE_TEXT mode the grid is just
        // [picture], since 1 is not below MAX_PIC_NUM; with none it holds only the add tile and
        // stays hidden.
        mPubDynamicArr.clear();
        for (int index = 0; index < mList.size(); index++) {
            PublishingDynamicBean mByDynamicBean = new PublishingDynamicBean();
            mByDynamicBean.uri = mList.get(index);
            if (mType.equals(TYPE_GIF)) {
                mByDynamicBean.type = 2;
            } else {
                mByDynamicBean.type = 1;
            }
            mPubDynamicArr.add(mByDynamicBean);
        }
        if (mList.size() < MAX_PIC_NUM && TYPE_TEXT.equals(mType)) {
            addLastAdd();
        }
        if (mList != null && mList.size() > 0) {
            mRecycleView.setVisibility(View.VISIBLE);
            setSvaeBtn();
        } else {
            mRecycleView.setVisibility(View.GONE);
        }
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes iscontent from the views: a voice row, an emoji, a visible picture grid or
     * non-blank trimmed text each count, and the publish button turns red when any does and grey
     * otherwise.
     */
    public void setSvaeBtn() {
        iscontent = false;
        if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
            iscontent = true;
        } else if (flEmoji.getVisibility() == View.VISIBLE) {
            iscontent = true;
        } else if (mRecycleView.getVisibility() == View.VISIBLE) {
            iscontent = true;
        } else if (etContent.getText().toString().trim().length() > 0) {
            iscontent = true;
        }

        if (iscontent) {
            tvSave.setTextColor(0xffff7273);
        } else {
            tvSave.setTextColor(0xff333333);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length check here is on untrimmed text, so spaces alone turn the button red; tv_save
        // and cancel rerun setSvaeBtn, which trims, before acting.
        if (s.toString().length() > 0) {
            iscontent = true;
            tvSave.setTextColor(0xffff7273);
        } else {
            setSvaeBtn();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecord() {
        initFiles();
        mRxPermissions = new RxPermissions(this);
        // The grant result is not awaited; startRecording later checks only for an SD card.
        mRxPermissions.request(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
        // The voice row's image must be an AnimationDrawable; it runs while the clip plays.
        mPlayVoiceDrawable = (AnimationDrawable) publishingDynamicVoiceImg.getDrawable();
        publishingDynamicRecordRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only one clip is allowed, so touches are consumed with a hint until the existing
                // clip is deleted.
                if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
                    ToastUtil.showSingleToast(mContext, getString(R.string.publish_dynamic_4));
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        y1 = event.getY();
                        distanceY = 0;
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!isstop) {
                            tv2.setText(getString(R.string.publish_dynamic_3));
                            // Example: finger down at y 500 and up at y 400 gives distanceY 100,
                            // above minDesDis of 80, so the take is thrown away instead of kept.
                            if (distanceY > minDesDis) {
                                bDistanceDel = true;
                                mFinishVoiceParentRL.setVisibility(View.GONE);
                                myurl = "";
                                discardRecording();
                                stopVoice();
                                reRecorder();
                            } else {
                                RecordSu();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isstop) {
                            // Positive distanceY means the finger moved up; past minDesDis the
                            // timer is hidden and the release-to-delete hint shown.
                            distanceY = y1 - event.getY();
                            if (distanceY > minDesDis) {
                                tv2.setVisibility(View.VISIBLE);
                                tv2.setText("松手删除");
                                chronometer.setVisibility(View.GONE);
                                ToastUtil.showSingleToast(mContext, "松手删除");
                            } else {
                                tv2.setVisibility(View.GONE);
                                tv2.setText(getString(R.string.publish_dynamic_3));
                                chronometer.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                }
                return true;
            }
        });
    }

    private void RecordSu() {
        // unLinkHands validates the length and stops or discards the recorder before playback and
        // the recorder UI reset.
        int count = unLinkHands();
        if (null != mIat) {
            mIat.stopListening();
        }
        stopVoice();
        reRecorder();
        playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
        // A take of 1 to 60 seconds is checked after 500 ms: if the file exists its row is shown
        // and it is sent for recognition. Any other length sets bDistanceDel so no recognition
        // text is written.
        if (count > 0 && count < 61) {
            bDistanceDel = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = new File(getVoiceFilePath());
                    if (file.exists() && file.isFile()) {
                        mFinishVoiceParentRL.setVisibility(View.VISIBLE);
                        initBottomState();
                        if (null != mIat) {
                            beginRec();
                        }
                    } else {
                        mFinishVoiceParentRL.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mTime))
                        mFinishVoiceTimeTv.setText(mTime + "”");
                }
            }, 500);
        } else {
            bDistanceDel = true;
        }
    }

    private void initBottomState() {
        // Closes the voice panel and slides the bar back down by the keyboard height.
        BOTTOM_STATE = STATE_ORI;
        publishingDynamicRecordRl.setVisibility(View.GONE);
        mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
        AnimatorUtils.startMoveYAnimaUpToBottom(mBottomLL, mKeyBoardHeight);
    }

    private MediaPlayer mediaPlayer;

    private void initFiles() {
        // Only generates a name when init did not receive one through comment_voice.
        if (TextUtils.isEmpty(voiceFileName)) {
            voiceFileName = getVoiceFileName(MyApplication.getUnid());
        }
        filepath = Constants.DOWNLOAD_PATH;
        File file = new File(filepath);
        if (!file.exists()) {
            // mkdir creates just the last directory level, so the parent of DOWNLOAD_PATH must
            // already exist.
            file.mkdir();
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");

        // 16 kHz mono 16-bit PCM, capped at 60 000 ms, which matches the 60-second limit enforced
        // by the chronometer tick and unLinkHands.
        idealRecorder = IdealRecorder.getInstance();
        idealRecorder.setRecordFilePath(getVoiceFilePath());
        IdealRecorder.RecordConfig recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
                android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
        idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(60000).setVolumeInterval(200);
    }

    private PowerManager.WakeLock wakeLock;

    /**
     * First 15 characters of Time.toString, the date and time to the second, followed by the user
     * id and .wav, so each take gets its own file.
     */
    private String getVoiceFileName(String uid) {
        Time time = new Time();
        time.setToNow();
        return time.toString().substring(0, 15) + uid + ".wav";
    }

    private String getVoiceFileName2(String uid) {
        Time time = new Time();
        time.setToNow();
        return time.toString().substring(0, 15) + uid + ".mp3";
    }

    /**
     * 重新录制状态
     */
    private void reRecorder() {
        // Returns the recorder UI to idle and stops the recorder; used after kept and discarded
        // takes alike.
        tv2.setVisibility(View.VISIBLE);
        if (null != chronometer) {
            chronometer.setVisibility(View.GONE);
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
        if (null != ivRecord) {
            ivRecord.setImageResource(R.mipmap.record_start);
            ivRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
        idealRecorder.stop();
        RECORD_STATE = STATE_ORI;
    }

    /**
     * Returns the take length from the chronometer text, e.g. 00:07 gives 7. A count from 1 to 60
     * keeps the take through stopRecoding; 0 or above 60 discards it, and a parse failure resets
     * the UI with an error toast and returns 0.
     */
    private int unLinkHands() {
        chronometer.stop();
        int count = 0;
        try {
            String time = chronometer.getText().toString();
            count = Integer.parseInt(time.replace(":", ""));
            if (count > 0) {
                if (count < 1) {
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                } else if (count > 60) {
                    showErrorToast("录音时间必须小于60秒！");
                    discardRecording();
                } else {
                    RECORD_STATE = STATE_RECORD;
                    stopRecoding();
                }
            } else {
                mFinishVoiceParentRL.setVisibility(View.GONE);
                showErrorToast("录音时间必须大于1秒！");
                discardRecording();
            }
        } catch (Exception e) {
            stopError();
            e.printStackTrace();
            ToastUtil.showError(this, "录音失败");
            mFinishVoiceParentRL.setVisibility(View.GONE);

        }
        return count;
    }

    private void stopRecoding() {
        // mTime is the part after the colon, so 00:07 becomes 07, later shown on the voice row.
        int i = chronometer.getText().toString().indexOf(":");
        mTime = chronometer.getText().toString().substring(i + 1);
        chronometer.stop();
        ivRecord.setImageResource(R.mipmap.record_start);
        ivRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        // The wake lock from startRecording is released only if still held, since discard paths
        // may already have released it.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        idealRecorder.stop();
    }

    public void discardRecording() {

        // Unlike stopRecoding, the chronometer base is reset too, so the next take counts from
        // zero.
        RECORD_STATE = STATE_ORI;

        chronometer.stop();
        ivRecord.setImageResource(R.mipmap.record_start);
        ivRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            idealRecorder.stop();
        } catch (Exception e) {
        }
    }

    /**
     * 播放音频
     */
    private void playVoice(final String url) {
        // An empty url plays the local take and returns quietly when its file is missing.
        if (TextUtils.isEmpty(url)) {
            playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
            File file = new File(getVoiceFilePath());
            if (!(file.exists() && file.isFile())) {
                return;
            }
        } else {
            playUrl = url;
        }

        try {
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception e) {
        }

        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player is released and MediaState goes back to 0, so the
                    // next tap prepares a fresh player.
                    if (null != mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    MediaState = 0;
                    if (null != chronometer)
                        chronometer.stop();
                    stopVoice();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (null != mediaPlayer) {
                        mediaPlayer.start();
                    }
                }
            });
            // 设置指定的流媒体地址
            switch (MediaState) {
                // State 0 prepares asynchronously and playback starts in onPrepared; state 1
                // pauses; state 2 resumes the paused player.
                case 0:
                    mediaPlayer.setDataSource(playUrl);
                    mediaPlayer.prepareAsync();
                    MediaState = 1;
                    startPlayAnim();
                    break;
                case 1:
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    MediaState = 2;
                    stopPlayAnim();
                    break;
                case 2:
                    MediaState = 1;
                    mediaPlayer.start();
                    startPlayAnim();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayAnim() {
        if (null != mPlayVoiceDrawable)
            mPlayVoiceDrawable.start();
    }

    private void stopPlayAnim() {
        if (null != mPlayVoiceDrawable)
            mPlayVoiceDrawable.stop();
    }

    private String getVoiceFilePath() {
        // filepath carries its own trailing separator, since no separator is added here.
        return filepath + voiceFileName;
    }

    private int MediaState = 0; // 0空置 1播放中 2暂停中
    /**
     * Set when the tick listener ends a take at 59 seconds, so ACTION_UP and ACTION_MOVE ignore
     * the rest of that touch; cleared by startRecording.
     */
    private boolean isstop = false;

    public void startRecording() {
        // Recording needs external storage; without it the take never starts and no wake lock is
        // taken.
        if (!SdUtil.ExitSdCard()) {
            ToastUtil.showError(this, "录制语音需要sd卡支持");
            return;
        }
        try {
            RECORD_STATE = 1;
            // The dim wake lock keeps the screen on for the length of the take.
            wakeLock.acquire();
            try {
                idealRecorder.start();
            } catch (Exception ex) {
            }
            // Base set to now so the timer text starts at 00:00, which unLinkHands and the tick
            // listener parse.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            chronometer.start();
            ivRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            isstop = false;
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
            showErrorToast("录音失败，请重试！");
            stopError();
            mFinishVoiceParentRL.setVisibility(View.GONE);
        }
    }

    private void stopVoice() {
        stopPlayAnim();
        // MediaState returns to 0 even when nothing is playing. The player itself is released
        // whenever it exists, so the next play starts from a fresh one.
        MediaState = 0;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
        }
        if (null != chronometer)
            chronometer.stop();
    }

    public void stopError() {
        // UI is reset only while the activity is not finishing.
        if (!isFinishing()) {
            ivRecord.setImageResource(R.mipmap.record_start);
            ivRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
    }


    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.show(mContext, "初始化失败，错误码：" + code);
            }
        }
    };

    private SpeechRecognizer mIat; // 语音识别器
    private String mEngineType = "cloud";
    /**
     * Holds the result of the last startListening call.
     */
    int ret = 0; // 函数调用返回值
    private boolean mTranslateEnable = false;

    /**
     * Set when a take is discarded or rejected, cleared when one is kept; onResult reads it to
     * drop stale text.
     */
    private boolean bDistanceDel = false;

    private void beginRec() {
        FlowerCollector.onEvent(CommentActivityV3.this, "iat_recognize");
        // Chunks from an earlier recognition are dropped before a new session starts.
        mIatResults.clear();
        setParam();
        // The recognizer takes no live input here; audio arrives from the saved file through
        // writeAudio in wav_discern.
        mIat.setParameter("audio_source", "-1");
        ret = mIat.startListening(mRecognizerListener);
        // 开始，音频流识别
        wav_discern();
        // ret reflects only startListening, not the audio writes that follow it.
        if (ret != ErrorCode.SUCCESS) {
            ToastUtil.show(mContext, "听写失败,错误码：" + ret);
        }
    }

    /**
     * 音频流识别操作类
     */
    public void wav_discern() {
        try {
            // The whole file is written in one call and stopListening then ends input; an
            // unreadable file cancels the session instead.
            byte[] audiodata = FucUtil.readAudioFile(mContext, getVoiceFilePath());
            if (null != audiodata) {
                mIat.writeAudio(audiodata, 0, audiodata.length);
                mIat.stopListening();
            } else {
                mIat.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数设置
     */
    public void setParam() {

        // Clearing params first drops any settings left from an earlier session.
        mIat.setParameter("params", null);
        mIat.setParameter("engine_type", mEngineType);

        mIat.setParameter("result_type", "json");
        mIat.setParameter("asr_sch", "1");
        mIat.setParameter("addcap", "translate");
        mIat.setParameter("trssrc", "its");

        // 设置语言
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // Any stored value other than en_us is treated as a Chinese accent, mandarin by default.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            mIat.setParameter("accent", null);

            // Translation settings apply only when mTranslateEnable is true.
            if (mTranslateEnable) {
                mIat.setParameter("orilang", "en");
                mIat.setParameter("translang", "cn");
            }
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);

            if (mTranslateEnable) {
                mIat.setParameter("orilang", "cn");
                mIat.setParameter("translang", "en");
            }
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "60000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "60000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频格式和保存路径
        mIat.setParameter("audio_format", "wav");
        // The WAV format setting matches the recorder's output file.
        mIat.setParameter("asr_audio_path", getVoiceFilePath());

    }

    float y1;   // 按下纵坐标
    float distanceY;    // 移动距y轴的距离
    /**
     * Distance in pixels, since it is compared with MotionEvent y differences.
     */
    float minDesDis = 80; // 设置默认滑动最小距离

    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        // Both source and translated text are required; otherwise only a toast appears and the box
        // is left alone.
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            ToastUtil.show(mContext, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            // Unlike printResult, this replaces the whole box rather than appending.
            etContent.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * LinkedHashMap keeps chunks in arrival order, keyed by their sn.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the chunk is not valid JSON, sn stays null and the text is stored under a null
            // key.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        String str1 = etContent.getText().toString();
        String str2 = resultBuffer.toString();
        // The text of this chunk is appended after whatever the box already holds. The cursor
        // is then moved to the end.
        etContent.setText(etContent.getText() + text);
        etContent.setSelection(etContent.length());
    }


}
