/*
 * Push-service app key and Xiaomi app id and key, held as string constants.
 */
package com.ralderex.mosheng.constant;

public interface JpushConstants {
    String JPUSH_APPKEY = "YOUR_JPUSH_APPKEY";

    String XIAOMI_APPID = "YOUR_XIAOMI_APPID";
    String XIAOMI_APPKEY = "YOUR_XIAOMI_APPKEY";
}
