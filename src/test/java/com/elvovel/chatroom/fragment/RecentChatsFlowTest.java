/*
 * Checks the message tab's recent chats list in MessageTabHost against conversations pushed
 * through MsgPush after MessageTestSupport.logIn has reset the message routes and signed 10001 in
 * to the IM. The @Before delivers one message from the system account 10000 and three from two
 * users, so the list holds a header for 10000 plus one row per user, three adapter items in all.
 * list waits for that count, and Rows reads and presses rows by adapter position. The first test
 * follows the list through a new message, a long-press delete and a tap. The second adds a like
 * notice from a fourth user, which the list leaves out.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PrivateMsgActivity;
import com.elvovel.chatroom.util.HenpiUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgPush;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab's recent chats (MessageFragment hosting MessageChildFragment, started in a
 * test host as MessageFragmentV3 hosts it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecentChatsFlowTest extends AppTestSupport {


    /** The seed user 10001 is logged in and signed in to the IM; 10002, 10003 and the system account wrote. */
    @Before
    public void loggedInWithConversations() throws Exception {
        // logIn idles the main looper after the IM login, so the login is complete before any
        // message below is delivered.
        MessageTestSupport.logIn("10001");
        // The system account's message carries a null extension with no sender fields. Its
        // conversation becomes the list header, not a row.
        push("10000", "系统通知", "欢迎来到语音聊天室", null);
        push("10002", "阿宁", "晚上好", MessageTestSupport.from("10002", "阿宁"));
        push("10003", "小北", "一起听歌吗", MessageTestSupport.from("10003", "小北"));
        // Two messages from 10003 give it an unread count of 2. Because they are delivered after
        // 10002's message, 10003 comes first in newest-first order.
        push("10003", "小北", "在吗", MessageTestSupport.from("10003", "小北"));
        // Idling here lets the pushed messages reach the recent contacts before any test starts
        // the host.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other side writes; messages a few milliseconds apart, as typed. */
    static void push(String from, String nick, String text, Map<String, Object> ext) throws InterruptedException {
        // Thread.sleep passes real time, not looper time, so each message gets a later timestamp
        // than the one before. Without it, two pushes could share a time and make the newest-first
        // order ambiguous.
        Thread.sleep(5);
        MsgPush.deliverText(from, nick, text, ext);
    }

    private static RecyclerView list(MessageTabHost host) throws Exception {
        RecyclerView list = host.findViewById(R.id.rv_message);
        // The count 3 is the header plus the two user conversations. Waiting for that count, not
        // just for an adapter, keeps rows from being read before the recent contacts have loaded.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsChatsWithSystemHeaderMovesNewToTopDeletesAndOpens() throws Exception {
        MessageTabHost host = start(MessageTabHost.class, new Intent());
        RecyclerView list = list(host);
        // header (system account) + the two conversations, the newest first
        View header = Rows.row(list, 0);
        assertEquals("系统消息", text(header, R.id.sys_message_tv));
        assertEquals("欢迎来到语音聊天室", text(header, R.id.sys_message_tip_tv));
        // The header's count is 1, from the single system message.
        assertEquals("1", text(header, R.id.tv_system_num));
        View first = Rows.row(list, 1);
        assertEquals("小北", text(first, R.id.private_chat_list_name_tv));
        assertEquals("在吗", text(first, R.id.private_chat_list_content_tv));
        // The 2 is the two messages pushed by 10003 in the @Before.
        assertEquals("2", text(first, R.id.private_chat_list_unread_tv));
        assertEquals("阿宁", text(Rows.row(list, 2), R.id.private_chat_list_name_tv));

        // the other user writes again: that row moves to the top with its count
        push("10002", "阿宁", "睡了吗", MessageTestSupport.from("10002", "阿宁"));
        // The new message makes 10002 the newest, so it moves to row 1 while the header stays at
        // position 0. The test waits for the move before reading the row.
        idleUntil(() -> "阿宁".equals(text(Rows.row(list, 1), R.id.private_chat_list_name_tv)));
        assertEquals("睡了吗", text(Rows.row(list, 1), R.id.private_chat_list_content_tv));
        // The unread count is now 2: the earlier message plus this one.
        assertEquals("2", text(Rows.row(list, 1), R.id.private_chat_list_unread_tv));

        // a long press deletes the conversation (on the IM replacement too)
        Rows.longPress(list, 2);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除该聊天", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the header and 10002 remain.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> kept = new ArrayList<>();
        // Querying the IM service afterwards shows that the delete removed 10003's recent contact
        // as well, not only the adapter row. The remaining contacts come back newest first, so
        // 10002 precedes 10000.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                for (RecentContact c : result) {
                    kept.add(c.getContactId());
                }
            }
        });
        // The query's callback is posted to the main looper, so the list is filled only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("10002", "10000"), kept);

        // a tap opens the one-to-one chat with that user
        Rows.tap(list, 1);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivateMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("account"));
    }

    @Test
    public void aHiddenNoticeLeavesTheSystemAccountInTheHeaderOnly() throws Exception {
        // The newest conversation holds only a like notice, which the list hides (chat notices off).
        Map<String, Object> like = MessageTestSupport.from("10004", "小西");
        // The type userEnjoyNotification marks this message as a like notice instead of a chat
        // message.
        like.put("type", "userEnjoyNotification");
        push("10004", "小西", "赞了你", like);
        // The host starts after the push, so the like conversation is the newest one, yet the rows
        // below show that it is left out.
        MessageTabHost host = start(MessageTabHost.class, new Intent());
        RecyclerView list = list(host);
        assertEquals("欢迎来到语音聊天室", text(Rows.row(list, 0), R.id.sys_message_tip_tv));
        assertEquals("小北", text(Rows.row(list, 1), R.id.private_chat_list_name_tv));
        assertEquals("阿宁", text(Rows.row(list, 2), R.id.private_chat_list_name_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // After one more idle the count is still 3, so the hidden conversation never shows up
        // later as a fourth item.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
