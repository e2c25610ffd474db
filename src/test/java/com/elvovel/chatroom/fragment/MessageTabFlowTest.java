/*
 * Signs user 10001 in to the message SDK and pushes three private texts from two senders. It then
 * opens MainActivity's message tab and checks the recent-chat list: the newest sender's row with
 * its unread count, and the older one below it. Taps on the system-message and comment rows should
 * open their activities. The list has a header at position 0, so chats start at position 1. ownRow
 * keeps row lookups inside the tab's own layout.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.MessageActivity;
import com.elvovel.chatroom.activity.SystemMessageActivity;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.bottombar.BottomBarLayout;
import com.netease.nimlib.sdk.msg.MsgPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The message tab (MessageFragmentV3 hosting MessageFragment) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageTabFlowTest extends AppTestSupport {

    /** The extension a private message carries: the sender's id and name. */
    private static Map<String, Object> from(String id, String nick) {
        // The map carries the sender's unid, nickname and an empty avatar under the keys the
        // message rows read.
        Map<String, Object> ext = new HashMap<>();
        ext.put("unid", id);
        ext.put("sender_user_nikeName", nick);
        ext.put("sender_user_avatar", "");
        return ext;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message page's own row (the list inside the page has a header row of the same id). */
    private static View ownRow(View view, int id) {
        // Returns the first view with the id, depth first. It does not enter the private chat
        // list's container, whose header holds rows with the same ids.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && view.getId() != R.id.private_msg_list_frag_parent_rl) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ownRow(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheRecentChatsAndItsRowsOpenTheInboxes() throws Exception {
        MineTestSupport.logIn("10001", 0);
        MyApplication.setYunxinToken("yx-10001");
        HenpiUtil.getInstance().loginNim(false);
        shadowOf(Looper.getMainLooper()).idle();
        MsgPush.deliverText("10002", "阿宁", "晚上好", from("10002", "阿宁"));
        // The short sleeps give each message a later time, so 小北's messages are the newest and
        // that row comes first.
        Thread.sleep(5);
        MsgPush.deliverText("10003", "小北", "一起听歌吗", from("10003", "小北"));
        Thread.sleep(5);
        MsgPush.deliverText("10003", "小北", "在吗", from("10003", "小北"));

        MainActivity main = start(MainActivity.class, new Intent());
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        // The bottom bar's second child is the message tab.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof MessageFragmentV3);

        RecyclerView list = main.findViewById(R.id.rv_message);
        // Three items: the header and one row for each sender.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // a frame passes: the page is laid out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View newest = Rows.row(list, 1);
        assertEquals("小北", text(newest, R.id.private_chat_list_name_tv));
        // 小北 sent two messages, so the row shows 2 unread; 阿宁 sent one.
        assertEquals("2", text(newest, R.id.private_chat_list_unread_tv));
        assertEquals("阿宁", text(Rows.row(list, 2), R.id.private_chat_list_name_tv));
        assertEquals("1", text(Rows.row(list, 2), R.id.private_chat_list_unread_tv));

        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // start caused by the comment row.
        ownRow(main.currentFragment.getView(), R.id.rl_system_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        ownRow(main.currentFragment.getView(), R.id.rl_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
