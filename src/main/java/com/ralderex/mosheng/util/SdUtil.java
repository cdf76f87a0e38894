/*
 * Static helpers that report whether external storage is mounted and how many whole megabytes are
 * free on it.
 */
package com.ralderex.mosheng.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * SD卡工具类
 */
public class SdUtil {
	/** 判断SD卡是否存在 **/
	public static boolean ExitSdCard() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/** 获取SD卡剩余存储容量（MB） **/
	public static long getSdFreeSize() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Blocks times block size gives free bytes in long arithmetic, and each division rounds
		// down: 1000 blocks of 4096 bytes gives 4,096,000 bytes, which becomes 3 MB.
		return (availableBlocks * blockSize)/1024/1024;
	}
	
}
