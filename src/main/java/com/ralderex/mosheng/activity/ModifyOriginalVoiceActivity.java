/*
 * Records a voice clip of up to 30 seconds to an MP3 file, plays it back, and submits it with an
 * editable title through an upload dialog. A single tap target drives everything: recordClick
 * requests permissions, and handleRecordTap then branches on RECORD_STATE to start recording, to
 * stop and check the length, or to hand off to playVoice, which cycles MediaState through play,
 * pause and resume. The chronometer shows elapsed time and is also read as the clip length, and
 * its tick callback stops a recording at 00:30. initFiles builds the recorder, the wake lock and
 * the output name once, so every take in a session writes the same file. After a successful upload
 * the screen resets through reRecorder and the draft count grows.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.ralderex.mosheng.dialog.MusicUploadDialogFragment;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.MyChronometer;
import com.czt.mp3recorder.Mp3Recorder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

/**
 * @Description: 修改原配音
 */
public class ModifyOriginalVoiceActivity extends BaseHeaderActivity implements Chronometer.OnChronometerTickListener,
        TextWatcher ,MusicUploadDialogFragment.OnUpLoadSuccessListener{

    @BindView(R.id.chronometer)
    MyChronometer mChronometer;
    @BindView(R.id.iv_record)
    GifImageView mIvRecord;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    @BindView(R.id.tv_Draft)
    TextView mTvDraft;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.view_hint_line)
    View mViewHintLine;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView; // 录音动画

    /**
     * Filled from the intent extras TITLE and MUSIC_ID; the title pre-fills the edit box and
     * mMusicId is passed to the upload dialog.
     */
    private String mTitle , mMusicId;
    /**
     * Configured once in initFiles with a 30-second cap and a fixed output file; every stop path
     * calls stop(3) on it.
     */
    private Mp3Recorder mRecorder;
    /**
     * Created lazily by playVoice and set back to null by stopVoice or on completion, so null
     * means no playback session is open.
     */
    private MediaPlayer mediaPlayer;
    private RxPermissions mRxPermissions;
    /**
     * Screen-dim lock held only while recording; each path that ends a recording checks isHeld
     * before it releases.
     */
    private PowerManager.WakeLock wakeLock;
    private int RECORD_STATE = 0; // 录音状态:0=未开始录制,1=正在录制,2=录制完成
    /**
     * getVoiceFilePath joins this to voiceFileName by plain concatenation, so it must end with a
     * path separator to name the recorder's output file.
     */
    private String filepath = "";
    private String playUrl = "";
    /**
     * Comma-joined results of successful uploads, created on the first success.
     */
    private StringBuilder mStringBuilder;
    /**
     * Holds the latest permission answer; handleRecordTap returns early while it is false.
     */
    boolean isPermission = false; // 是否有权限
    private TextView mTvConfirm; // 确定
    /**
     * Counts successful uploads on this screen and is shown in mTvDraft.
     */
    private int count = 0; // 录制次数
    private int MediaState = 0; // 播放状态:0=未开始播放,1=正在播放,2=暂停
    String voiceFileName; // 录者录制的mp3文件名

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_modify_original;
    }

    @Override
    protected void initHeader(TextView title, ImageView left, ImageView right) {
        title.setText("修改语音");
        // The "下一步" button starts disabled; only onUploadSuccess enables it.
        mTvConfirm = new TextView(mContext);
        mTvConfirm.setText("下一步");
        mTvConfirm.setGravity(Gravity.CENTER);
        mTvConfirm.setTextColor(0xffff6767);
        mTvConfirm.setTextSize(17);
        mTvConfirm.setEnabled(false);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void init() {
        // initFiles must run before any tap, because recording, stopping and playback all use the
        // recorder, wake lock and file name it sets up.
        initFiles();
        initListeners();
        mTitle = getIntent().getStringExtra("TITLE");
        mMusicId = getIntent().getStringExtra("MUSIC_ID");
        mEtTitle.setText(mTitle);
    }
    private void initListeners() {
        mRxPermissions = new RxPermissions(this);
        mChronometer.setOnChronometerTickListener(this);
        // Asks for both permissions when the screen opens and ignores the answer; recordClick asks
        // again and acts on its own result.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
        // The activity is its own watcher; afterTextChanged hides the empty-title warning.
        mEtTitle.addTextChangedListener(this);
    }

    private void initFiles() {
        // Set once per activity, so re-recording overwrites the same file.
        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        filepath = Constants.DOWNLOAD_PATH;
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File recordingFile = new File(file, voiceFileName);
        mRecorder = new Mp3Recorder();
        // 30 seconds, the same upper bound that handleRecordTap and onChronometerTick check
        // against the display.
        mRecorder.setMaxDuration(30);
        mRecorder.setOutputFile(recordingFile);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created unheld; startRecording acquires it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");
    }

    // 点击录制/停止/播放
    // 需要判断权限依次判断
    // RECORD_STATE: 0=未开始录制,1=正在录制,2=录制完成
    public void recordClick() {
        // 权限: the tap is handled in onNext once this request's answer arrives.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // For several permissions, RxPermissions emits a single true only when all
                        // of them are granted.
                        if (aBoolean){
                            isPermission = true;
                            handleRecordTap();
                        }else {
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
     * Dispatches on RECORD_STATE: 0 starts a take, 1 stops it and checks its length, 2 plays or
     * pauses the file.
     */
    private void handleRecordTap() {
        // 判断权限
        if (!isPermission){
            return;
        }

        // 录音操作
        if (RECORD_STATE == 0) {
            // 开始录音
            startRecording();
        } else if (RECORD_STATE == 1) {
            // 停止录音
            mChronometer.stop();
            try {
                // Removes the colon and reads the display as a number, e.g. "00:12" becomes "0012"
                // = 12; below one minute that number is the seconds. Text that does not parse
                // throws and lands in the catch below.
                int i = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
                if (i > 0) {
                    if (i < 1) {
                        showErrorToast("录音时间必须大于1秒！");
                        discardRecording();
                    } else if (i > 30) {
                        showErrorToast("录音时间必须小于30秒！");
                        discardRecording();
                    } else {
                        // The state is set to 2 before stopping, so the next tap plays the file.
                        RECORD_STATE = 2;
                        stopRecoding();
                        recordComplete(getVoiceFilePath(), i);
                    }
                } else {
                    // A reading of 0 ("00:00") means less than a second was recorded, so the take
                    // is thrown away.
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                }
            } catch (Exception e) {
                // Puts the record button back to its start image and hides cancel and confirm.
                stopError();
                e.printStackTrace();
                ToastUtil.showError(this, "录音失败");
            }
        } else if (RECORD_STATE == 2) {
            // 播放录音
            playVoice();
        }
    }

    // 按当前时间生成录音文件名
    private String getVoiceFileName(String uuid) {
        // The first 15 characters of Time.toString are the compact local date-time stamp
        // (yyyyMMdd'T'HHmmss), placed in front of the user id.
        Time time = new Time();
        time.setToNow();
        return time.toString().substring(0, 15) + uuid + ".mp3";
    }

    // 开始录音
    public void startRecording() {
        // Without external storage the tap is refused and RECORD_STATE stays 0.
        if (!SdUtil.ExitSdCard()) {
            ToastUtil.showError(this,"录制语音需要sd卡支持");
            return;
        }
        try {
            // The state is set before anything can fail, so the catch block can roll it back to 0.
            RECORD_STATE = 1;
            wakeLock.acquire();
            try {

                // The inner catch rethrows, so a start failure reaches the outer rollback.
                mRecorder.start();
            } catch (Exception e) {
                throw e;
            }
            // Setting the base to now makes the display start at 00:00, which is later read as the
            // clip length.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.GONE);
            mChronometer.start();
            mIvRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Rollback: state 0, lock released, recorder stopped, start button restored.
            RECORD_STATE = 0;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (mRecorder != null) {
                mRecorder.stop(3);
            }

            showErrorToast("录音失败，请重试！");
            stopError();
        }
    }

    // 发生错误 返回初始状态
    public void stopError() {
        // View updates are skipped while the activity is finishing.
        if (!this.isFinishing()) {

            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
            mIvConfirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.rv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // 重新录制
                stopVoice();
                // Playback is stopped first; reRecorder then returns to state 0, so the next tap
                // records over the same file.
                reRecorder();
                break;
            case R.id.iv_confirm:
                // 提交上传
                stopVoice();
                String filePath = getVoiceFilePath();
                if (filePath == null) {
                    return;
                }

                String title = mEtTitle.getText().toString().trim();
                // An empty or whitespace-only title blocks submission: the hint line turns red and
                // the hint stays visible until afterTextChanged sees text.
                if (TextUtils.isEmpty(title)) {
                    mViewHintLine.setBackgroundColor(0xffff2020);
                    mTvHint.setVisibility(View.VISIBLE);
                    return;
                }

                // The confirm button is only made visible by stopRecoding, so submission happens
                // after a finished take.
                showDialog(title);
                break;
            case R.id.rv_record:
                recordClick();
                break;
        }
    }

    private void showDialog(String title) {
        // Passes the trimmed title, the recording path and mMusicId to the dialog.
        MusicUploadDialogFragment dialog = MusicUploadDialogFragment.newInstance("0", "0", title,
                getVoiceFilePath(),"0",mMusicId);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The listener is set before show, so onUploadSuccess receives the dialog's result.
        dialog.setOnUpLoadSuccessListener(this);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(ft, "df");
    }
    // 丢弃录音[重新录制]
    public void discardRecording() {
        // Used when a take's length is rejected or the screen is destroyed mid-recording; an
        // exception from stopping the recorder is ignored.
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
            if (mRecorder != null) {
                mRecorder.stop(3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止录音
     */
    public void stopRecoding() {
        // Switches the UI to review mode: cancel and confirm appear and the record button shows
        // the play image.
        mChronometer.stop();
        mIvCancel.setVisibility(View.VISIBLE);
        mIvConfirm.setVisibility(View.VISIBLE);
        mIvRecord.setImageResource(R.mipmap.record_play);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        mRecorder.stop(3);
    }

    private String getVoiceFilePath() {
        // The same path the recorder writes to, given a separator at the end of filepath.
        return filepath + voiceFileName;
    }

    // 播放/暂停
    private void playVoice() {
        // A tap does nothing until a take has been written.
        File mp3File = new File(getVoiceFilePath());
        if (!mp3File.exists() || !mp3File.isFile()) {
            return;
        }

        try {
            // A fresh player is created whenever the last one was released, so each playback
            // session starts from MediaState 0.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception e) {
        }
        try {
            // On completion the player is released and MediaState returns to 0 with the play
            // image, so the next tap replays from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    MediaState = 0;
                    if (mChronometer != null) {
                        mChronometer.stop();
                    }
                    mIvRecord.setImageResource(R.mipmap.record_play);
                    mIvRecord.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    stopVoice();
                }
            });
            // prepareAsync returns at once, so playback actually begins here; the null check
            // covers a player that stopVoice released during preparation.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayer != null){
                        mediaPlayer.start();
                    }
                }
            });
            // MediaState 0 loads and starts the file, 1 pauses it, 2 resumes it; the chronometer
            // and button image follow each change.
            switch (MediaState) {
            case 0:
                mediaPlayer.setDataSource(getVoiceFilePath());
                mediaPlayer.prepareAsync();
                // The chronometer restarts at 00:00 to count playback time; onChronometerTick
                // ignores it because RECORD_STATE is 2.
                mChronometer.setBase(SystemClock.elapsedRealtime());
                mChronometer.start();
                MediaState = 1;
                mIvRecord.setImageResource(R.mipmap.record_pause);
                mIvRecord.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                break;
            case 1:
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();// 暂停
                mChronometer.stop();

                MediaState = 2;
                mIvRecord.setImageResource(R.mipmap.record_play);
                mIvRecord.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                break;
            case 2:
                mChronometer.start();
                MediaState = 1;
                mIvRecord.setImageResource(R.mipmap.record_pause);
                mIvRecord.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                mediaPlayer.start();
                break;

            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases any playback.
        stopVoice();
        if (mChronometer != null) {
            mChronometer.stop();
        }
    }

    // 页面初始状态
    private void reRecorder() {
        // Restores the grey hint line and hides the empty-title warning.
        mViewHintLine.setBackgroundColor(0xffececec);
        mTvHint.setVisibility(View.GONE);

        mTv2.setVisibility(View.VISIBLE);
        mChronometer.setVisibility(View.GONE);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mIvConfirm.setVisibility(View.GONE);
        mIvCancel.setVisibility(View.GONE);
        mRecorder.stop(3);
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        // With state 0, the next tap starts a new take into the same file.
        RECORD_STATE = 0;
    }

    // 停止音频播放/暂停
    private void stopVoice() {
        // MediaState is reset first, so the next playVoice starts by loading the file even when no
        // player exists.
        MediaState = 0;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release(); // 释放
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
        }

        if (mChronometer != null) {
            mChronometer.stop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the keyboard if the focused view is an EditText and the touch
        // falls outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Compares the touch point with the field's window bounds, e.g. a field at left 40 and
            // width 600 spans x 40 to 640, so a touch at x 700 returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the onViewClicked handler through
        // ModifyOriginalVoiceActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Runs on every tick during recording and playback, parsing the display in the same way as
        // handleRecordTap.
        int i = Integer.parseInt(chronometer.getText().toString().replace(":", ""));
        // While recording, auto-stops when the display reaches 00:30, the same limit as
        // setMaxDuration(30).
        if (i == 30 && RECORD_STATE == 1) {
            if (mChronometer != null) {
                mChronometer.stop();
            }
            // The same path as a manual stop within range: state 2, review UI, recorder stopped.
            RECORD_STATE = 2;
            stopRecoding();
            recordComplete(getVoiceFilePath(), i);
        }
    }

    private void recordComplete(String voicePath, int recordTime) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clears the warning once the title has any text; deleting the text does not show it
        // again.
        if (mEtTitle.length() > 0) {
            mViewHintLine.setBackgroundColor(0xffececec);
            mTvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadSuccess(String result) {
        showSuccessToast(result);
        // The builder is created on the first success only.
        if (count == 0){
            mStringBuilder = new StringBuilder();
        }
        count++;
        mTvDraft.setText("待上传 " + count);
        // A comma comes only before the second and later results, e.g. "a", then "a,b".
        if (count == 1) {
            mStringBuilder.append(result);
        } else {
            mStringBuilder.append(",");
            mStringBuilder.append(result);
        }
        // Returns to state 0 for the next take.
        reRecorder();
        mTvConfirm.setEnabled(true);
        mTvConfirm.setTextColor(0xff333333);
    }

    @Override
    protected void onDestroy() {
        // A take still running is discarded, which releases the wake lock and stops the recorder.
        if (RECORD_STATE == 1) {
            discardRecording();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes; onPause and onDestroy handle playback and recording cleanup.
        finish();
    }
}
