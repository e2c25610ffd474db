/*
 * Drives the one-to-one chat screen under Robolectric. Each test logs in as 10001 with one text
 * from 10002 already delivered, opens the chat by tapping a row in the message tab's list, and
 * types into the chat view. The first test checks three things: the history, a sent message and a
 * later pushed message show in that order, and only the typed text reached the private-message
 * route for 10002. The other two check that a send is refused when a mute notification was pushed
 * or the other user has blocked this one. In each refusal a toast appears and the shown messages
 * stay at the history alone.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MessageTabHost;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.fragment.Rows;
import com.elvovel.chatroom.stub.server.MessageRoutes;
import com.elvovel.chatroom.util.HenpiUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgPush;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The one-to-one chat (PrivateMsgActivity), opened from the recent chats' row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PrivateChatFlowTest extends AppTestSupport {

    @Before
    public void loggedInWithAConversation() throws Exception {
        // The delivered text makes the conversation that the message tab lists, and idling the
        // main looper lets its handlers run before any test opens that list.
        MessageTestSupport.logIn("10001");
        MsgPush.deliverText("10002", "阿宁", "晚上好", MessageTestSupport.from("10002", "阿宁"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mute flags live as long as the process; the next test starts unmuted. */
    @After
    public void unmuted() {
        // The UI kit and the application each hold a mute flag, so both are reset.
        NimUIKit.setIsPlatMute(false);
        MyApplication.platformMuted = false;
    }

    /**
     * Waits until the list holds two items, taps the row at adapter position 1 and returns the
     * activity that tap started.
     */
    private static Activity openChatFromTheList() throws Exception {
        MessageTabHost host = start(MessageTabHost.class, new Intent());
        RecyclerView list = host.findViewById(R.id.rv_message);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        Rows.tap(list, 1);
        return follow(host);
    }

    /**
     * The container is looked up on every call, not kept, and the first test's wait checks it for
     * null before reading the shown messages.
     */
    private static View chat(Activity activity) {
        return activity.findViewById(R.id.message_fragment_container);
    }

    @Test
    public void historySendThroughServerThenImAndReceive() throws Exception {
        Activity activity = openChatFromTheList();
        assertTrue(activity instanceof PrivateMsgActivity);
        assertEquals("阿宁", ((TextView) activity.findViewById(R.id.header_tv_text)).getText().toString());
        // The history from setup must be on screen before typing, so the final order check sees it
        // first.
        idleUntil(() -> chat(activity) != null && ChatViews.shown(chat(activity)).contains("晚上好"));

        ChatViews.type(chat(activity), "你好呀");
        idleUntil(() -> ChatViews.shown(chat(activity)).contains("你好呀"));
        // Only the typed text is listed for 10002, because the setup text came in from 10002 and
        // was never sent.
        assertEquals(Collections.singletonList("你好呀"), MessageRoutes.privateMessagesTo("10002"));

        // This second push arrives while the chat is open, so it must appear without reopening the
        // screen.
        MsgPush.deliverText("10002", "阿宁", "明天见", MessageTestSupport.from("10002", "阿宁"));
        idleUntil(() -> ChatViews.shown(chat(activity)).contains("明天见"));
        assertEquals(Arrays.asList("晚上好", "你好呀", "明天见"), ChatViews.shown(chat(activity)));
    }

    @Test
    public void platformMutedSendsNothing() throws Exception {
        // the home list registers this observer; the server's mute notification reaches it
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(HenpiUtil.getInstance().notificationObserver, true);
        // The pushed notification marks user 10001, the logged-in user, as muted before the chat
        // is opened.
        MsgPush.deliverCustomNotification("{\"isPlatMute\":true,\"type\":\"platMuteNotification\",\"userId\":10001}");
        Activity activity = openChatFromTheList();
        ChatViews.type(chat(activity), "在吗");
        // A single idle is used here, and the toast and the list are checked right after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您现在被全平台禁言中无法发言", ShadowToast.getTextOfLatestToast());
        // Only the setup history remains, so the refused text never became a shown message.
        assertEquals(Collections.singletonList("晚上好"), ChatViews.shown(chat(activity)));
        assertTrue(MessageRoutes.privateMessagesTo("10002").isEmpty());
    }

    @Test
    public void blockedByTheOtherUser() throws Exception {
        // The block is in place before the chat opens, and the refusal toast is awaited with
        // idleUntil rather than checked after one idle.
        MsgPush.blockedBy("10002");
        Activity activity = openChatFromTheList();
        ChatViews.type(chat(activity), "在吗");
        idleUntil(() -> "你被对方拉黑了哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("晚上好"), ChatViews.shown(chat(activity)));
    }
}
