/*
 * Sends JPush broadcasts to the application and checks what JpushReceiver starts or posts. For
 * NOTIFICATION_OPENED, the type in the EXTRA JSON chooses the screen: types 0 and 1 open
 * MainActivity (type 1 with index 2), 2 opens PraiseActivity, 3 opens SystemMessageActivity, 9
 * opens a web page with its url, and 12 opens a room by id. For MESSAGE_RECEIVED, the receiver
 * posts a notification whose content intent leads to ActionControllerActivity, which then routes
 * by the payload's action. Without an action it finishes and starts nothing. push always adds the
 * same title and message, so only the action and the EXTRA vary between cases.
 */
package com.elvovel.chatroom.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.activity.ActionControllerActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.PraiseActivity;
import com.elvovel.chatroom.activity.SystemMessageActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.fragment.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JPush's broadcasts reach JpushReceiver (registered in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverFlowTest extends AppTestSupport {

    /** Sends the broadcast the push service would send and returns the screen the app opened. */
    private static Intent push(String action, String extra) throws Exception {
        // sendBroadcast only queues delivery, so the main looper is idled before any started
        // activity is read.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action)
                .putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.TITLE", "小安")
                .putExtra("cn.jpush.android.MESSAGE", "来房间聊聊吧"));
        shadowOf(Looper.getMainLooper()).idle();
        // Activities the receiver starts are recorded on the application's shadow. Taking the
        // intent removes it, so each call returns only its own broadcast's screen, or null when
        // none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent opened(String extra) throws Exception {
        return push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra);
    }

    @Test
    public void openedNotificationOpensTheScreenItsTypeNames() throws Exception {
        // Type 0 opens MainActivity without checking any extra.
        assertEquals(MainActivity.class.getName(), opened("{\"type\":0}").getComponent().getClassName());
        Intent friends = opened("{\"type\":1}");
        assertEquals(MainActivity.class.getName(), friends.getComponent().getClassName());
        // Type 1 opens MainActivity on index 2. The default of 0 would reveal a missing extra.
        assertEquals(2, friends.getIntExtra("INDEX", 0));
        assertEquals(PraiseActivity.class.getName(), opened("{\"type\":2}").getComponent().getClassName());
        assertEquals(SystemMessageActivity.class.getName(), opened("{\"type\":3}").getComponent().getClassName());
        // The url in the type 9 payload is passed unchanged as webUrl.
        Intent page = opened("{\"type\":9,\"url\":\"https://h5.app.example:9445/activity.html\"}");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.app.example:9445/activity.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void openedRoomNotificationEntersTheRoom() throws Exception {
        // This test alone logs 10001 in before the broadcast and sends the intent without push's
        // title and message extras.
        MessageTestSupport.logIn("10001");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":12,\"id\":\"2001\"}"));
        // The room starts only after further asynchronous work, so peekNextStartedActivity, which
        // leaves the intent queued, is polled instead of idling once.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room intent is started as an activity, and showsRoom checks that it displays the
        // room named for id 2001.
        assertTrue(showsRoom(open(room).get(), "午后电台", "2001"));
    }

    @Test
    public void receivedMessagePostsANotificationThatRoutesByItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"action\":\"app_join_voice_dating\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 4; getNotification returns null when nothing was
        // posted under that id, which assertNotNull then reports.
        Notification notification = shadowOf(manager).getNotification(4);
        assertNotNull(notification);
        // The title comes from the TITLE extra that push adds.
        assertEquals("小安", shadowOf(notification).getContentTitle().toString());

        // getSavedIntent returns the intent inside the PendingIntent, so tapping the notification
        // is reproduced without going through the system.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActionControllerActivity.class.getName(), tapped.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so the controller has routed
        // the action before its started intent is read; app_join_voice_dating leads to
        // MainActivity on index 2.
        ActionControllerActivity controller = Robolectric.buildActivity(ActionControllerActivity.class, tapped).setup().get();
        Intent next = shadowOf(controller).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("INDEX", 0));
    }

    @Test
    public void tappedPushWithoutActionOpensNothingAndCloses() throws Exception {
        // The intent the receiver puts behind a notification (showPushNotification), with a payload
        // that names no action.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ActionControllerActivity.class)
                .putExtra("push_data", "{\"roomId\":\"2001\"}")
                .putExtra("notifyId", 0);
        ActionControllerActivity controller = start(ActionControllerActivity.class, tapped);
        // The controller finishes itself and queues no intent, so tapping such a notification
        // leaves the user where they were.
        assertTrue(controller.isFinishing());
        assertNull(shadowOf(controller).getNextStartedActivity());
    }

    @Test
    public void receivedMessageWithoutExtrasPostsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With a null EXTRA the receiver posts nothing, so the manager's count stays 0.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
