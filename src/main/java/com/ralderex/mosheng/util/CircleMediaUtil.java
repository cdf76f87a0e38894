/*
 * Plays one voice clip at a time through a single shared MediaPlayer and keeps the bound views
 * (icon, text, frame animation, Lottie views) in step with playback. Callers set the URL with
 * setUrl, then call a start overload. start stops whatever clip is playing, then either streams an
 * uncached http URL directly or sends a local path through AESUtils.DecFile before playVoice.
 * playVoice prepares asynchronously: onPrepared sets isPlaying and starts, and completion releases
 * the player and restores the views through stopPlayVoice. The static isPlaying and
 * currentPlayListener are shared by every caller.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.http.HttpDownloader;

import org.greenrobot.eventbus.EventBus;

public class CircleMediaUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CircleMediaUtil instance = null;
    private MediaPlayer mediaPlayer = null;
    private String voiceUrl;
    private ImageView imageView;
    private ImageView music;
    private TextView ntv;
    private AnimationDrawable drawable;
    /**
     * Path returned by HttpDownloader.downloadFile, or the rebuilt local path; it is handed to
     * AESUtils.AesFile when playback stops.
     */
    private String filepath;
    /**
     * Set by playVoice once its listeners are attached; start uses it to stop the clip that is
     * already playing.
     */
    public static CircleMediaUtil currentPlayListener;
    /**
     * True from onPrepared until stopPlayVoice or stopPlay; stopPlayVoice does nothing while it is
     * false.
     */
    public static boolean isPlaying = false;
    public static boolean isDelaying = false;
    /**
     * URL and ntv text of the last started clip, compared in start to tell a repeat tap from a new
     * clip.
     */
    private String oldurls;
    private String oldpos;
    private LottieAnimationView mLottieAnimationView;
    private LottieAnimationView mOtherLottieAnimationView;
    private AudioManager mAm;
    private static boolean vIsActive;
    private MyOnAudioFocusChangeListener mListener;
    private ImageView mVoiceActorAnimImg;
    /**
     * -2 equals AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, the value the focus listener compares
     * against.
     */
    private final int VOICE_RECORDING = -2;

    private CircleMediaUtil() {
    }

    public static CircleMediaUtil getInstance() {
        if (instance == null) {
            synchronized (CircleMediaUtil.class) {
                if (instance == null) {
                    instance = new CircleMediaUtil();
                }
            }
        }
        return instance;
    }

    public void setUrl(String url) {
        this.voiceUrl = url;
    }

    /**
     * Attaches the view only when url is non-empty, equals the last started URL, and a clip is
     * playing; otherwise the call is ignored and the stored view is unchanged.
     */
    public void setUrlAndLottieView(String url, LottieAnimationView lottieAnimationView) {
        if (!TextUtils.isEmpty(url) && url.equals(oldurls) && isPlaying) {
            this.mOtherLottieAnimationView = lottieAnimationView;
            if (mOtherLottieAnimationView != null) {
                mOtherLottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * Also runs from onCompletion after the player is already released and nulled, so the
     * stop/release block is skipped, but views are still reset because isPlaying is still true.
     * setProgress(1F) leaves each Lottie view on its last frame.
     */
    private void stopPlayVoice() {
        if (!isPlaying) return;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Nulled even if stop or release threw, so the next playVoice builds a fresh player.
            mediaPlayer = null;
        }
        isPlaying = false;
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.item_more_white);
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
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setProgress(1F);
        }
        if (mOtherLottieAnimationView != null) {
            mOtherLottieAnimationView.cancelAnimation();
            mOtherLottieAnimationView.setProgress(1F);
        }
        if (mVoiceActorAnimImg != null) {
            mVoiceActorAnimImg.setVisibility(View.VISIBLE);
        }
        Log.e("voice", "Stop");
        AESUtils.AesFile(filepath);
    }

    /**
     * Unlike stopPlayVoice this runs even when isPlaying is false, leaves imageView unchanged and
     * does not call AESUtils.AesFile. stop() is called only while playing, but the player is
     * always released.
     */
    public void stopPlay() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
        stopAnim();
    }

    private void stopAnim() {
        if (music != null) {
            music.setVisibility(View.GONE);
        }
        if (ntv != null) {
            ntv.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            drawable.stop();
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setProgress(1F);
        }
        if (mOtherLottieAnimationView != null) {
            mOtherLottieAnimationView.cancelAnimation();
            mOtherLottieAnimationView.setProgress(1F);
        }
        if (mVoiceActorAnimImg != null) {
            mVoiceActorAnimImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the existing player or creates one, then loads path and prepares it without blocking;
     * sound starts later in onPrepared.
     */
    public void playVoice(final String path) {
        try {
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 开始播放语音
        try {
            // reset returns a reused player to the idle state, the only state in which
            // setDataSource is accepted.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Skips starting if stopPlay or completion cleared the player before
                    // preparation finished.
                    if (mediaPlayer == null) return;
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.item_more_white);
                        Log.e("voice", "Set");
                    }
                    isPlaying = true;
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is released and nulled before stopPlayVoice runs, so that method
                    // skips stop() on a released player and only restores the views.
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer = null;
                        stopPlayVoice();
                    }
                }
            });
            // Reached only when setup threw nothing.
            currentPlayListener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void start(LottieAnimationView iv) {
        String pos = "";
        if (ntv != null) {
            pos = ntv.getText().toString();
        }
        if (isPlaying) {
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
                // Requires setUrl to have been called, since voiceUrl is dereferenced. A tap on
                // the same URL with the same ntv text while playing only stops it; a different
                // clip stops the old one and falls through to start the new one.
                if (voiceUrl.equals(oldurls) && pos.equals(oldpos))
                    return;
            }
        }
        // This overload replaces only the Lottie view; imageView, music, ntv and drawable keep
        // whatever an earlier call stored.
        mLottieAnimationView = iv;

        oldurls = voiceUrl;
        if (ntv != null) {
            oldpos = ntv.getText().toString();
        }

        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        // Example: a URL ending in /v/clip.amr gives substring "/clip.amr", so the played path is
        // DOWNLOAD_PATH + "/clip.amr".
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            //本地文件存在 播放本地文件
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else {
            // An uncached http URL is streamed as is; any other value is treated as a local file
            // path and decrypted first.
            if (voiceUrl.contains("http")) {
                playVoice(voiceUrl);
                LogUtils.d("url", voiceUrl);
            } else {
                decp(voiceUrl);
            }
        }
    }

    /**
     * Same flow as the Lottie overload, but binds the icon, music view, text view and frame
     * animation that the stop methods later reset.
     */
    public void start(ImageView iv, ImageView music, TextView ntv, AnimationDrawable drawable) {
        String pos = "";
        if (ntv != null) {
            pos = ntv.getText().toString();
        }
        if (isPlaying) {
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
                if (voiceUrl.equals(oldurls) && pos.equals(oldpos))
                    return;
            }
        }
        imageView = iv;
        this.music = music;
        this.ntv = ntv;
        this.drawable = drawable;

        oldurls = voiceUrl;
        if (ntv != null) {
            oldpos = ntv.getText().toString();
        }

        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            //本地文件存在 播放本地文件
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else {
            if (voiceUrl.contains("http")) {
                playVoice(voiceUrl);
                LogUtils.d("url", voiceUrl);
            } else {
                decp(voiceUrl);
            }
        }
    }

    /**
     * Playback begins only from the DecFile callback, so nothing is played until result() is
     * called.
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
     * Cancels animations and drops the view references and the static listener; the MediaPlayer
     * and isPlaying are left as they are, so audio stops only through stopPlay or stopPlayVoice.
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
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView = null;
        }
        if (mOtherLottieAnimationView != null) {
            mOtherLottieAnimationView.cancelAnimation();
            mOtherLottieAnimationView = null;
        }
    }

    /**
     * 设置音频焦点
     */
    public void setAudioFocusChangeListener(Context context) {
        // The application context is used so the cached AudioManager does not keep an activity
        // alive.
        if (mAm == null) {
            mAm = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        //得到当前是否有声音活动
        vIsActive = mAm.isMusicActive();
        // Created once and reused, because abandonAudioFocus in removeAudioFocusChangeListener
        // must receive the same listener object that was registered.
        if (mListener == null) mListener = new MyOnAudioFocusChangeListener();
        //暂停播放短暂音频回调
        mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 移除音频焦点监听
     */
    public void removeAudioFocusChangeListener() {
        // Does nothing if focus was never requested.
        if (mAm != null && mListener != null) {
            mAm.abandonAudioFocus(mListener);
        }
    }

    public void setVoiceActorImg(ImageView imageView) {
        mVoiceActorAnimImg = imageView;
    }

    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * 音频焦点更改时调用回调方法
         */
        @Override
        public void onAudioFocusChange(int focusChange) {

            Log.e("tttttttttttttttt", "状态 = " + focusChange + "\n检查是否打开或关闭扬声器" + mAm.isSpeakerphoneOn() + "\n麦克风" + mAm.isMicrophoneMute());
            // Only a transient loss posts IntelligentEvent; every other focus change is just
            // logged.
            if (VOICE_RECORDING == focusChange) {
                EventBus.getDefault().post(new IntelligentEvent());
            }
        }
    }

}
