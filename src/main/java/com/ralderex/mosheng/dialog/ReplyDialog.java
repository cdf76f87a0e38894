/*
 * Builds a bottom-anchored comment composer that posts a reply from typed text plus at most one of
 * a sticker or a picked image, and optionally a recorded voice clip. A voice clip is recorded by
 * holding a button, cancelled by dragging up, and then fed from its wav file to a speech
 * recognizer whose text is merged into the input box. Submitting posts text or a sticker directly.
 * If a clip or image is attached, it first fetches and decrypts an upload token, converts the wav
 * to mp3, uploads each file, and posts the comment once every upload has reported success.
 * BOTTOM_STATE and BOTTOM_FACE_STATE track whether the keyboard, the record panel or the emoji
 * panel holds the bottom area, and the soft-keyboard listener keeps them in step. Sticker and
 * picture choices arrive as EventBus events while the dialog is registered.
 */
package com.ralderex.mosheng.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.CommentActivityV3;
import com.ralderex.mosheng.adapter.FaceTitlePageAdapter;
import com.ralderex.mosheng.entity.CommentData;
import com.ralderex.mosheng.entity.EmojiListEntity;
import com.ralderex.mosheng.entity.QiniuTokenBean;
import com.ralderex.mosheng.entity.QiniuUploadBean;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.DialogPicEvent;
import com.ralderex.mosheng.entity.event.FaceImgEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.iflytek.JsonParser;
import com.ralderex.mosheng.interf.LubanInterface;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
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
import tech.oom.idealrecorder.StatusListener;

/**
 * 评论dialog
 */
public class ReplyDialog extends Dialog {

