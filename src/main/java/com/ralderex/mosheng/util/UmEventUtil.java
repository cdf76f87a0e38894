/*
 * Reports app events to Umeng analytics through MobclickAgent. Each method copies an id and a
 * title from the given entity into a string map and sends it under its own fixed event name,
 * together with a fixed numeric value. The caller's context is passed straight through. Nothing is
 * checked for null, so the entity must be non-null.
 */
package com.ralderex.mosheng.util;

import android.content.Context;

import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.entity.ListAdInfo;
import com.ralderex.mosheng.entity.MusicEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmEventUtil {
    public static void banner(Context context, ListAdInfo.AdInfo entity) {
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.id);
        // Banner events take their title from the ad's html field, not from a title field.
        map.put("title", entity.html);
        MobclickAgent.onEventValue(context, "banner", map, 12000);
    }

    public static void voiceDown(Context context, MusicEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
        MobclickAgent.onEventValue(context, "voice_down", map, 13000);
    }

    public static void voicePlay(Context context, MusicEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
        MobclickAgent.onEventValue(context, "voice_play", map, 14000);
    }

    public static void voiceCollect(Context context, MusicEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
        MobclickAgent.onEventValue(context, "voice_collect", map, 15000);
    }

    public static void voiceType(Context context, HomeGridEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.id);
        map.put("title", entity.title);
        MobclickAgent.onEventValue(context, "voice_type", map, 16000);
    }
}
