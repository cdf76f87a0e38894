/*
 * Composes and publishes a post: text plus a topic, with one kind of media at a time (up to nine
 * pictures, one GIF or one video), and optionally a recorded voice clip that iFlytek speech
 * recognition also turns into text in the text box. The grid list mPubDynamicArr mirrors the
 * picked media, and its first entry decides which media buttons are still allowed. Publishing is a
 * callback chain: fetch and decrypt an upload token, upload the video, GIF or compressed pictures
 * to Qiniu, convert the WAV clip to MP3 and upload it, then post the collected keys. Upload
 * progress lives in shared fields that setUploadParamToOri clears after each failure.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PublishingDynamicAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.constant.ConstantSaveFilePath;
import com.ralderex.mosheng.dialog.DynamicExitDialog;
import com.ralderex.mosheng.dialog.DynamicLocationDialog;
import com.ralderex.mosheng.entity.PublishDynamicBean;
import com.ralderex.mosheng.entity.PublishingDynamicBean;
import com.ralderex.mosheng.entity.QiniuTokenBean;
import com.ralderex.mosheng.entity.QiniuUploadBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpPostUtil;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.iflytek.JsonParser;
import com.ralderex.mosheng.interf.CacheInterface;
import com.ralderex.mosheng.interf.ExitInterface;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.interf.PublishingDynamicInterface;
import com.ralderex.mosheng.util.AnimatorUtils;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.FucUtil;
import com.ralderex.mosheng.util.GifSizeFilter;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.NetIsConnectUtil;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.SoftKeyBoardListener;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.GlideAppEngine;
import com.ralderex.mosheng.widget.MyChronometer;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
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
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * Started with optional KEY_TOPIC_NAME and KEY_TOPIC_ID extras, which init reads to preselect a
 * topic; SelectTopicActivity hands back a topic under the same two keys.
 */
public class PublishingDynamicActivity extends BaseHeaderActivity {

    /**
     * The three values of mType. Picture posts keep TYPE_TEXT, so only GIF and video posts have a
     * type of their own.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_VIDEO = "video";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOPIC_NAME = "topic_name";
    public static final String KEY_TOPIC_ID = "topic_id";
    /**
     * Request codes for startActivityForResult; REQUEST_CODE_CHOOSE (2) is the Matisse picker's
     * code and must stay distinct from these two.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_TOPIC = 12;
    /**
     * Values of BOTTOM_STATE; onViewClicked, the keyboard listener and initBottomState move the
     * bottom bar between them.
     */
    private static final int STATE_ORI = 0; //   底部状态：初始状态
    private static final int STATE_SHOW = 1; //  底部状态：键盘显示
    private static final int STATE_RECORD = 2; //    底部状态：录音状态

    /**
     * Cap on pictures per post. readPic subtracts the pictures already chosen, and mPicUrlArr has
     * room for slots 1 to 9.
     */
    private static final int MAX_PIC_NUM = 9;


