package com.ralderex.mosheng.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.http.HttpDownloader;

import java.io.File;

/**
 * Singleton player that either streams a remote URL or plays a decrypted local file. On stop, it
 * calls AesFile on the file recorded by start().
 */
public class VoicePlayUtil {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    private volatile static VoicePlayUtil instance;

    public static boolean isPlaying = false; // 当前是否有声音正在播放
    public static VoicePlayUtil currentPlayListener = null;

    private AudioManager mAm; //为了音频会话
    private static boolean vIsActive;
    private MyOnAudioFocusChangeListener mListener;
    private Context context;

    private MediaPlayer mediaPlayer = null;
    private String voiceUrl, oldurls;

    private Handler handler;
    private PlayRunnable runnable;

    private boolean ysbf = false;

    private String filepath;

    private int oldpos;

    /**
     * Matches AudioManager.AUDIOFOCUS_LOSS_TRANSIENT.
     */
    private final int VOICE_RECORDING = -2;

    public static VoicePlayUtil getInstance() {
        if (instance == null) {
            synchronized (VoicePlayUtil.class) {
                if (instance == null) {
                    instance = new VoicePlayUtil();
                }
            }
        }
        return instance;
    }

    public void setUrl(String url) {
        this.voiceUrl = url;
    }

    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        //音频焦点改变时调用
        public void onAudioFocusChange(int focusChange) {
            Log.e("tttttttttttttttt", "状态 = " + focusChange +  "\n检查是否打开或关闭扬声器" + mAm.isSpeakerphoneOn() + "\n麦克风" + mAm.isMicrophoneMute());
                switch (focusChange) {
                    case VOICE_RECORDING:
                        //暂时失去焦点
                        String path = Constants.DOWNLOAD_PATH;
                        // context is the one stored by start(). It is null if focus changes before
                        // start() has run.
                        wx.wxListener(context, path + "香水有毒.silk");
                        break;
                    default:
                        break;
                }
        }
    }

    // 停止播放语音
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        ysbf = false;
        isPlaying = false;

        // Uses the field set by start(), not the playVoice argument. A streamed URL and the
        // recorded filepath can differ.
        AESUtils.AesFile(filepath);
    }

    // 开始播放语音
    public void playVoice(final String filepath) {
        boolean fileexist;

        // An existing local file is prepared synchronously. Anything else, such as an http URL,
        // goes through prepareAsync.
        if (!(new File(filepath).exists())) {
            fileexist = false;
        } else {
            fileexist = true;
        }

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            // Setup is retried once. A second failure is not caught here.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filepath);
            if (fileexist) {
                mediaPlayer.prepare();
                if (MyApplication.getIsDelay()) {
                    // In delay mode, a request while something is already playing only shows a
                    // toast.
                    if (isPlaying) {
                        ToastUtil.showError(MyApplication.getInstance(), "正在延时播放中..");
                        return;
                    }
                    ysbf = true;

                    if (runnable == null) {
                        runnable = new PlayRunnable();
                    }
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // Delay seconds are converted to ms, e.g. 5 becomes 5000.
                    handler.postDelayed(runnable, MyApplication.getDelayTime() * 1000);
                } else {
                    ysbf = false;
                    isPlaying = true;
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Completion may already have released and nulled the player, so there is
                        // nothing to start.
                        if (VoicePlayUtil.this.mediaPlayer == null) {
                            return;
                        }

                        if (MyApplication.getIsDelay()) {
                            if (isPlaying) {
                                ToastUtil.showError(MyApplication.getInstance(), "正在延时播放中..");
                                return;
                            }
                            ysbf = true;

                            if (runnable == null) {
                                runnable = new PlayRunnable();
                            }
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.postDelayed(runnable, MyApplication.getDelayTime() * 1000);
                        } else {
                            ysbf = false;
                            isPlaying = true;
                            try {
                                VoicePlayUtil.this.mediaPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // 结束监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The field is nulled before stopPlayVoice, so stopPlayVoice does not touch
                    // the released player.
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

            // Only reached when setup did not throw.
            currentPlayListener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PlayRunnable implements Runnable {
        public void run() {
            isPlaying = true;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Call setUrl first. A null voiceUrl makes equals throw. Tapping the URL that is already
     * playing stops it; a different URL stops the old one and starts the new one.
     */
    public void start(int position, Context context) {
        this.context = context;
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice();

            if (voiceUrl.equals(oldurls)) {
                return;
            }
        }
        // A pending delayed start is cancelled, so it cannot fire after the new request.
        if (ysbf) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            stopPlayVoice();

            if (voiceUrl.equals(oldurls)) {
                return;
            }
        }

        oldurls = voiceUrl;
        oldpos = position;
        // 如果文件不存在就去下载，如果存在就返回文件路径
        filepath = HttpDownloader.downloadFile(voiceUrl, true);
        // 本地已有文件则解密后播放，网络地址直接在线播放，其余先解密再播放
        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else {
            if (voiceUrl.contains("http")) {
                playVoice(voiceUrl);
            } else {
                decp(voiceUrl);
            }
        }
    }

    // 解密
    private void decp(String filepath) {
        AESUtils.DecFile(filepath, new AESUtils.Decfile() {
            @Override
            public void result() {
                playVoice(filepath);
            }
        });
    }

    public void setAudioFocusChangeListener(Context context) {
        if (mAm == null) {
            mAm = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // Sampled before the request. If other audio was already active, focus is requested a
        // second time.
        vIsActive = mAm.isMusicActive();
        if (mListener == null) {
            mListener = new MyOnAudioFocusChangeListener();
        }
        // 请求短暂音频焦点
        mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (vIsActive) {
            mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

    }

    public void removeAudioFocusChangeListener() {
        //释放焦点
        if (mAm != null && mListener != null) {
            mAm.abandonAudioFocus(mListener);
        }
    }

}