    /**
     * Values of BOTTOM_STATE. ORI means no panel and no keyboard, SHOW means the keyboard is up
     * (set by keyBoardShow), and RECORD means the record panel occupies the keyboard's place.
     */
    private static final int STATE_ORI = 0;
    private static final int STATE_SHOW = 1;
    private static final int STATE_RECORD = 2; // 录音
    /**
     * Values of BOTTOM_FACE_STATE, mirroring the voice states for the emoji panel;
     * STATE_FACE_RECORD means the emoji panel is open, not that anything is recording.
     */
    private static final int STATE_FACE_ORI = 0;
    private static final int STATE_FACE_SHOW = 1;
    private static final int STATE_FACE_RECORD = 2;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bottom_bq_img)
    ImageView bottomBqImg;
    @BindView(R.id.bottom_voice_img)
    ImageView bottomVoiceImg;
    @BindView(R.id.bottom_pic)
    ImageView bottomPic;
    @BindView(R.id.ly_bm)
    LinearLayout mBottomLL;

    @BindView(R.id.ly_bll)
    LinearLayout lyBll;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.chronometer)
    MyChronometer chronometer;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.iv_record)
    GifImageView ivRecord;
    @BindView(R.id.iv_unfold)
    ImageView ivUnfold;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.publishing_dynamic_voice_finish_ll)
    LinearLayout publishingDynamicVoiceFinishLl;
    @BindView(R.id.publishing_dynamic_record_rl)
    RelativeLayout publishingDynamicRecordRl;//录音主界面
    @BindView(R.id.publishing_dynamic_voice_time_tv)
    TextView publishingDynamicVoiceTimeTv;
    @BindView(R.id.publishing_dynamic_voice_img)
    ImageView publishingDynamicVoiceImg;
    @BindView(R.id.publishing_dynamic_voice_finish_parent_rl)
    RelativeLayout publishingDynamicVoiceFinishParentRl;
    /**
     * Last measured soft-keyboard height in pixels, used as the height of both the record panel
     * and the emoji panel so either can stand in for the keyboard.
     */
    int mKeyBoardHeight;
    /**
     * Frame animation taken from the finished-clip image; it runs while the clip plays and is
     * stopped by stopPlayAnim.
     */
    AnimationDrawable mPlayVoiceDrawable;
    /**
     * Sticker id sent as "eid" when posting; it is null whenever no sticker is chosen, including
     * after a picture replaces it.
     */
    private String mzid;
    private String mdid;
    /**
     * Compressed picked image; when it is non-null, tosubmit takes the upload path and mHandler
     * uploads it as a jpg.
     */
    public File myfile;
    /**
     * URL of the chosen sticker, used only to show its preview; it is cleared to empty whenever
     * the attachment is removed or replaced by a picture.
     */
    public String faceurl;
    private String mtype;
    private RxPermissions mRxPermissions;
    private SharedPreferences mSharedPreferences;

    private Context mContext;
    /**
     * Key prefixes for uploaded files, delivered together with each upload token in
     * loadQiniuToken.
     */
    private String mUploadVoicePath;
    private String mUploadImgPath;


    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * Requires init to have bound etContent, which the constructors do; returns this so calls can
     * be chained.
     */
    public ReplyDialog setContent(String str) {
        etContent.setText(str);
        return this;
    }

    public ReplyDialog setHintText(String str) {
        etContent.setHint(str);
        return this;
    }

    /**
     * Leaves the target id, post type, click mode and result callback unset, so only the layout,
     * recorder and listeners are prepared.
     */
    private ReplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * id is posted as "zid" and type as "type". click chooses the panel opened on show (1 record,
     * 2 emoji, 3 picture picker, anything else the keyboard). resultContent receives the trimmed
     * text when the dialog is dismissed.
     */
    public ReplyDialog(Context context, String id, String type, int click, ResultContent resultContent) {
        super(context, R.style.Comment_Dialog);
        mContext = context;
        mdid = id;
        mtype = type;
        mClick = click;
        mResultContent = resultContent;
        init();
    }

    /**
     * Callback that gets the input text in onDismiss, so a caller can keep an unsent draft.
     */
    private ResultContent mResultContent;
    /**
     * Created in init; showWaitDialog builds its own only if this is null.
     */
    private ProgressDialog mprogressDialog;
    private int mCommentType;
    /**
     * Panel selector read on every show, so setClick before show changes which panel opens.
     */
    private int mClick;

    public int getClick() {
        return mClick;
    }

    public void setClick(int click) {
        mClick = click;
    }

    /**
     * True only when RecordSu has produced recordfile and that wav still exists on disk. Callers
     * use it to show the red dot on the voice button when the record panel is hidden.
     */
    public boolean isRecord() {
        if (recordfile != null) {
            if (recordfile.exists()) {
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * Set in RecordSu after each accepted recording; it always points at getVoiceFilePath, so
     * every new recording reuses the same file.
     */
    File recordfile;

    /**
     * Removes the sticker or picture attachment, the same as tapping iv_delete; a recorded clip is
     * not affected.
     */
    public void clearUrl() {
        flEmoji.setVisibility(View.GONE);
        faceurl = "";
        mzid = null;
        myfile = null;
    }


    /**
     * 显示录音布局
     */
    public void FinishlGone() {
        // The finished-clip row and the record area are kept mutually exclusive. The record touch
        // handler refuses presses while the finished row is visible, so hiding it is what
        // re-enables recording.
        publishingDynamicVoiceFinishParentRl.setVisibility(View.GONE);
        rlRecord.setVisibility(View.VISIBLE);
    }

    /**
     * 显示录音完成布局
     */
    public void RlRecordGone() {
        // The visibility of the finished-clip row doubles as the "clip attached" flag: tosubmit,
        // mHandler and loadQiniuToken all test it instead of a separate field.
        publishingDynamicVoiceFinishParentRl.setVisibility(View.VISIBLE);
        rlRecord.setVisibility(View.GONE);
    }

    public ResultContent getResultContent() {
        return mResultContent;
    }

    public void setResultContent(ResultContent resultContent) {
        mResultContent = resultContent;
    }

    private void init() {

        // The layout must be set and bound before anything else here, because every later step
        // touches bound views. Bottom gravity with full width makes the dialog sit like a sheet
        // above the keyboard.
        setContentView(R.layout.layout_dialog_conment);
        ButterKnife.bind(this);
        final Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mprogressDialog = new ProgressDialog(mContext);
        mprogressDialog.setMessage("评论中...");
        mprogressDialog.setCancelable(true);
        // Registered once here; onDismiss unregisters and onShow registers again, so a dialog that
        // is shown again still receives sticker and picture events.
        EventBus.getDefault().register(this);
        //语音识别
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        // Recognizer preferences (language, silence timeouts, punctuation) are read from this file
        // in setParam, with defaults when keys are missing.
        mSharedPreferences = mContext.getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);

        // Until a keyboard has actually been measured, the panels use the stored height or 275dp;
        // every keyboard show or hide stores the newest height.
        mKeyBoardHeight = SharedPreferencesUtil.getInstance().getInfoInt("key_keyboard_height", ConvertUtils.dp2px(275f));
        setRecordLayoutParams();
        setFaceLayoutParams();
        // Both the cast here and the FragmentActivity cast in initRecord require the dialog to be
        // built with an activity context, or they throw ClassCastException.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mKeyBoardHeight = height;
                // fist is true only for the first keyboard event after construction, so the panels
                // are resized to the measured height once. Later height changes are stored but not
                // applied to this dialog's panels.
                if (fist) {
                    setRecordLayoutParams();
                    setFaceLayoutParams();
                    fist = false;
                }
                SharedPreferencesUtil.getInstance().saveInfo("key_keyboard_height", height);
                // When the keyboard comes up, both panels are hidden and both states become SHOW.
                // The next tap on either button then opens its panel through the SHOW branch.
                if (BOTTOM_STATE == STATE_RECORD) {
                    bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                }

                if (isRecord()) {
                    viewRed.setVisibility(View.VISIBLE);
                }
                if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) {
                    bottomBqImg.setImageResource(R.mipmap.btn_samil_normal);
                }
                publishingDynamicRecordRl.setVisibility(View.GONE);
                llEmoji.setVisibility(View.GONE);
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
                // If a panel is open, the keyboard was hidden to make room for it. The state is
                // kept and the button shows the keyboard icon so a tap switches back; otherwise
                // the state falls back to ORI.
                if (BOTTOM_STATE == STATE_RECORD) {
                    viewRed.setVisibility(View.GONE);
                    bottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                } else {
                    BOTTOM_STATE = STATE_ORI;
                }
                if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) {
                    bottomBqImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                } else {
                    BOTTOM_FACE_STATE = STATE_FACE_ORI;
                }
            }
        });

        // initRecord must run after the views are bound and after mKeyBoardHeight is known;
        // initListener attaches the show, dismiss and timer listeners.
        initRecord();
        initListener();

    }

    /**
     * Requests record and storage permissions as soon as the dialog is built; the subscription
     * does not act on the result. It then wires the hold-to-record gesture on the record area.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecord() {
        initFiles();
        mRxPermissions = new RxPermissions((FragmentActivity) mContext);
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
        // The image in the finished-clip row must be an AnimationDrawable for this cast to
        // succeed.
        mPlayVoiceDrawable = (AnimationDrawable) publishingDynamicVoiceImg.getDrawable();
        // Press starts recording, dragging the finger up more than minDesDis marks the take for
        // deletion, and release either discards it or finishes it through RecordSu. Returning true
        // keeps the gesture's later events coming to this view.
        publishingDynamicRecordRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finished clip is shown, every touch is consumed and only shows a toast,
                // so the user must tap re-record before a new take can start.
                if (publishingDynamicVoiceFinishParentRl.getVisibility() == View.VISIBLE) {
                    ToastUtil.showSingleToast(mContext, mContext.getString(R.string.publish_dynamic_4));
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press inside ClickUtil's fast-click window starts nothing and leaves
                        // y1 and distanceY from the previous press.
                        if (!ClickUtil.isFastDoubleClick()) {
                            y1 = event.getY();
                            distanceY = 0;
                            startRecording();
                        }
                        Log.i("dasdsa", "down");
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // isstop becomes true when the timer auto-stops at 59 seconds and calls
                        // RecordSu itself. After that, further moves and the release are ignored,
                        // so the take is not finished twice.
                        if (!isstop) {
                            // Screen y grows downward, so an upward drag gives a positive
                            // distance. For example, a press at y=500 moved to y=400 gives 100,
                            // which is more than 80 and shows the release-to-delete hint.
                            distanceY = y1 - event.getY();
                            if (distanceY > minDesDis) {

                                tv2.setVisibility(View.VISIBLE);
                                tv2.setText("松手删除");
                                chronometer.setVisibility(View.GONE);
                                ToastUtil.showSingleToast(mContext, "松手删除");

                            } else {
                                tv2.setVisibility(View.GONE);
                                tv2.setText(mContext.getString(R.string.publish_dynamic_3));
                                chronometer.setVisibility(View.VISIBLE);
                            }
                        }
                        Log.i("dasdsa", "move");
                        break;
                    case MotionEvent.ACTION_UP:

                        if (!isstop) {
                            tv2.setText(mContext.getString(R.string.publish_dynamic_3));

                            // Release above the threshold cancels the take: bDistanceDel blocks
                            // recognizer output, the record area is restored, and the recorder is
                            // stopped without the finished row ever being shown.
                            if (distanceY > minDesDis) {
                                bDistanceDel = true;

                                FinishlGone();

                                stopVoice();
                                //停止录音
                                reRecorder();
                                Log.i("dasdsa", "distanceY");
                            } else {
                                RecordSu();

                            }
                        }
                        Log.i("dasdsa", "up");

                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Ends an accepted take. unLinkHands checks the length, the recognizer and any playback are
     * stopped, and the recorder is stopped. Half a second later, the finished row is shown and
     * recognition is run on the wav if the file exists.
     */
    private void RecordSu() {
        Log.i("dasdsa", "RecordSu");

        // unLinkHands returns the timer digits as a number, for example "00:07" gives 7, or 0 if
        // parsing failed.
        int TimeRestrict = unLinkHands();
        if (mIat != null) {
            mIat.stopListening();
        }

        stopVoice();
        reRecorder();
        playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
        // Only 1 to 60 is accepted. Anything else, including a failed parse, sets bDistanceDel so
        // any late recognizer result is dropped.
        if (TimeRestrict > 0 && TimeRestrict < 61) {
            bDistanceDel = false;

            // The file check waits 500ms after the recorder was stopped, so the wav is looked for
            // only after that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordfile = new File(getVoiceFilePath());
                    if (recordfile.exists() && recordfile.isFile()) {
                        RlRecordGone();
                        if (mIat != null) {
                            beginRec();
                        }
                    } else {
                        //显示录音布局
                        FinishlGone();
                    }
                    // mTime is set by stopRecoding to the seconds after the colon, for example
                    // "07". It is shown with a closing double quotation mark as the seconds sign.
                    if (!TextUtils.isEmpty(mTime)) {
                        publishingDynamicVoiceTimeTv.setText(mTime + "\u201d");
                    }

                }
            }, 500);


        } else {
            bDistanceDel = true;
        }
    }

    /**
     * Recorder callbacks that only log errors and save failures. Whether a take succeeded is
     * decided later by checking that the wav file exists in RecordSu.
     */
    private StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
        }

        @Override
        public void onRecordData(short[] data, int length) {

        }

        @Override
        public void onVoiceVolume(int volume) {
        }

        @Override
        public void onRecordError(int code, String msg) {
            Log.i("dasd", msg);
        }

        @Override
        public void onStopRecording() {
        }

        @Override
        public void onFileSaveFailed(String error) {
            Log.i("dasd", error);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
        }
    };

    /**
     * Puts the voice button back to its closed state: panel hidden and mic icon shown.
     */
    private void initBottomState() {
        BOTTOM_STATE = STATE_ORI;
        publishingDynamicRecordRl.setVisibility(View.GONE);
        bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
    }

    /**
     * Name of the wav inside DOWNLOAD_PATH, fixed once in initFiles for the dialog's lifetime.
     */
    String voiceFileName;
    IdealRecorder idealRecorder;

    /**
     * Fixes the wav path, creates the download directory if needed, and configures the recorder
     * instance returned by getInstance for this dialog.
     */
    private void initFiles() {
        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        filepath = Constants.DOWNLOAD_PATH;
        File file = new File(filepath);
        //文件夹不存在则重新创建
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent directories of
            // DOWNLOAD_PATH must already exist.
            file.mkdir();
        }
        idealRecorder = IdealRecorder.getInstance();
        idealRecorder.setRecordFilePath(getVoiceFilePath());
        // Records 16 kHz mono 16-bit PCM from the microphone, with a 60-second cap and volume
        // callbacks every 200ms; these settings go on the instance returned by getInstance.
        IdealRecorder.RecordConfig recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC,
                16000, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(60000)
                .setVolumeInterval(200);
        idealRecorder.setStatusListener(statusListener);
    }

    /**
     * 根据当前时间和用户id生成语音文件名称
     */
    private String getVoiceFileName(String uid) {
        // Time.toString starts with the date and time in yyyyMMddTHHmmss form, so its first 15
        // characters give a per-second stamp. For a user id "42", the name is that stamp followed
        // by "42.wav".
        Time t = new Time();
        t.setToNow();
        return t.toString().substring(0, 15) + uid + ".wav";
    }


    /**
     * 重新录制
     */
    private void reRecorder() {
        // Returns the record area to its idle look, resets the timer base so the next take counts
        // from zero, and stops the recorder. The null checks guard only the views; the recorder
        // stop is unconditional.
        tv2.setVisibility(View.VISIBLE);
        if (chronometer != null) {
            chronometer.setVisibility(View.GONE);
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
        if (ivRecord != null) {
            ivRecord.setImageResource(R.mipmap.record_start);
            ivRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
        idealRecorder.stop();
    }

    /**
     * 校验录音时长并结束录音
     */
    private int unLinkHands() {
        // The timer text "mm:ss" becomes a number by dropping the colon. For example, "00:45"
        // gives 45 and is accepted by stopRecoding, while "01:05" gives 105 and is discarded as
        // over 60. A value of 0 restores the record area and discards the take.
        chronometer.stop();
        int recorderTime = 0;

        try {
            recorderTime = Integer.parseInt(chronometer.getText().toString().replace(":", ""));
            if (recorderTime > 0) {
                if (recorderTime < 1) {
                    ToastUtil.showError(mContext, "录音时间必须大于1秒！");
                    discardRecording();
                } else if (recorderTime > 60) {
                    ToastUtil.showError(mContext, "录音时间必须小于60秒！");
                    discardRecording();
                } else {
                    stopRecoding();
                }
            } else {
                FinishlGone();
                ToastUtil.showError(mContext, "录音时间必须大于1秒！");
                discardRecording();
            }
        } catch (Exception e) {
            stopError();
            e.printStackTrace();
            ToastUtil.showError(mContext, "录音失败");
            FinishlGone();
        }
        return recorderTime;
    }


    String mTime;

    /**
     * Keeps the part after the first colon as the displayed length. For "00:07", indexOf gives 2,
     * so the substring starts at 3 and yields "07". The recorder is then stopped so the wav is
     * finalized.
     */
    private void stopRecoding() {
        int time = chronometer.getText().toString().indexOf(":") + 1;
        mTime = chronometer.getText().toString().substring(time);
        chronometer.stop();
        ivRecord.setImageResource(R.mipmap.record_start);
        ivRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        idealRecorder.stop();
    }

    /**
     * Same view reset as stopRecoding, but the timer base is also reset and mTime is left
     * unchanged. The wav on disk is not deleted here.
     */
    public void discardRecording() {
        chronometer.stop();
        ivRecord.setImageResource(R.mipmap.record_start);
        ivRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        idealRecorder.stop();
    }

    /**
     * Plays a URL or, when given an empty string, the local wav, returning early if that file is
     * missing. Each call advances MediaState: 0 prepares and plays, 1 pauses, and 2 resumes, so
     * repeated taps toggle pause and resume.
     */
    private void playVoice(String url) {

        if (TextUtils.isEmpty(url)) {
            // filepath equals DOWNLOAD_PATH, so this is the same path that getVoiceFilePath checks
            // on the next line.
            playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
            File file = new File(getVoiceFilePath());
            if (!file.exists() || !file.isFile()) {
                return;
            }
        } else {
            playUrl = url;
        }

        // One player is reused across taps; if creation throws, any old instance is released and a
        // fresh one is built.
        try {
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception ex) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {

            // On completion the player is released and the state returns to 0, so the next tap
            // prepares the file again from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    MediaState = 0;
                    if (chronometer != null)
                        chronometer.stop();
                    stopVoice();
                }
            });

            // Playback begins only when asynchronous preparation finishes; prepareAsync in case 0
            // does not block the caller.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                }
            });

            switch (MediaState) {
                case 0: {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playUrl);
                    mediaPlayer.prepareAsync();
                    MediaState = 1;
                    startPlayAnim();
                }
                break;
                case 1: {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    MediaState = 2;
                    stopPlayAnim();
                }
                break;
                case 2: {
                    MediaState = 1;
                    mediaPlayer.start();
                    startPlayAnim();
                }
                break;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void startPlayAnim() {
        if (mPlayVoiceDrawable != null)
            mPlayVoiceDrawable.start();
    }

    private void stopPlayAnim() {
        if (mPlayVoiceDrawable != null)
            mPlayVoiceDrawable.stop();
    }

    /**
     * Playback state for playVoice: 0 means idle or released, 1 means preparing or playing, and 2
     * means paused.
     */
    private int MediaState = 0;

    /**
     * filepath already ends with the directory separator from DOWNLOAD_PATH, so the file name is
     * simply appended.
     */
    private String getVoiceFilePath() {
        return filepath + voiceFileName;
    }

    /**
     * Refuses to start without external storage. Any exception from the recorder start is
     * swallowed, so the timer and animation still start. isstop is cleared here, which re-enables
     * the move and release handling and the 59-second auto-stop.
     */
    public void startRecording() {
        if (!SdUtil.ExitSdCard()) {
            ToastUtil.showError(mContext, "录制语音需要sd卡支持");
            return;
        }

        try {
            idealRecorder.start();
        } catch (Exception e) {
        }
        try {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            chronometer.start();
            ivRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            isstop = false;

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(mContext, "录音失败，请重试！");
            stopError();
            FinishlGone();
        }
    }

    /**
     * Resets the playback state and animation, but releases the player only when it is playing. A
     * paused player stays allocated and is reset by the next case-0 call. It also stops the timer,
     * which halts the display if called during a take.
     */
    private void stopVoice() {
        stopPlayAnim();
        MediaState = 0;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {

        }

        if (chronometer != null)
            chronometer.stop();

    }

    /**
     * Restores the idle mic image after a failed start or parse; it does not touch the recorder or
     * the timer.
     */
    public void stopError() {
        ivRecord.setImageResource(R.mipmap.record_start);
        ivRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
    }

    /**
     * Created lazily by playVoice; it is set back to null after release in completion, stopVoice
     * and onDismiss.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Path of the mp3 produced by the converter; it stays null until a conversion succeeds.
     */
    private String mp3path;

    /**
     * The object key is the voice prefix, the user id, a slash, the value of getHSTime and ".mp3".
     * The key is also sent as the custom "x:url" parameter, and the key returned in the JSON
     * response becomes mQNvoicePath for the comment post.
     */
    private void upLoadVoiceFile(File file) {
        String key = mUploadVoicePath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + ".mp3";
        HashMap<String, String> params = new HashMap<>();
        params.put("x:url", key);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, QNtoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    LogUtils.d("json", res);
                    try {
                        QiniuUploadBean mQiniuUploadBean = new Gson().fromJson(res.toString(), QiniuUploadBean.class);
                        // If the response cannot be parsed, mQNvoicePath keeps its earlier value
                        // (null at first), and the comment is then posted without "audios".
                        mQNvoicePath = mQiniuUploadBean.key;

                    } catch (Exception e) {
                    }
                    // count goes up once per started upload in mHandler and down here. The comment
                    // is posted only when the last upload has reported OK. A failed upload reports
                    // an error, so no comment is sent for that attempt.
                    count--;
                    if (count == 0)
                        comment(etContent.getText().toString().trim(), mzid);
                } else {
                    count = 0;
                    showErrorToast();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    /**
     * Same flow as the voice upload, with the image prefix and a ".jpg" key; the returned key
     * becomes mQNPicPath and is posted as "pic".
     */
    private void upLoadPicFile(File file) {
        String key = mUploadImgPath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + ".jpg";
        HashMap<String, String> params = new HashMap<>();
        params.put("x:url", key);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, QNtoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    LogUtils.d("json", res);
                    try {
                        QiniuUploadBean mQiniuUploadBean = new Gson().fromJson(res.toString(), QiniuUploadBean.class);
                        mQNPicPath = mQiniuUploadBean.key;

                    } catch (Exception e) {
                    }
                    // With both a clip and an image attached, count starts at 2, so whichever
                    // upload finishes second posts the comment.
                    count--;
                    if (count == 0)
                        comment(etContent.getText().toString().trim(), mzid);
                } else {
                    // Resetting to 0 means a later success from the other upload brings count
                    // below zero, so no comment is posted for this attempt.
                    count = 0;
                    showErrorToast();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    /**
     * Opens CommentActivityV3 with the type, target id, post type and current text. The voice file
     * name and length are added only when both are non-empty. Types other than 1 use the
     * bottom-to-top transition, which requires an Activity context.
     */
    public void startTO(int type) {
        Intent intent = new Intent(mContext, CommentActivityV3.class);
        intent.putExtra("comment_type", type).putExtra("comment_id", mdid).putExtra("post_type", mtype)
                .putExtra("comment_text", etContent.getText().toString().trim());
        if (!TextUtils.isEmpty(voiceFileName) && !TextUtils.isEmpty(mTime)) {
            intent.putExtra("comment_voice", voiceFileName).putExtra("comment_time", mTime);
        }
        mContext.startActivity(intent);
        if (type != 1) {
            try {
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init always creates the dialog with its own message, so this fallback message appears only
     * if the field was set to null.
     */
    private void showWaitDialog() {
        if (mprogressDialog == null) {
            mprogressDialog = new ProgressDialog(mContext);
            mprogressDialog.setMessage("正在提交...");
            mprogressDialog.setCancelable(true);
        }
        mprogressDialog.show();
    }

    private void dismissWaitDialog() {
        if (mprogressDialog != null) {
            mprogressDialog.dismiss();
        }
    }

    /**
     * distanceY is the press y minus the current y, so upward drags are positive. minDesDis is the
     * 80-pixel cancel threshold in raw touch coordinates, and y1 is the y where the press began.
     */
    float distanceY;
    float minDesDis = 80;
    float y1;


    /**
     * Number of uploads still waiting for a success callback in the current submit.
     */
    private int count;
    /**
     * Any message starts the uploads. The handler is also used for the delayed panel shows and is
     * bound to the looper of the thread that constructed the dialog.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            count = 0;
            // Each attachment increments count before its upload starts. With neither a visible
            // clip nor an image, count stays 0 and nothing is posted; tosubmit only calls
            // loadQiniuToken when one of them is present.
            if (publishingDynamicVoiceFinishParentRl.getVisibility() == View.VISIBLE) {
                count++;
                upLoadVoiceFile(new File(mp3path));
            }
            if (myfile != null) {
                count++;
                upLoadPicFile(myfile);
            }
            return false;
        }
    });

    /**
     * Decrypted upload token, fetched again on every submit that has attachments.
     */
    private String QNtoken;

    /**
     * The server sends the token encrypted; EncryptUtil.decrypt gets the qtoken with these two
     * fixed strings as key and IV.
     */
    private String getDecodeToken(String qtoken) {
        String key1 = "YOUR_KEY_16_CHAR";
        String key2 = "YOUR_IV_16_CHARS";
        return EncryptUtil.decrypt(qtoken, key1, key2);
    }

    /**
     * Each submit with attachments fetches a fresh token and the voice and image key prefixes. A
     * null response or null data, or a failed request, shows the error toast and closes the wait
     * dialog.
     */
    private void loadQiniuToken() {
        ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        BaseTask task = new BaseTask<QiniuTokenBean>(mContext, RServices.get(mContext).getQiniuToken(arrayMap));
        task.handleResponse(new BaseTask.ResponseListener<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean mQiniuTokenBean) {
                if (mQiniuTokenBean != null && mQiniuTokenBean.getData() != null) {
                    mUploadVoicePath = mQiniuTokenBean.getData().getVoice();
                    mUploadImgPath = mQiniuTokenBean.getData().getImg();
                    QNtoken = getDecodeToken(mQiniuTokenBean.getData().getUploadToken());
                    // A finished recording is converted from the recorded wav to mp3 before
                    // upload. mHandler is messaged only from the converter's success callback, so
                    // a failed conversion uploads nothing and reports an error.
                    if (publishingDynamicVoiceFinishParentRl.getVisibility() == View.VISIBLE) {
                        // The converter reads the same wav that RecordSu checked and that the
                        // recognizer read.
                        String path = getVoiceFilePath();
                        IConvertCallback callback = new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                Log.i("dasd", convertedFile.getAbsolutePath());
                                mp3path = convertedFile.getAbsolutePath();
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFailure(Exception error) {
                                Log.i("dasd", String.valueOf(error.getMessage()));
                                showErrorToast();
                            }
                        };
                        AndroidAudioConverter.with(mContext)
                                .setFile(new File(path))
                                .setFormat(AudioFormat.MP3)
                                .setCallback(callback)
                                .convert();
                    } else
                        mHandler.sendEmptyMessage(0);
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onFail() {
                showErrorToast();
            }
        });
    }

    /**
     * Every failure path of the upload chain ends here, so the wait dialog is always closed with
     * the error toast.
     */
    public void showErrorToast() {
        ToastUtil.showError(mContext, "上传失败");
        dismissWaitDialog();
    }

    /**
     * 初始化显示、关闭及计时监听
     */
    private void initListener() {
        // The show listener registers with EventBus again if a previous dismiss unregistered it,
        // then opens the panel chosen by mClick.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!EventBus.getDefault().isRegistered(ReplyDialog.this)) {
                    EventBus.getDefault().register(ReplyDialog.this);
                }
                if (mClick == 1) {
                    clickshowRecord();
                } else if (mClick == 2) {
                    clickshowFace();
                } else if (mClick == 3) {
                    clickshowPic();
                } else {
                    // With no click mode and no panel already open, the keyboard is requested
                    // 200ms after the dialog is shown.
                    if (publishingDynamicRecordRl.getVisibility() != View.VISIBLE && llEmoji.getVisibility() != View.VISIBLE) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etContent, 0);
                            }
                        }, 200);
                    }

                }


            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hands the trimmed text back before anything is reset, so a caller can restore an
                // unsent draft next time.
                if (null != mResultContent) {
                    mResultContent.ResultStr(etContent.getText().toString().trim());
                }
                EventBus.getDefault().unregister(ReplyDialog.this);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                MediaState = 0;
                stopPlayAnim();
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

                // Removes the converted mp3 but not the wav. Before any conversion mp3path is
                // null, the File constructor throws, and the catch absorbs it.
                try {
                    File delFile = new File(mp3path);
                    if (delFile.exists())
                        delFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                String time = chronometer.getText().toString();
                // Parses the timer text the same way as unLinkHands, so "00:59" gives 59. That
                // triggers the auto-stop, and isstop makes the later finger release a no-op.
                int t = Integer.parseInt(time.replace(":", ""));
                Log.i("dasdsad", t + "");
                //录音到59秒时自动停止
                if (t == 59 && !isstop) {
                    isstop = true;
                    RecordSu();
                }
            }
        });
    }

    private Runnable mRunnable;

    /**
     * Central click dispatch for the bottom buttons, the input box, the finished-clip row and the
     * attachment and submit controls.
     */
    @OnClick({R.id.bottom_bq_img,
            R.id.bottom_pic,
            R.id.et_content,
            R.id.bottom_voice_img,
            R.id.publishing_dynamic_voice_finish_ll,
            R.id.iv_delete,
            R.id.tv_remake,
            R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                tosubmit();
                break;
            // Re-record: deletes the wav, shows the record area again, clears the displayed
            // length, stops playback and the recorder, and removes the recognized text from the
            // input box.
            case R.id.tv_remake:
                //重新录制
                if (recordfile != null && recordfile.exists()) {
                    recordfile.delete();
                }
                FinishlGone();
                tv2.setText(mContext.getString(R.string.publish_dynamic_3));
                mTime = "";
                stopVoice();
                reRecorder();
                deleteRecognizeStr();
                break;
            // Same reset as clearUrl; a recorded clip stays attached.
            case R.id.iv_delete:
                flEmoji.setVisibility(View.GONE);
                faceurl = "";
                mzid = null;
                myfile = null;
                break;
            // An empty URL makes playVoice use the local wav, and each tap cycles through play,
            // pause and resume.
            case R.id.publishing_dynamic_voice_finish_ll:
                playVoice("");
                break;
            // Tapping the input box closes both panels; keyBoardShow then sets both states to SHOW
            // once the keyboard appears.
            case R.id.et_content:
                publishingDynamicRecordRl.setVisibility(View.GONE);
                llEmoji.setVisibility(View.GONE);
                if (isRecord()) {
                    viewRed.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bottom_voice_img://录音键盘切换
                clickshowRecord();

                break;
            case R.id.bottom_pic://选择图片
                clickshowPic();
                break;
            case R.id.bottom_bq_img://表情按钮
                clickshowFace();
                break;

        }
    }

    /**
     * Rejects a submit only when the text is blank, no clip row is shown and no sticker or picture
     * preview is visible. flEmoji is shown for both stickers and pictures.
     */
    public void tosubmit() {
        if (etContent.getText().toString().trim().length() <= 0 && publishingDynamicVoiceFinishParentRl.getVisibility() != View.VISIBLE && flEmoji.getVisibility() != View.VISIBLE) {
            ToastUtil.showError(mContext, "评论内容不能为空");
        } else {
            MobclickAgent.onEvent(mContext, "comment", "一级评论,点击发布");
            showWaitDialog();
            // Text or a sticker alone needs no upload and is posted at once; a clip or picture
            // goes through token, conversion if needed, upload and then the post.
            if (publishingDynamicVoiceFinishParentRl.getVisibility() != View.VISIBLE && myfile == null) {
                comment(etContent.getText().toString().trim(), mzid);
            } else {
                loadQiniuToken();
            }
        }
    }

    /**
     * Request code passed to the image picker; the chosen picture reaches this dialog through the
     * getPic event handler.
     */
    private int REQUEST_CODE_CHOOSE = 2;

    /**
     * Opens a single-image picker only after storage and camera access are granted; RxPermissions
     * emits true for a multi-permission request only when all are granted. type is not read.
     */
    void readPic(final int type) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            MatisseUtils.GoPhoto((Activity) mContext, REQUEST_CODE_CHOOSE, 1);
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

    private int BOTTOM_STATE = STATE_ORI;

    /**
     * Opening the picker leaves both panel states unchanged.
     */
    private void clickshowPic() {
        mType = "text";
        readPic(0);
    }

    private int BOTTOM_FACE_STATE = STATE_FACE_ORI;

    /**
     * Always closes the record panel first, so at most one panel is open. From ORI or SHOW the
     * emoji panel opens; the icon becomes the keyboard from ORI and stays the smiley from SHOW.
     * From the open state the panel closes and the keyboard is requested.
     */
    private void clickshowFace() {

        BOTTOM_STATE = STATE_ORI;
        bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
        publishingDynamicRecordRl.setVisibility(View.GONE);
        if (isRecord()) {
            viewRed.setVisibility(View.VISIBLE);
        }
        if (BOTTOM_FACE_STATE == STATE_FACE_ORI) {
            BOTTOM_FACE_STATE = STATE_FACE_RECORD;
            bottomBqImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
            hideKeyBoard();
            getFaceList();
        } else if (BOTTOM_FACE_STATE == STATE_FACE_SHOW) {
            BOTTOM_FACE_STATE = STATE_FACE_RECORD;
            bottomBqImg.setImageResource(R.mipmap.btn_samil_normal);
            hideKeyBoard();
            getFaceList();
        } else if (BOTTOM_FACE_STATE == STATE_FACE_RECORD) {
            bottomBqImg.setImageResource(R.mipmap.btn_samil_normal);
            llEmoji.setVisibility(View.GONE);
            BOTTOM_FACE_STATE = STATE_FACE_ORI;
            showKeyBoard();

        }


    }

    /**
     * Mirror of clickshowFace for the record panel. From ORI it also closes the emoji panel and
     * hides the red dot, because the open panel shows the clip itself. From the open state it
     * closes the panel, requests the keyboard and shows the red dot again if a recording exists.
     */
    private void clickshowRecord() {

        if (BOTTOM_STATE == STATE_ORI) {
            viewRed.setVisibility(View.GONE);
            BOTTOM_FACE_STATE = STATE_FACE_ORI;
            bottomBqImg.setImageResource(R.mipmap.btn_samil_normal);
            llEmoji.setVisibility(View.GONE);
            BOTTOM_STATE = STATE_RECORD;
            bottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
            hideKeyBoard();
            showRecordPart();
        } else if (BOTTOM_STATE == STATE_SHOW) {
            BOTTOM_STATE = STATE_RECORD;
            bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
            //显示语音
            hideKeyBoard();
            showRecordPart();
        } else if (BOTTOM_STATE == STATE_RECORD) {
            bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
            publishingDynamicRecordRl.setVisibility(View.GONE);
            BOTTOM_STATE = STATE_ORI;
            showKeyBoard();
            if (isRecord()) {
                viewRed.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Uses the decor view's window token, so it does nothing until the dialog window has a decor
     * view.
     */
    private void hideKeyBoard() {

        if (getWindow() != null) {
            View v = getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }


    /**
     * Targets etContent directly, as the show listener does.
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etContent, 0);
        }
    }

    /**
     * The record panel appears 100ms after hideKeyBoard has been requested.
     */
    private void showRecordPart() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                publishingDynamicRecordRl.setVisibility(View.VISIBLE);
            }
        }, 100);
    }


    /**
     * Posts the comment with "fid" "0" and the target id as "zid". Content and sticker id are
     * added only when non-null, and "audios" and "pic" only when an upload produced a key.
     */
    private void comment(String content, String eid) {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", "0");
        map.put("zid", mdid);
        if (content != null)
            map.put("content", content);
        if (eid != null)
            map.put("eid", eid);
        map.put("type", mtype);
        if (!TextUtils.isEmpty(mQNvoicePath)) {
            map.put("audios", mQNvoicePath);
        }

        if (!TextUtils.isEmpty(mQNPicPath)) {
            map.put("pic", mQNPicPath);
        }

        BaseTask<CommentData> task = new BaseTask<CommentData>(mContext, RServices.get(mContext).postComment(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<CommentData>() {

            @Override
            public void onSuccess(CommentData mCommentData) {
                // The success path acts only when the response carries pl. It then closes the
                // progress dialog, deletes the wav, posts CommentSucceedEvent with pl and the
                // target id, resets the voice button and text, and dismisses.
                if (mCommentData != null && mCommentData.pl != null) {
                    if (mprogressDialog != null)
                        mprogressDialog.dismiss();
                    ToastUtil.showSuccess(mContext, "评论成功");
                    if (recordfile != null && recordfile.exists()) {
                        recordfile.delete();
                    }
                    EventBus.getDefault().post(new CommentSucceedEvent(mCommentData.pl, mdid));
                    KeyboardUtils.hideSoftInput(etContent);
                    BOTTOM_STATE = STATE_ORI;
                    bottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                    etContent.setText("");
                    dismiss();

                }

            }

            @Override
            public void onFail(String failRes) {
                if (mprogressDialog != null)
                    mprogressDialog.dismiss();
                ToastUtil.showError(mContext, failRes);

            }
        });
    }

    private String mQNvoicePath, mQNPicPath;

    /**
     * A sticker replaces any picked image, but only when its URL is non-empty; otherwise only the
     * id and URL fields change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(FaceImgEvent str) {
        if (str != null) {
            mzid = str.id;
            faceurl = str.url;
            if (!TextUtils.isEmpty(faceurl)) {
                flEmoji.setVisibility(View.VISIBLE);
                ImageUtils.setGlideImageUrl(mContext, ivEmoji, faceurl, R.mipmap.empty_fav);
                myfile = null;
            }
        }
    }

    /**
     * Resolves the picked URI to a file and compresses it with LubanUtil. The URI is kept in a
     * field because the error callback resolves it again to fall back to the uncompressed file.
     * Either way the sticker is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPic(DialogPicEvent str) {
        if (str != null) {
            if (str.mUri != null) {
                uri = str.mUri;
                File file = FileByUri.getFilePathByUri(mContext, uri);
                if (file != null)
                    LubanUtil.getInstance().pressImg(file, new LubanInterface() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {

                            myfile = file;
                            flEmoji.setVisibility(View.VISIBLE);
                            faceurl = "";
                            mzid = null;
                            ImageUtils.setGlideImageUrl(mContext, ivEmoji, myfile.getAbsolutePath(), R.mipmap.empty_fav);
                        }

                        @Override
                        public void onError(Throwable e) {
                            myfile = FileByUri.getFilePathByUri(mContext, uri);
                            flEmoji.setVisibility(View.VISIBLE);
                            faceurl = "";
                            mzid = null;
                            ImageUtils.setGlideImageUrl(mContext, ivEmoji, myfile.getAbsolutePath(), R.mipmap.empty_fav);
                        }
                    });
            }
        }
    }

    private void beginRec() {
        // mIatResults is a LinkedHashMap keyed by segment sn, so merged text keeps arrival order;
        // clearing it starts each recognition fresh.
        mIatResults.clear();
        // 设置参数
        setParam();
        // An audio source of -1 makes the recognizer take audio pushed through writeAudio instead
        // of the microphone, which wav_discern does right after startListening.
        mIat.setParameter("audio_source", "-1");
        // 开始识别,并设置监听器
        ret = mIat.startListening(mRecognizerListener);
        wav_discern();
        // A non-zero return from startListening shows the error code and a failure note under the
        // clip.
        if (ret != 0) {
            ToastUtil.show(mContext, "听写失败,错误码：" + ret);
            tvMsg.setText("文字识别失败");
        }
    }

    private Uri uri;

    int ret = 0;

    /**
     * 读取文件实现听写功能
     */
    public void wav_discern() {
        // Feeds the whole wav to the recognizer in one writeAudio call, then stopListening marks
        // the end of input. If the file cannot be read, the session is cancelled instead.
        try {
            byte[] audioBuffer;
            audioBuffer = FucUtil.readAudioFile(mContext, getVoiceFilePath());
            if (audioBuffer != null) {
                mIat.writeAudio(audioBuffer, 0, audioBuffer.length);
                // 音频流标识
                mIat.stopListening();
            } else {
                mIat.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Created in init with mInitListener; it is used only after a take is accepted, in beginRec
     * and wav_discern.
     */
    private SpeechRecognizer mIat;// 语音识别对象
    private String mEngineType = "cloud";// 引擎类型
    private boolean bDistanceDel = false;  //语音识别后是否有上滑删除
    /**
     * Set false and not changed in this class, so onResult routes results to printResult.
     */
    private boolean mTranslateEnable = false;

    /**
     * 初始化监听器
     */
    private InitListener mInitListener = new InitListener() {

        // A non-zero init code marks recognition as failed for the user; the recognizer object
        // itself was still created.
        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtil.show(mContext, "初始化失败，错误码：" + code);
                tvMsg.setText("文字识别失败");
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Only errors and results matter here. Errors write the failure note, and results are
        // merged into the input box unless the take was cancelled by a drag.
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            Log.i("dasd", error.toString());
            tvMsg.setText("文字识别失败");
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // A result flagged as last returns here before any processing, so only results with
            // isLast false are written to the input box.
            if (isLast) {
                return;
            }
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                if (!bDistanceDel) {
                    printResult(results);
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

    };

    /**
     * Clears earlier parameters, then sets cloud engine, JSON results and language. The preference
     * "en_us" selects English without an accent, and any other value selects Chinese with that
     * value as the accent, defaulting to "mandarin". Silence timeouts default to 60000ms, and
     * punctuation is on unless the preference says otherwise.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        mIat.setParameter("asr_sch", "1");

        // 设置翻译参数
        mIat.setParameter("addcap", "translate");
        mIat.setParameter("trssrc", "its");
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            mIat.setParameter("accent", null);
            if (mTranslateEnable) {
                //设置源语言
                mIat.setParameter("orilang", "en");
                //设置目标语言
                mIat.setParameter("translang", "cn");
            }
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
            if (mTranslateEnable) {
                //设置源语言
                mIat.setParameter("orilang", "cn");
                //设置目标语言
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
        // The recognizer is given the recording's own wav path as its audio path.
        mIat.setParameter("asr_audio_path", getVoiceFilePath());
    }

    //将翻译后的结果存放到字符串中
    private void printTransResult(RecognizerResult results) {
        // Writes source and translated text into the input box, replacing its content. It is
        // reached only when mTranslateEnable is true.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            ToastUtil.show(mContext, "解析结果失败，请确认是否已开通翻译功能。");
            tvMsg.setText("文字识别失败");
        } else {
            etContent.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    private String mContentStr;
    private String mSpeechStr;

    /**
     * Rebuilds the full recognized text from all segments and replaces the previous recognized
     * text at its last occurrence in the box, keeping typed text before it. For example, with "hi
     * good" in the box, earlier speech "good" and new speech "good morning", the prefix is "hi "
     * and the box becomes "hi good morning".
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the JSON cannot be parsed, sn stays null; LinkedHashMap accepts a null key, so such
        // segments share one entry.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        mContentStr = etContent.getText().toString() == null ? "" : etContent.getText().toString();
        // If the user edited away the previous recognized text, lastIndexOf gives -1, the whole
        // box is kept as the prefix, and the new text is appended.
        int index = mSpeechStr == null ? -1 : mContentStr.lastIndexOf(mSpeechStr);
        String prefix = index >= 0 ? mContentStr.substring(0, index) : mContentStr;
        mSpeechStr = resultBuffer.toString();
        etContent.setText(prefix + mSpeechStr);
        etContent.setSelection(etContent.length());
        FlowerCollector.onEvent(mContext, "iat_recognize");
    }

    /**
     * 删除语音识别的文字
     */
    private void deleteRecognizeStr() {
        // Cuts the box at the last occurrence of the recognized text, dropping it and anything
        // typed after it. For example, "hi good morning!" with speech "good morning" becomes "hi
        // ". mSpeechStr itself is kept.
        if (etContent.getText().toString() == null || mSpeechStr == null)
            return;
        else {
            mContentStr = etContent.getText().toString();
            int index = mContentStr.lastIndexOf(mSpeechStr);
            if (index >= 0) {
                String remaining = mContentStr.substring(0, index);
                etContent.setText(remaining);
                etContent.setSelection(remaining.length());
                tvMsg.setText("");
            }
        }
    }


    /**
     * Gives the record panel the keyboard's height so switching between keyboard and panel keeps
     * the input row in place.
     */
    private void setRecordLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mKeyBoardHeight);
        publishingDynamicRecordRl.setLayoutParams(lp);
    }

    /**
     * Same height rule for the emoji panel.
     */
    private void setFaceLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mKeyBoardHeight);
        llEmoji.setLayoutParams(lp);
    }

    /**
     * Directory of the wav, set to DOWNLOAD_PATH in initFiles.
     */
    private String filepath = "";
    /**
     * First-keyboard-event flag; see the keyboard listener in init.
     */
    private boolean fist = true;
    private String playUrl = "";
    private String mType = "text";
    boolean iscontent = false;
    /**
     * True from the 59-second auto-stop until the next startRecording; it blocks the touch
     * handler's move and release handling.
     */
    private boolean isstop = false;

    /**
     * Shows the emoji panel, then builds one tab per emoji group with that group's icon. The
     * selected tab gets a light grey background, and tapping a tab moves the pager. No underline
     * indicator is drawn, and ViewPagerHelper keeps the tabs and pages in step.
     */
    private void initMagicIndicator() {
        showFace();
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.face_title_tab, null);
                final ImageView iv_tag = (ImageView) customLayout.findViewById(R.id.iv);
                ImageUtils.setGlideImageUrl(mContext, iv_tag, list.get(index).img, R.mipmap.empty_fav);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        customLayout.setBackgroundColor(0xfff0f0f0);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setBackgroundColor(Color.WHITE);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Opens the emoji panel 100ms after the call, matching the delay used for the record panel.
     */
    private void showFace() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                llEmoji.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Emoji groups; null until loaded from the cache or the network. Once set, getFaceList only
     * reopens the panel.
     */
    private List<EmojiListEntity.ListBean> list;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;

    /**
     * Uses cached groups when present to build the pager at once, and still requests fresh data.
     * The response is always cached, but it is applied only if no list existed yet, so updated
     * groups appear in a later dialog instance.
     */
    public void getFaceList() {
        if (list != null) {
            showFace();
            return;
        }
        EmojiListEntity mEmojiListEntity = SharedPreferencesUtil.getInstance().getInfo("facelist", EmojiListEntity.class);
        if (mEmojiListEntity != null && mEmojiListEntity.list != null) {
            list = mEmojiListEntity.list;
            viewPager.setAdapter(new FaceTitlePageAdapter(list));
            initMagicIndicator();
        }
        HashMap map = HttpParams.getRequestNetHashMap(null);
        BaseTask<EmojiListEntity> task = new BaseTask<EmojiListEntity>(mContext, RServices.get(mContext).getFaceList(map));
        task.handleResponse(new BaseTask.ResponseListener<EmojiListEntity>() {

            @Override
            public void onSuccess(EmojiListEntity mEmojiListEntity) {
                SharedPreferencesUtil.getInstance().saveInfo("facelist", mEmojiListEntity);
                if (list == null) {
                    list = mEmojiListEntity.list;

                    if (list != null) {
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


}
