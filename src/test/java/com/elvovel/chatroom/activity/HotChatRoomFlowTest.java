/*
 * Drives the chat-square screen end to end under Robolectric as user 10001. It starts
 * HotChatRoomActivity on one room id, injects an incoming text from user 10002 through
 * ChatRoomPush, sends one message from the input box, and checks that a second send right after is
 * refused with a toast and never listed. It then reads the room's history through ChatRoomService
 * and the chat list through RServices, and expects the sent text in both. Every step after a
 * start, push, send or request waits with idleUntil, because the callbacks arrive asynchronously
 * and must land before the next assertion.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HomeRecommendEntity;
import com.elvovel.chatroom.entity.HotDanmuListInfo;
import com.elvovel.chatroom.http.RServices;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomPush;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The chat square: its IM room's messages, a post the square keeps, the 15 s pause. */
@RunWith(RobolectricTestRunner.class)
public class HotChatRoomFlowTest extends AppTestSupport {

    /**
     * Room id used for the "roo_id" extra, the pushed message and the history pull; all three must
     * agree or the message lands in a room the screen is not showing.
     */
    private static final String SQUARE = "square";

    /**
     * Collects the content of every message the list's MsgAdapter holds, in adapter order. With no
     * adapter set yet, getData() would throw on the null cast result.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (IMMessage m : ((MsgAdapter) list.getAdapter()).getData()) {
            texts.add(m.getContent());
        }
        return texts;
    }

    @Test
    public void theSquareShowsItsMessagesAndKeepsAPost() throws Exception {
        MyApplication.setUserId("10001");
        HotChatRoomActivity square = start(HotChatRoomActivity.class,
                new Intent().putExtra("roo_id", SQUARE));
        RecyclerView list = square.findViewById(R.id.messageListView);
        // The adapter is attached after start, so the test waits for it before shown() is used.
        idleUntil(() -> list.getAdapter() != null);

        // Delivers a text from user 10002 into the square, as if it had come from the IM room.
        ChatRoomPush.deliverText(SQUARE, "10002", "有人一起听歌吗", null);
        idleUntil(() -> shown(list).contains("有人一起听歌吗"));

        EditText input = square.findViewById(R.id.editTextMessage);
        input.setText("我来啦");
        square.findViewById(R.id.buttonSendMessage).performClick();
        idleUntil(() -> shown(list).contains("我来啦"));

        input.setText("再说一句");
        square.findViewById(R.id.buttonSendMessage).performClick();
        // The second click comes right after a successful send, inside the 15 s window, so the
        // activity shows the repeat-send toast instead of sending.
        assertEquals("15s内不能重复发送哦~", ShadowToast.getTextOfLatestToast());
        // The refused text must not reach the list.
        assertTrue(!shown(list).contains("再说一句"));

        // The square's IM room holds the post, and so does the stand-in's chat square.
        List<String> history = new ArrayList<>();
        // Reads up to 10 messages backwards from the newest: Long.MAX_VALUE as the anchor time
        // with QUERY_OLD starts from now.
        NIMClient.getService(ChatRoomService.class).pullMessageHistoryEx(SQUARE, Long.MAX_VALUE, 10,
                QueryDirectionEnum.QUERY_OLD).setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
            @Override
            public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
                for (ChatRoomMessage m : messages) {
                    history.add(m.getContent());
                }
            }
        });
        // The callback fills history on a later looper turn, so the test polls for the sent text
        // instead of asserting at once.
        idleUntil(() -> history.contains("我来啦"));
        // execute() runs the call synchronously on this thread; the empty TreeMap sends no query
        // parameters.
        HotDanmuListInfo info = RServices.get(square).getHostDanmuList(new TreeMap<String, String>()).execute().body();
        List<String> posts = new ArrayList<>();
        for (HomeRecommendEntity.ChatSquareBean.ChatListBean entry : info.getData().getChatList()) {
            posts.add(entry.getNickname() + ":" + entry.getContent());
        }
        // Each entry is compared as "nickname:content", and the whole list is the failure message
        // so a miss shows what came back.
        assertTrue(posts.toString(), posts.contains("小安:我来啦"));
    }
}
