package com.ralderex.mosheng.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    // milliseconds -> mm:ss, or hh:mm:ss from one hour upwards
    public static String toTime(int time) {
        time /= 1000;
        int minute = time / 60;
        int hour;
        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
            return String.format("%02d:%02d:%02d", hour, minute, time % 60);
        }
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Convert time string to the elapsedRealtime base it was started at
     *
     * @param time String time （mm:ss） or （hh:mm:ss）
     * @return elapsedRealtime minus the given duration in milliseconds
     */
    public static long convertStrTimeToLong(String time) {
        long seconds = 0;

        String[] strs = time.split(":");
        if (strs.length == 2) {
            seconds = Integer.parseInt(strs[0]) * 1000 * 60 + Integer.parseInt(strs[1]) * 1000;
        } else if (strs.length == 3) {
            seconds = Integer.parseInt(strs[0]) * 1000 * 60 * 60 + Integer.parseInt(strs[1]) * 1000 * 60
                    + Integer.parseInt(strs[2]) * 1000;
        }

        return SystemClock.elapsedRealtime() - seconds;
    }

    /**
     * 转换时间戳格式
     *
     * @param timestamp long
     * @param format    默认 yyyy-MM-dd HH:mm:ss
     *                  自定义格式类似 new SimpleDateFormat(“yyyy年MM月dd日 HH时mm分ss秒SSS”).format(date);
     * @return 格式化后的时间
     */
    public static String timeStamp2Date(long timestamp, String format) {
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp));
    }
}
