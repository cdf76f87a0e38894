/*
 * Static click throttles based on wall-clock time. Each check keeps its own timestamp and returns
 * true to reject a call that comes too soon after the last accepted one.
 */
package com.ralderex.mosheng.util;

public class ClickUtil {

    private static long lastClickTime;
    private static long intervalLastClickTime;
    private static long useSkillTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The timestamp moves only when a click is accepted, so clicks at 0, 600 and 1100 ms give
        // false, true, false.
        if (time - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断间隔点击
     *
     * @param interval 间隔时间 ms
     * @return boolean类型
     */
    public static boolean isLongFastDoubleClick(int interval) {
        long time = System.currentTimeMillis();
        // interval is in milliseconds; an interval of 0 or less never rejects a call.
        if (time - intervalLastClickTime < interval) {
            return true;
        }
        intervalLastClickTime = time;
        return false;
    }

    /**
     * 判断技能快速使用
     *
     * @return boolean type
     */
    public static boolean isFastUseSkill() {
        long time = System.currentTimeMillis();
        if (time - useSkillTime < 5000L) {
            return true;
        }
        useSkillTime = time;
        return false;
    }

    /**
     * Lets a caller move the skill cooldown start, for example to reset or extend the 5000 ms
     * window.
     */
    public static void setFastUseSkillTime(long time) {
        useSkillTime = time;
    }
}
