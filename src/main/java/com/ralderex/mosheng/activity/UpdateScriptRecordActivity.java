/*
 * Lets the user replace an existing voice item: the item comes from the launching intent, its url
 * is decrypted, and when that succeeds the duration is fetched and the screen starts in the
 * stopped state, so a tap plays the remote audio. Otherwise taps on the record area step through
 * RECORD_STATE: 0 starts an MP3 recording into a time-stamped file under Constants.DOWNLOAD_PATH,
 * 1 stops it and checks the chronometer's seconds, and 2 plays back either the remote url or the
 * local file. MediaState tracks playback separately and is reset by stopVoice on cancel, upload,
 * pause, stop and completion. Confirm opens an upload dialog whose success callback finishes the
 * activity with result 0. The wake lock, chronometer and recorder are shared by every path, and
 * each stop path releases the lock only if it is held.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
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
import com.ralderex.mosheng.adapter.ScriptRecordAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.MusicUploadDialogFragment;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.QIniuInfo;
import com.ralderex.mosheng.http.ApiNormal;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.DateUtils;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.MyChronometer;
import com.czt.mp3recorder.Log;
import com.czt.mp3recorder.Mp3Recorder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UpdateScriptRecordActivity extends BaseHeaderActivity {

    private TextView mTvConfirm;
    private MediaPlayer mediaPlayer;
    /**
     * Seconds of the last accepted recording, stored by recordComplete.
     */
    private int length = 0;
    /**
     * Recording state read by Clickrecor: 0 not recorded, 1 recording, 2 stopped with something to
     * play.
     */
    private int RECORD_STATE = 0;
    private String path;
    /**
     * Directory prefix; getVoiceFilePath joins it to voiceFileName by plain concatenation, while
     * init builds the recorder's File from the two as parent and child.
     */
    private String filepath = "";
    String voiceFileName;
    private String title;
    private String nid;
    /**
     * Decrypted url of the existing audio; empty means playback uses the local recording. The
     * cancel button clears it, and stopRecoding shows confirm only while it is empty.
     */
    private String myurl;
    /**
     * Source most recently given to the player, either the remote url or the local file path.
     */
    private String playUrl = "";

    SimpleDateFormat sTimeFormat = new SimpleDateFormat("hhmmss");
    private RxPermissions mRxPermissions;
    @BindView(R.id.iv_record)
    GifImageView mIvRecord;  //录音/播放/暂停
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;  //重录
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;  //上传
    @BindView(R.id.chronometer)
    MyChronometer mChronometer;
    @BindView(R.id.tv_Draft)
    TextView tvDraft;
    @BindView(R.id.textView)
    TextView mTextView;
    /**
     * Draft count: set from the draft box list in getsize and raised after uploads in showDialog.
     */
    private int count = 0;
    /**
     * Comma-joined sources returned by successful uploads, in upload order.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    private PowerManager.WakeLock wakeLock;
    private Mp3Recorder mRecorder;
    private int MediaState = 0;//0未播放，1播放，2暂停
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.header_right_btn)
    ImageView headerRightBtn;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    AnimationDrawable animationDrawable;
    private MusicEntity entity;
    private String mid;
    LinearLayoutManager layout;
    MusicTopInfo infobean;
    private ScriptRecordAdapter mAdapter;

    Intent intent;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;


    /**
     * Adds a hidden "录制完毕" text button to the header. It starts disabled and grey-red, and the
     * upload success callback enables it and darkens its colour. A click sets result 0 and
     * finishes.
     */
    @Override
    protected void initHeader(TextView mHeadTitle, ImageView mHeadBack, ImageView mHeadRightIv) {
        mHeadTitle.setText("修改语音");
        mTvConfirm = new TextView(mContext);
        mTvConfirm.setText("录制完毕");
        mTvConfirm.setGravity(Gravity.CENTER);
        mTvConfirm.setTextColor(0xFFFF6767);
        mTvConfirm.setTextSize(17);
        mTvConfirm.setEnabled(false);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(0);
                finish();
            }
        });
        mTvConfirm.setVisibility(View.GONE);

        // The button reuses the right icon's layout params, so it sits in the same place within
        // the header row.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.rl_header_50);
        viewGroup.addView(mTvConfirm, mHeadRightIv.getLayoutParams());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_update_script_record;

    }

    /**
     * Loads the item from the intent, prepares the output file, recorder and wake lock, and
     * installs the 30-second tick limit. The order matters: myurl must be set before the final
     * check that puts the screen into the playable state.
     */
    @Override
    protected void init() {

        getsize();
        if (getIntent() != null) {
            // The title is shown with ".mp3" removed, e.g. "intro.mp3" becomes "intro".
            entity = (MusicEntity) getIntent().getSerializableExtra("infobean");
            mid = getIntent().getStringExtra("mid");
            tvName.setText(entity.title.replace(".mp3", ""));
            // Decrypted with a fixed IV and key. A null result becomes "", so every later isEmpty
            // check treats a failed decrypt as having no existing audio.
            myurl = EncryptUtil.decrypt(entity.url, "YOUR_DECRYPT_IV", "YOUR_DECRYPT_KEY");
            if (myurl == null) {
                myurl = "";
            }

            //获取音频时长
            if (!TextUtils.isEmpty(myurl)) {
                getRingDuring(myurl);
            }
        }
        // The draft label is hidden here, though getsize still fills its text when its request
        // returns.
        tvDraft.setVisibility(View.GONE);
        //传语音名字
        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        //文件路径
        filepath = Constants.DOWNLOAD_PATH;
        // The directory is created if it is missing, so the recorder can open its output file
        // there.
        File fp = new File(filepath);
        //如果文件路径不存在创建
        if (!fp.exists()) {
            fp.mkdirs();
        }
        //传语音名字给语音文件
        File audioFile = new File(fp.getPath(), voiceFileName);
        // The recorder is capped at 30 seconds, which matches the tick listener's limit and the
        // range Clickrecor accepts.
        mRecorder = new Mp3Recorder();
        mRecorder.setMaxDuration(30);
        mRecorder.setOutputFile(audioFile);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock keeps the screen dimmed but on while recording. It is released in
        // stopRecoding, discardRecording, reRecorder and the start error path.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");
        mRxPermissions = new RxPermissions(this);

        // On each tick the "MM:SS" text is turned into a number by dropping the colon, e.g.
        // "00:30" becomes "0030" and then 30. That exact value stops the chronometer, moves to
        // state 2 and ends the recording.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                String s = chronometer.getText().toString().replace(":", "");

                if (Integer.parseInt(s) == 30) {
                    if (mChronometer != null) {
                        mChronometer.stop();
                    }
                    RECORD_STATE = 2;
                    stopRecoding();
                }
            }
        });
        // Permissions are requested up front and the result is ignored; the record tap asks again
        // and checks the answer.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();

        // With existing audio the screen skips recording: state 2 and stopRecoding show the play
        // icon and cancel, while confirm stays hidden because myurl is non-empty.
        if (!TextUtils.isEmpty(myurl)) {
            RECORD_STATE = 2;
            stopRecoding();
        }
    }

    /**
     * Finishes without calling setResult, unlike the header button and the upload callback.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * 获取草稿箱数量
     */
    private void getsize() {
        //接口
        HashMap map = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        // Fetches the draft box list; on success count takes the list size and the label shows
        // "待上传  N". Failure is ignored, so count stays 0.
        new BaseTask<ListMusicEntity>(mContext, RServices.get(mContext).getVoiceDraftBoxList(map)).handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
            @Override
            public void onSuccess(ListMusicEntity entity) {
                // A missing body or list leaves count and the label unchanged.
                if (entity == null || entity.getList() == null) {
                    return;
                }
                int size = entity.getList().size();
                count = size;
                tvDraft.setText("待上传  " + entity.getList().size());
            }

            @Override
            public void onFail(String err) {
            }
        });

    }

    /***
     * 录音 文件名
     * @return
     */
    private String getVoiceFileName(String uid) {
        // Time.toString starts with the yyyyMMdd'T'HHmmss stamp, so the first 15 characters are
        // that stamp. The name is the stamp, then the uid, then ".mp3".
        Time t = new Time();
        t.setToNow();
        return t.toString().substring(0, 15) + uid + ".mp3";
    }

    /**
     * Starts a recording when external storage is present. RECORD_STATE is set to 1 before
     * anything can fail, and the outer catch puts it back to 0, releases the lock, stops the
     * recorder and restores the idle UI through stopError.
     */
    public void startRecording() {
        if (!SdUtil.ExitSdCard()) {
            ToastUtil.showError(this, "录制语音需要sd卡支持");
            return;
        }
        try {
            // Exceptions from the animation cast or recorder start are passed on by the inner try
            // to the outer handler, which resets the UI.
            RECORD_STATE = 1;
            wakeLock.acquire();
            try {


                // The image's drawable must be an AnimationDrawable; a failed cast lands in the
                // outer catch like a recorder failure.
                animationDrawable = (AnimationDrawable) image.getDrawable();
                animationDrawable.start();
                mRecorder.start();
            } catch (Exception e) {
                throw e;
            }
            // The base is reset so the text counts from 00:00; Clickrecor later reads the recorded
            // seconds from that text.
            mChronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
            mChronometer.start();
            mChronometer.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            RECORD_STATE = 0;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (mRecorder != null)
                mRecorder.stop(3);
            showErrorToast("录音失败，请重试！");
            stopError();
        }
    }


    /**
     * 取消录制
     */
    public void stopError() {
        // View changes are skipped while the activity is finishing.
        if (!isFinishing()) {
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
            mIvConfirm.setVisibility(View.GONE);
            mChronometer.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Routes the record area, cancel, confirm and draft label clicks.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.rv_record, R.id.iv_cancel, R.id.iv_confirm, R.id.tv_Draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_record:
                // RxPermissions emits true only when both permissions are granted. Only then does
                // the tap advance the recording state; otherwise it shows a toast.
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Clickrecor();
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

                break;
            // Cancel clears myurl, so later playback uses the local file and confirm appears after
            // the next recording. It then stops playback and returns to state 0.
            case R.id.iv_cancel://重录
                mTextView.setText("点击录音，录音时长为1秒至30秒");
                myurl = "";
                stopVoice();
                reRecorder();
                break;
            // Playback is stopped before the upload dialog opens.
            case R.id.iv_confirm://上传
                stopVoice();
                String voiceFilePath = getVoiceFilePath();
                if (voiceFilePath == null) {
                    return;
                }
                showDialog();
                break;
            case R.id.tv_Draft://草稿箱
                Intent drafact = new Intent(mContext, VoiceDraftBoxActivity.class);
                startActivity(drafact);
                break;
        }
    }

    /**
     * One tap per state. For state 1 the chronometer text decides the outcome: "00:07" gives 7,
     * which is accepted and moves to state 2 with the path and length stored; "00:00" gives 0 and
     * is discarded; "01:05" gives 105, which is over 30 and is discarded.
     */
    private void Clickrecor() {
        Log.e("sha", "点击" + RECORD_STATE);
        if (RECORD_STATE == 0) {//未录制
            startRecording();
        } else if (RECORD_STATE == 1) {//录制
            mChronometer.stop();
            try {
                // Text that does not parse, or a failure while stopping, falls to the catch. The
                // catch restores the idle UI and shows a toast.
                int second = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
                if (second > 0) {
                    if (second < 1) {
                        showErrorToast("录音时间必须大于1秒！");
                        discardRecording();
                    } else if (second > 30) {
                        showErrorToast("录音时间必须小于30秒！");
                        discardRecording();
                    } else {
                        RECORD_STATE = 2;
                        stopRecoding();
                        recordComplete(getVoiceFilePath(), second);
                    }
                } else {
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                }
            } catch (Exception e) {
                stopError();
                e.printStackTrace();
                ToastUtil.showError(this, "录音失败");
            }
        } else if (RECORD_STATE == 2) {//停止
            // An empty myurl makes playVoice play the local file instead.
            playVoice(myurl);
        }
    }

    /**
     * 获取时长
     *
     * @param url
     */
    public void getRingDuring(String url) {
        Retrofit qiniurc = new Retrofit.Builder()
                .baseUrl("https://media.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiNormal userService = qiniurc.create(ApiNormal.class);

        // The endpoint takes the path relative to the base url, so the base prefix is stripped
        // from the full url.
        Call<QIniuInfo> call = userService.getQiniuVoiceInfo(url.replace("https://media.example/", ""));
        call.enqueue(new retrofit2.Callback<QIniuInfo>() {
            @Override
            public void onResponse(Call<QIniuInfo> call, Response<QIniuInfo> response) {
                if (null != response && null != response.body()) {
                    QIniuInfo.FormatBean format = response.body().getFormat();
                    if (!TextUtils.isEmpty(format.getDuration())) {

                        mChronometer.setVisibility(View.GONE);
                        mTextView.setVisibility(View.VISIBLE);
                        try {
                            // The duration is a decimal seconds string and only its whole part is
                            // used. "7.2" shows "00:07", "45.1" shows "00:45", and "125.0" gives
                            // 125/60 = 2 and 125%60 = 5, so it shows "02:05".
                            String[] s = format.getDuration().split("\\.");
                            //如果是秒
                            if (s.length > 0) {
                                if (s[0].length() < 2) {
                                    //如果只有1位数
                                    mTextView.setText("00:0" + s[0]);

                                } else if (s[0].length() >= 3) {
                                    int sec = Integer.parseInt(s[0]);
                                    mTextView.setText(String.format("%02d:%02d", sec / 60, sec % 60));

                                } else {
                                    mTextView.setText("00:" + s[0]);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<QIniuInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the upload dialog with the item's ids, title and the local recording path, using a
     * fade transition.
     */
    private void showDialog() {
        MusicUploadDialogFragment instance;
        instance = MusicUploadDialogFragment.newInstance(mid, entity.nid, entity.title, getVoiceFilePath(), entity.scriptid, entity.id);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        instance.setOnUpLoadSuccessListener(new MusicUploadDialogFragment.OnUpLoadSuccessListener() {
            // Runs after a successful upload. It sets result 0 and calls finish first, and the
            // rest of the callback still runs on the finishing activity.
            @Override
            public void onUploadSuccess(String source) {
                setResult(0);
                finish();
                // count is 0 only before the first counted upload, so the joined list starts fresh
                // then.
                if (count == 0) {
                    mStringBuilder = new StringBuilder();
                }
                if (entity != null) {
                    // Only items without an id, or uploads with no item, raise count. The source
                    // is still appended in every case, e.g. count 2 with an empty id becomes 3 and
                    // appends ",src".
                    if (TextUtils.isEmpty(entity.id)) {
                        count++;
                    }
                } else {
                    count++;
                }
                tvDraft.setText("待上传 " + count);
                if (count == 1) {
                    mStringBuilder.append(source);
                } else {
                    mStringBuilder.append(",").append(source);
                }
                // Resets the recorder and the icons to state 0 and releases the wake lock.
                reRecorder();

                if (null != mTvConfirm ) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setTextColor(0xFF333333);
                }
            }
        });


        instance.show(transaction, "df");

    }


    /**
     * 丢弃本次录制
     */
    public void discardRecording() {
        // Throws away the current take: stops the animation and chronometer, returns to state 0
        // with the start icon, and releases the lock. Any exception from stopping the recorder is
        // swallowed.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        mIvCancel.setVisibility(View.GONE);
        mIvConfirm.setVisibility(View.GONE);
        RECORD_STATE = 0;
        mChronometer.stop();
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        // Resetting the base makes the next recording count from 00:00.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            if (mRecorder != null)
                mRecorder.stop(3);
        } catch (Exception e) {
        }
    }

    /**
     * 停止录制
     */
    public void stopRecoding() {
        // Ends the recording UI without changing RECORD_STATE; both callers set it to 2 first. The
        // cancel button always appears, and confirm appears only for a new recording.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        mChronometer.stop();
        mIvCancel.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(myurl)) {
            mIvConfirm.setVisibility(View.VISIBLE);
        }
        mIvRecord.setImageResource(R.mipmap. record_play);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        //录音操作收尾
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Unlike discardRecording and reRecorder, this stop is not guarded, so a recorder
        // exception reaches the caller.
        mRecorder.stop(3);
    }


    /**
     * This is the recorder's output file when filepath ends with a separator.
     */
    private String getVoiceFilePath() {
        return filepath + voiceFileName;
    }

    /**
     * Keeps the accepted recording's path and length in seconds.
     */
    private void recordComplete(String path, int second) {
        this.length = second;
        this.path = path;
    }

    /**
     * Picks the source, creates the player if needed, and then acts on MediaState: 0 prepares and
     * plays from the start, 1 pauses, and 2 resumes.
     */
    private void playVoice(String url) {
        if (TextUtils.isEmpty(url)) {
            // For the local file the method returns silently if the file is missing, so nothing
            // changes when there is no recording yet.
            playUrl = Constants.DOWNLOAD_PATH + voiceFileName;
            File file = new File(getVoiceFilePath());
            if (file.exists() && file.isFile()) {
            } else {
                return;
            }
        } else {
            playUrl = url;
        }


        try {
            // A player is created only when none exists; stopVoice and the completion handler null
            // it, so the next fresh play builds a new one.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception e) {
        }
        try {

            // Playback starts in onPrepared because prepareAsync returns before the source is
            // ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
            });
            // When playback ends, the player is released and nulled, MediaState goes back to 0,
            // and the play icon returns. stopVoice then only stops the chronometer because the
            // player is already gone.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (null != mediaPlayer) {
                        try {
                            mediaPlayer.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    mediaPlayer = null;

                    MediaState = 0;
                    if (null != mChronometer) {
                        mChronometer.stop();
                    }

                    mIvRecord.setImageResource(R.mipmap.record_play);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    stopVoice();
                }
            });
            switch (MediaState) {
                case 0://未播放
                    mChronometer.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.GONE);
                    // reset() returns the player to the idle state, the only state in which
                    // setDataSource is allowed.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playUrl);
                    mediaPlayer.prepareAsync();//prepare之后自动播放
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    mChronometer.start();
                    MediaState = 1;

                    mIvRecord.setImageResource(R.mipmap.record_pause);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    break;
                case 1://播放
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mChronometer.stop();
                    MediaState = 2;

                    mIvRecord.setImageResource(R.mipmap.record_play);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    break;
                case 2://暂停
                    // The new base is derived from the displayed text by
                    // DateUtils.convertStrTimeToLong before the chronometer restarts.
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
     * Leaving the screen stops playback and any recording and resets to state 0. After returning,
     * a tap starts a new recording even when existing audio was loaded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVoice();
        reRecorder();
    }

    /**
     * Pausing stops playback and halts the chronometer; the recorder itself is stopped only in
     * onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopVoice();
        if (null != mChronometer) {
            mChronometer.stop();
        }
    }

    /**
     * 取消本次录制
     */
    private void reRecorder() {

        // Null checks let this run from onStop or the upload callback, when views or the lock may
        // not be set up.
        if (null != mChronometer) {
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setVisibility(View.GONE);
        }
        mIvConfirm.setVisibility(View.GONE);
        mIvCancel.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // The start icon is restored only when a recorder exists, but RECORD_STATE goes to 0
        // either way.
        if (mRecorder != null) {
            mRecorder.stop(3);
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
        RECORD_STATE = 0;
    }

    private void stopVoice() {

        // MediaState is always reset.
        MediaState = 0;
        try {
            if (mediaPlayer != null) {
                // A playing player is stopped first. Any player, paused or preparing too, is
                // released, so the next play builds a new one.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
        }

        // The chronometer is halted even when no player exists, since it may be counting a
        // recording or a finished playback.
        if (null != mChronometer) {
            mChronometer.stop();
        }
    }

}
