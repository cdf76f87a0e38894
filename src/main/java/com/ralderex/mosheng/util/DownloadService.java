/*
 * Downloads the app's APK on an IntentService worker thread to APP_SAVE_PATH/ms.apk, shows the
 * progress in one notification and then opens the package installer. onHandleIntent reads the URL,
 * builds the notification and its channel in init, and then hands control to DownloadUtil. The
 * download listener feeds showUpdateProgress, which rebuilds the notification and, at 100%, adds a
 * tap-to-install intent. API 26 and up use newbuilder with a channel; older versions use the
 * support builder, so showUpdateProgress depends on init having run first.
 */
package com.ralderex.mosheng.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.constant.ConstantSaveFilePath;

import java.io.File;

public class DownloadService extends IntentService {

    /**
     * Intent extra key under which start passes the download URL to onHandleIntent.
     */
    private static final String URL = "URL";
    private String url;
    private NotificationManager manager;
    private Notification notification;
    /**
     * All updates post under this id, so each call replaces the single progress notification.
     */
    private int notiId = 1;
    private Notification.Builder newbuilder;
    private NotificationCompat.Builder builder;
    /**
     * Channel id used both to create the channel and to delete it in getContentIntent.
     */
    public static final String id = "1";
    public static final String name = "channel_name";
    /**
     * Last progress value shown; starts at 0, so a reported 0 does not post again.
     */
    private int progressOut = 0;

    /**
     * Each call queues another intent; IntentService handles them one after another on its worker
     * thread.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(URL, url);
        context.startService(intent);
    }

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // url must be set before download runs, because download reads this field.
        url = intent.getStringExtra(URL);
        init();
        download();
    }

    /**
     * Recreating a channel with the same id is harmless, which is why showUpdateProgress can call
     * this again after getContentIntent deleted it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        //重要性等级
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.enableLights(false);
        // Null sound keeps the frequent progress updates silent.
        channel.setSound(null, null);   //在这里可以设置自己的铃声Uri
        manager.createNotificationChannel(channel);
    }

    /**
     * Posts the first 0% notification at once, so the user sees it before any progress arrives.
     */
    private void init() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();

            newbuilder = new Notification.Builder(this, id)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("123")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setShowWhen(true);
            newbuilder.setProgress(100, 0, false);
            newbuilder.setContentTitle("下载中...0%");
            newbuilder.setChannelId(id);
            notification = newbuilder.build();
            manager.notify(notiId, notification);
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(false)
                    .setDefaults(8)
                    .setOngoing(true)
                    .setShowWhen(true);
            builder.setProgress(100, 0, false);
            builder.setContentTitle("下载中...0%");
            notification = builder.build();
            manager.notify(notiId, notification);
        }
    }

    /**
     * Called from the download listener for each changed progress value from 0 to 100; any other
     * value is simply shown as a percentage.
     */
    public void showUpdateProgress(int progress) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            newbuilder.setProgress(100, progress, false);
            // At 100 the notification turns into a non-ongoing tap-to-install entry instead of a
            // progress title.
            if (progress == 100) {
                PendingIntent contentIntent = getContentIntent();
                // A null intent means install permission was missing and the settings screen was
                // opened, so no final notification is posted.
                if (null == contentIntent) return;
                // getContentIntent just cancelled all notifications and deleted the channel, so
                // the channel is recreated before notifying again.
                createNotificationChannel();
                newbuilder.setContentTitle("点击安装")
                        .setOngoing(false);
                newbuilder.setContentIntent(contentIntent);
                notification = newbuilder.build();
                // Assigning replaces every flag the builder set, leaving only auto-cancel, so the
                // entry is dismissed when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            } else {
                newbuilder.setContentTitle("下载中..." + progress + "%");
                notification = newbuilder.build();
            }
            manager.notify(notiId, notification);
        } else {
            builder.setProgress(100, progress, false);
            // Below API 26 the install intent uses a plain file Uri wrapped in a PendingIntent
            // with request code 1.
            if (progress == 100) {
                Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installApkIntent.setDataAndType(Uri.fromFile(new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk")),
                        "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, installApkIntent, 0);
                builder.setContentTitle("点击安装")
                        .setOngoing(false)
                        .setContentIntent(pendingIntent);
                notification = builder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            } else {
                builder.setContentTitle("下载中..." + progress + "%");
                notification = builder.build();
            }
            manager.notify(notiId, notification);
        }
    }

    /**
     * Clears all notifications first, and on API 26 and up also deletes the channel, then builds
     * an install intent for ms.apk. It returns null below API 24, when install permission is
     * missing, or if anything throws.
     */
    private PendingIntent getContentIntent() {
        PendingIntent contentIntent = null;
        manager.cancelAll();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            manager.deleteNotificationChannel(id);
        }

        try {
            File file = new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk");
            Intent sintent = new Intent(Intent.ACTION_VIEW);
            // From API 24 the APK is shared through FileProvider; the authority string must match
            // a provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(this.getApplicationContext(), "com.ralderex.mosheng.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                /**判断是否是AndroidO以及更高的版本*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 installing requires the user's unknown-sources permission for
                    // this app.
                    boolean haveInstallPermission = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {//没有权限
                        startInstallPermissionSettingActivity();
                        // Returns null after opening the settings screen, so the caller skips the
                        // final notification.
                        return null;
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // FLAG_UPDATE_CURRENT makes a later call with request code 0 replace this intent's
                // data.
                contentIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Besides returning the PendingIntent, this also launches the installer right
                // away.
                this.startActivity(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return contentIntent;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user can let this app install packages; NEW_TASK is
        // needed because a service has no task.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    /**
     * The same fixed path and file name are used by every install intent in this class.
     */
    private void download() {
        DownloadUtil.get().download(url, ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk", "ms.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                String path = ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk";
                // API 24 and up must use the FileProvider Uri with a read grant, because passing
                // file Uris to another app is rejected there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(path);
                    Uri apkUri = FileProvider.getUriForFile(DownloadService.this.getApplicationContext(), "com.ralderex.mosheng.fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    DownloadService.this.startActivity(intent);
                } else {

                    Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                    installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installApkIntent.setDataAndType(Uri.fromFile(new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk")),
                            "application/vnd.android.package-archive");
                    DownloadService.this.startActivity(installApkIntent);
                }
            }

            @Override
            public void onDownloading(int progress) {
                // Only changed values reach showUpdateProgress, so reports of 5, 5, 6 post two
                // updates.
                if (progressOut != progress) {
                    showUpdateProgress(progress);
                    progressOut = progress;
                } else {
                    return;
                }
            }

            // Nothing is done on failure, so the ongoing notification keeps its last progress
            // title.
            @Override
            public void onDownloadFailed() {
            }
        });
    }
}
