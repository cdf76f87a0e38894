/*
 * Registers an audio file in MediaStore as a ringtone, notification and alarm sound, then makes it
 * the system default for the requested RingtoneManager type and reports a message through
 * RingInterface. The single instance is built lazily with double-checked locking. Defaults that
 * pointed at the file's previous MediaStore row are moved to the new row, so re-registering the
 * file does not leave them dangling.
 */
package com.ralderex.mosheng.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.interf.RingInterface;

import java.io.File;

public class RingUtil {

    private RingUtil() {
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static RingUtil instance = null;

    public static RingUtil getInstance() {
        if (instance == null) {
            synchronized (RingUtil.class) {
                if (instance == null) {
                    instance = new RingUtil();
                }
            }
        }
        return instance;
    }

    /**
     * type
     * RingtoneManager.TYPE_RINGTONE : 设置来电铃声
     * RingtoneManager.TYPE_NOTIFICATION : 设置通知
     * RingtoneManager.TYPE_ALARM : 设置闹钟铃声
     * RingtoneManager.TYPE_ALL : 设置所有
     */
    public synchronized void setRing(File sdfile, int type, RingInterface ringIn) {
        // Registers the file in MediaStore by deleting the row for its path and inserting a new
        // one, then points the chosen default sound at the new row. Calls run one at a time, so
        // the previous URIs read below include what a call for another type just set.
        Context ctx = MyApplication.appcontext;
        /******************* 设置手机Ringing <- 开始 *******************/
        Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE);// 原先设置的手机铃声
        // All three defaults are read before the file's row is deleted, so their row ids can later
        // be compared with that old row's id.
        Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION);// 原先设置的通知声音
        Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_ALARM);// 原先设置的闹钟

        // All four flags are set whatever type is requested, so the one row can serve as any
        // default sound.
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        cv.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
        // The MIME type is fixed to audio/mp3 whatever the file's extension.
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        cv.put(MediaStore.Audio.Media.IS_ALARM, true);
        cv.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());// 文件所在的媒体库 URI

        Cursor cursor = null;
        String number = null;
        Uri newUri = null;
        try {
            cursor = ctx.getContentResolver().query(
                    uri,
                    null,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{sdfile.getPath()},
                    null);
            // number keeps the _ID of the file's existing row, or stays null when the file was not
            // yet in the media store.
            if (cursor.moveToFirst()) {

                number = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
            }
            // Deleting and inserting gives the file a new row id, which is why defaults pointing
            // at the old id are repointed below.
            ctx.getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{sdfile.getAbsolutePath()});
            newUri = ctx.getContentResolver().insert(uri,
                    cv);
        } catch (Exception e) {
            // A failure in the query, delete or insert leaves newUri null, so no default is
            // changed and ringIn is not called.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (newUri != null) {
            String strRingPath = "";
            String strNotificationPath = "";
            String strAlarmPath = "";
            if (oldRingtoneUri != null) {
                strRingPath = oldRingtoneUri.getLastPathSegment();
            }
            if (oldNotificationUri != null) {
                strNotificationPath = oldNotificationUri.getLastPathSegment();
            }
            if (oldAlarmUri != null) {
                strAlarmPath = oldAlarmUri.getLastPathSegment();
            }
            // Example: the current ringtone is …/media/17 and the file's old _ID is "17", so the
            // ringtone moves to the new row even when type is TYPE_ALARM. A null number never
            // matches.
            if (type == RingtoneManager.TYPE_RINGTONE || strRingPath.equals(number)) {
                oldRingtoneUri = newUri;
            }
            if (type == RingtoneManager.TYPE_NOTIFICATION || strNotificationPath.equals(number)) {
                oldNotificationUri = newUri;
            }
            if (type == RingtoneManager.TYPE_ALARM || strAlarmPath.equals(number)) {
                oldAlarmUri = newUri;
            }
            // All three defaults are written back; those not repointed above are rewritten with
            // their current values.
            RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE, oldRingtoneUri);// 设置
            RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION, oldNotificationUri);// 设置
            RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_ALARM, oldAlarmUri);// 设置
            switch (type) {
                case RingtoneManager.TYPE_ALARM:
                    RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_ALARM, oldAlarmUri);// 设置
                    ringIn.onRingSetting("设置闹钟铃声成功！");
                    break;
                // TYPE_ALL equals none of the single types compared with == above, so only
                // defaults that pointed at the file's old row change and no message is sent.
                case RingtoneManager.TYPE_ALL:

                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION, oldNotificationUri);// 设置
                    ringIn.onRingSetting("设置通知铃声成功！");
                    break;
                case RingtoneManager.TYPE_RINGTONE:
                    RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE, oldRingtoneUri);// 设置
                    ringIn.onRingSetting("设置来电铃声成功！");
                    break;
                default:
                    break;
            }
        }
        /******************* 设置手机Ringing -> 结束 *******************/
    }
}
