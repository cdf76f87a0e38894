/*
 * Plays voice or music clips through one shared MediaPlayer and keeps the bound list views,
 * animations and adapters in step with playback. The three start methods bind the caller's views
 * and store the URL. They then pick a source: a downloaded copy or a local path goes through decp
 * for AESUtils.DecFile before playVoice, and an http URL without a local copy is streamed. The
 * stop methods release the player, reset the bound views and refresh every registered adapter. The
 * static isPlaying flag and currentPlayListener let a new start stop whatever is playing first. A
 * nested listener requests transient audio focus and posts an event when that focus is lost.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FavMusicListAdapter;
import com.ralderex.mosheng.adapter.MusicListAdapter;
import com.ralderex.mosheng.adapter.RecordOriginalMusicAdapter;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.http.HttpDownloader;

import org.greenrobot.eventbus.EventBus;

public class VoicePlayUtil3 {

    private VoicePlayUtil3() {
    }

    private MediaPlayer mediaPlayer = null;
    private String voiceUrl;
    private ImageView imageView;
    private ImageView mMusicPlayImage;
    private ImageView music;
    private TextView ntv;
    private AnimationDrawable drawable;
    /**
     * Set true only once onPrepared starts the player, so a clip still preparing counts as not
     * playing.
     */
    public static boolean isPlaying = false;
    public static boolean isDelaying = false;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VoicePlayUtil3 instance;
    /**
     * Set by playVoice; the start methods use it together with isPlaying to stop the previous clip
     * before playing a new one.
     */
    public static VoicePlayUtil3 currentPlayListener;

    private MusicListAdapter madapter;
    private FavMusicListAdapter mFavMusicListAdapter;
    private RecordOriginalMusicAdapter mRecordOriginalMusicAdapter;

    public void setMadapter(MusicListAdapter adapter) {
        this.madapter = adapter;
    }
    public void setFavMadapter(FavMusicListAdapter adapter){this.mFavMusicListAdapter = adapter;}
    public void setRecMadapter(RecordOriginalMusicAdapter adapter){this.mRecordOriginalMusicAdapter = adapter;}

    public static VoicePlayUtil3 getInstance() {
        if (instance == null) {
            synchronized (VoicePlayUtil3.class) {
                if (instance == null) {
                    instance = new VoicePlayUtil3();
                }
            }
        }
        return instance;
    }

    public void setUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Returns at once when isPlaying is false, so the views are not reset if preparation never
     * finished.
     */
    private void stopPlayVoice() {

        if (!isPlaying) {
            return;
        }

        // After onCompletion has released and nulled the player this block is skipped, so stop and
        // release are not called again on the released object.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        isPlaying = false;
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.item_more_white);
        }
        if (mMusicPlayImage != null){
            mMusicPlayImage.setImageResource(R.mipmap.music_play_small);
            mMusicPlayImage.setVisibility(View.VISIBLE);
        }
        if (music != null) {
            music.setVisibility(View.GONE);
        }
        if (ntv != null) {
            ntv.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            drawable.stop();
        }
        if (null != mLottieAnimationView){
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setProgress(0);
        }
        if (null != mVoiceActorAnimImg)
            mVoiceActorAnimImg.setVisibility(View.VISIBLE);
        Log.e("voice", "Stop");
        // Hands the last played file path to AESUtils.AesFile; decp passed the same path through
        // AESUtils.DecFile before playback.
        AESUtils.AesFile(filepath);
        if(madapter != null){
            madapter.refreshData();
        }
        if (mFavMusicListAdapter != null){
            mFavMusicListAdapter.refreshData();
        }
        if (mRecordOriginalMusicAdapter != null){
            mRecordOriginalMusicAdapter.refreshData();
        }
    }


    /**
     * Unlike stopPlayVoice, this runs even when isPlaying is false, nulls the player field, resets
     * only the views stopAnim covers and leaves the file at filepath untouched.
     */
    public void stopPlay(){
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // 如果正在播放则停止播放
                    mediaPlayer.stop();
                }
                // Released whether or not it was playing, so a player that is still preparing is
                // also discarded.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        isPlaying = false;
        stopAnim();
        if(madapter != null){
            madapter.refreshData();
        }
        if(mFavMusicListAdapter != null){
            mFavMusicListAdapter.refreshData();
        }
        if(mRecordOriginalMusicAdapter != null){
            mRecordOriginalMusicAdapter.refreshData();
        }
    }

    private void stopAnim(){
        if (music != null) {
            music.setVisibility(View.GONE);
        }
        if (ntv != null) {
            ntv.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            drawable.stop();
        }
        if (null != mVoiceActorAnimImg)
            mVoiceActorAnimImg.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the existing player when configuring it works. Whenever that throws, the catch below
     * releases it and builds a fresh one.
     */
    public void playVoice(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            // reset returns the reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // stopPlay may null the field while preparation is under way, and then the
                    // clip must not start.
                    if (VoicePlayUtil3.this.mediaPlayer == null) {
                        return;
                    }
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.item_more_white);
                        Log.e("voice", "Set");
                    }
                    isPlaying = true;
                    try {
                        VoicePlayUtil3.this.mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The field is released and nulled before stopPlayVoice, so that method skips
                    // its own stop and release.
                    if (VoicePlayUtil3.this.mediaPlayer != null) {
                        try {
                            VoicePlayUtil3.this.mediaPlayer.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        VoicePlayUtil3.this.mediaPlayer = null;
                        stopPlayVoice();
                    }
                }
            });
            currentPlayListener = this;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the item that is already playing acts as a toggle. When voiceUrl and the TextView's
     * text both match the last start, the current clip is stopped and nothing new begins. Any
     * other tap stops the old clip and plays the new one.
     */
    public void start(ImageView iv, ImageView music, TextView tv, AnimationDrawable ad) {
        String pos = "";
        if (tv != null) {
            pos = tv.getText().toString();
        }
        if (isPlaying && currentPlayListener != null) {

            currentPlayListener.stopPlayVoice();
            if (voiceUrl.equals(oldurls) && pos.equals(oldpos)) {
                return;
            }
        }
        imageView = iv;
        this.music = music;
        ntv = tv;
        drawable = ad;
        oldurls = voiceUrl;
        if (tv != null) {
            oldpos = tv.getText().toString();
        }
        // The return value becomes filepath, and it stays so for streamed URLs.
        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            // A URL ending in "/b.mp3" maps to DOWNLOAD_PATH + "/b.mp3", since the substring keeps
            // the slash.
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else if (voiceUrl.contains("http")) {
            playVoice(voiceUrl);
            LogUtils.d("url",voiceUrl);
        }else {
            decp(voiceUrl);
        }
    }

    /**
     * Has no toggle check, so calling it while a clip plays always restarts playback. oldpos is
     * taken from the TextView bound by an earlier start call.
     */
    public void startPlayMusic(ImageView million, ImageView music, AnimationDrawable ad){
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice();
        }
        mMusicPlayImage = million;
        this.music = music;
        drawable = ad;
        oldurls = voiceUrl;
        if (ntv != null) {
            oldpos = ntv.getText().toString();
        }
        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else if (voiceUrl.contains("http")) {
            playVoice(voiceUrl);
            LogUtils.d("url",voiceUrl);
        }else {
            decp(voiceUrl);
        }
    }

    private LottieAnimationView mLottieAnimationView;
    /**
     * Toggles on the URL alone: a repeat call for the same voiceUrl while playing only stops it.
     */
    public void start(LottieAnimationView lottieAnimationView){
        if (isPlaying && currentPlayListener != null) {

            currentPlayListener.stopPlayVoice();
            if (voiceUrl.equals(oldurls)) {
                return;
            }
        }
        mLottieAnimationView = lottieAnimationView;
        oldurls = voiceUrl;

        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else if (voiceUrl.contains("http")) {
            playVoice(voiceUrl);
            LogUtils.d("url",voiceUrl);
        }else {
            decp(voiceUrl);
        }
    }

    private String filepath;
    private String oldurls;
    private String oldpos;

    /**
     * Playback begins only in the DecFile callback, once that call has run on the path.
     */
    private void decp(final String path) {
        AESUtils.DecFile(path, new AESUtils.Decfile() {
            @Override
            public void result() {
                playVoice(path);
            }
        });

    }

    /**
     * Clears the listener, the bound views and drawable; the player and the adapters stay as they
     * are, as each adapter registers itself once, when its screen builds it.
     */
    public void release() {
        if (currentPlayListener != null) {
            currentPlayListener = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (music != null) {
            music = null;
        }

        if (ntv != null) {
            ntv = null;
        }
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
        mMusicPlayImage = null;
        mLottieAnimationView = null;
        mVoiceActorAnimImg = null;
    }

    private MyOnAudioFocusChangeListener mListener;
    /**
     * Records whether other music was active at the moment focus was requested.
     */
    private static boolean vIsActive;
    /**
     * The value -2 matches AudioManager.AUDIOFOCUS_LOSS_TRANSIENT.
     */
    private final int VOICE_RECORDING = -2;
    private AudioManager mAm;
    private ImageView mVoiceActorAnimImg;

    /**
     * The listener is built once and kept, so removeAudioFocusChangeListener can abandon focus
     * with the same object that requested it.
     */
    public void setAudioFocusChangeListener(Context cxt){
        if (null == mAm)
            mAm = (AudioManager) cxt.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        vIsActive = mAm.isMusicActive();
        if (null == mListener){
            mListener = new MyOnAudioFocusChangeListener();
        }
        // Transient focus asks other players to pause for a short time rather than stop.
        mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Abandons the focus requested by setAudioFocusChangeListener.
     */
    public void removeAudioFocusChangeListener(){
        if (null != mAm && null != mListener) {
            mAm.abandonAudioFocus(mListener);
        }
    }

    /**
     * Logs each focus change with the speaker and microphone state. It posts an IntelligentEvent
     * only on a transient loss.
     */
    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            boolean isSpeaker, isMicrophone;
            String vIsc;
            isSpeaker = mAm.isSpeakerphoneOn();
            isMicrophone = mAm.isMicrophoneMute();
            vIsc = "状态 = " + focusChange
                    + "\n"
                    + "检查是否打开或关闭扬声器" + isSpeaker + "\n"
                    + "麦克风" + isMicrophone;

            Log.e("tttttttttttttttt", vIsc);

            if (VOICE_RECORDING == focusChange){
                EventBus.getDefault().post(new IntelligentEvent());
            }
        }
    }

    /**
     * This image is made visible again when playback stops and is cleared in release.
     */
    public void setVoiceActorImg(ImageView img){
        mVoiceActorAnimImg = img;
    }

}
