/*
 * Downloads an app package in the background while showing its progress in a notification, then
 * launches the system installer. start() queues an intent carrying the URL, and onHandleIntent
 * runs on the IntentService worker thread. It first builds the progress notification, then hands
 * the URL to DownloadManager, whose listener feeds progress values into updateProgress and
 * launches the installer on completion. The builder, notification manager and notification fields
 * are shared between these steps, so showProgressNotification must run before any updateProgress
 * call. Android 8.0 and later use a platform builder on a channel; older versions use the compat
 * builder.
 */
package com.elvovel.chatroom.util;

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

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.constant.ConstantSaveFilePath;

import java.io.File;

/**
 * 后台通知栏下载
 */

public class DownloadService extends IntentService {

    public static final String CHANNEL_NAME = "channel_name";
    /**
     * Channel id shared by the progress notification and the channel made in createChannel.
     */
    public static final String CHANNEL_ID = "1";
    private static final String EXTRA_URL = "URL";
    /**
     * The progress notification and the final install notification both post under this id, so
     * each update replaces the last one rather than stacking.
     */
    private int notificationId = 1;
    /**
     * Last value passed to updateProgress, used to skip repeated values so the notification is
     * rebuilt only when the number changes.
     */
    private int lastProgress = 0;
    private String downloadUrl;
    private Notification.Builder builder;
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder compatBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    /**
     * Creates the manager and builder that updateProgress later reuses, and posts a determinate
     * bar at 0 of 100 titled with 0%.
     */
    private void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            builder = new Notification.Builder(this, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText("123").setAutoCancel(false)
                    .setOngoing(true).setShowWhen(true);
            builder.setProgress(100, 0, false);
            builder.setContentTitle("下载中..." + 0 + "%");
            builder.setChannelId(CHANNEL_ID);
            notification = builder.build();
        } else {
            compatBuilder = new NotificationCompat.Builder(this);
            compatBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setAutoCancel(false)
                    .setDefaults(8)
                    .setOngoing(true)
                    .setShowWhen(true);
            compatBuilder.setProgress(100, 0, false);
            compatBuilder.setContentTitle("下载中..." + 0 + "%");
            notification = compatBuilder.build();
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Clears every notification of the app and, on 8.0 and later, deletes the progress channel,
     * then opens the installer for the saved package. From 7.0 on, the file is exposed through a
     * FileProvider content URI with read and write grants. On 8.0 and later the installer starts
     * only if the app may request installs; otherwise the unknown-sources settings screen opens
     * and null is returned. Below 7.0 nothing is built and the result is null, and on 7.x the data
     * is swapped to a plain file URI before starting.
     */
    private PendingIntent buildInstallIntent() {
        notificationManager.cancelAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
        PendingIntent pendingIntent = null;
        try {
            // 直接打开apk安装界面
            File file = new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk");
            Intent certainIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri =
                        FileProvider.getUriForFile(getApplicationContext(), "com.elvovel.chatroom.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                    if (b){
                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        startActivity(intent);
                    }
                    else {
                        openUnknownSourcesSettings();
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    startActivity(intent);
                }
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        return pendingIntent;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {

        // Lets the user allow installs from this app. It is started from the application context,
        // hence the new-task flag.
        Intent sIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        sIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(sIntent);
        return;


    }

    private void startDownload() {
        // The package is saved as ms.apk under APP_SAVE_PATH, the same path that
        // buildInstallIntent and updateProgress read back.
        DownloadManager.getInstance().download(downloadUrl, ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk", "ms.apk", new DownloadManager.DownloadListener() {
            @Override
            public void onComplete() {


                String filePath = ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk";

                // From 7.0 on, a file URI may not be handed to another app. The installer
                // therefore gets a content URI from the FileProvider registered under this
                // authority, plus a read grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File apkFile = new File(filePath);
                    Uri contentUri =
                            FileProvider.getUriForFile(getApplicationContext(), "com.elvovel.chatroom.fileprovider", apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk")),
                            "application/vnd.android.package-archive");

                    startActivity(intent);
                }
            }

            @Override
            public void onProgress(int currentLength) {
                // Values are treated as percentages out of 100, and only a changed value reaches
                // updateProgress, e.g. 42, 42, 43 posts two updates.
                if (lastProgress != currentLength) {
                    updateProgress(currentLength);
                    lastProgress = currentLength;
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }


    /**
     * Shows a value below 100 in the title and bar; at exactly 100 it switches to the install
     * state. On 8.0 and later that state relies on buildInstallIntent, which has already cleared
     * notifications and deleted the channel, so the channel is created again before posting. If no
     * install intent came back, the method returns and nothing is posted. Before 8.0, the finished
     * notification gets a PendingIntent that views the file URI.
     */
    public void updateProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setProgress(100, progress, false);
            if (progress != 100) {
                builder.setContentTitle("下载中..." + progress + "%");
                notification = builder.build();
            } else {
                PendingIntent installIntent = buildInstallIntent();
                if (installIntent == null) return;
                createChannel();
                builder.setContentTitle("点击安装").setOngoing(false);
                builder.setContentIntent(progress >= 100 ? installIntent : PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
                notification = builder.build();
                // Assigning rather than adding leaves auto-cancel as the only flag, so the
                // finished notification clears when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
        } else {
            compatBuilder.setProgress(100, progress, false);
            if (progress != 100) {
                compatBuilder.setContentTitle("下载中..." + progress + "%");
                notification = compatBuilder.build();
            } else {
                Intent certainIntent = new Intent(Intent.ACTION_VIEW);
                certainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                certainIntent.setDataAndType(Uri.fromFile(new File(ConstantSaveFilePath.APP_SAVE_PATH + "/ms.apk")),
                        "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, certainIntent, 0);
                compatBuilder.setContentTitle("点击安装").setOngoing(false).setContentIntent(pendingIntent);
                notification = compatBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
        }
        notificationManager.notify(notificationId, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The URL arrives under the key that start() writes.
        downloadUrl = intent.getStringExtra(EXTRA_URL);
        showProgressNotification();
        startDownload();
    }
}
