package com.ralderex.mosheng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.ralderex.mosheng.chat.CustomAttachParser;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.filemanager.bean.FileBean;
import com.ralderex.mosheng.interf.AppRunningStatusCallbacks;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.zego.zegoaudioroom.ZegoAudioRoom;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The application: app-wide state (session, local folders and favourites, share list, delay and
 * float switches) kept in memory and, where it must survive a restart, in the "userinfo"
 * preferences through SharedPreferencesUtil.
 */
public class MyApplication extends Application {

    private static final String KEY_UNID = "unid";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_FOLDERS = "local_folder_list";
    private static final String KEY_NEW_FOLDERS = "new_folder_list";
    private static final String KEY_LOCAL_FILES = "local_file_list";
    private static final String KEY_SHARE_LIST = "share_list";
    private static final String KEY_SKIN_URL = "skin_url";
    private static final String KEY_IS_DELAY = "is_delay";
    private static final String KEY_DELAY_TIME = "delay_time";
    private static final String KEY_SHOW_FLOAT = "is_show_float";
    private static final String KEY_TAGS = "collect_tags";
    /** Where FavoritesListActivity caches the liked voices. */
    private static final String KEY_ALL_LIKE = "allliek";

    private static MyApplication instance;
    public static Context appcontext;

    public static boolean isDebug = false;
    /** Set when local or server folders changed and folder lists must reload. */
    public static boolean folderNeedRefresh = false;
    public static boolean isMainclick = false;
    /** The delay tip shows on pack pages until the user dismisses it. */
    public static boolean bShowDelayWindow = true;
    /** The float window asks the server again while these are set. */
    public static boolean ishome = true;
    public static boolean ishomefav = true;
    /** Time of the last report/feedback, to throttle repeats. */
    public static long backtime;
    /** Whether another user's page is open, and whose. */
    public static boolean other = false;
    public static String otherUnid;

    private static String sUnid;
    private static String sApiToken;
    private static UserInfo sUserInfo;

    /** "yes" when the backend switches the chat-room tab / ads on. */
    public String mRoomOn;
    public String mADMobSwitch;

    private String mNewTaskId;
    private String mNewTaskUnId;
    private int mCurRoomNo;
    private boolean mIsInChatActivity;
    private ZegoAudioRoom mAudioRoomClient;
    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appcontext = getApplicationContext();
        // the session is read again from this launch's preferences on first use
        sUnid = null;
        sApiToken = null;
        sUserInfo = null;
        registerActivityLifecycleCallbacks(new AppRunningStatusCallbacks());
        // Local favourite records (RealmUtil) and the custom IM messages (gifts, magic emoji ...).
        Realm.init(this);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- session

    public static String getUnid() {
        if (sUnid == null) {
            sUnid = SharedPreferencesUtil.getInstance().getInfo(KEY_UNID);
        }
        return sUnid;
    }

    public static void setUnid(String unid) {
        sUnid = unid == null ? "" : unid;
        SharedPreferencesUtil.getInstance().saveInfo(KEY_UNID, sUnid);
    }

    public static String getApiToken() {
        if (sApiToken == null) {
            sApiToken = SharedPreferencesUtil.getInstance().getInfo(KEY_API_TOKEN);
        }
        return sApiToken;
    }

    public static void setApiToken(String apiToken) {
        sApiToken = apiToken == null ? "" : apiToken;
        SharedPreferencesUtil.getInstance().saveInfo(KEY_API_TOKEN, sApiToken);
    }

    /**
     * The logged-in user's info, or null when logged out. The same object is returned every
     * time, so changes made to it (e.g. mrscj) are seen by later callers.
     */
    public static UserInfo getUserInfo() {
        if (sUserInfo == null && isLogined()) {
            sUserInfo = SharedPreferencesUtil.getInstance().getInfo(KEY_USER_INFO, UserInfo.class);
        }
        return sUserInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        sUserInfo = userInfo;
        SharedPreferencesUtil.getInstance().saveInfo(KEY_USER_INFO, userInfo);
    }

    /** Logged in = a unid other than "" and "0" (the rule HttpParams uses too). */
    public static boolean isLogined() {
        String unid = getUnid();
        return !TextUtils.isEmpty(unid) && !"0".equals(unid);
    }

    public static void logoutUserInfo() {
        sUserInfo = null;
        sUnid = "";
        sApiToken = "";
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.remove(KEY_USER_INFO);
        sp.remove(KEY_UNID);
        sp.remove(KEY_API_TOKEN);
    }

    // ---------------------------------------------------------------- local folders and favourites

    public static ArrayList<MusicEntity> getCollect(String tag) {
        return SharedPreferencesUtil.getInstance().getCollect(tag);
    }

    public static void setCollect(ArrayList<MusicEntity> list, String tag) {
        SharedPreferencesUtil.getInstance().setCollect(tag, list);
    }

    public static void remove(String tag) {
        SharedPreferencesUtil.getInstance().remove(tag);
    }

