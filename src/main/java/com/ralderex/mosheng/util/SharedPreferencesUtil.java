/*
 * Wraps one private SharedPreferences file, named by USER_SP, as a process-wide singleton and
 * offers save and read pairs over it. Strings, ints and booleans are stored directly. Other
 * objects, and the lists of folders, music, file beans and history strings, are stored as Gson
 * JSON strings. Lists of string maps and string-to-int maps are stored as org.json text. Every
 * write uses apply(), so the in-memory value changes at once and the disk write happens later. A
 * key must be read back by the method family that wrote it, because each reader expects its own
 * type or format.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("All")
public class SharedPreferencesUtil {
    public static final String KEY_SONG_NAME = "key_song_name";
    public static final String KEY_FINGER = "key_finger";
    public static final String KEY_SOUND = "key_sound";
    public static final String KEY_HEADPHONES = "key_headphones";

    public static final String KEY_HOME_POP = "key_home_pop";
    public static final String KEY_CREATE_ROOM_TIPS = "key_create_room_tips";
    public static final String KEY_WALLET_POP = "key_wallet_pop";
    public static final String KEY_NEW_GUIDE_SETTING = "key_new_guide_setting";//新手引导
    /*******是否是先显示图片的标记******/
    public static final String IS_SHOW_IMAGE_REMIND = "is_show_image_remind";
    public static final String KEY_NEW_GUIDE_VOICE = "key_new_guide_voice";//新手引导语音
    public static final String KEY_GUIDE_VOICE_DETAIL = "key_guide_voice_detail";//语音详情 教程
    public static final String KEY_GUIDE_RECORD_VOICE = "key_guide_record_voice";//录音语音 教程
    public static final String ADMIN_ITEM = "admin_item";
    public static final String KEY_SUBCRIPTION_LASTTIME = "key_subscription_lasttime";
    /*******记录输入法高度******/
    public static final String KEY_KEYBOARD_HEIGHT = "key_keyboard_height";
    public static final String USER_SP = "userinfo";

    /**
     * The version value is appended once, when the class is first loaded, so each app version uses
     * its own home cache keys and does not find entries saved by another. Loading this class
     * therefore needs MyApplication.getInstance() to be ready.
     */
    public static final String KEY_HOME_BANNER_CACHE_DATA = "home_banner_cache_data" + MyApplication.getInstance().GetVersion();
    public static final String KEY_HOME_LIST_CACHE_DATA = "home_list_cache_data" + MyApplication.getInstance().GetVersion();
    public static final String KEY_HOME_USE_CACHE = "home_use_cache" + MyApplication.getInstance().GetVersion();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile SharedPreferencesUtil mInstance;
    /**
     * Both fields are set while the single instance is constructed, so the preferences file is
     * opened once and shared by every caller.
     */
    private Context mContext = MyApplication.getInstance();
    private SharedPreferences agPreferences = mContext
            .getSharedPreferences(USER_SP, Context.MODE_PRIVATE);

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * keeps two threads racing on first use from creating two instances.
     */
    public static SharedPreferencesUtil getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * The saveInfo overloads are chosen by the argument's static type: a String comes here, an int
     * or boolean goes to its own overload, and any other object goes to the Object overload, which
     * stores JSON.
     */
    public void saveInfo(String name, String value) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public void saveInfo(String name, int value) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    /**
     * A missing key returns 0, which looks the same as a stored 0; the overload that takes a
     * default can tell the two apart.
     */
    public int getInfoInt(String name) {
        return agPreferences.getInt(name, 0);
    }

    public int getInfoInt(String name, int defaultValue) {
        return agPreferences.getInt(name, defaultValue);
    }

    /**
     * A missing key returns the empty string, the same marker that getInfo(String, Class) checks
     * for.
     */
    public String getInfo(String name) {
        return agPreferences.getString(name, "");
    }

    public void saveInfo(String key, boolean value) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getInfo(String key, boolean isFirst) {
        return agPreferences.getBoolean(key, isFirst);
    }

    /**
     * 存放fav的时间
     */
    public void saveFavDate(String key, String value) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getFavDate(String key) {
        return agPreferences.getString(key, "");
    }

    /**
     * 获取json 字符串
     */
    public String getJsonStringByEntity(Object entity) {
        String entityJson = new Gson().toJson(entity);
        return entityJson;
    }

    /**
     * 根据实体类的json字符串转化成实体类
     */
    public Object getEntityByString(String jsonString, Class<?> cls) {
        // Gson returns null when the text is the literal null, and throws on malformed JSON;
        // nothing here catches that exception.
        Object entity = new Gson().fromJson(jsonString, cls);
        return entity;
    }

    public void saveInfo(String key, Object value) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, getJsonStringByEntity(value));
        editor.apply();
    }

    public <T> T getInfo(String key, Class<T> cls) {
        String entityJson = agPreferences.getString(key, "");
        // A missing key gives the empty-string default, so both an absent key and a saved empty
        // string come back as null.
        if (!entityJson.equals("")) {
            T entity = cls.cast(getEntityByString(entityJson, cls));
            return entity;
        }
        return null;
    }

    /**
     * Each map becomes one JSON object inside a JSON array; for example, a list holding {name=a}
     * is stored as [{"name":"a"}]. A put that throws is logged, and the rest of the entries are
     * still written.
     */
    public void saveListInfo(String key, List<Map<String, String>> list) {
        JSONArray JasonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            Iterator<?> it = ((list.get(i))).entrySet().iterator();
            JSONObject json = new JSONObject();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it
                        .next();
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JasonArray.put(json);
        }
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, JasonArray.toString());
        editor.apply();
    }

    /**
     * A missing key gives an empty list, because parsing the empty-string default throws and the
     * exception is caught. If parsing fails partway, the maps read before the failure are kept.
     */
    public List<Map<String, String>> getListInfo(String key) {
        List<Map<String, String>> list = new ArrayList<>();
        String mString = agPreferences.getString(key, "");
        try {
            JSONArray mJsonArray = new JSONArray(mString);
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject mJson = mJsonArray.getJSONObject(i);
                Map<String, String> mMap = new HashMap<>();
                // names() is null for an empty object; the empty map is still added, so list
                // positions match what was saved.
                JSONArray ja = mJson.names();
                if (ja != null) {
                    for (int j = 0; j < ja.length(); j++) {
                        String mKey = ja.getString(j);
                        // getString turns every value into text, so a stored number comes back as
                        // a string. A HashMap does not keep key order.
                        mMap.put(mKey, mJson.getString(mKey));
                    }
                }
                list.add(mMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveMapInfo(String key, LinkedHashMap<String, Integer> map) {
        Iterator<?> it = map.entrySet().iterator();
        JSONObject json = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) it
                    .next();
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, json.toString());
        editor.apply();
    }

    /**
     * A missing key gives an empty map, because the empty-string default fails to parse and the
     * exception is caught.
     */
    public LinkedHashMap<String, Integer> getMapInfo(String key) {
        String mString = agPreferences.getString(key, "");
        LinkedHashMap<String, Integer> mMap = new LinkedHashMap<>();
        try {
            JSONObject mJson = new JSONObject(mString);
            JSONArray ja = mJson.names();
            if (ja != null) {
                for (int j = 0; j < ja.length(); j++) {
                    String mKey = ja.getString(j);
                    // getInt also accepts numeric strings. A value it cannot convert throws, which
                    // ends the loop and keeps the entries read so far.
                    mMap.put(mKey, mJson.getInt(mKey));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mMap;
    }

    /**
     * 存储歌单列表
     */
    public void setDataList(String key, List<FolderEntity> datalist) {
        // A null or empty list returns without writing, so whatever was saved before under the key
        // stays; remove(key) is what clears it.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, strJson);
        editor.apply();
    }

    /**
     * 读取歌单列表
     */
    public ArrayList<FolderEntity> getDataList(String key) {
        ArrayList<FolderEntity> datalist = new ArrayList<>();
        // Here a null default, not an empty string, marks a missing key, and a missing key returns
        // a new empty list.
        String strJson = agPreferences.getString(key, null);
        if (null == strJson) {
            return datalist;
        } else {
            Gson gson = new Gson();
            // The TypeToken subclass carries the full List<FolderEntity> type, which a class
            // literal cannot express, so Gson builds FolderEntity elements instead of generic
            // maps.
            datalist = gson.fromJson(strJson,
                    new TypeToken<List<FolderEntity>>() {
                    }.getType());
            return datalist;
        }

    }

    /**
     * 存储收藏列表
     */
    public void setCollect(String key, List<MusicEntity> collectlist) {
        // Same rule as setDataList: null or empty input leaves the stored value unchanged.
        if (null == collectlist || collectlist.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(collectlist);
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, strJson);
        editor.apply();
    }

    /**
     * 读取收藏列表
     */
    public ArrayList<MusicEntity> getCollect(String key) {
        ArrayList<MusicEntity> collectlist = new ArrayList<>();
        String strJson = agPreferences.getString(key, null);
        if (null == strJson) {
            return collectlist;
        } else {
            Gson gson = new Gson();
            try {
                // Any parse failure is ignored, and the empty list created above is returned.
                collectlist = gson.fromJson(strJson,
                        new TypeToken<List<MusicEntity>>() {
                        }.getType());
            } catch (Exception e) {
            }
        }
        return collectlist;

    }

    public void remove(String key) {
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * 存储所有音频列表
     */
    public void setLocalList(String key, List<FileBean> collectlist) {
        if (null == collectlist || collectlist.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(collectlist);
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, strJson);
        editor.apply();
    }

    /**
     * 读取所有音频列表
     */
    public ArrayList<FileBean> getLocalList(String key) {
        ArrayList<FileBean> collectlist = new ArrayList<>();
        String strJson = agPreferences.getString(key, null);
        if (null == strJson) {
            return collectlist;
        } else {
            Gson gson = new Gson();
            collectlist = gson.fromJson(strJson,
                    new TypeToken<List<FileBean>>() {
                    }.getType());
            return collectlist;
        }

    }


    /**
     * 读取历史记录
     */
    public ArrayList<String> getHistory(String key) {
        ArrayList<String> collectlist = new ArrayList<>();
        String strJson = agPreferences.getString(key, null);
        if (null == strJson) {
            return collectlist;
        } else {
            Gson gson = new Gson();
            // Reads the JSON string array written by setHistories.
            collectlist = gson.fromJson(strJson,
                    new TypeToken<List<String>>() {
                    }.getType());
            return collectlist;
        }

    }

    public void setHistories(String key, List<String> collectlist) {
        // An empty history is never written, so clearing the history takes remove(key).
        if (null == collectlist || collectlist.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(collectlist);
        SharedPreferences.Editor editor = agPreferences.edit();
        editor.putString(key, strJson);
        editor.apply();
    }
}