    @BindView(R.id.tv_2)
    TextView mTv2;
    /**
     * Its text is read as MM:SS and parsed as a number with the colon removed, both by the tick
     * listener and by unLinkHands.
     */
    @BindView(R.id.chronometer)
    MyChronometer mChronometer;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.publishing_dynamic_topic_name_tv)
    TextView mTopicNameTv;
    @BindView(R.id.publishing_dynamic_topic_add_tv)
    TextView mTopicAddTv;
    @BindView(R.id.publishing_dynamic_pic_rv)
    RecyclerView mRecycleView;
    @BindView(R.id.iv_record)
    GifImageView mIvRecord;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.publishing_dynamic_voice_time_tv)
    TextView mFinishVoiceTimeTv;
    @BindView(R.id.publishing_dynamic_voice_del_img)
    ImageView mDelFinishVoiceImg;
    @BindView(R.id.publishing_dynamic_voice_img)
    ImageView mTopVoiceAnimImg;
    @BindView(R.id.publishing_dynamic_voice_finish_ll)
    LinearLayout mFinishVoiceLL;
    /**
     * Visible only while a finished voice clip exists. The back check, the video button, the
     * submit path and prepareConvertToMp3 all use this visibility as the "has a voice clip" flag.
     */
    @BindView(R.id.publishing_dynamic_voice_finish_parent_rl)
    RelativeLayout mFinishVoiceParentRL;
    @BindView(R.id.bottom_pic_img)
    ImageView mBottomPicImg;
    @BindView(R.id.bottom_video_img)
    ImageView mBottomVideoImg;
    @BindView(R.id.bottom_gif_img)
    ImageView mBottomGifImg;
    @BindView(R.id.bottom_voice_img)
    ImageView mBottomVoiceImg;
    @BindView(R.id.publishing_dynamic_bottom_parent_ll)
    LinearLayout mBottomLL;
    /**
     * Recording panel. setRecordLayoutParams gives it the keyboard's height and pins it to the
     * bottom, so it takes the keyboard's place.
     */
    @BindView(R.id.publishing_dynamic_record_rl)
    RelativeLayout mRecordRL;
    @BindView(R.id.publishing_dynamic_location_parent_ll)
    LinearLayout mLocationParentLL;
    @BindView(R.id.publishing_dynamic_hide_tv)
    TextView mLocationHideTv;
    @BindView(R.id.publishing_dynamic_city_tv)
    TextView mLocationCityTv;

    private int BOTTOM_STATE = 0;   //   底部状态：0：初始状态，1：键盘显示，2：录音状态
    /**
     * Set by the chronometer at 59 seconds, so the later ACTION_UP does not finish the same
     * recording a second time; startRecording clears it again.
     */
    private boolean isstop = false; //    防止多次保存文件
    boolean isPermission = false;  //    是否有录音权限
    private int RECORD_STATE = 0;//    1:正在录音，0：录音放弃，2：录音结束

    /**
     * Folder for the voice WAV. getVoiceFilePath appends voiceFileName to it directly, so it has
     * to end with a path separator for the file to land inside it.
     */
    private String filepath = Constants.DOWNLOAD_PATH;
    private String playUrl = "";

    /**
     * URIs of the chosen pictures or the GIF, in pick order. Index i here matches index i of
     * mPubDynamicArr and upload slot i + 1 in mPicUrlArr.
     */
    private List<Uri> mList = new ArrayList<>();

    private PublishingDynamicAdapter mPubAdapter;
    private String videoPath = "";
    private String mTopicName = "";
    private String mTopicId = "";
    private String mType = TYPE_TEXT;

    private ProgressDialog mWaitingDialog;
    private int REQUEST_CODE_CHOOSE = 2;
    private RxPermissions mRxPermissions;

    private final String PARAM_MP3 = "mp3_path";

    /**
     * Starts from the last stored height or 275dp, and is overwritten by each keyboard show or
     * hide event.
     */
    int mKeyBoardHeight;    //  键盘高度
    private TextView mTitleRightTv;
    boolean bHasSetRecordLayoutParam = false;  //  是否已按键盘高度设置过录音布局

    HttpPostUtil mPostUrl;
    /**
     * Counted by loadPicFileToQiniu callbacks. Together with mFileNotExistNum it tells when every
     * picture has been handled.
     */
    int mPressNum = 0;  //  已处理完成的图片数量
    int mFileNotExistNum = 0;    //  选择图片文件不存在的数量
    private String mUploadToken;    //  七牛云上传token
    private String mUploadVoicePrePath; //   声音文件夹前缀
    private String mUploadImgPrePath;   //  图片文件夹前缀
    private String mUploadVideoPrePath; //   视频文件夹前缀

    private String mBackVoicePath = "";  //  上传后的语音路径
    private String mBackVideoPath = "";  //  上传后的视频路径
    private String mBackPicPath = "";    //  上传后的图片路径，多张以逗号分隔
    /**
     * Slot 0 is unused. Picture i of mList is stored at i + 1, so nine pictures fill slots 1 to 9.
     */
    private String[] mPicUrlArr = new String[10];   //  按序号保存上传后的图片路径

    private String mContentStr; //  总的内容
    /**
     * Last text put in by recognition. printResult and deleteRecognizeStr find it with lastIndexOf
     * to replace it or strip it.
     */
    private String mSpeechStr; //   语音编辑的内容
    private File video_photo;
    private String myurl;


    /**
     * 动态内容列表
     */
    List<PublishingDynamicBean> mPubDynamicArr = new ArrayList<>();
    /**
     * 开始听写的返回码
     */
    int listenStartResult = 0;
    //===========================================
    //== 科大讯飞识别的相关方法===================
    // ===========================================
    /**
     * 是否开启翻译
     */
    private boolean mTranslateEnable = false;
    /**
     * The Sharedpreference.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * 初始化监听器
     */
    private InitListener mInitListener ;
    /**
     * 听写引擎类型，默认为云端
     */
    private String mEngineType = "cloud";
    /**
     * 语音听写对象
     */

    private SpeechRecognizer mIat;
    /**
     * 用HashMap存储听写结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * The Media recorder.
     */
    IdealRecorder idealRecorder;
    /**
     * 录音时长
     */
    String mTime;
    /**
     * 录音文件名
     */
    String voiceFileName;

    @Override
    protected void init() {
        // Both extras may be absent, and then setTopicState shows the add-topic prompt.
        mTopicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
        mTopicId = getIntent().getStringExtra(KEY_TOPIC_ID);
        setTopicState();

        // 275dp is used until a keyboard event reports a real height, which is then stored under
        // the same key for later visits.
        mKeyBoardHeight = SharedPreferencesUtil.getInstance().getInfoInt("key_keyboard_height", ConvertUtils.dp2px(275));
        setRecordLayoutParams();

        initView();

        initRecord();
        initLocation();
        requestPermissions();

        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // Preferences that setParam reads for the language, the silence limits and punctuation;
        // keys that are absent fall back to the defaults given there.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);


        //录音控件的监听（用内部类实现）,计时器用于达到60s后停止计时
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer arg0) {
                // MM:SS with the colon removed: "00:59" becomes 59, so recording stops at 59
                // seconds. At one minute the value jumps to 100 ("01:00"), so a check for 60 would
                // never match.
                if (Integer.parseInt(arg0.getText().toString().replace(":", "")) == 59) {
                    // isstop makes the stop run once, even if the tick fires more than once while
                    // the text reads 00:59.
                    if (!isstop) {
                        isstop = true;
                        RecordSu();
                    }
                }
            }
        });
    }

    private void setRecordLayoutParams() {
        // 重新设置语音录制的布局
        RelativeLayout.LayoutParams recordLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mKeyBoardHeight);
        // Pinned to the bottom at the keyboard's height, so showing the panel looks like the
        // keyboard area swapping content.
        recordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRecordRL.setLayoutParams(recordLayoutParams);
    }

    private void requestPermissions() {
        try {
            // Both requests run only on API 23 and above, and only when storage write permission
            // is missing, so location is asked for in that case alone. Any exception is only
            // printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkSelfPermission1 = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.LOCATION_HARDWARE, android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_SETTINGS, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_CONTACTS}, 0x0010);
                }
                if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 0x0010);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initHeader(TextView title, ImageView iv_left, ImageView iv_right) {
        title.setText("发布动态");
        mTitleRightTv = new TextView(mContext);
        mTitleRightTv.setText("发布");
        mTitleRightTv.setGravity(Gravity.CENTER);
        mTitleRightTv.setTextColor(0xFF0E0E0E);
        mTitleRightTv.setTextSize(14);
        // Right-side publish button, placed with the right icon's layout params. afterTextChanged
        // turns it red once there is text.
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick reports as a repeat is dropped, so one quick double
                // tap cannot start submit twice.
                if (!ClickUtil.isFastDoubleClick())
                    submit();
            }
        });

        ViewGroup parent = (ViewGroup) findViewById(R.id.rl_header_50);
        parent.addView(mTitleRightTv, iv_right.getLayoutParams());

        // The left icon is hidden and replaced in the same slot by a "cancel" text, which goes
        // through setBackClick just like the back key.
        iv_left.setVisibility(View.GONE);
        TextView mHeaderTvLeft = new TextView(mContext);
        mHeaderTvLeft.setText("  取消");
        mHeaderTvLeft.setGravity(Gravity.CENTER);
        mHeaderTvLeft.setTextColor(0xFF0E0E0E);
        mHeaderTvLeft.setTextSize(14);
        mHeaderTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick())
                    setBackClick();
            }
        });
        ViewGroup parentLeft = (ViewGroup) findViewById(R.id.rl_header_50);
        parentLeft.addView(mHeaderTvLeft, iv_left.getLayoutParams());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publishing_dynamic;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player, the recognizer and the wake lock are each released here, because any of them
        // may still be active when the screen closes.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        // The lock is held only while this screen records, so the shared recorder is stopped
        // only then.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            idealRecorder.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through setBackClick, so a draft asks for confirmation first; the key is
        // consumed so the default back handling does not close the screen as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setBackClick() {
        // Counts pictures, non-empty text or a finished voice clip as a draft and asks before
        // leaving. Otherwise it closes with the slide-down transition.
        if (mList.size() > 0 || !TextUtils.isEmpty(mEtContent.getText().toString())
                || mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
            showExitDialog();
        } else {
            // A picked video also counts as a draft, but only while its file still exists.
            File folder = new File(videoPath);
            if (folder.exists()) {
                showExitDialog();
            } else {
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
        }
    }


    @OnClick({R.id.bottom_pic_parent_rl, R.id.bottom_gif_parent_rl, R.id.bottom_video_parent_rl, R.id.bottom_voice_parent_rl, R.id.publishing_dynamic_voice_finish_ll,
            R.id.publishing_dynamic_topic_add_tv, R.id.publishing_dynamic_topic_name_tv, R.id.publishing_dynamic_hide_tv,
            R.id.publishing_dynamic_voice_del_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_pic_parent_rl:
                // The first grid entry tells what is already attached: 3 is a video, 2 a GIF, 1
                // pictures. More pictures can join pictures until MAX_PIC_NUM is reached.
                if (mPubDynamicArr != null && mPubDynamicArr.size() > 0) {
                    if (mPubDynamicArr.get(0).type == 3) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_6));
                        return;
                    } else if (mPubDynamicArr.get(0).type == 2) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_7));
                        return;
                    } else if (mPubDynamicArr.get(0).type == 1) {
                        if (mList != null && mList.size() >= MAX_PIC_NUM) {
                            ToastUtil.showError(mContext,getString(R.string.publish_dynamic_8));
                            return;
                        }
                    }
                }

                // Picture posts keep TYPE_TEXT; refreshPic relies on that to add the add tile
                // after the pictures.
                mType = TYPE_TEXT;
                readPic(0);
                break;
            case R.id.bottom_gif_parent_rl:
                // A GIF excludes every other media, including a second GIF.
                if (mPubDynamicArr != null && mPubDynamicArr.size() > 0) {
                    if (mPubDynamicArr.get(0).type == 3) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_9));
                        return;
                    } else if (mPubDynamicArr.get(0).type == 1) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_7));
                        return;
                    } else if (mPubDynamicArr.get(0).type == 2) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_10));
                        return;
                    }
                }

                mType = TYPE_GIF;
                readPic(1);
                break;
            case R.id.bottom_video_parent_rl:
                // A video and a voice clip exclude each other. The video path uploads only the
                // video and posts without audio.
                if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
                    ToastUtil.showError(mContext,getResources().getString(R.string.publish_dynamic_5));
                    return;
                }

                if (mPubDynamicArr != null && mPubDynamicArr.size() > 0) {
                    // A video already present (type 3) does not block this; a new pick replaces it
                    // in onActivityResult.
                    if (mPubDynamicArr.get(0).type == 1) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_6));
                        return;
                    } else if (mPubDynamicArr.get(0).type == 2) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_9));
                        return;
                    }
                }

                // Closes the recording panel and lowers the bar before leaving for the video
                // picker.
                if (BOTTOM_STATE == STATE_RECORD) {
                    BOTTOM_STATE = STATE_ORI;
                    mRecordRL.setVisibility(View.GONE);
                    mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                    AnimatorUtils.startMoveYAnimaUpToBottom(mBottomLL, mKeyBoardHeight);
                }

                mType = TYPE_VIDEO;
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
                break;
            case R.id.bottom_voice_parent_rl:
                // Voice cannot join a video, but it can join pictures, a GIF or plain text.
                if (mPubDynamicArr != null && mPubDynamicArr.size() > 0) {
                    if (mPubDynamicArr.get(0).type == 3) {
                        ToastUtil.showError(mContext,getString(R.string.publish_dynamic_5));
                        return;
                    }
                }

                // From ORI it raises the bar by the keyboard height and shows the panel. From SHOW
                // it swaps the keyboard for the panel. From RECORD it brings the keyboard back,
                // and keyBoardShow then hides the panel and sets STATE_SHOW.
                if (BOTTOM_STATE == STATE_ORI) {
                    BOTTOM_STATE = STATE_RECORD;
                    mBottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, mKeyBoardHeight);
                    showRecordPart();
                } else if (BOTTOM_STATE == STATE_SHOW) {
                    BOTTOM_STATE = STATE_RECORD;
                    mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                    hideKeyBoard();
                    showRecordPart();
                } else if (BOTTOM_STATE == STATE_RECORD) {
                    showKeyBoard();
                }
                break;
            case R.id.publishing_dynamic_voice_del_img:
                // Deleting the clip also stops playback, resets the recording UI and strips the
                // recognized text out of the text box.
                mFinishVoiceParentRL.setVisibility(View.GONE);
                mTv2.setText("点击录音，录音时长为1秒到60秒");
                myurl = "";
                stopVoice();
                reRecorder();
                deleteRecognizeStr();
                break;
            case R.id.publishing_dynamic_voice_finish_ll:
                playVoice();
                break;
            case R.id.publishing_dynamic_topic_add_tv:
            case R.id.publishing_dynamic_topic_name_tv:
                startActivityForResult(new Intent(PublishingDynamicActivity.this, SelectTopicActivity.class), REQUEST_CODE_TOPIC);
                break;
            case R.id.publishing_dynamic_hide_tv:
                // The dialog is told whether the city is shown now, and confirming flips it.
                // loadPublishingDynamic sends the location only while the city view is visible.
                if (mLocationCityTv.getVisibility() == View.VISIBLE) {
                    showLocationDialog(true);
                } else {
                    showLocationDialog(false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 删除语音识别加到EditText里的内容
     **/
    private void deleteRecognizeStr() {
        // Removes the last occurrence of mSpeechStr and everything after it. Example: "Hi there,
        // good morning" with mSpeechStr "good morning" finds index 10 and leaves "Hi there, ".
        if (mEtContent.getText().toString() == null || mSpeechStr == null)
            return;

        int beginIndex;
        mContentStr = mEtContent.getText().toString();
        // mSpeechStr keeps its value afterwards. If the text no longer contains it, the box is
        // left as it is.
        beginIndex = mContentStr.lastIndexOf(mSpeechStr);
        if (beginIndex >= 0) {
            String contentStr;
            contentStr = mContentStr.substring(0, beginIndex);
            mEtContent.setText(contentStr);
            mEtContent.setSelection(contentStr.length());
        }
    }

    private void showExitDialog() {
        DynamicExitDialog hDialog = new DynamicExitDialog(mContext);
        // Only onCancelClick is implemented here. It dismisses the dialog and closes the screen,
        // dropping the draft.
        hDialog.setListener(new ExitInterface() {
            @Override
            public void onCancelClick() {
                hDialog.dismiss();

                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
        });
        hDialog.show();
    }

    private void showLocationDialog(boolean bVisible) {
        // bVisible is whether the city is shown now. On confirm the city view flips visibility and
        // the label swaps between its two strings.
        DynamicLocationDialog hDialog = new DynamicLocationDialog(mContext, bVisible);
        hDialog.setListener(new CacheInterface() {
            @Override
            public void onOkClick() {
                if (bVisible) {
                    mLocationCityTv.setVisibility(View.GONE);
                    mLocationHideTv.setText(getResources().getString(R.string.publish_dynamic_12));
                } else {
                    mLocationCityTv.setVisibility(View.VISIBLE);
                    mLocationHideTv.setText(getResources().getString(R.string.publish_dynamic_11));
                }
                hDialog.dismiss();
            }
        });
        hDialog.show();
    }

    private void showRecordPart() {
        // The panel becomes visible 180 ms after the bar starts moving up or the keyboard is asked
        // to hide, posted through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecordRL.setVisibility(View.VISIBLE);
            }
        }, 180);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // peekDecorView returns null before the window's decor exists, and then there is no window
        // to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtContent, 0);
    }

    private void initView() {
        // While the text box can scroll, the parent is told not to intercept the gesture until
        // ACTION_UP, so dragging scrolls the text and not the page. Returning false keeps the
        // EditText's own touch handling.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canVerticalScroll(mEtContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The list starts with only the add tile, so the grid opens with a single tile in a
        // four-column layout.
        addLastAdd();
        mPubAdapter = new PublishingDynamicAdapter(R.layout.row_dynamic_add, mPubDynamicArr);
        mPubAdapter.setDelClick(new PublishingDynamicInterface() {
            @Override
            public void onDelClick(int pos) {
                // 删除数据
                if (pos < mList.size()) {
                    mList.remove(pos);
                }
                if (pos < mPubDynamicArr.size()) {
                    mPubDynamicArr.remove(pos);
                    if (mPubDynamicArr.size() > 0) {
                        // Re-adds the tile when the last entry is real media. Example: nine
                        // pictures had no tile, and deleting one leaves eight pictures plus a new
                        // tile.
                        if (mPubDynamicArr.get(mPubDynamicArr.size() - 1).type != 0) {
                            addLastAdd();
                        }
                    }
                    if (mPubDynamicArr.size() == 0) {
                        videoPath = "";
                        mType = TYPE_TEXT;
                        addLastAdd();
                    }
                    mPubAdapter.notifyDataSetChanged();
                    // Index 0 always exists here, because an emptied list has just received a
                    // tile. A lone tile hides the grid.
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
                // Only the add tile (type 0) reacts, and it reopens the picker that matches mType.
                if (position < mPubDynamicArr.size()) {
                    PublishingDynamicBean bean = (PublishingDynamicBean) adapter.getItem(position);
                    if (bean.type == 0) {
                        if (mType.equals(TYPE_VIDEO)) {
                            startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
                        } else if (mType.equals(TYPE_GIF)) {
                            readPic(1);
                        } else {
                            readPic(0);
                        }
                    }
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mKeyBoardHeight = height;

                // Only the first reported height resizes the recording panel. Later heights are
                // still stored and used for the bar animations.
                if (!bHasSetRecordLayoutParam) {
                    setRecordLayoutParams();
                    bHasSetRecordLayoutParam = true;
                }

                SharedPreferencesUtil.getInstance().saveInfo("key_keyboard_height", height);

                // In recording state the bar is already raised to the panel's height, so only the
                // icon changes.
                if (BOTTOM_STATE == STATE_RECORD) {
                    mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
                } else {
                    AnimatorUtils.startMoveYAnimaBottomToUp(mBottomLL, height);
                }
                mRecordRL.setVisibility(View.GONE);
                BOTTOM_STATE = STATE_SHOW;
            }

            @Override
            public void keyBoardHide(int height) {
                mKeyBoardHeight = height;

                if (!bHasSetRecordLayoutParam) {
                    setRecordLayoutParams();
                    bHasSetRecordLayoutParam = true;
                }

                SharedPreferencesUtil.getInstance().saveInfo("key_keyboard_height", height);

                // Hiding the keyboard while recording keeps the bar up, because the recording
                // panel fills the keyboard's place.
                if (BOTTOM_STATE == STATE_RECORD) {
                    mBottomVoiceImg.setImageResource(R.mipmap.dynamic_btn_keyboard_normal);
                } else {
                    AnimatorUtils.startMoveYAnimaUpToBottom(mBottomLL, height);
                    BOTTOM_STATE = STATE_ORI;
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
                // mTitleRightTv is created in initHeader, and until then there is no button to
                // recolor.
                if (mTitleRightTv == null) return;
                if (TextUtils.isEmpty(s.toString())) {
                    mTitleRightTv.setTextColor(0xFF0E0E0E);
                } else {
                    mTitleRightTv.setTextColor(0xFFFF6464);
                }
            }
        });

        // Opens the keyboard 300 ms after setup so the user can type at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard();
            }
        }, 300);
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // Compares the laid-out text height with the visible height inside the compound paddings.
        // Example: 600 px of text in a 400 px box gives 200, so every scrollY returns true. With
        // 300 px of text the difference is -100, and at scrollY 0 both tests fail, so the box
        // counts as not scrollable.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void addLastAdd() {
        // Appends the add tile, a bean of type 0. Picked media use 1 for a picture, 2 for a GIF
        // and 3 for a video.
        PublishingDynamicBean bean = new PublishingDynamicBean();
        bean.type = 0;
        mPubDynamicArr.add(bean);
    }

    private void initLocation() {
        // The location row shows only when the user info has a city, and that city fills the city
        // text.
        if (TextUtils.isEmpty(MyApplication.getUserInfo().cities)) {
            mLocationParentLL.setVisibility(View.GONE);
        } else {
            mLocationParentLL.setVisibility(View.VISIBLE);
            mLocationCityTv.setText(MyApplication.getUserInfo().cities);
        }
    }

    /**
     * 读取图片   type:  0：读取图片   1：读取gif
     */
    void readPic(final int type) {
        // type 0 picks pictures and 1 picks a GIF. Storage and camera access are requested first,
        // and the choice comes back in onActivityResult under REQUEST_CODE_CHOOSE.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A refusal leaves the screen as it was.
                        if (!aBoolean) return;
                        Matisse matisse = Matisse.from(PublishingDynamicActivity.this);
                        SelectionCreator sele = null;
                        if (type == 0) {
                            sele = matisse.choose(MimeType.ofImage());
                            // Limits the pick to the free slots: with 3 pictures attached, 6 more
                            // can be chosen.
                            sele.maxSelectable(MAX_PIC_NUM - mList.size());
                            sele.addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024));
                        } else if (type == 1) {
                            Set<MimeType> mimeTypes = new HashSet<>();
                            mimeTypes.add(MimeType.GIF);
                            sele = matisse.choose(mimeTypes);
                            // The GIF picker allows exactly one, matching the one-GIF rule in
                            // onViewClicked.
                            sele.maxSelectable(1);
                        }
                        sele.countable(true); //显示选中数字
                        sele.capture(true);//以便通过相机拍照
                        sele.captureStrategy(new CaptureStrategy(true, ConstantSaveFilePath.FILEPROVIDER));//参数1 true表示拍照存储在共有目录，false表示存储在私有目录
                        sele.theme(R.style.Matisse_Dracula)
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideAppEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video pick that is cancelled before any video was chosen makes the post text again.
        if (requestCode == REQUEST_CODE_SELECT_VIDEO && resultCode != RESULT_OK && TextUtils.isEmpty(videoPath)) {
            mType = TYPE_TEXT;
        }
        // Apart from that, results other than RESULT_OK leave everything unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
                if (data != null) {
                    // The video picker returns a file path in the "path" extra. The grid is
                    // replaced by a single video entry with no add tile.
                    videoPath = data.getStringExtra("path");
                    video_photo = new File(Constants.DOWNLOAD_PATH, "thvideo" + System.currentTimeMillis() + ".jpg");

                    mPubDynamicArr.clear();
                    PublishingDynamicBean bean = new PublishingDynamicBean();
                    bean.type = 3;
                    bean.videoPath = videoPath;
                    mPubDynamicArr.add(bean);
                    mPubAdapter.notifyDataSetChanged();
                    mRecycleView.setVisibility(View.VISIBLE);
                } else {
                    mRecycleView.setVisibility(View.GONE);
                }
                // Video and topic results return early and so skip initBottomState.
                return;
            } else if (requestCode == REQUEST_CODE_TOPIC) {
                if (data != null) {
                    mTopicName = data.getStringExtra(KEY_TOPIC_NAME);
                    mTopicId = data.getStringExtra(KEY_TOPIC_ID);
                    setTopicState();
                }
                return;
            } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                // New picks are added to the earlier ones, and refreshPic rebuilds the grid from
                // the whole of mList.
                List<Uri> result = Matisse.obtainResult(data);
                if (result != null && result.size() > 0) {
                    mList.addAll(result);
                    refreshPic();
                }
            }

            // After a picture or GIF pick the bottom bar goes back to its lowered state.
            initBottomState();
        }
    }

    /**
     * 设置话题显示状态
     */
    private void setTopicState() {
        // An empty or missing name shows the add prompt, otherwise the name is shown. Either view
        // opens SelectTopicActivity.
        if (TextUtils.isEmpty(mTopicName)) {
            mTopicAddTv.setVisibility(View.VISIBLE);
            mTopicNameTv.setVisibility(View.GONE);
            mTopicNameTv.setText("");
        } else {
            mTopicAddTv.setVisibility(View.GONE);
            mTopicNameTv.setVisibility(View.VISIBLE);
            mTopicNameTv.setText(mTopicName);
        }
    }

    /**
     * 刷新图片显示
     */
    private void refreshPic() {
        // Rebuilds the grid from mList, giving each entry type 2 when mType is GIF and 1
        // otherwise. The add tile is added only for picture posts below nine: 4 pictures give 5
        // tiles, 9 pictures give 9.
        mPubDynamicArr.clear();
        for (int i = 0; i < mList.size(); i++) {
            PublishingDynamicBean bean = new PublishingDynamicBean();
            bean.uri = mList.get(i);
            if (mType.equals(TYPE_GIF)) {
                bean.type = 2;
            } else {
                bean.type = 1;
            }
            mPubDynamicArr.add(bean);
        }
        if (mList.size() < 9 && TYPE_TEXT.equals(mType)) {
            addLastAdd();
        }

        if (mList != null && mList.size() > 0) {
            mRecycleView.setVisibility(View.VISIBLE);
        } else {
            mRecycleView.setVisibility(View.GONE);
        }
        mPubAdapter.notifyDataSetChanged();
    }

    //=========================================================
    //  上传到服务端的相关处理
    //=========================================================


    /**
     * 提交
     */
    private void submit() {
        // 发动态
        MobclickAgent.onEvent(mContext, "publishing_dynamic", "发动态-点击发布");

        // Returns without further steps when isConnect reports no network.
        if (!NetIsConnectUtil.isConnect(mContext)) return;

        // Text is required even when media is attached, and so is a topic.
        if (mEtContent.getText().toString().trim().length() == 0) {
            ToastUtil.showError(this, "写点什么吧~");
            return;
        }

        if (TextUtils.isEmpty(mTopicName)) {
            ToastUtil.showError(this, "请选择一个话题哦~");
            return;
        }

        showWaitDialog();
        // A plain text post with no pictures and no voice clip skips uploads entirely. Anything
        // else first needs an upload token.
        if (mType.equals(TYPE_TEXT) && (mList == null || mList.size() == 0)
                && mFinishVoiceParentRL.getVisibility() == View.GONE) {
            loadPublishingDynamic();
        } else {
            loadQiniuToken();
        }
    }


    /**
     * 获取七牛云TOKEN
     */
    private void loadQiniuToken() {
        // The response supplies folder prefixes for voice, images and video, plus an encrypted
        // upload token. Every upload key that follows is built from a prefix, and every upload
        // sends the token.
        HashMap params = HttpParams.getRequestNetHashMap(mContext);

        new BaseTask<>(mContext, RServices.get(mContext).getQiniuToken(params))
                .handleResponse(new BaseTask.ResponseListener<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                // A missing body ends the chain through showErrorToast, which also closes the wait
                // dialog.
                if (bean == null || bean.getData() == null) {
                    showErrorToast();
                    return;
                }
                //  加密解密调用
                mUploadVoicePrePath = bean.getData().getVoice();
                mUploadImgPrePath = bean.getData().getImg();
                mUploadVideoPrePath = bean.getData().getVideo();
                mUploadToken = getDecodeToken(bean.getData().getUploadToken());
                afterGetQiniuToken();
            }

            @Override
            public void onFail() {
                showErrorToast();
            }
        });
    }

    private String getDecodeToken(String uploadToken) {
        // Decrypts the token with EncryptUtil using the two constant strings passed here. The
        // result is stored in mUploadToken for every upload in this submit.
        return EncryptUtil.decrypt(uploadToken, "AES_IV_PLACEHOLDER", "AES_KEY_PLACEHOLDER");
    }

    private void afterGetQiniuToken() {
        try {
            // Picks the upload chain by mType. A video is uploaded and then posted. A GIF is
            // uploaded, then the chain continues at prepareConvertToMp3. Pictures are compressed
            // and uploaded one by one, and the last callback continues at prepareConvertToMp3. Any
            // exception only closes the wait dialog.
            if (mType.equals(TYPE_VIDEO)) {
                if (videoPath == null) {
                    showErrorToast();
                    return;
                }
                File voice_file = new File(videoPath);
                if (!voice_file.exists()) {
                    showErrorToast();
                    return;
                } else {
                    loadVideoAudioFileToQiniu(voice_file, mUploadVideoPrePath, false);
                }
            } else if (mType.equals(TYPE_GIF)) {
                if (mList.size() > 0) {
                    // The GIF is uploaded uncompressed, under the image prefix.
                    File voice_file = FileByUri.getFilePathByUri(mContext, mList.get(0));
                    if (!voice_file.exists()) {
                        showErrorToast();
                        return;
                    } else {
                        loadVideoAudioFileToQiniu(voice_file, mUploadImgPrePath, false);
                    }
                } else {
                    // A GIF type with no file picked continues with just the voice clip, if there
                    // is one.
                    prepareConvertToMp3();
                }
            } else {
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        File source = FileByUri.getFilePathByUri(mContext, mList.get(i));
                        // Upload slots start at 1, so picture i goes to mPicUrlArr[i + 1].
                        final int finalI = i + 1;
                        if (source.exists()) {
                            Logger.i("luban" + i, "压缩前" + source.length());
                            LubanUtil.getInstance().pressImg(source, new MyLubanListener(finalI, source));
                        } else {
                            // A missing file is counted, so the completion check in
                            // loadPicFileToQiniu can still reach mList.size().
                            mFileNotExistNum++;
                        }
                    }
                    // With every file missing no upload reports, so the post goes on here.
                    if (mFileNotExistNum >= mList.size()) {
                        prepareConvertToMp3();
                    }
                } else {
                    prepareConvertToMp3();
                }
            }
        } catch (Exception e) {
            dismissWaitDialog();
        }
    }


    /**
     * 上传视频、语音或gif文件到七牛云
     *
     * @param file the file
     */
    private void loadVideoAudioFileToQiniu(File file, String mPrePath, final boolean isVoice) {
        // The key is the prefix, the user id, "/", MyApplication.getHSTime() and the file's
        // extension from the last dot. Example: a path ending "clip.mp4" keeps ".mp4".
        int index = file.getAbsolutePath().lastIndexOf(".");
        String suffix = file.getAbsolutePath().substring(index);
        final String key = mPrePath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + suffix;
        HashMap<String, String> params = new HashMap<>();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only an OK response with status 200 and a key in the body counts. Any other
                // outcome goes through showErrorToast, which resets state and ends the chain.
                if (info.isOK() && info.statusCode == 200) {
                    try {
                        Gson gson = new Gson();
                        QiniuUploadBean bean = gson.fromJson(res.toString(), QiniuUploadBean.class);
                        if (bean == null || bean.key == null) {
                            showErrorToast();
                            return;
                        }
                        // isVoice marks the last step before posting. Otherwise mType decides: a
                        // video posts at once, and a GIF moves on to the voice step.
                        if (isVoice) {
                            mBackVoicePath = bean.key;
                            loadPublishingDynamic();
                        } else if (mType.equals(TYPE_VIDEO)) {
                            mBackVideoPath = bean.key;
                            loadPublishingDynamic();
                        } else {
                            // The GIF key goes out as the "photos" value.
                            mBackPicPath = bean.key;
                            prepareConvertToMp3();
                        }
                    } catch (Exception e) {
                        showErrorToast();
                    }
                } else {
                    showErrorToast();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }

    /**
     * 上传图片文件到七牛云
     *
     * @param file     the file
     * @param picIndex pic index
     */
    private void loadPicFileToQiniu(File file, final int picIndex) {
        // Same key pattern as loadVideoAudioFileToQiniu, using the image prefix. A failed picture
        // is only logged and left out; it does not fail the post.
        int index = file.getAbsolutePath().lastIndexOf(".");
        String suffix = file.getAbsolutePath().substring(index);
        final String key = mUploadImgPrePath + MyApplication.getUnid() + "/" + MyApplication.getHSTime() + suffix;
        HashMap<String, String> params = new HashMap<>();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK() && info.statusCode == 200) {
                    try {
                        Gson gson = new Gson();
                        QiniuUploadBean bean = gson.fromJson(res.toString(), QiniuUploadBean.class);
                        if (bean != null) {
                            mPicUrlArr[picIndex] = bean.key;
                        }
                    } catch (Exception e) {
                        LogUtil.d("uploadImgToQiniu", "图片上传文件失败一个");
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.d("uploadImgToQiniu", "图片上传文件失败一个");
                }

                // Counts every callback, success or not, so the chain goes on once every picture
                // has reported.
                mPressNum++;
                // Example: 3 pictures with one missing gives mFileNotExistNum 1, so the second
                // upload callback makes 2 + 1 = 3 and the join runs. Slots 1 to mList.size() are
                // read and empty ones skipped, so filled slots 1 and 3 give "k1,k3".
                if ((mPressNum + mFileNotExistNum) >= mList.size()) {
                    for (int i = 1; i < mList.size() + 1; i++) {
                        if (!TextUtils.isEmpty(mPicUrlArr[i])) {
                            if (TextUtils.isEmpty(mBackPicPath)) {
                                mBackPicPath = mPicUrlArr[i];
                            } else {
                                mBackPicPath += "," + mPicUrlArr[i];
                            }
                        }
                    }
                    prepareConvertToMp3();
                }
            }
        }, new UploadOptions(params, null, false, null, null));
    }


    /**
     * Carries each picture's upload slot and original file into the compression callbacks. On a
     * compression error the original file is uploaded instead, so each existing picture still
     * leads to one upload callback.
     */
    class MyLubanListener implements LubanInterface {

        int mNum;
        File mFile;

        MyLubanListener(int num, File file) {
            this.mNum = num;
            this.mFile = file;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            Logger.i("luban" + mNum, "压缩后" + file.length());
            loadPicFileToQiniu(file, mNum);
        }

        @Override
        public void onError(Throwable e) {
            loadPicFileToQiniu(mFile, mNum);
        }
    }

    /**
     * 上传发布动态数据
     */
    private void loadPublishingDynamic() {
        // Posts the text and the collected upload keys. Keys that earlier steps did not fill go
        // out as empty strings.
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("cc", mEtContent.getText().toString().trim());
        params.put("video_type", "");

        // Location is sent only while the user has a city and the city view is shown, that is, not
        // hidden through the location dialog.
        if (!TextUtils.isEmpty(MyApplication.getUserInfo().cities) && mLocationCityTv.getVisibility() == View.VISIBLE) {
            params.put("location", MyApplication.getUserInfo().cities);
        }

        params.put("mainid", "");
        params.put("zftype", "0");
        if (TYPE_GIF.equals(mType)) {
            params.put("isgif", "yes");
        } else {
            params.put("isgif", "no");
        }

        // The topic id goes into "labels" only when one is set; submit has already required a
        // topic name.
        if (!TextUtils.isEmpty(mTopicId)) {
            params.put("labels", mTopicId);
        }

        params.put("audios", mBackVoicePath);
        params.put("video", mBackVideoPath);
        params.put("photos", mBackPicPath);

        new BaseTask<>(mContext, RServices.get(mContext).getPublishingDynamic(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<PublishDynamicBean>() {
            @Override
            public void onSuccess(PublishDynamicBean bean) {
                // Closes the screen even when the body holds no message to show.
                dismissWaitDialog();
                if (bean != null && bean.getData() != null) {
                    ToastUtil.showSuccess(mContext,bean.getData().getMsg());
                }
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.showError(mContext,errorMsg);
                // On failure the upload keys and counters are cleared, so another tap on publish
                // uploads everything again from the start.
                setUploadParamToOri();
                dismissWaitDialog();
            }
        });
    }


    /**
     * 显示请求错误
     */
    private void showErrorToast() {
        // Common end of every failed step: shows the failure toast, clears partial upload results
        // and closes the wait dialog.
        ToastUtil.showError(mContext,"发布失败");
        setUploadParamToOri();
        dismissWaitDialog();
    }

    /**
     * 恢复上传到服务器和压缩的数据至原始状态
     */
    private void setUploadParamToOri() {
        // A new array is needed because picture uploads only ever write slots and never clear
        // them.
        mBackVoicePath = "";
        mBackVideoPath = "";
        mBackPicPath = "";
        mPressNum = 0;
        mFileNotExistNum = 0;
        mPicUrlArr = new String[10];
    }

    /**
     * 转换音频格式准备
     */
    private void prepareConvertToMp3() {
        // Conversion runs only when the voice panel is visible and the WAV file exists. In every
        // other case the post is sent with what has been uploaded so far.
        if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
            File voice_file = new File(getVoiceFilePath());
            if (voice_file.exists()) {
                String path_wav = voice_file.getAbsolutePath();
                String path_mp3 = voice_file.getAbsolutePath().replace(".wav", ".mp3");
                IConvertCallback callback = new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        Log.i("dasd", convertedFile.getAbsolutePath());
                        // The converter callback sets mMp3File before sending the message, and
                        // mHandler then starts the voice upload from its own thread.
                        Message message = mHandler.obtainMessage();
                        mMp3File = convertedFile;
                        message.what = VOICE_CONVERT_FINISH;
                        message.obj = "语音转换完成";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        Log.i("dasd", error.getMessage());
                        // A failed conversion ends the chain without posting: mHandler clears the
                        // upload state and closes the dialog, with no toast.
                        mHandler.sendEmptyMessage(VOICE_CONVERT_ERROR);
                    }
                };
                AndroidAudioConverter
                        .with(mContext)
                        .setFile(new File(path_wav))
                        .setFormat(AudioFormat.MP3)
                        .setCallback(callback)
                        .convert();
            } else {
                loadPublishingDynamic();
            }
        } else {
            loadPublishingDynamic();
        }
    }

    /**
     * Message codes for mHandler. They must differ from 0 and 1, which mHandler also handles.
     */
    private final int VOICE_CONVERT_FINISH = 12;
    private final int VOICE_CONVERT_ERROR = 13;

    /**
     * 处理发布结果与语音转换结果
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Cases 0 and 1 expect a message string in obj and end the screen or the submit. The
            // two convert cases continue or end the voice step.
            switch (msg.what) {
                case 0:
                    setUploadParamToOri();
                    showSuccessToast((String) msg.obj);
                    finish();
                    overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                    break;
                case 1:
                    setUploadParamToOri();
                    showErrorToast((String) msg.obj);
                    if (mWaitingDialog != null) {
                        mWaitingDialog.dismiss();
                    }
                    break;
                case VOICE_CONVERT_FINISH:
                    // Uploads the converted MP3 with isVoice true, so its success posts the
                    // dynamic.
                    loadVideoAudioFileToQiniu(mMp3File, mUploadVoicePrePath, true);
                    break;
                case VOICE_CONVERT_ERROR:
                    setUploadParamToOri();
                    dismissWaitDialog();
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * 提交时显示等待提交框
     */
    private void showWaitDialog() {
        // Creates a new dialog on each submit; dismissWaitDialog closes the most recent one.
        mWaitingDialog = new ProgressDialog(mContext);
        mWaitingDialog.setMessage("正在提交...");
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.show();
    }

    /**
     * 关闭提交时显示等待提交框
     */
    private void dismissWaitDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }


    //====================================================
    //          语音相关
    //===================================================
    // 转换后的mp3文件
    File mMp3File;
    AnimationDrawable mPlayVoiceDrawable;
    private MediaPlayer mediaPlayer;
    /**
     * Player state used by playVoice: 0 idle, 1 playing, 2 paused.
     */
    private int MediaState = 0;
    private PowerManager.WakeLock wakeLock; //  录音时保持屏幕唤醒
    float touchDownY;   //  手指按下y值
    float distanceY;    //  手指滑动y值
    /**
     * Upward swipe distance, in the pixel units of MotionEvent y values, beyond which a release
     * deletes the recording.
     */
    float minDesDis = 80;    //  手指松开时删除y值
    /**
     * Also silences recognition results, so text from a deleted clip is not written into the box.
     */
    boolean bDistanceDel = false;   //  是否因上滑而删除录音


    /**
     * Initial record.
     */
    private void initRecord() {
        // 初始化录音文件
        initFiles();

        // Requests audio and storage access once at setup. Each touch on the panel asks again
        // through bHasAudioPermission.
        mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();

        // The play icon's drawable must be an AnimationDrawable for this cast to work.
        mPlayVoiceDrawable = (AnimationDrawable) mTopVoiceAnimImg.getDrawable();

        // 录音按钮的触控事件
        mRecordRL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch event goes through the permission, chat-room and existing-clip
                // checks before any recording step.
                if (!bHasAudioPermission()) return true;

                if (!bHasAudioPermission()) return true;

                // No recording while the user is in a chat room, that is, while the room number is
                // not 0.
                if (MyApplication.getInstance().getCurRoomNo() != 0) {
                    ToastUtil.showSingleToast(mContext, "请关掉聊天室后再录音");
                    return true;
                }

                // One clip at a time: a finished clip has to be deleted before recording again.
                if (mFinishVoiceParentRL.getVisibility() == View.VISIBLE) {
                    ToastUtil.showSingleToast(mContext,getString(R.string.publish_dynamic_4));
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers where the press began, so ACTION_MOVE can measure the upward
                        // swipe.
                        touchDownY = event.getY();
                        //录音前初始化录音文件
                        startRecording();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        //根据Action Up时录音是否开始，显示录音和计时状况，并开启和关闭相应录音和计时。
                        //录音处于开始状态——记时清零，在这里写上录完的页面显示的逻辑

                        if (!isstop) {
                            mTv2.setText(getString(R.string.publish_dynamic_3));
                            // distanceY comes from the last move event. A release more than 80 px
                            // above the press discards the clip.
                            if (distanceY > minDesDis) {
                                bDistanceDel = true;
                                mFinishVoiceParentRL.setVisibility(View.GONE);
                                myurl = "";
                                stopVoice();
                                reRecorder();
                            } else {
                                RecordSu();
                            }
                        }
                        break; // 当手指抬起时调用的方法
                    case MotionEvent.ACTION_MOVE:
                        if (!isstop) {
                            // Positive when the finger moves up: pressed at y 500 and now at 400
                            // gives 100, past 80, so the "release to delete" hint shows.
                            distanceY = touchDownY - event.getY();
                            if (distanceY > minDesDis) {
                                mTv2.setVisibility(View.VISIBLE);
                                mTv2.setText("松手删除");
                                ToastUtil.showError(mContext,"松手删除");
                                mChronometer.setVisibility(View.GONE);
                            } else {
                                mTv2.setVisibility(View.GONE);
                                mTv2.setText(getString(R.string.publish_dynamic_3));
                                mChronometer.setVisibility(View.VISIBLE);
                            }
                        }
                        break; // 当手指滑动时调用的方法
                    default:
                        break;
                }
                // Consumes every event so the recording panel receives the whole gesture.
                return true;
            }
        });
    }

    /**
     * 录制完成时
     */
    private void RecordSu() {
        // Stops recording, the recognizer and playback, and resets the recording UI. For a length
        // of 1 to 60 seconds it checks the WAV 500 ms later and, if the file is there, starts
        // recognition and shows the finished-clip panel.
        int seconds = unLinkHands();// 停止计时并取得录音秒数
        if (mIat != null)
            mIat.stopListening();
        stopVoice();
        reRecorder();

        // playUrl is the path playVoice plays from; both build it from the name chosen in
        // initFiles.
        playUrl =  Constants.DOWNLOAD_PATH + voiceFileName;
        if (seconds > 0 && seconds < 61) {
            bDistanceDel = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File voice_file = new File(getVoiceFilePath());
                    if (voice_file.exists() && voice_file.isFile()) {
                        if (mIat != null) {
                            beginRec();// 开始语音识别
                        }
                        mFinishVoiceParentRL.setVisibility(View.VISIBLE);
                        initBottomState();
                    } else {
                        mFinishVoiceParentRL.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mTime)) {
                        mFinishVoiceTimeTv.setText(mTime + "″");
                    }
                }
            }, 500);
        } else {
            // An invalid length marks the clip as deleted, so later recognition results are
            // ignored.
            bDistanceDel = true;
        }
    }

    /**
     * 是否有录音权限
     *
     * @return true  表示有权限
     */
    private boolean bHasAudioPermission() {
        // onNext stores the answer in isPermission, which this method returns, and shows a toast
        // on refusal.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            isPermission = true;
                        } else {
                            ToastUtil.showSingleToast(mContext,"请确认权限通过");
                            isPermission = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return isPermission;
    }


    /**
     * 重置底部状态
     */
    private void initBottomState() {
        // Lowers the bar and hides the recording panel. Used after a picture or GIF pick and after
        // a clip is finished.
        BOTTOM_STATE = STATE_ORI;
        mRecordRL.setVisibility(View.GONE);
        mBottomVoiceImg.setImageResource(R.mipmap.btn_mac_normal);
        AnimatorUtils.startMoveYAnimaUpToBottom(mBottomLL, mKeyBoardHeight);
    }

    /**
     * 初始化文件
     */
    private void initFiles() {

        // The name is fixed once per screen, so each new recording writes to the same WAV file.
        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        File file = new File(filepath);
        if (!file.exists()) {
            // mkdir creates only the last folder level of the path.
            file.mkdir();// 创建文件夹
        }

        // Acquired in startRecording. Released in stopRecoding, discardRecording, the error path
        // of startRecording or onDestroy.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");
        // The recorder is a shared instance, so its file path and config are set again here for
        // this screen.
        idealRecorder = IdealRecorder.getInstance();
        idealRecorder.setRecordFilePath(getVoiceFilePath());
        // 16 kHz mono 16-bit PCM, capped at 60000 ms, with volume callbacks every 200 ms.
        IdealRecorder.RecordConfig config = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
                android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
        idealRecorder.setRecordConfig(config).setMaxRecordTime(60000).setVolumeInterval(200);

    }

    /**
     * 获取语音文件名称
     *
     * @param unid String
     * @return String voice file name
     */
    private String getVoiceFileName(String unid) {
        final Time time = new Time();
        time.setToNow();
        // Takes the first 15 characters of Time.toString(), the compact date and time part,
        // followed by the user id and ".wav".
        return time.toString().substring(0, 15) + unid + ".wav";
    }


    /**
     * 重置控件
     */
    private void reRecorder() {
        // Puts the chronometer and the record button back to their idle look and stops the
        // recorder.
        mTv2.setVisibility(View.VISIBLE);
        if (mChronometer != null) {
            mChronometer.setVisibility(View.GONE);
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }

        if (mIvRecord != null) {
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        idealRecorder.stop();
        RECORD_STATE = 0;
    }

    /**
     * 停止录音
     */
    private int unLinkHands() {

        // Returns the length in seconds parsed from the MM:SS text and keeps the file only for 1
        // to 60 seconds. "00:12" gives 12 and stopRecoding; "00:00" gives 0 and discards; "01:05"
        // gives 105 and discards. A parse failure returns 0 with a failure toast.
        mChronometer.stop();
        int seconds = 0;

        try {
            seconds = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
            if (seconds > 0) {
                if (seconds < 1) {
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                } else if (seconds > 60) {
                    showErrorToast("录音时间必须小于60秒！");
                    discardRecording();
                } else {
                    RECORD_STATE = 2;
                    stopRecoding();
                }
            } else {
                showErrorToast("录音时间必须大于1秒！");
                discardRecording();
            }
        } catch (Exception e) {
            stopError();
            e.printStackTrace();
            ToastUtil.showError(this,"录音失败");
        }

        return seconds;
    }

    /**
     * 录音停止
     */
    private void stopRecoding() {

        // mTime is the text after the colon: "00:12" gives "12", later shown as 12″.
        int index = mChronometer.getText().toString().indexOf(":") + 1;
        mTime = mChronometer.getText().toString().substring(index);
        mChronometer.stop();

        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        // Releases the wake lock taken in startRecording.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        idealRecorder.stop();
    }

    /**
     * 取消录音
     */
    public void discardRecording() {
        // Same reset as stopRecoding, but mTime is not updated and the chronometer base is reset;
        // errors from stopping the recorder are ignored.
        RECORD_STATE = 0;
        mChronometer.stop();
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        try {
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 播放语音
     */
    private void playVoice() {
        // Plays the recorded WAV through a MediaPlayer created on first use; later taps pause or
        // resume it.
        playUrl =  Constants.DOWNLOAD_PATH + voiceFileName;
        File voice_file = new File(getVoiceFilePath());
        // With no file there is nothing to play.
        if (!voice_file.exists() || !voice_file.isFile()) {
            return;
        } else {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置播放流类型
                }
            } catch (Exception ex) {
            }

            try {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer arg0) {

                        // On completion the player is released and set to null, so the next tap
                        // creates a fresh one from state 0.
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        MediaState = 0;
                        if (mChronometer != null) {
                            mChronometer.stop();
                        }
                        stopVoice();
                    }
                });

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer arg0) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });

                // 0 sets the source (resetting a player left paused), prepares asynchronously and
                // starts in onPrepared. 1 pauses and moves to 2, and 2 resumes and moves to 1.
                switch (MediaState) {
                    case 0:
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playUrl);
                        mediaPlayer.prepareAsync();
                        MediaState = 1;
                        startPlayAnim();
                        break;

                    case 1:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        MediaState = 2;
                        stopPlayAnim();
                        break;

                    case 2:
                        MediaState = 1;
                        mediaPlayer.start();
                        startPlayAnim();
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void startPlayAnim() {
        if (mPlayVoiceDrawable != null) {
            mPlayVoiceDrawable.start();
        }
    }

    private void stopPlayAnim() {
        if (mPlayVoiceDrawable != null) {
            mPlayVoiceDrawable.stop();
        }
    }


    /**
     * Gets voice file path *
     * @return String voice file path
     */
    private String getVoiceFilePath() {
        // Plain string concatenation, with no separator added between folder and name.
        return  filepath + voiceFileName;
    }

    /**
     * Start recording.
     */
    public void startRecording() {
        // Without an SD card nothing starts and RECORD_STATE is left as it was.
        if (!SdUtil.ExitSdCard()) {//判断sd卡是否存在
            ToastUtil.showError(this,"录制语音需要sd卡支持");
            return;
        }

        try {
            RECORD_STATE = 1;
            // The wake lock is taken before recording starts. stopRecoding, discardRecording, the
            // catch below and onDestroy release it.
            wakeLock.acquire();
            try {
                idealRecorder.start();
            }catch (Exception ex){

            }

            // The chronometer restarts from zero, so its text counts this recording only.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.GONE);
            mChronometer.start();
            mIvRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            // Clears the stop flag, so the tick listener and ACTION_UP can finish this recording.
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
            return;
        }
    }

    /**
     * 录制过程取消时（录制到停止的整个过程操作）
     */
    private void stopVoice() {
        //播放语音图标正常状态
        stopPlayAnim();
        //释放媒体文件
        MediaState = 0;
        // A paused player is not playing and is therefore kept. With MediaState back at 0, the
        // next playVoice resets it and sets the source again.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
        }
        if (mChronometer != null) {
            mChronometer.stop();
        }

    }

    /**
     * Stop error.
     */
    public void stopError() {
        // Skipped while the screen is finishing.
        if (isFinishing()) {
            return;
        }
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
    }


    //=========================================================
    //  科大讯飞语音识别的相关处理
    //=========================================================

    private void beginRec() {
        // 移动数据分析，收集开始听写事件
        FlowerCollector.onEvent(PublishingDynamicActivity.this, "iat_recognize");
        // Results from the previous clip are cleared, so each recognition builds a new result map.
        mIatResults.clear();
        // 设置参数
        setParam();
        //设置音频源——从外部文件
        mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
        // Audio source -1 means audio is pushed in by writeAudio, which wav_discern does right
        // after listening starts.
        listenStartResult = mIat.startListening(mRecognizerListener);
        wav_discern();
        // A start error code is shown in a toast; wav_discern has already run either way.
        if (listenStartResult != ErrorCode.SUCCESS) {
            ToastUtil.show(mContext,"听写失败,错误码：" + listenStartResult);
        }
    }


    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 最后一块结果不处理
            if (isLast) {
                return;
            }
            if (mTranslateEnable) {
                //语音识别信息翻译到editText里
                printTransResult(results);
            } else {
                // Results arrive only as long as the clip was not discarded by the swipe-up or
                // length check.
                if (!bDistanceDel) {//在没有删除操作情况下
                    printResult(results);
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

    };

    /**
     * 读取本地录音文件并写入识别
     */
    public void wav_discern() {

        try {
            // Feeds the whole WAV in a single writeAudio call, then stopListening ends the input.
            // A null read cancels the session instead.
            byte[] voiceBuffer = FucUtil.readAudioFile(mContext, getVoiceFilePath());
            //还有音频数据byte写入数组操作
            if (voiceBuffer != null) {
                mIat.writeAudio(voiceBuffer, 0, voiceBuffer.length);
                //音频结束，发送整个音频给SDK。此接口必须在设置音频源为-1后才能调用。
                mIat.stopListening();
            } else {
                mIat.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置语音识别参数
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        mIat.setParameter(SpeechConstant.ASR_SCH, "1");
        mIat.setParameter(SpeechConstant.ADD_CAP, "translate");
        mIat.setParameter(SpeechConstant.TRS_SRC, "its");

        // The language preference defaults to Mandarin. "en_us" switches to English with no
        // accent, and any other value is used as the accent for Chinese.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
            mIat.setParameter(SpeechConstant.ACCENT, null);

            if (mTranslateEnable) {
                mIat.setParameter(SpeechConstant.ORI_LANG, "en");
                mIat.setParameter(SpeechConstant.TRANS_LANG, "cn");
            }
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);

            if (mTranslateEnable) {
                mIat.setParameter(SpeechConstant.ORI_LANG, "cn");
                mIat.setParameter(SpeechConstant.TRANS_LANG, "en");
            }
        }

        // Front and back silence limits default to 60000 ms, the same as the longest clip.
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString(
                "iat_vadbos_preference", "60000"));

        // 设置语音后端点
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString(
                "iat_vadeos_preference", "60000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString(
                "iat_punc_preference", "1"));

        // 设置音频格式和保存路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");

        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH,
                getVoiceFilePath());
    }


    /**
     * 初始化监听器
     */
    {

        // Runs during construction, before init, so mInitListener is already set when init creates
        // the recognizer. A failed start code is shown in a toast.
        mInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    ToastUtil.showError(mContext, "初始化失败，错误码：" + code);
                }
            }
        };

    }

    /**
     * Function: 语音识翻译结果输出
     *
     * @param results ——语音识别结果
     */
    private void printTransResult(RecognizerResult results) {
        // Replaces the whole text box with the source text and the translated text. Used only when
        // mTranslateEnable is true.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            ToastUtil.showError(mContext, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            mEtContent.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Function: 语音识别结果输出
     *
     * @param results ——语音识别结果
     */
    private void printResult(RecognizerResult results) {
        // Segments are stored by their "sn" in arrival order and joined each time, then the
        // previous result at the end of the box is replaced. Example: box "Hi " gets "good" and
        // becomes "Hi good". The next segment "morning" joins to "goodmorning",
        // lastIndexOf("good") is 3, so the box becomes "Hi goodmorning".
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // A missing sn gives the empty string, and a parse failure leaves null as the key. A
            // repeated sn overwrites its earlier segment.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 按sn存储各段识别结果
        mIatResults.put(sn, text);
        // 定义StringBuffer来承载现阶段的结果
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        mContentStr = mEtContent.getText().toString() == null ? ""
                : mEtContent.getText().toString();

        int beginIndex;
        if (mSpeechStr == null) {
            beginIndex = -1;
        } else {
            beginIndex = mContentStr.lastIndexOf(mSpeechStr);
        }

        String contentStr;
        if (beginIndex >= 0) {
            contentStr = mContentStr.substring(0, beginIndex);
        } else {
            contentStr = mContentStr;
        }
        mSpeechStr = resultBuffer.toString();
        mEtContent.setText(contentStr + mSpeechStr);
        // Moves the cursor to the end so typing continues after the recognized text.
        mEtContent.setSelection(mEtContent.length());
    }


}
