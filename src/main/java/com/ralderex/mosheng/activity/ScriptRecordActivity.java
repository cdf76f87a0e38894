/*
 * Lets the user record a short MP3 for each card of a script shown in a horizontal paging list,
 * play the take back, upload it through a dialog, and then move to a follow-up screen carrying the
 * collected draft ids. init reads the intent, refreshes the draft count, and either loads the
 * script over the network or builds the views directly in initview. A tap on the record button
 * passes a permission check and then goes to Clickrecor, which acts on RECORD_STATE. Changing
 * cards, by scrolling or by a confirmed fling, goes through scrto, which throws away any current
 * take. selepos, nid and title describe the selected card, and musicidList and count track
 * uploaded drafts.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.MusicUploadDialogFragment;
import com.ralderex.mosheng.dialog.SwitchDialogFragment;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.ScriptListEntity;
import com.ralderex.mosheng.entity.event.DelDraft;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.DateUtils;
import com.ralderex.mosheng.util.SdUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.MyChronometer;
import com.czt.mp3recorder.Mp3Recorder;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The gesture callbacks only fire while this activity is the touch listener of tvV, which
 * stopRecoding sets and startRecording clears, so flings switch cards only between takes.
 */
public class ScriptRecordActivity extends BaseHeaderActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {
    private MediaPlayer mediaPlayer;
    /**
     * stopVoice and the playback completion handler set this back to 0, and playVoice moves it
     * through the three values on each tap.
     */
    private int MediaState = 0;// 0 停止, 1 播放中, 2 暂停
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.header_right_btn)
    ImageView headerRightBtn;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    /**
     * Horizontal manager shared with the scroll listener, which reads the first visible position
     * from it to decide the selected card.
     */
    LinearLayoutManager layout;
    @BindView(R.id.list)
    RecyclerViewPager list;
    private ScriptRecordAdapter mAdapter;
    @BindView(R.id.iv_record)
    GifImageView mIvRecord;
    @BindView(R.id.chronometer)
    MyChronometer mChronometer;
    @BindView(R.id.rv_record)
    RelativeLayout rvRecord;
    @BindView(R.id.tv_Draft)
    TextView tvDraft;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    /**
     * Whether this is null decides which screen submit opens.
     */
    MusicTopInfo infobean;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    private RxPermissions mRxPermissions;
    /**
     * Created in initview, acquired when a recording starts, and released by stopRecoding,
     * discardRecording, reRecorder and the start-failure path.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Stays null until initview runs, which the record-button handler checks before doing
     * anything.
     */
    private Mp3Recorder mRecorder;
    private String path;// 保存到SD卡上的音频地址
    private int length = 0;// 时长（秒）
    /**
     * 0 means idle, 1 means recording, and 2 means a stopped take is kept and waiting to be
     * played, confirmed or cancelled; the header button and the draft link refuse to act in states
     * 1 and 2.
     */
    private int RECORD_STATE = 0;
    @BindView(R.id.textView)
    TextView mTextView;
    /**
     * Index of the selected card; starts at scriptpos and is replaced by scrto; the list methods
     * compare it with the list size before indexing.
     */
    private int selepos;
    @BindView(R.id.tv_v)
    RelativeLayout tvV;

    private int pos = -1;
    /**
     * Fixed once in initview, so every take on every card writes to and plays from the same file.
     */
    String voiceFileName;
    Intent intent;
    /**
     * Directory prefix that getVoiceFilePath joins to voiceFileName by plain string concatenation.
     */
    private String filepath = "";
    SimpleDateFormat sTimeFormat = new SimpleDateFormat("hhmmss");

    /**
     * Starting card index from the intent; defaults to 0.
     */
    private int scriptpos;
    private String mScriptId;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    /**
     * Built in initHeader; enabled and turned red only while at least one draft exists.
     */
    private TextView mTvConfirm;
    private int count;//草稿数量
    /**
     * Ids of the drafts, rebuilt by getsize and extended after each upload; submit joins them.
     */
    private List<String> musicidList = new ArrayList<>();
    private ScriptListEntity scriptListEntity;
    /**
     * nid and title follow the selected card and are passed to the upload dialog.
     */
    private String nid;
    private String title;
    GestureDetector detector;

    /**
     * Adds a "next" text button to the header, grey and disabled until getsize or an upload finds
     * at least one draft.
     */
    @Override
    protected void initHeader(TextView tvHeader, ImageView headerBack, ImageView headerRightBtn) {
        tvHeader.setText("录制语音");
        mTvConfirm = new TextView(mContext);
        mTvConfirm.setText("下一步");
        mTvConfirm.setGravity(Gravity.CENTER);
        mTvConfirm.setTextColor(0xff999999);
        mTvConfirm.setTextSize(15);
        mTvConfirm.setEnabled(false);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击完成");
                // Submitting is refused while recording or while a take is waiting, so that take
                // is not left behind.
                if (RECORD_STATE == 1 || RECORD_STATE == 2) {
                    ToastUtil.show(ScriptRecordActivity.this, getMyString(R.string.original_record_exit_toast));
                } else {
                    submit();
                }
            }
        });
        ViewGroup relativeLayout = (ViewGroup) findViewById(R.id.rl_header_50);
        // Reusing the right button's layout params places the new text in the same header slot.
        relativeLayout.addView(mTvConfirm, headerRightBtn.getLayoutParams());
    }

    /**
     * Finishes without the exit dialog; onPause and onStop still stop playback and the recorder on
     * the way out.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * When b is true, stops recording and playback and then closes the screen; the finally block
     * closes it even if stopping throws. When b is false, it opens the draft box instead.
     */
    private void showAwayDialog(String msg, final boolean b) {
        DialogAlert.showRecordExitDialog(this, msg, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                if (b) {
                    try {
                        //停止录音
                        stopRecoding();
                        stopVoice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }
                } else {
                    startActivity(new Intent(mContext, VoiceDraftBoxActivity.class));
                }
            }
        });
    }

    /**
     * Refreshes the draft count first, then goes to getData only when no script entity was passed
     * but a script id was; otherwise it builds the views from the passed entity.
     */
    @Override
    protected void init() {
        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        detector = new GestureDetector(this, this);
        getsize();
        Intent intent = getIntent();
        if (intent != null) {
            scriptListEntity = intent.getParcelableExtra("scriptbean");
            infobean = intent.getParcelableExtra("infobean");
            scriptpos = intent.getIntExtra("scriptpos", 0);
            // The selected card starts as the one the caller asked for.
            selepos = scriptpos;
            mScriptId = intent.getStringExtra("SCRIPT_ID");
            if (scriptListEntity == null && !TextUtils.isEmpty(mScriptId)) {
                getData();
            } else {
                initview();
            }
        } else {
            initview();
        }
    }

    /**
     * Fetches the draft box list, stores its size in count, rebuilds musicidList from the item
     * ids, and sets the header button's state and the pending label to match. A failure or a null
     * list leaves the previous values in place. It runs at start and after each DelDraft event.
     */
    private void getsize() {
        HashMap<String, String> netParams = HttpParams.getRequestNetHashMap(DeviceConfig.context);

        new BaseTask<ListMusicEntity>(mContext, RServices.get(mContext).getVoiceDraftBoxList(netParams))
                .handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
                    @Override
                    public void onSuccess(ListMusicEntity s) {
                        if (s != null && s.getList() != null) {
                            count = s.getList().size();
                            // Cleared before refilling so repeated refreshes do not duplicate ids.
                            musicidList.clear();
                            for (int i = 0; i < count; i++) {
                                musicidList.add(s.getList().get(i).id);
                            }
                            if (count > 0) {
                                mTvConfirm.setTextSize(17);
                                mTvConfirm.setEnabled(true);
                                mTvConfirm.setTextColor(0xffff6767);
                            } else {
                                mTvConfirm.setTextSize(15);
                                mTvConfirm.setEnabled(false);
                                mTvConfirm.setTextColor(0xff999999);
                            }
                            tvDraft.setText("待上传  " + s.getList().size());
                        }
                    }

                    @Override
                    public void onFail(String erro) {

                    }
                });
    }

    /**
     * Needs scriptListEntity with a list that contains index scriptpos. Sets up the paging list,
     * the scroll-to-select hook, the output file, the recorder capped at 30 seconds, the wake lock
     * and the 30-second tick stop.
     */
    private void initview() {
        mAdapter = new ScriptRecordAdapter(R.layout.item_script_record, scriptListEntity.list, scriptListEntity.list.size());
        layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layout);
        list.setAdapter(mAdapter);

        // Marks the starting card as shown before the first scroll has picked one.
        scriptListEntity.list.get(scriptpos).isshow = true;
        list.scrollToPosition(scriptpos);
        nid = scriptListEntity.list.get(scriptpos).id;
        title = scriptListEntity.list.get(scriptpos).text;

        // The left hint appears for the first card here; later hint changes happen in scrto.
        if (scriptpos == 0) {
            rlLeft.setVisibility(View.VISIBLE);
        }
        // Every scroll state change, including drag start and settle, reselects the first visible
        // card, so any take in progress is discarded by scrto.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int pp = layout.findFirstVisibleItemPosition();
                scrto(pp);
            }
        });

        voiceFileName = getVoiceFileName(MyApplication.getUnid());
        filepath = Constants.DOWNLOAD_PATH;
        File mFilepath = new File(filepath);
        // Creates the download directory if it is missing, so the recorder can write the file.
        if (!mFilepath.exists()) {
            mFilepath.mkdirs();
        }
        File mMp3File = new File(mFilepath, voiceFileName);
        mRecorder = new Mp3Recorder();
        // Matches the 30-second check in the tick listener below.
        mRecorder.setMaxDuration(30);
        mRecorder.setOutputFile(mMp3File);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "recorder");

        mRxPermissions = new RxPermissions(this);

        // The displayed time has its colon removed and is read as a number, so "00:30" becomes 30
        // and "01:05" would become 105. At exactly 30 the take is ended as if the user had stopped
        // it: cards are unlocked, the state goes to 2 and the file path and length are stored.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                int s = Integer.parseInt(chronometer.getText().toString().replace(":", ""));
                if (s == 30) {
                    if (mChronometer != null) {
                        mChronometer.stop();
                    }
                    stop_record();
                    RECORD_STATE = 2;
                    stopRecoding();
                    recordComplete(getVoiceFilePath(), s);

                }
            }
        });
        //动态申请权限
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
        tvV.setLongClickable(true);
    }

    /**
     * Selects card i (after a scroll it is the first visible one; a confirmed fling moves the list
     * there first). Afterwards exactly one card has isshow set. The left hint shows only on the
     * first card, and the right hint only on the last.
     */
    private void scrto(int i) {
        // The card index is taken as given; callers pass either the first visible position or an
        // index they have already bounds-checked.
        int lastVisiblie = i;
        MobclickAgent.onEvent(mContext, "record_script", "录制剧本滑动卡片");
        // Throws away any take or recording first, so a take is never left on a card the user has
        // moved away from.
        discardRecording();
        // Depends on the adapter holding an ArrayList, because the cast is unchecked.
        ArrayList<ScriptListEntity.ListBean> DataLists = (ArrayList<ScriptListEntity.ListBean>) mAdapter.getData();
        selepos = lastVisiblie;
        nid = DataLists.get(lastVisiblie).id;
        title = DataLists.get(lastVisiblie).text;
        for (int i2 = 0; i2 < DataLists.size(); i2++) {
            DataLists.get(i2).isshow = false;
        }
        DataLists.get(lastVisiblie).isshow = true;
        // Resets the adapter data so every card redraws with the single isshow flag.
        mAdapter.setNewData(DataLists);
        if (lastVisiblie == 0) {
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.GONE);
        } else {
            if (lastVisiblie == DataLists.size() - 1) {
                rlLeft.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
            } else {
                rlLeft.setVisibility(View.GONE);
                rlRight.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Unregisters from EventBus to match init and releases any player left from playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Another screen's draft deletion changes the count, so the list is fetched again on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void DelDraft(DelDraft event) {
        getsize();
    }

    /**
     * Shows a progress dialog that cannot be cancelled while the script loads. It builds the views
     * only on a non-null result; on failure the dialog closes and the views stay unbuilt, so
     * mRecorder stays null.
     */
    private void getData() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> netParams = HttpParams.getRequestNetHashMap(mContext);
        netParams.put("scriptid", mScriptId);

        new BaseTask<ScriptListEntity>(mContext, RServices.get(mContext).getScriptList(netParams))
                .handleErroResponse(new BaseTask.ResponseErroListener<ScriptListEntity>() {
                    @Override
                    public void onSuccess(ScriptListEntity s) {
                        progressDialog.dismiss();
                        if (s != null) {
                            scriptListEntity = s;
                            initview();
                        }
                    }

                    @Override
                    public void onFail(String erro) {
                        progressDialog.dismiss();
                    }
                });
    }

    // 提交
    private void submit() {
        // Joins the ids with commas, so ["a","b","c"] becomes "a,b,c" and an empty list becomes
        // "".
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < musicidList.size(); j++) {
            if (j == 0) {
                sb.append(musicidList.get(j));
            } else {
                sb.append(",").append(musicidList.get(j));
            }
        }

        // Without infobean the ids go to AddVoicePackageActivity. With infobean, its info fields
        // go to RecordVoiceEditorActivity, and musicid is added only when at least one id exists.
        if (infobean == null) {
            intent = new Intent(mContext, AddVoicePackageActivity.class);
            intent.putExtra("TYPETITLE", "剧本");
            intent.putExtra("MUSIC_ID", sb.toString());
            startActivity(intent);
        } else {
            if (infobean.getInfo() != null) {
                intent = new Intent(mContext, RecordVoiceEditorActivity.class);
                intent.putExtra("title", infobean.getInfo().getNickname());
                intent.putExtra("favmsg", infobean.getInfo().getIntroduces());
                intent.putExtra("pic", infobean.getInfo().getImg());
                intent.putExtra("favid", infobean.getInfo().getId());
                intent.putExtra("label", infobean.getInfo().getLabel());
                if (!TextUtils.isEmpty(sb.toString())) {
                    intent.putExtra("musicid", sb.toString());
                }
                startActivity(intent);
            } else {
                // infobean without info cannot fill the editor screen, so only a toast is shown.
                showSuccessToast("数据异常");
            }
        }
    }

    /**
     * Only updates card flags: it clears playing on the selected card and unlocks the others'
     * isscroll, then redraws. The recorder is stopped by its callers.
     */
    private void stop_record() {
        if (selepos < scriptListEntity.list.size()) {
            scriptListEntity.list.get(selepos).isplay = false;
            for (int i = 0; i < scriptListEntity.list.size(); i++) {
                if (selepos != i) {
                    scriptListEntity.list.get(i).isscroll = false;
                }
            }
            mAdapter.setNewData(scriptListEntity.list);
        }
    }

    /**
     * Uses the first 15 characters of the current Time's string form as a compact date-time stamp,
     * followed by the user id and ".mp3".
     */
    private String getVoiceFileName(String uid) {
        Time t = new Time();
        t.setToNow();
        return t.toString().substring(0, 15) + uid + ".mp3";
    }

    /**
     * Refuses to record without an SD card. It locks the other cards with isscroll, marks the
     * selected card as playing and shows the tvV overlay without the fling listener. Then it moves
     * to state 1, takes the wake lock and starts the recorder. Any exception undoes all of this
     * and returns to idle.
     */
    public void startRecording() {
        if (!SdUtil.ExitSdCard()) {
            ToastUtil.showError(this, "录制语音需要sd卡支持");
            return;
        }
        if (selepos < scriptListEntity.list.size()) {
            for (int i = 0; i < scriptListEntity.list.size(); i++) {
                if (selepos != i) {
                    scriptListEntity.list.get(i).isscroll = true;
                } else {
                    scriptListEntity.list.get(i).isplay = true;
                }
            }
            mAdapter.setNewData(scriptListEntity.list);
        }
        tvV.setVisibility(View.VISIBLE);
        tvV.setOnTouchListener(null);
        try {


            // State and wake lock are set before the recorder starts so the catch below can
            // release and reset them if the start throws.
            RECORD_STATE = 1;
            wakeLock.acquire();


            // The rethrow sends recorder start failures to the outer catch, which owns the
            // cleanup.
            try {
                mRecorder.start();
            } catch (Exception e) {
                throw e;
            }
            // Setting the base to now makes the display count from 00:00 for this take.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.start();
            mChronometer.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (mRecorder != null) {
                mRecorder.stop(3);
            }
            showErrorToast("录音失败，请重试！");
            RECORD_STATE = 0;
            stop_record();
            tvV.setVisibility(View.GONE);
            stopError();
        }
    }

    /**
     * Puts the recording controls back to their idle look; skipped once the activity is finishing
     * because the views are going away.
     */
    public void stopError() {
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
    protected int getLayoutRes() {
        return R.layout.activity_script_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler for the record button, cancel, confirm and the draft link, each logged as an
     * analytics event first.
     */
    @OnClick({R.id.rv_record, R.id.iv_cancel, R.id.iv_confirm, R.id.tv_Draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Draft:
                MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击草稿箱");
                // While recording, leaving is refused; with a take pending, the user confirms
                // first; otherwise the draft box opens directly.
                if (RECORD_STATE == 1) {
                    ToastUtil.show(this, getMyString(R.string.original_record_exit_toast));
                } else if (RECORD_STATE == 2) {
                    showAwayDialog(getMyString(R.string.original_record_exit_content_1), false);
                } else {
                    startActivity(new Intent(mContext, VoiceDraftBoxActivity.class));
                }
                break;
            case R.id.rv_record:
                MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击录音");
                // Without a loaded script (initview never ran) there is nothing to record.
                if (mRecorder == null)
                    break;
                // Permission is checked on every tap; only a grant reaches Clickrecor, and errors
                // are ignored.
                mRxPermissions
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {

                                    Clickrecor();
                                } else {
                                    // 未获取权限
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
            case R.id.iv_confirm:
                MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击提交");
                // Playback is stopped before the upload dialog reads the take file.
                stopVoice();
                if (getVoiceFilePath() == null) {
                    break;
                }
                showDialog();
                break;
            // Cancel unlocks the other cards, hides the overlay, stops playback and returns the
            // recorder to idle, so the next tap records again.
            case R.id.iv_cancel:
                MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击删除");
                if (selepos < scriptListEntity.list.size()) {
                    for (int i = 0; i < scriptListEntity.list.size(); i++) {
                        if (selepos != i) {
                            scriptListEntity.list.get(i).isscroll = false;
                        }
                    }
                    mAdapter.setNewData(scriptListEntity.list);
                }
                tvV.setVisibility(View.GONE);
                stopVoice();
                reRecorder();
                break;
            default:
                break;
        }
    }

    /**
     * One button with three meanings chosen by RECORD_STATE: in state 0 it starts recording, in
     * state 1 it stops and keeps or throws away the take, and in state 2 it toggles playback.
     */
    private void Clickrecor() {
        if (RECORD_STATE == 0) {
            startRecording();
        } else if (RECORD_STATE == 1) {
            MobclickAgent.onEvent(mContext, "record_script", "录制剧本点击停止");
            // Cards are unlocked before the length check, so they are free whichever way the take
            // ends.
            stop_record();
            mChronometer.stop();   // 停止
            try {
                // Reads the elapsed time the same way as the tick listener; "00:12" gives 12,
                // which keeps the take, and "00:00" gives 0, which throws it away.
                int s = Integer.parseInt(mChronometer.getText().toString().replace(":", ""));
                if (s > 0) {
                    if (s < 1) {
                        showErrorToast("录音时间必须大于1秒！");
                        discardRecording();
                    } else {
                        if (s > 30) {
                            showErrorToast("录音时间必须小于30秒！");
                            discardRecording();
                        } else {
                            RECORD_STATE = 2;
                            stopRecoding();
                            recordComplete(getVoiceFilePath(), s);
                        }
                    }

                } else {
                    showErrorToast("录音时间必须大于1秒！");
                    discardRecording();
                }
            } catch (Exception e) {

                // If the displayed text cannot be parsed, the controls return to their idle look
                // and an error toast is shown.
                stopError();
                e.printStackTrace();
                ToastUtil.showError(ScriptRecordActivity.this, "录音失败");
            }
        } else if (RECORD_STATE == 2) {
            playVoice();
        }

    }

    /**
     * Leaving the screen stops playback and returns the recorder to idle, so a take in progress or
     * pending is abandoned.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVoice();
        reRecorder();
    }

    /**
     * All gesture recognition for tvV goes through the shared detector, which calls the methods
     * below.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * A horizontal move of more than 120 pixels with any speed opens a confirm dialog. For
     * example, x1=400 and x2=250 give 150 to the left, which asks to go to the next card, while a
     * move to the right asks for the previous one. The callbacks check bounds, so the first and
     * last cards do not move further, and vertical flings do nothing.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();

        // 左滑查看下一个
        if (x1 - x2 > 120 && (Math.abs(velocityX)) > 0) {
            final SwitchDialogFragment dialogFragment = SwitchDialogFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialogFragment.setCallbackListener(new SwitchDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    if (selepos < scriptListEntity.list.size() - 1) {
                        // Scrolls the list first so the selection made by scrto matches the
                        // visible card.
                        list.scrollToPosition(selepos + 1);
                        scrto(selepos + 1);
                    }
                }
            });
            dialogFragment.show(transaction, "cancelatten");

        } else if (x2 - x1 > 120 && (Math.abs(velocityX)) > 0) {
            final SwitchDialogFragment dialogFragment = SwitchDialogFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialogFragment.setCallbackListener(new SwitchDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    if (selepos != 0) {
                        list.scrollToPosition(selepos - 1);
                        scrto(selepos - 1);
                    }
                }
            });
            dialogFragment.show(transaction, "cancelatten");

        } else if (y1 - y2 > 120 && (Math.abs(velocityY)) > 0) {

        } else if (y2 - y1 > 120 && (Math.abs(velocityY)) > 0) {

        }

        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }


    /**
     * Opens the upload dialog for the current take with the selected card's id and text and the
     * script id. On success it marks the card complete, counts the new draft, keeps its id for
     * submit, resets the recorder and enables the header button.
     */
    private void showDialog() {

        final MusicUploadDialogFragment dialogFragment = MusicUploadDialogFragment.newInstance("0", nid, title,
                getVoiceFilePath(), mScriptId, "0");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.setOnUpLoadSuccessListener(new MusicUploadDialogFragment.OnUpLoadSuccessListener() {
            @Override
            public void onUploadSuccess(String musicId) {
                if (selepos < scriptListEntity.list.size()) {
                    scriptListEntity.list.get(selepos).iscomplete = true;
                    mAdapter.setNewData(scriptListEntity.list);
                }
                tvV.setVisibility(View.GONE);
                // The count is raised locally instead of fetching the list again, and the label is
                // updated from it.
                count++;
                tvDraft.setText("待上传 " + count);
                musicidList.add(musicId);
                reRecorder();
                if (mTvConfirm != null) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setTextSize(17);
                    mTvConfirm.setTextColor(0xffff6767);
                }
            }
        });
        dialogFragment.show(transaction, "df");


    }

    /**
     * Returns everything to idle no matter what was happening: flags, controls, chronometer,
     * overlay, wake lock and recorder. It is called from scrto on every card change, even when
     * nothing was recorded, so the recorder stop is wrapped and its failure ignored.
     */
    public void discardRecording() {
        stop_record();
        mIvCancel.setVisibility(View.GONE);
        mIvConfirm.setVisibility(View.GONE);
        RECORD_STATE = 0;
        mChronometer.stop();   // 停止
        mIvRecord.setImageResource(R.mipmap.record_start);
        mIvRecord.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);

        // The chronometer is rewound so the next recording starts from zero.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        tvV.setVisibility(View.GONE);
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
     * Ends a take that is being kept: shows cancel and confirm, switches the icon to play, enables
     * fling gestures on tvV, releases the wake lock and stops the recorder. It needs mRecorder to
     * be non-null.
     */
    public void stopRecoding() {
        mChronometer.stop();
        tvV.setOnTouchListener(this);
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

    // 获取文件路径
    private String getVoiceFilePath() {
        return filepath + voiceFileName;
    }

    // 录音完成
    private void recordComplete(String path, int length) {
        this.length = length;
        this.path = path;
    }

    // 播放录音
    private void playVoice() {
        File file = new File(getVoiceFilePath());
        if (file.exists() && file.isFile()) {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
            } catch (Exception e) {

            }
        } else {
            return;
        }

        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    // The finished player is released and dropped, so the next play builds a new
                    // one.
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
                    // By this point the player is already null, so this only resets MediaState and
                    // stops the chronometer again.
                    stopVoice();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }

                }
            });

            switch (MediaState) {
                case 0:
                    // Reset lets a paused player that stopVoice kept be reused with a new data
                    // source.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(getVoiceFilePath());
                    // 异步准备，准备完成后在 onPrepared 中开始播放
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
                    // The base is rebuilt from the displayed elapsed text through DateUtils before
                    // the chronometer restarts.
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
     * Stops playback and the chronometer; the recorder itself is left for onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopVoice();
        if (mChronometer != null) {
            mChronometer.stop();
        }

    }

    // 重新录制
    private void reRecorder() {
        if (mChronometer != null) {
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setVisibility(View.GONE);
        }

        mIvConfirm.setVisibility(View.GONE);
        mIvCancel.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (mRecorder != null) {
            mRecorder.stop(3);
            mIvRecord.setImageResource(R.mipmap.record_start);
            mIvRecord.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
        // 录制状态
        RECORD_STATE = 0;
    }


    /**
     * Resets MediaState to 0, but stops and releases the player only while it is playing; a paused
     * player stays allocated and is reused by the next playVoice. A player in a state that rejects
     * isPlaying or stop throws IllegalStateException, which is ignored here.
     */
    private void stopVoice() {
        MediaState = 0;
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
}