    /** Records a key that setCollect wrote a cached page under. */
    public static void addtag(String tag) {
        ArrayList<String> tags = SharedPreferencesUtil.getInstance().getHistory(KEY_TAGS);
        if (!tags.contains(tag)) {
            tags.add(tag);
            SharedPreferencesUtil.getInstance().setHistories(KEY_TAGS, tags);
        }
    }

    public static ArrayList<FolderEntity> getFolderEntities() {
        return SharedPreferencesUtil.getInstance().getDataList(KEY_FOLDERS);
    }

    public static void setFolderEntities(ArrayList<FolderEntity> list) {
        SharedPreferencesUtil.getInstance().setDataList(KEY_FOLDERS, list);
    }

    public static ArrayList<FolderEntity> getNewFolderEntities() {
        return SharedPreferencesUtil.getInstance().getDataList(KEY_NEW_FOLDERS);
    }

    public static void setNewFolderEntities(ArrayList<FolderEntity> list) {
        SharedPreferencesUtil.getInstance().setDataList(KEY_NEW_FOLDERS, list);
    }

    public static ArrayList<FileBean> getLocalFiles() {
        return SharedPreferencesUtil.getInstance().getLocalList(KEY_LOCAL_FILES);
    }

    public static void setLocalFiles(ArrayList<FileBean> list) {
        SharedPreferencesUtil.getInstance().setLocalList(KEY_LOCAL_FILES, list);
    }

    /** The liked voices last fetched from the server; an empty list before the first fetch. */
    public static LikeList getAllLike() {
        LikeList list = SharedPreferencesUtil.getInstance().getInfo(KEY_ALL_LIKE, LikeList.class);
        return list == null ? new LikeList() : list;
    }

    /** Whether the user's default favourite folder ("我喜欢的语音") exists on the server. */
    public static boolean isExist() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.mrscj > 0;
    }

    /** Packages shared once (to unlock them), as "@id@" entries in one string. */
    public static String getShareList() {
        return SharedPreferencesUtil.getInstance().getInfo(KEY_SHARE_LIST);
    }

    public static void setShareList(String id) {
        String list = getShareList();
        if (!list.contains("@" + id + "@")) {
            SharedPreferencesUtil.getInstance().saveInfo(KEY_SHARE_LIST, list + "@" + id + "@");
        }
    }

    public static String getSkinUrl() {
        return SharedPreferencesUtil.getInstance().getInfo(KEY_SKIN_URL);
    }

    public static void setSkinUrl(String url) {
        SharedPreferencesUtil.getInstance().saveInfo(KEY_SKIN_URL, url);
    }

    // ---------------------------------------------------------------- playback switches

    public static boolean getIsDelay() {
        return SharedPreferencesUtil.getInstance().getInfo(KEY_IS_DELAY, false);
    }

    public static void setIsDelay(boolean isDelay) {
        SharedPreferencesUtil.getInstance().saveInfo(KEY_IS_DELAY, isDelay);
    }

    /** Delay before playback, in seconds (the index picked in the delay list). */
    public static int getDelayTime() {
        return SharedPreferencesUtil.getInstance().getInfoInt(KEY_DELAY_TIME);
    }

    public static void setDelayTime(int seconds) {
        SharedPreferencesUtil.getInstance().saveInfo(KEY_DELAY_TIME, seconds);
    }

    public static boolean getIsShowFloat() {
        return SharedPreferencesUtil.getInstance().getInfo(KEY_SHOW_FLOAT, false);
    }

    public static void setIsShowFloat(boolean show) {
        SharedPreferencesUtil.getInstance().saveInfo(KEY_SHOW_FLOAT, show);
    }

    // ---------------------------------------------------------------- device and time

    /** Current time in milliseconds, used as the id of a new local folder. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Time stamp for upload keys, e.g. 20190412153012123. */
    public static String getHSTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** Device id sent with every request: the IMEI when readable, else the Android id. */
    public static String getImei() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) appcontext.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            // no READ_PHONE_STATE
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(appcontext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** The UMENG_CHANNEL meta-data of the manifest ("" when absent). */
    public static String getApplicationChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String GetVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int GetVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- screens, rooms, tasks

    /** Screens of the voice-package editing flow, closed together by exit(). */
    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void exit() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /** The live-audio room client; created on first use. */
    public ZegoAudioRoom getAudioRoomClient() {
        if (mAudioRoomClient == null) {
            mAudioRoomClient = new ZegoAudioRoom();
        }
        return mAudioRoomClient;
    }

    /** Number of the chat room the user is in, 0 when in none. */
    public int getCurRoomNo() {
        return mCurRoomNo;
    }

    public void setCurRoomNo(int roomNo) {
        mCurRoomNo = roomNo;
    }

    public boolean isIsInChatActivity() {
        return mIsInChatActivity;
    }

    public void setIsInChatActivity(boolean inChatActivity) {
        mIsInChatActivity = inChatActivity;
    }

    public String getmNewTaskId() {
        return mNewTaskId;
    }

    public void setmNewTaskId(String newTaskId) {
        mNewTaskId = newTaskId;
    }

    public void setmNewTaskUnId(String newTaskUnId) {
        mNewTaskUnId = newTaskUnId;
    }
}
