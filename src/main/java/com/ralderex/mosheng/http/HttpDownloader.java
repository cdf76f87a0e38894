/*
 * Fetches remote files over HttpURLConnection, starting a new background thread for each download,
 * and writes them through FileUtil under directories from Constants. The downloadFile overloads
 * first look for a local copy at the download directory plus the URL's last path segment. The
 * String variants return that local path, or the original URL while a download starts. The
 * listener variant reports completion through a Handler on the calling thread. downloadMusic does
 * the same for the song directory with success and failure codes, and downloadFileSetRing saves
 * into the ring directory, then hands the file to RingUtil with the shared mRingInterface.
 */
package com.ralderex.mosheng.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.interf.RingInterface;
import com.ralderex.mosheng.util.AESUtils;
import com.ralderex.mosheng.util.FileUtil;
import com.ralderex.mosheng.util.RingUtil;
import com.ralderex.mosheng.util.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * @ClassName: HttpDownloader
 * @Description: http下载类
 */
public class HttpDownloader {

	/**
	 * downloadFile: 下载文件，本地已有时直接返回本地路径
	 * 
	 * @param urlStr
	 * @param isNetWxin
	 * @return 本地路径，或开始后台下载时返回原地址
	 */
	@SuppressWarnings("unused")
	public static String downloadFile(final String urlStr, final boolean isNetWxin) {
		if (TextUtils.isEmpty(urlStr))
			return "";
		final String path = Constants.DOWNLOAD_PATH;
		if (urlStr.lastIndexOf("/") < 0)
			return "";
		final String fileName = urlStr.substring(urlStr.lastIndexOf("/"));

		FileUtil fileutils = new FileUtil();
		boolean isSdAvaliable = fileutils.isSdAvaliable();
		boolean isFileExist = fileutils.isFileExist(path + fileName);
		// A local copy counts only while external storage is reported available; otherwise the
		// file is fetched again even if it is present.
		if (isSdAvaliable && isFileExist) {
			return path + fileName;
		} else {
			// The thread is not kept, so the caller gets no signal when the write finishes or
			// fails; failures are only printed.
			new Thread(
					new Runnable() {

						@Override
						public void run() {
							try {
								URL url = new URL(urlStr);
								HttpURLConnection con = (HttpURLConnection) url
										.openConnection();
								InputStream is = con.getInputStream();
								try {
									fileutils.write2SDFromInput(path, fileName, is);
								} finally {
									// Closing in finally releases the stream and connection even
									// when the write throws.
									is.close();
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}).start();
			// The caller gets the remote address while the local copy is still being written; a
			// later call with the same URL returns the local path once the file exists.
			return urlStr;
		}
	}

	/**
	 * Always downloads, with no local-copy check, into a fixed file name in the ring directory
	 * chosen by ringType, and returns before the thread has done any work.
	 */
	public static void downloadFileSetRing(final String urlStr, final int ringType) {
		if (TextUtils.isEmpty(urlStr))
			return;
		final String path = Constants.RING_PATH;
		FileUtil fileutils = new FileUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {
				File file = null;
				try {
					URL url = new URL(urlStr);
					HttpURLConnection con = (HttpURLConnection) url
							.openConnection();
					InputStream is = con.getInputStream();
					String ringFileName = "很皮语音包铃声.mp3";
					// Types 1, 2 and 4 each pick a distinct fixed name; any other value falls back
					// to the name used for 1.
					switch (ringType) {
						case 1:
							ringFileName = "很皮语音包铃声.mp3";
							break;
						case 2:
							ringFileName = "很皮语音包通知.mp3";
							break;
						case 4:
							ringFileName = "很皮语音包闹铃.mp3";
							break;
						default:
							ringFileName = "很皮语音包铃声.mp3";
							break;
					}
					try {
						file = fileutils.write2SDFromInputForRing(path,
								ringFileName, is);
					} finally {
						is.close();
						con.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs after success or failure, but a ring is set only when the write
					// returned a file that exists, so a failed download sets nothing.
					if (file != null && file.exists()) {
						RingUtil.getInstance().setRing(file, ringType, mRingInterface);
					}
				}
			}
		}).start();
	}

	public static String downloadFile(final String urlStr) {
		if (TextUtils.isEmpty(urlStr))
			return "";
		final String path = Constants.DOWNLOAD_PATH;
		final String fileName = urlStr.substring(urlStr.lastIndexOf("/"));

		FileUtil fileutils = new FileUtil();
		boolean isSdAvaliable = fileutils.isSdAvaliable();
		boolean isFileExist = fileutils.isFileExist(path + fileName);
		if (isSdAvaliable && isFileExist) {
			return path + fileName;
		} else {
			new Thread(
					new Runnable() {

						@Override
						public void run() {
							try {
								URL url = new URL(urlStr);
								HttpURLConnection con = (HttpURLConnection) url
										.openConnection();
								InputStream is = con.getInputStream();
								try {
									fileutils.write2SDFromInput(path, fileName, is);
								} finally {
									is.close();
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}).start();
			return urlStr;
		}
	}



	/**
	 * 文件是否存在
	 */
	public static boolean isFileExists(String url) {
		if (TextUtils.isEmpty(url))
			return false;

		final String path = Constants.DOWNLOAD_PATH;
		String fileName = url;
		// Without a slash the whole argument is the name, so "a.mp3" is looked up as DOWNLOAD_PATH
		// + "a.mp3" with no separator added.
		if (url.lastIndexOf("/") != -1)
			fileName = url.substring(url.lastIndexOf("/"));

		FileUtil fileutils = new FileUtil();
		// An argument that is already the path of an existing local file returns true without
		// checking storage availability.
		if (fileutils.isFileExist(url))
			return true;
		return fileutils.isSdAvaliable() && fileutils.isFileExist(path + fileName);
	}

	
	/**
	 * 
	 * downloadFile:下载文件
	 * 
	 * @param urlStr  网络地址
	 */
	public static void downloadFile(final String urlStr, final OnResponseListener listener) {
		if (TextUtils.isEmpty(urlStr))
			return;
		final String path = Constants.DOWNLOAD_PATH;
		final String fileName = urlStr.substring(urlStr.lastIndexOf("/"));

		FileUtil fileutils = new FileUtil();
		boolean isSdAvaliable = fileutils.isSdAvaliable();
		boolean isFileExist = fileutils.isFileExist(path + fileName);
		if (isSdAvaliable && isFileExist) {
			// For a local copy the listener runs synchronously on the calling thread, before this
			// method returns.
			listener.OnCompletionDownLoad();
		} else {
			// The no-argument Handler binds to the calling thread's Looper, so this must be called
			// from a thread that has one, and the callback runs there.
			final Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					listener.OnCompletionDownLoad();
				}
			};
			new Thread(
					new Runnable() {
						
						@Override
						public void run() {
							try {
								URL url = new URL(urlStr);
								HttpURLConnection con = (HttpURLConnection) url
										.openConnection();
								InputStream is = con.getInputStream();
								try {
									fileutils.write2SDFromInput(path, fileName, is);
								} finally {
									is.close();
									con.disconnect();
								}
								String fname = path + fileName;

                                // The written file goes through AESUtils.AesFile before completion
                                // is signalled; the local-copy branch above calls the listener
                                // without this step.
                                AESUtils.AesFile(fname);

								// Any exception, including IllegalArgumentException, which is
								// dropped without logging, skips this message, so the listener is
								// not called on failure.
								Message message = Message.obtain();
								handler.sendMessage(message);
							} catch (IllegalArgumentException e) {

							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					}).start();
		}
	}
	/**
	 *
	 * downloadMusic:下载音乐
	 *
	 * @param urlStr  网络地址
	 */
	public static void downloadMusic(final String urlStr, final String fileName, final OnDownloadMusicListener listener) {
		if (TextUtils.isEmpty(urlStr))
			return;
		final String path = Constants.SONG_PATH;		

		FileUtil fileutils = new FileUtil();
		boolean isSdAvaliable = fileutils.isSdAvaliable();
		// The caller's file name is appended to SONG_PATH with no separator added.
		boolean isFileExist = fileutils.isFileExist(path + fileName);
		if (isSdAvaliable && isFileExist) {
			listener.onComplete();
		} else {
			final Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Only the two codes below are ever sent; other what values would be ignored.
					switch (msg.what) {
						case MUSIC_DOWNLOAD_SUCCESS:
							listener.onComplete();
							break;
						case MUSIC_DOWNLOAD_FAIL:
							listener.fail();
							break;
					}
				}
			};
			new Thread(
					new Runnable() {
						
						@Override
						public void run() {
							try {
								URL url = new URL(urlStr);
								HttpURLConnection con = (HttpURLConnection) url
										.openConnection();
								InputStream is = con.getInputStream();
								try {
									fileutils.write2SDFromInput(path, fileName, is);
								} finally {
									is.close();
									con.disconnect();
								}
								Message message = Message.obtain();
								message.what=MUSIC_DOWNLOAD_SUCCESS;
								handler.sendMessage(message);
							} catch (Exception e) {
								// Every exception, from the connection or from the write, is
								// reported as fail on the Handler's thread.
								Message message = Message.obtain();
								message.what=MUSIC_DOWNLOAD_FAIL;
								handler.sendMessage(message);
								e.printStackTrace();
							}
							
						}
					}).start();
		}
	}
	
	/**
	 * @ClassName: OnResponseListener
	 * @Description: 下载完成的回调监听
	 */
	public interface OnResponseListener {
		
		/**
		 * OnCompletionDownLoad: 下载结束
		 */
		public void OnCompletionDownLoad();
	}
	
	/**
	 * @ClassName: OnDownloadMusicListener
	 * @Description: 音乐下载的回调监听
	 */
	public interface OnDownloadMusicListener {
		
		/**
		 * onComplete: 下载完成
		 */
		public void onComplete();

		/**
		 * fail: 下载失败
		 */
		public void fail();
	}


	/**
	 * Shared by every downloadFileSetRing call; the message passed to onRingSetting is shown as an
	 * error toast using the application context.
	 */
	static RingInterface mRingInterface = new RingInterface() {
		@Override
		public void onRingSetting(final String message) {
			// called on the download thread: a toast needs the main thread's looper
			new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showError(MyApplication.appcontext, message);
				}
			});
		}
	};

	/**
	 * Message.what values sent by downloadMusic's worker thread and matched in its Handler.
	 */
	private static final int MUSIC_DOWNLOAD_FAIL = 0;
	private static final int MUSIC_DOWNLOAD_SUCCESS = 1;
	
}
