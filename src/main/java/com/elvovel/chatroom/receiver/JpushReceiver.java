/*
 * Turns push broadcasts from the JPush SDK into on-screen results. Custom messages become a local
 * notification, and taps on SDK notifications open a screen chosen by a type code in the push
 * extras. Custom-message payloads are parsed as JSON into PushBean, whose action picks a
 * notification id; tapping that notification opens ActionControllerActivity with the raw payload
 * attached. Opened-notification payloads are parsed into JpushBean and routed in handleOpenedPush.
 * A shared-preferences flag remembers that the default channel exists so it is created once.
 */
package com.elvovel.chatroom.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ActionControllerActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.PraiseActivity;
import com.elvovel.chatroom.activity.SystemMessageActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.entity.JpushBean;
import com.elvovel.chatroom.entity.PushBean;
import com.elvovel.chatroom.util.HenpiUtil;

public class JpushReceiver extends BroadcastReceiver {

    /**
     * Registers the default notification channel on Android 8.0 and later, the only versions where
     * channels exist, and records success in shared preferences. The "default_channel" flag is set
     * only when the system manager was obtained, so a failed lookup lets the next notification try
     * again.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Create the NotificationChannel
        String channelName = "预设频道";
        String channelDescription = "预设频道";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel =
                new NotificationChannel(context.getString(R.string.default_channel_id), channelName, importance);
        mChannel.setDescription(channelDescription);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
            SPUtils.getInstance().put("default_channel", true);
        }
    }

    /**
     * Routes a tapped notification by its type code: 12 enters a room through HenpiUtil and
     * returns; 9 opens the given URL in WebViewActivity; 0 opens MainActivity; 1 opens
     * MainActivity with INDEX 2; 2 opens PraiseActivity; 3 opens SystemMessageActivity. Any other
     * code starts nothing, and so does a missing bundle or payload, a 9 with no url, or a 12 with
     * no id. Parse errors are swallowed by the catch, so a malformed payload is ignored silently.
     */
    private void handleOpenedPush(Context context, Bundle bundle) {
        Intent intent;
        if (bundle != null) {
            String pushData = bundle.getString("cn.jpush.android.EXTRA");
            if (pushData != null) {
                try {
                    if (context != null) {
                        JpushBean jpushBean = new Gson().fromJson(pushData, JpushBean.class);
                        if (jpushBean != null) {
                            switch (jpushBean.type) {
                                case 12:
                                    if (jpushBean != null && jpushBean.id != null) {
                                        HenpiUtil.getInstance().enterRoomWithLogin(context, jpushBean.id);
                                    }
                                    return;
                                case 9:
                                    if (jpushBean.url != null) {
                                        intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("webUrl", jpushBean.url);
                                    } else {
                                        return;
                                    }
                                    break;
                                case 0:
                                    intent = new Intent(context, MainActivity.class);
                                    break;
                                case 1:
                                    intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("INDEX", 2);
                                    break;
                                case 2:
                                    intent = new Intent(context, PraiseActivity.class);
                                    break;
                                case 3:
                                    intent = new Intent(context, SystemMessageActivity.class);
                                    break;
                                default:
                                    return;
                            }
                            // A broadcast receiver's context is not an activity, so starting an
                            // activity from it needs a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posts a local notification for a custom message. Title and text come from the SDK's TITLE
     * and MESSAGE extras, and the action string picks the notification id. Any exception,
     * including one from a null action or bundle, is logged instead of thrown.
     */
    public static void showPushNotification(Context context, String action, String pushData, Bundle bundle) {
        NotificationManager manager = null;
        try {
            Intent intent = null;
            String notificationTitle = bundle.getString("cn.jpush.android.TITLE");
            String notificationText = bundle.getString("cn.jpush.android.MESSAGE");
            // Known actions map to ids 1 through 8 and anything else keeps 0, e.g. "app_join_home"
            // gives 3. A new message with the same action reuses the id and replaces the earlier
            // notification.
            int notifyId = 0;
            if (action.equals("app_join_room")) {
                notifyId = 1;
            } else if (action.equals("app_join_activity_h5")) {
                notifyId = 2;
            } else if (action.equals("app_join_home")) {
                notifyId = 3;
            } else if (action.equals("app_join_voice_dating")) {
                notifyId = 4;
            } else if (action.equals("app_join_fans_list")) {
                notifyId = 5;
            } else if (action.equals("app_join_prop_shop")) {
                notifyId = 6;
            } else if (action.equals("app_join_im_message")) {
                notifyId = 7;
            } else if (action.equals("app_join_user_userdetail")) {
                notifyId = 8;
            }
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            intent = new Intent(context, ActionControllerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("push_data", pushData);
            intent.putExtra("notifyId", notifyId);
            // The id doubles as the request code, so each action keeps its own PendingIntent, and
            // FLAG_UPDATE_CURRENT swaps in the newest push_data for that action.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // notification
            Notification notification;
            // Channel creation runs only until the preference flag is set. On older versions the
            // compat builder does not use the channel id.
            if (!SPUtils.getInstance().getBoolean("default_channel")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createDefaultChannel(context);
            }

            notification = new NotificationCompat.Builder(context, context.getString(R.string.default_channel_id))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setContentIntent(contentIntent)
                    .build();

            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(notifyId, notification);
        } catch (Exception e) {
            LogUtils.e("notify", String.format("handlePushMsg() Exception = %s", e.toString()));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String pushData = bundle.getString("cn.jpush.android.EXTRA");
        // Registration and notification-received broadcasts are accepted but do nothing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //自定义JPush的广播接收器--获取RegistrationId
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //自定义JPush的广播接收器--接受自定义消息
            if (pushData != null) {
                // Only the action is read from the bean here; the whole JSON string is still
                // passed on, so ActionControllerActivity receives it unchanged.
                PushBean bean = new Gson().fromJson(pushData, PushBean.class);
                if (bean != null) {
                    showPushNotification(context, bean.action, pushData, bundle);
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            //自定义JPush的广播接收器--接受通知栏消息

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            handleOpenedPush(context, bundle);
        }
    }
}
