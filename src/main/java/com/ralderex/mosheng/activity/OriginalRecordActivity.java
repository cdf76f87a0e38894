/*
 * Records a voice clip of up to 30 seconds as MP3, plays it back, and hands it with a title to an
 * upload dialog. It works either as a new draft or as a replacement for an existing clip passed in
 * the launching intent. RECORD_STATE tracks the recorder (0 ready, 1 recording, 2 recorded) and
 * MediaState tracks playback (0 idle, 1 playing, 2 paused). Taps on the record area first pass a
 * permission request, then handleRecordTap starts, stops or plays depending on RECORD_STATE. The
 * chronometer is also the length clock: its text with the colon removed is parsed as an integer on
 * stop and on each tick. musicid "0" selects new-clip mode; any other value selects edit mode,
 * which changes the header button, the draft counter and what happens after upload.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.CommentHintDialogFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.MusicUploadDialogFragment;
import com.ralderex.mosheng.dialog.RecordGuideDialogFragment;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.QIniuInfo;
import com.ralderex.mosheng.entity.event.DelDraft;
import com.ralderex.mosheng.http.ApiNormal;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.iflytek.JsonParser;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.DateUtils;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.MyChronometer;
import com.czt.mp3recorder.Mp3Recorder;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//原创录制
public class OriginalRecordActivity extends BaseHeaderActivity implements Chronometer.OnChronometerTickListener, TextWatcher
        , MusicUploadDialogFragment.OnUpLoadSuccessListener {

    /**
     * Shared filters for the title field, installed in init: emoji input is filtered first, then
     * length is capped at 30 characters, the same limit shown by the "/30" counter.
     */
    public static InputFilter[] filter;

    static {
        filter = new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(30)};
    }

    /**
     * Holds the code returned by mIat.startListening in beginRec; any value other than 0 is
     * reported in a toast.
     */
    int ret = 0; // 函数调用返回值

    @BindView(R.id.tv_Draft)
    TextView mTvDraft;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_record)
    GifImageView mIvRecord;
    @BindView(R.id.chronometer)
    MyChronometer mChronometer;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    private TextView mTvConfirm;
    private RxPermissions mRxPermissions;
    private Mp3Recorder mRecorder;               //录音实例
    /**
     * handleRecordTap, onPressToSpeakBtnTouch and onChronometerTick all branch on this value. init
     * sets it to 2 directly when an existing clip URL is present, so the first tap plays that clip
     * instead of recording.
     */
    private int RECORD_STATE = 0;                //0:准备录，1：录制中，2：录制完成，
    /**
     * Set to Constants.DOWNLOAD_PATH in initFiles. getVoiceFilePath joins it to voiceFileName by
     * plain string concatenation, while the recorder's output File is built with new File(path,
     * name).
     */
    private String filepath = "";
    String voiceFileName;
    private Runnable mRunnable;
    private String mp3path;
    /**
     * The source last handed to MediaPlayer: the remote clip URL when one is known, otherwise the
     * local recording path.
     */
    private String playUrl = "";
    /**
     * Written only by the permission result in recordClick; handleRecordTap returns at once while
     * it is false.
     */
    boolean isPermission = false;
    private String mid;
    /**
     * nid and mid are forwarded unchanged to the upload dialog, and both default to "0" when the
     * intent gives none.
     */
    private String nid = "0";
    /**
     * Decrypted URL of an existing clip, or "" when there is none. The cancel button clears it,
     * after which playback falls back to the local file.
     */
    private String myurl;
    /**
     * "0" means a new clip is being recorded; any other value puts the screen in edit mode for
     * that clip.
     */
    private String musicid = "0";// 修改的原声音频ID
    /**
     * IDs of the clips in the draft box. getsize replaces them and each upload appends one; submit
     * joins them with commas.
     */
    private List<String> musicidList = new ArrayList<>();
    /**
     * Acquired in startRecording and released on every stop path (stop, discard, reset, start
     * failure), each checking isHeld first so that no release is attempted twice.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Clip passed as the "infobean" extra. When present in new-clip mode, the header button
     * returns result 0 and closes the screen instead of opening the package screen.
     */
    private MusicEntity entity;
    private MediaPlayer mediaPlayer;
    /**
     * Number of drafts waiting for upload. getsize fetches it and each new-mode upload increments
     * it locally, so the counter is right without a refetch.
     */
    private int count = 0;

    private SharedPreferences mSharedPreferences;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    private String mSpeechStr;//添加到EditText的语音识别结果字符串
    private String mContentStr;//EditText中初始字符串

    /**
     * Read from preferences in setParam; when true, results go to printTransResult instead of
     * printResult.
     */
    private boolean mTranslateEnable = false;
    /**
     * While true, onResult drops plain (non-translation) results.
     */
    private boolean bDistanceDel = false;
    /**
     * True when there is a title or a finished recording that has not been saved; onBackPressed
     * then asks before leaving.
     */
    private boolean iscontent = false;
    /**
     * True once a recording has been accepted. In edit mode it decides between uploading a new
     * clip and only renaming the existing one; the cancel button resets it.
     */
    private boolean isVoice = false;

    /**
     * Any message posted here opens the upload dialog with the current trimmed title and mp3path.
     * onDestroy removes mRunnable from this handler.
     */
    Handler Myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showDialog(mEtTitle.getText().toString().trim(), mp3path);
            return false;
        }
    });

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_original_record;
    }

    @Override
    protected void initHeader(TextView tv, ImageView iv_right, ImageView iv_right_1) {
        // The header action button is built in code and starts disabled and grey. A non-empty
        // title, an accepted recording or a non-empty draft box enables it.
        mTvConfirm = new TextView(mContext);
        mTvConfirm.setText("下一步");
        mTvConfirm.setGravity(Gravity.CENTER);
        mTvConfirm.setTextColor(0xFF999999);
        mTvConfirm.setTextSize(15);
        mTvConfirm.setEnabled(false);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New-clip mode: leaving is refused while a recording is in progress or finished
                // but not yet uploaded. With no incoming clip, every draft ID goes to the package
                // screen.
                if (musicid.equals("0")) {
                    MobclickAgent.onEvent(mContext, "record_ori_finish", getMyString(R.string.umeng_record_ori_finish));
                    if (RECORD_STATE == 1 || RECORD_STATE == 2) {
                        ToastUtil.show(OriginalRecordActivity.this, getMyString(R.string.original_record_exit_toast));
                    } else {
                        if (entity == null) {
                            submit();
                        } else {
                            setResult(0);
                            finish();
                        }
                    }
                } else {
                    // Edit mode: a title is required. A fresh recording is uploaded as the new
                    // audio; otherwise only the name is changed through updataname.
                    MobclickAgent.onEvent(mContext, "record_ori_summit", getMyString(R.string.umeng_record_ori_summit));
                    stopVoice();
                    String str = mEtTitle.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        showErrorToast("标题不能为空");
                        return;
                    }

                    if (isVoice)
                        showDialog(str, getVoiceFilePath());
                    else
                        updataname();
                }

            }
        });
        // The page title and the button label follow the mode that musicid holds when the header
        // is built.
        if (!musicid.equals("0")) {
            tv.setText("修改语音");//标题
            mTvConfirm.setText("提交修改");
        } else {
            tv.setText("录制语音");//标题
        }
        // The button is added to the header row with the layout params of iv_right_1, so it takes
        // that icon's position.
        ViewGroup layout = (ViewGroup) findViewById(R.id.rl_header_50);
        layout.addView(mTvConfirm, iv_right_1.getLayoutParams());
    }

    /**
     * Sends the trimmed title as the new name of clip musicid. On ret "0" it finishes with result
     * 3, the same code onUploadSuccess uses in edit mode. Any other ret is ignored without a
     * message.
     */
    private void updataname() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("mid", musicid);
        params.put("name", mEtTitle.getText().toString().trim());
        BaseTask<BaseEntity> updataTask = new BaseTask<BaseEntity>(mContext, RServices.get(mContext)
                .updataVoiceName(params), true);
        updataTask.handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) return;
                if ("0".equals(entity.getRet())) {
                    showSuccessToast("修改成功");
                    setResult(3);
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Unsaved work brings up a confirmation whose text depends on the mode; with nothing
        // unsaved the screen closes at once.
        if (iscontent) {
            if (musicid.equals("0")) {
                showDialog("当前音频还未保存,确认退出吗？");
            } else {
                showDialog("当前修改还未提交,确认退出吗？");
            }
        } else {
            finish();
        }
    }

    //提示框
    private void showDialog(String str) {
        // Confirmation shown when leaving with unsaved work; its callback finishes the activity.
        CommentHintDialogFragment df = CommentHintDialogFragment.newInstance(str);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        df.setCallbackListener(new CommentHintDialogFragment.callbackListener() {
            @Override
            public void callback() {
                finish();
            }
        });
        df.show(transaction, "df");
    }

    /**
     * Confirming opens the draft box on top of this screen. The current recording is not discarded
     * here; onStop resets the recorder once this screen is hidden.
     */
    private void showAwayDialog(String s) {
        DialogAlert.showRecordExitDialog(this, s, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                startActivity(new Intent(mContext, VoiceDraftBoxActivity.class));
            }
        });
    }


    /**
     * Joins the draft IDs with commas and opens the package screen with the result. For example,
     * ["12","15","20"] becomes "12,15,20", and an empty list sends "".
     */
    private void submit() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < musicidList.size(); i++) {
            if (i == 0)
                sb.append(musicidList.get(i));
            else {
                sb.append(",");
                sb.append(musicidList.get(i));
            }

        }
        Intent intent = new Intent(mContext, AddVoicePackageActivity.class);
        intent.putExtra("TYPETITLE", "剧本");
        intent.putExtra("MUSIC_ID", sb.toString());
        startActivity(intent);

    }

    /**
     * Steps run in order. The intent is read first so that musicid is known before getsize (new
     * mode only). initFiles must create mRecorder before the existing-clip branch calls
     * stopRecoding, which stops that recorder.
     */
    @Override
    protected void init() {
        mEtTitle.setFilters(filter);
        //首次进入页面弹出引导dialog
        if (!SharedPreferencesUtil.getInstance().getInfo("key_guide_record_voice", false)) {
            SharedPreferencesUtil.getInstance().saveInfo("key_guide_record_voice", true);
            RecordGuideDialogFragment dialogFragment = new RecordGuideDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), null);
        }

        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            entity = (MusicEntity) getIntent().getSerializableExtra("infobean");
            if (entity != null) {
                if (entity.url != null) {
                    // The clip URL arrives encrypted and is decrypted with EncryptUtil before it
                    // is used for the duration lookup and for playback.
                    myurl = EncryptUtil.decrypt(entity.url, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
                }
                if (entity.title != null) {
                    // The ".mp3" suffix is removed from the title and the cursor placed at the
                    // end. The counter is set by hand because the text watcher is not attached
                    // until initListeners runs.
                    mEtTitle.setText(entity.title.replace(".mp3", ""));

                    mEtTitle.setSelection(mEtTitle.getText().toString().length());
                    tvNum.setText(String.valueOf(mEtTitle.getText().toString().length() + "/30"));
                }
                if (entity.nid != null)
                    nid = entity.nid;
                else
                    nid = "0";
                // A clip ID switches the screen to edit mode, and the draft link is hidden, though
                // its space stays in the layout.
                if (entity.id != null) {
                    musicid = entity.id;
                    mTvDraft.setVisibility(View.INVISIBLE);
                } else
                    musicid = "0";

            }
            mid = getIntent().getStringExtra("mid");
            if (TextUtils.isEmpty(mid))
                mid = "0";
            if (myurl == null)
                myurl = "";
            if (!TextUtils.isEmpty(myurl)) {
                getRingDuring(myurl);
            }


        }

        // The draft count is fetched only in new-clip mode, where it feeds the counter and the
        // header button.
        if (musicid.equals("0")) {
            getsize();
        }
        initFiles();
        initListeners();
        // With an existing clip the screen starts in the recorded state. stopRecoding shows the
        // play icon and cancel button, and leaves confirm invisible because myurl is set.
        if (!TextUtils.isEmpty(myurl)) {
            RECORD_STATE = 2;
            stopRecoding();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so DelDraft events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (Myhandler != null && mRunnable != null) {
            Myhandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Runs on the main thread when a draft is deleted elsewhere, and refetches the draft list so
     * the counter and musicidList stay current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelDraft(DelDraft delDraft) {
        getsize();
    }

    private void initListeners() {
        mRxPermissions = new RxPermissions(this);
        mChronometer.setOnChronometerTickListener(this);
        // Asks for both permissions up front without reading the answer; recordClick asks again
        // and acts on that result.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
        mEtTitle.addTextChangedListener(this);
    }

    /**
     * Looks up the clip's duration from the audio host, sending only the URL path after the host
     * prefix, and shows it in mTv2 instead of the chronometer. Failures are ignored and leave the
     * display unchanged.
     */
    public void getRingDuring(String string) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://audio-cdn.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//字符串类型返回的内容
                .addConverterFactory(GsonConverterFactory.create())
                //增加返回值为Observable''的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiNormal retrofit = mRetrofit.create(ApiNormal.class);
        Call<QIniuInfo> call = retrofit.getQiniuVoiceInfo(string.replace("https://audio-cdn.example/", ""));
        call.enqueue(new Callback<QIniuInfo>() {
            @Override
            public void onResponse(Call<QIniuInfo> call, Response<QIniuInfo> response) {
                // Nothing changes when the response has no body or the duration is empty.
                if (response == null || response.body() == null) return;
                QIniuInfo.FormatBean entity = response.body().getFormat();
                if (!TextUtils.isEmpty(entity.getDuration())) {
                    mChronometer.setVisibility(View.GONE);
                    mTv2.setVisibility(View.VISIBLE);

                    try {
                        // The whole-second part before the "." is used. For example, "7.52" gives
                        // "7" and is shown as "00:07", while "25.1" gives "00:25".
                        String[] s = entity.getDuration().split("\\.");
                        if (s.length > 0) {
                            if (s[0].length() < 2)
                                mTv2.setText("00:0" + s[0]);
                            else if (s[0].length() == 3) {
                                mTv2.setText("0" + ":" + s[0].substring(0) + ":" + s[0].substring(1, 2));
                            } else
                                mTv2.setText("00:" + s[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<QIniuInfo> call, Throwable t) {
            }
        });
    }


    /**
     * Builds the output name from the current time and the user ID, and creates the download
     * directory if it is missing. It also sets the recorder to a 30-second cap writing to that
     * file, and prepares the wake lock that keeps the screen on while recording.
     */
    private void initFiles() {
        // 根据时间和用户标识生成文件名
        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        filepath = Constants.DOWNLOAD_PATH;
        File path = new File(filepath);
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(path, voiceFileName);
        mRecorder = new Mp3Recorder();
        mRecorder.setMaxDuration(30);
        mRecorder.setOutputFile(file);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");
    }

    /**
     * Playback state cycled by playVoice: 0 idle or no player, 1 playing, 2 paused. stopVoice and
     * playback completion both reset it to 0.
     */
    private int MediaState = 0;

    @SuppressLint("CheckResult")
    public void recordClick() {
        // The tap is handled in onNext once this request's answer arrives.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A grant records the permission and handles the tap; a denial clears the
                        // flag and shows a toast, so nothing starts.
                        if (aBoolean) {
                            isPermission = true;
                            handleRecordTap();
                        } else {
                            showErrorToast("请确认权限通过");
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
    }

    /**
     * Ready starts a recording. Recording stops it and validates its length. Recorded plays either
     * the remote clip or the local file.
     */
    private void handleRecordTap() {
        if (!isPermission)
            return;
        if (RECORD_STATE == 0) {
            MobclickAgent.onEvent(mContext, "record_ori_start", getMyString(R.string.umeng_record_ori_start));
            startRecording();
        } else if (RECORD_STATE == 1) {
            MobclickAgent.onEvent(mContext, "record_ori_stop", getMyString(R.string.umeng_record_ori_stop));
            mChronometer.stop();

            try {
                // The chronometer text "mm:ss" loses its colon and is parsed. For example, "00:12"
                // gives 12, which is accepted, and "01:05" gives 105, which is over 30 and
                // discarded. Only values from 1 to 30 are kept, 0 is discarded, and an unparsable
                // text leads to stopError and a failure toast.
                int v = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
                if (v > 0) {
                    if (v < 1) {
                        showErrorToast("录音时间必须大于1秒！");
                        discardRecording();
                    } else if (v > 30) {
                        showErrorToast("录音时间必须小于30秒！");
                        discardRecording();
                    } else {
                        // An accepted recording counts as unsaved content and enables the header
                        // button in red before the UI switches to the recorded state.
                        iscontent = true;
                        isVoice = true;
                        mTvConfirm.setTextColor(0xFFEA1F2E);
                        mTvConfirm.setEnabled(true);
                        RECORD_STATE = 2;
                        stopRecoding();
                        recordComplete(getVoiceFilePath(), v);
                    }
                } else {
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                }
            } catch (Exception ex) {
                stopError();
                ex.printStackTrace();
                ToastUtil.showError(this, "录音失败");
            }

        } else if (RECORD_STATE == 2) {
            playVoice(myurl);
        }
    }

    /**
     * Hold-to-record path. Touch-down starts a recording in the ready state unless ClickUtil
     * treats it as a fast double click. Touch-up stops with the same 1–30 check as
     * handleRecordTap, but leaves iscontent and the header button unchanged. Any other action,
     * such as a cancel, discards the recording.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (!ClickUtil.isFastDoubleClick()) {
                    try {
                        if (RECORD_STATE == 0) {
                            v.setPressed(true);
                            startRecording();
                        }
                    } catch (Exception e) {
                        v.setPressed(false);
                    }
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (RECORD_STATE == 1) {
                    mChronometer.stop();
                    try {
                        int v1 = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
                        if (v1 > 0) {
                            if (v1 < 1) {
                                showErrorToast("录音时间必须大于1秒！");
                                discardRecording();
                            } else if (v1 > 30) {
                                showErrorToast("录音时间必须小于30秒！");
                                discardRecording();
                            } else {
                                isVoice = true;
                                RECORD_STATE = 2;
                                stopRecoding();
                                recordComplete(getVoiceFilePath(), v1);
                            }
                        } else {
                            showErrorToast("录音时间必须大于1秒！");
                            discardRecording();
                        }
                    } catch (Exception ex) {
                        stopError();
                        ex.printStackTrace();
                        ToastUtil.showError(this, "录音失败");
                    }

                } else if (RECORD_STATE == 2) {
                    playVoice(myurl);

                }
                return true;
            default:
                discardRecording();
                return false;
        }
        return true;
    }

    /**
     * The first 15 characters of Time.toString() are a compact date-and-time stamp down to
     * seconds; the user ID and ".mp3" are appended to it.
     */
    private String getVoiceFileName(String uid) {
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        String time = t.toString().substring(0, 15);
        return time + uid + ".mp3";
    }

    /**
     * Refuses to record when no SD card is available or a chat room is open (room number other
     * than 0), and leaves the state at 0 in both cases.
     */
    public void startRecording() {
        if (!SdUtil.ExitSdCard()) {/*本地sdcard*/
            ToastUtil.showError(this, "录制语音需要sd卡支持");
            return;
        }

        if (MyApplication.getInstance().getCurRoomNo() != 0) {
            ToastUtil.showSingleToast(mContext, "请关掉聊天室后再录音");
            return;
        }
        try {
            // The state is set before the recorder starts. A failure inside mRecorder.start()
            // returns the screen to state 0 before the timer and animation start.
            RECORD_STATE = 1;
            // The wake lock is taken before the recorder starts; the inner catch releases it again
            // if start fails.
            wakeLock.acquire();
            try {
                mRecorder.start();
            } catch (Exception e) {
                RECORD_STATE = 0;
                if (wakeLock.isHeld()) wakeLock.release();
                showErrorToast("录音失败，请重试！");
                stopError();
                return;
            }
            // The base is reset to now so the display counts from 00:00, which is what the length
            // checks parse.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.GONE);
            mChronometer.start();
            mIvRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld()) wakeLock.release();
            if (mRecorder != null) {
                mRecorder.stop(3);
            }
            showErrorToast("录音失败，请重试！");
            stopError();

        }
    }

    /**
     * Restores the start icon and hides the cancel and confirm buttons. It is skipped while the
     * activity is finishing so the views of a closing screen are left alone.
     */
    public void stopError() {
        if (!isFinishing()) {
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
            mIvConfirm.setVisibility(View.GONE);
        }
    }

    //录制完成
    private void recordComplete(final String message, int v) {


    }

    /**
     * Leaving the screen stops playback and resets everything to the ready state, so an
     * in-progress recording does not continue in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVoice();
        reRecorder();
    }

    /**
     * Dispatches the bound click handlers. The draft link is refused while recording, and asks for
     * confirmation first when a recorded clip is waiting.
     */
    @OnClick({R.id.rv_record, R.id.tv_Draft, R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_record:
                recordClick();
                break;
            case R.id.tv_Draft:
                MobclickAgent.onEvent(mContext, "record_ori_box", getMyString(R.string.umeng_record_ori_box));
                if (RECORD_STATE == 1) {
                    ToastUtil.show(OriginalRecordActivity.this, getMyString(R.string.original_record_exit_toast));
                } else if (RECORD_STATE == 2) {
                    showAwayDialog(getMyString(R.string.original_record_exit_content_1));
                } else
                    startActivity(new Intent(mContext, VoiceDraftBoxActivity.class));
                break;
            case R.id.iv_cancel:
                MobclickAgent.onEvent(mContext, "record_ori_del", getMyString(R.string.umeng_record_ori_del));
                // Restores the hint and clears myurl so that any incoming clip is dropped. isVoice
                // becomes false, so an edit-mode submit only renames.
                mTv2.setText("点击录音，录音时长为1秒到30秒");
                myurl = "";
                isVoice = false;
                stopVoice();
                reRecorder();
                break;
            // Uploads the local recording with the trimmed title; an empty title stops here with a
            // toast.
            case R.id.iv_confirm:
                MobclickAgent.onEvent(mContext, "record_ori_summit", getMyString(R.string.umeng_record_ori_summit));
                stopVoice();
                String path = getVoiceFilePath();
                if (path == null) return;
                String str = mEtTitle.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    showErrorToast("标题不能为空");
                    return;
                }
                showDialog(str, path);
                break;
        }
    }

    /**
     * Fetches the draft box list and replaces musicidList and count with its contents. The header
     * button is enabled only when the list is non-empty, and failures change nothing.
     */
    private void getsize() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        BaseTask<ListMusicEntity> musicidTask = new BaseTask<ListMusicEntity>(mContext,
                RServices.get(mContext).getVoiceDraftBoxList(params));
        musicidTask.handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
            @Override
            public void onSuccess(ListMusicEntity entity) {
                if (entity == null || entity.getList() == null) return;
                count = entity.getList().size();
                musicidList.clear();
                for (int i = 0; i < count; i++)
                    musicidList.add(entity.getList().get(i).id);
                if (count > 0) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setTextColor(0xFFFF6767);
                }
                mTvDraft.setText("待上传  " + entity.getList().size());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Opens the upload dialog with the current mid, nid, title, file path and musicid, and
     * registers this activity to receive onUploadSuccess.
     */
    private void showDialog(String title, String url) {

        MusicUploadDialogFragment df = MusicUploadDialogFragment.newInstance(mid, nid, title, url, "0", musicid);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        df.setOnUpLoadSuccessListener(this);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        df.show(transaction, "df");

    }

    /**
     * Returns to the ready state: it resets the icon and chronometer, releases the wake lock, and
     * stops the recorder, ignoring any exception the recorder throws.
     */
    public void discardRecording() {
        RECORD_STATE = 0;
        mChronometer.stop();
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        if (wakeLock.isHeld()) wakeLock.release();
        if (mRecorder != null) {
            try {
                mRecorder.stop(3);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Callers set RECORD_STATE to 2 before this runs. The confirm button is visible only for a
     * fresh local recording in new-clip mode; in edit mode or with a remote clip it is INVISIBLE,
     * so it keeps its space.
     */
    public void stopRecoding() {
        mChronometer.stop();
        mIvCancel.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(myurl)) {
            if (musicid.equals("0"))
                mIvConfirm.setVisibility(View.VISIBLE);
            else
                mIvConfirm.setVisibility(View.INVISIBLE);
        } else
            mIvConfirm.setVisibility(View.INVISIBLE);
        mIvRecord.setImageResource(R.mipmap.record_play);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        if (wakeLock.isHeld()) wakeLock.release();
        mRecorder.stop(3);
    }

    /**
     * Full path of the local recording, built from the fields initFiles set up.
     */
    private String getVoiceFilePath() {
        return filepath + voiceFileName;
    }

    /**
     * Picks the source: the given URL, or the local file when the URL is empty, returning silently
     * if that file is missing. It then steps MediaState from 0 to 1 (start), 1 to 2 (pause), or 2
     * to 1 (resume).
     */
    private void playVoice(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            this.playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
            File file = new File(getVoiceFilePath());
            if (!file.exists() || !file.isFile()) return;
        } else {
            this.playUrl = playUrl;
        }

        try {
            // The player is created lazily and reused until completion or stopVoice releases it
            // and sets it to null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception e) {
        }

        try {
            // On completion the player is released and the UI returns to the play icon. The
            // following stopVoice call then finds no player and only resets the state and
            // chronometer.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer arg0) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    MediaState = 0;
                    if (mChronometer != null) mChronometer.stop();
                    mIvRecord.setImageResource(R.mipmap.record_play);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    stopVoice();
                }
            });

            // Preparation is asynchronous because the source may be a network URL, so playback
            // begins only once this callback runs.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                }
            });

            switch (MediaState) {
                case 0:
                    mChronometer.setVisibility(View.VISIBLE);
                    mTv2.setVisibility(View.GONE);
                    // A fresh start always needs a newly created player, since stopVoice and
                    // completion both discard the old one.
                    mediaPlayer.setDataSource(this.playUrl);
                    mediaPlayer.prepareAsync();

                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    mChronometer.start();
                    MediaState = 1;
                    mIvRecord.setImageResource(R.mipmap.record_pause);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    break;
                case 1:
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mChronometer.stop();
                    MediaState = 2;
                    mIvRecord.setImageResource(R.mipmap.record_play);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    break;
                case 2:
                    // On resume the chronometer is rebased from its current text through
                    // DateUtils.convertStrTimeToLong before it restarts.
                    mChronometer.setBase(DateUtils.convertStrTimeToLong(mChronometer.getText().toString()));
                    mChronometer.start();
                    MediaState = 1;
                    mIvRecord.setImageResource(R.mipmap.record_pause);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    mediaPlayer.start();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback stops whenever the screen is paused, and the chronometer with it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopVoice();
        if (mChronometer != null) mChronometer.stop();
    }

    /**
     * Full reset to the ready state, used by onStop, the cancel button and after an upload. It
     * shows the hint, hides and zeroes the chronometer, hides the action buttons, releases the
     * lock and stops the recorder.
     */
    private void reRecorder() {
        mTv2.setVisibility(View.VISIBLE);
        if (mChronometer != null) {
            mChronometer.setVisibility(View.GONE);
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        mIvConfirm.setVisibility(View.GONE);
        mIvCancel.setVisibility(View.GONE);

        if (wakeLock.isHeld()) wakeLock.release();
        if (mIvRecord != null) {
            mRecorder.stop(3);
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        RECORD_STATE = 0;
    }


    private void stopVoice() {
        MediaState = 0;
        try {
            // Any player is released, a playing one after being stopped. MediaState always
            // returns to 0.
            if (mediaPlayer != null) {
                // A caught IllegalStateException is ignored, and the chronometer is stopped even
                // when no player existed.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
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
     * On each touch-down outside the focused EditText the soft keyboard is hidden; the event is
     * always passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * For example, a field at left 40 and width 600 keeps the keyboard only for touches with x
     * strictly between 40 and 640 and y inside its height; any other touch returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has run.
        ButterKnife.bind(OriginalRecordActivity.this);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // This runs on every chronometer tick. When the display reaches "00:30" (value 30) while
        // recording, the recording is stopped exactly as a manual stop in state 1 would stop it,
        // matching the 30 passed to setMaxDuration. Playback ticks are left alone.
        int v = Integer.parseInt(chronometer.getText().toString().replace(":", ""));
        if (v == 30 && RECORD_STATE == 1) {
            if (mChronometer != null) mChronometer.stop();
            if (RECORD_STATE == 1) {
                iscontent = true;
                isVoice = true;
                mTvConfirm.setTextColor(0xFFEA1F2E);
                mTvConfirm.setEnabled(true);
            }
            RECORD_STATE = 2;
            stopRecoding();
            recordComplete(getVoiceFilePath(), v);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the counter at "length/30". A non-empty title enables the header button. Clearing the
     * title disables it and clears iscontent even when a recording exists, so Back then leaves
     * without asking.
     */
    @Override
    public void afterTextChanged(Editable s) {
        tvNum.setText(mEtTitle.length() + "/30");
        if (mEtTitle.length() > 0) {
            iscontent = true;
            //开启
            mTvConfirm.setTextColor(0xFFEA1F2E);
            mTvConfirm.setEnabled(true);
        } else {
            try {
                iscontent = false;
                mTvConfirm.setTextColor(0xFF999999);
                mTvConfirm.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * New-clip mode: it increments the counter, records the new ID, clears the title and resets
     * the recorder for the next clip. Edit mode: it confirms the change and finishes with result
     * 3. The returned ID is added to musicidList in both modes.
     */
    @Override
    public void onUploadSuccess(String musicid) {
        if (this.musicid.equals("0")) count++;
        mEtTitle.setText("");
        mTvDraft.setText("待上传 " + count);
        musicidList.add(musicid);
        reRecorder();
        mTvConfirm.setEnabled(true);
        if (this.musicid.equals("0"))
            mTvConfirm.setTextColor(0xFFFF6767);
        else
            mTvConfirm.setTextColor(0xFFEA1F2E);
        if (!this.musicid.equals("0")) {
            showSuccessToast("修改语音成功");
            setResult(3);
            finish();
        }
    }

    /**
     * Clears earlier partial results so the new session starts a fresh sentence, applies the
     * parameters and starts listening; a return code of 0 means listening began.
     */
    private void beginRec() {
        FlowerCollector.onEvent(OriginalRecordActivity.this, "iat_recognize");
        mIatResults.clear();
        //设置参数
        setParam();
        ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            ToastUtil.show(mContext, "听写失败,错误码：" + ret);
        } else {
            ToastUtil.show(mContext, "请开始说话…");
        }
    }
    /**
     * Reports a non-zero initialisation code from the recognizer in a toast.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtil.show(mContext, "初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Results arriving with the boolean flag set are dropped. The others go to the translation
     * printer or to the plain printer, and plain results are skipped while bDistanceDel is true.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onResult(com.iflytek.cloud.RecognizerResult recognizerResult, boolean b) {
            if (b) {
                return;
            }
            if (mTranslateEnable) {
                printTransResult(recognizerResult);
            } else {
                if (!bDistanceDel) {
                    printResult(recognizerResult);
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(SpeechError speechError) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }
    };

    /**
     * Clears earlier parameters and then selects the cloud engine with JSON results. Translation
     * settings are added only when the preference is on. The language is en_us or zh_cn with the
     * preferred accent (default "mandarin"), and the speech timeouts default to "60000".
     * Recognizer audio is saved in WAV format to the same path as the recording.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        mTranslateEnable = mSharedPreferences.getBoolean("translate", false);
        if (mTranslateEnable) {
            mIat.setParameter("asr_sch", "1");
            mIat.setParameter("addcap", "translate");
            mIat.setParameter("trssrc", "its");
        }

        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            // 设置语言区域
            mIat.setParameter("accent", null);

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

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        getVoiceFilePath();
        mIat.setParameter("asr_audio_path", getVoiceFilePath());

    }

    /**
     * Replaces the title with the source and translated text. When either part is missing, a toast
     * is shown and the field is left unchanged.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            ToastUtil.show(mContext, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            mEtTitle.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Example: the field holds "Hello ab" and the previous dictated text was "ab". lastIndexOf
     * gives 6, "Hello " is kept, and the rebuilt result "abc" is appended to give "Hello abc".
     * Results with unparsable JSON are stored under a null sn key.
     */
    private void printResult(com.iflytek.cloud.RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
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

        mContentStr = mEtTitle.getText().toString() == null ? "" : mEtTitle.getText().toString();
        // 获取上次语音识别添加的位置
        int selectionStart = (mSpeechStr == null ? -1 : mContentStr.lastIndexOf(mSpeechStr));

        // With no earlier speech text, or with it edited away by the user, the new text is
        // appended after everything in the field.
        if (selectionStart < 0) {
            selectionStart = mContentStr.length();
        } else {
            selectionStart = (mContentStr.substring(0, selectionStart)).length();
        }

        // Everything from the previous dictated text onward is cut, so it is replaced rather than
        // repeated.
        mContentStr = mContentStr.substring(0, selectionStart);

        mSpeechStr = resultBuffer.toString();

        mEtTitle.setText(mContentStr + mSpeechStr);
        // The cursor goes to the end so typing continues after the dictated text.
        mEtTitle.setSelection(mEtTitle.length());
    }

    /**
     * Removes the last dictated text and anything after it. Nothing happens when there is no
     * dictated text or when it can no longer be found in the field.
     */
    private void deleteRecognizeStr() {
        if (mEtTitle.getText().toString() == null || mSpeechStr == null) {
            return;
        }

        mContentStr = mEtTitle.getText().toString();
        // 获取上次语音识别添加的位置
        int selectionStart = mContentStr.lastIndexOf(mSpeechStr);

        if (selectionStart >= 0) {
            mContentStr = mContentStr.substring(0, selectionStart);

            mEtTitle.setText(mContentStr);
            mEtTitle.setSelection(mEtTitle.length());
        }
    }

}
