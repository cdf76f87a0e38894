package com.ralderex.mosheng.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.entity.MusicEntity;

import java.io.File;

/**
 * 声音播放按钮监听事件
 */
public class VoicePlayClickListener implements View.OnClickListener {

	/**
	 * These three fields are static, so every listener shares them. A click on one item can stop
	 * another item's playback through currentPlayListener.
	 */
	public static boolean isPlaying = false; // 当前是否有声音正在播放
	public static VoicePlayClickListener currentPlayListener = null;
	public static String playVoiceId = null; // 正在播放的item ID

	private MusicEntity entity;

	private String voiceUrl;
	private ImageView mIv; // 播放按钮图标
	private MediaPlayer mediaPlayer = null;

	private Activity context;

	private Handler handler;
	private PlayRunnable runnable;

	/**
	 * Set while a delayed start is pending or running, and cleared by stopPlayVoice. A click while
	 * it is set cancels and stops instead of starting.
	 */
	private boolean ysbf = false;

	private int playId, pauseId;

	private String fileName;

	/**
	 * @param context   当前的context
	 * @param imageView 每条声音对应的ImageView
	 * @param voiceUrl  声音路径
	 */
	public VoicePlayClickListener(Activity context, ImageView imageView, String voiceUrl, int playId, int pauseId) {
		this.mIv = imageView;
		this.voiceUrl = voiceUrl;
		this.playId = playId;
		this.pauseId = pauseId;

		this.context = context;
	}

	/**
	 * @param entity 音乐实体类对象
	 */
	public VoicePlayClickListener(Activity context, ImageView imageView, String voiceUrl, int playId, int pauseId, MusicEntity entity) {
		this.mIv = imageView;
		this.voiceUrl = voiceUrl;
		this.playId = playId;
		this.pauseId = pauseId;
		this.entity = entity;

		this.context = context;
	}

	/**
	 * Posted by playVoice in delay mode. In that mode isPlaying only turns true here, when the
	 * delay has passed.
	 */
	class PlayRunnable implements Runnable {
		public void run() {
			isPlaying = true;
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

		}
	}

	// 停止播放语音
	public void stopPlayVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
		ysbf = false;

		isPlaying = false;
		playVoiceId = null;
		if (mIv != null)
			mIv.setImageResource(playId);
	}

	// 开始播放语音
	public void playVoice(final String filepath) {
		// A missing file returns silently and leaves the icon and shared state unchanged.
		if (!(new File(filepath).exists())) {
			return;
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
		}

		// Any failure from here on releases the player, resets the play state and shows an error.
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filepath);
			mediaPlayer.prepare();
			// 结束监听
			// 播放完成后图标切换回来
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is released and nulled first, so the stopPlayVoice call below
					// skips stop() on the released player.
					isPlaying = false;
					mediaPlayer.release();
					mediaPlayer = null;

					stopPlayVoice();
				}
			});

			// Set before starting, so a later click on another item can stop this one.
			currentPlayListener = this;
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
				// The delay is in seconds. For example, getDelayTime() of 3 starts playback after
				// 3000 ms.
				handler.postDelayed(runnable, MyApplication.getDelayTime() * 1000);
			} else {
				ysbf = false;
				isPlaying = true;
				mediaPlayer.start();
			}

			if (mIv != null)
				mIv.setImageResource(pauseId);

			// 记录播放音乐日志
			if (entity != null)
				UmEventUtil.voicePlay(MyApplication.getInstance().getApplicationContext(), entity);
		} catch (Exception e) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			stopPlayVoice();
			ToastUtil.showError(MyApplication.getInstance(), "播放失败");
		}
	}

	@Override
	public void onClick(View v) {
		// Runtime permissions apply from API 23. The click only requests the permission, so the
		// user must click again after granting it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
				return;
			}
		}

		if (ysbf && handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			// Passing null also clears every other callback and message queued on this handler.
			handler.removeCallbacksAndMessages(null);
		}
		if (ysbf) {
			stopPlayVoice();
			return;
		}

		String str = null;
		try {
			if (v.getTag() != null) {
				str = (String) v.getTag();
			}
			// The same tag or the same view toggles playback off. Otherwise the other item is
			// stopped and this one starts.
			if (isPlaying || (currentPlayListener != null && currentPlayListener.ysbf)) {
				if (playVoiceId != null && str != null && playVoiceId.equals(str)) {
					currentPlayListener.stopPlayVoice();
					return;
				} else if (mIv == v) {
					currentPlayListener.stopPlayVoice();
					return;
				}

				currentPlayListener.stopPlayVoice();
			}
		} catch (Exception e) {
			// A non-String tag throws ClassCastException here, and the click is ignored.
			return;
		}

		playVoiceId = str;
		// The leading slash is kept. For example, ".../x/a.mp3" gives "/a.mp3", which is appended
		// to DOWNLOAD_PATH.
		fileName = voiceUrl.substring(voiceUrl.lastIndexOf("/"));

		// 解密音频文件,(如已解密则不解密)
		if (AESUtils.isAES) {
			AESUtils.DecFile(Constants.DOWNLOAD_PATH + fileName, new AESUtils.Decfile() {
				@Override
				public void result() {
					playVoice(Constants.DOWNLOAD_PATH + fileName);
				}
			});
		} else {
			playVoice(Constants.DOWNLOAD_PATH + fileName);
		}
	}
}
