/*
 * Shows PrivateMsgChatFragment as a dialog over an empty host activity, with the peer given to
 * setPeerInfo before show, and follows one conversation through it. The @Before signs 10001 in and
 * delivers one message from 10002, so the dialog opens with that message as history. The test then
 * sends a message, checks that MessageRoutes received it, delivers a reply and checks the order
 * shown. Last, the first item of the more menu puts the peer on the IM blacklist.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ChatViews;
import com.elvovel.chatroom.stub.server.MessageRoutes;
import com.elvovel.chatroom.util.HenpiUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgPush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The chat inside a room (PrivateMsgChatFragment), shown as the user card's 私信 shows it
 * (setPeerInfo, then show in the card's fragment manager; the card and the room are other areas').
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatDialogFlowTest extends AppTestSupport {

    @Before
    public void loggedInWithAConversation() throws Exception {
        MessageTestSupport.logIn("10001");
        // Delivering this before the dialog exists means the message has to come from the loaded
        // history, not from a live update.
        MsgPush.deliverText("10002", "阿宁", "晚上好", MessageTestSupport.from("10002", "阿宁"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatsInTheRoomAndBlacklists() throws Exception {
        EmptyHost room = start(EmptyHost.class, new Intent());
        PrivateMsgChatFragment chat = new PrivateMsgChatFragment();
        // setPeerInfo is called before show, so the peer is known when the view is created; the
        // header assertion below reads that nickname.
        chat.setPeerInfo("10002", "阿宁", "");
        chat.show(room.getSupportFragmentManager(), "PrivateMsgChatFragment");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = chat.getView();
        assertEquals("阿宁", ((TextView) dialog.findViewById(R.id.header_tv_text)).getText().toString());
        View messages = dialog.findViewById(R.id.message_fragment_container);
        // The history loads asynchronously, so the test polls until the earlier message is among
        // the shown texts.
        idleUntil(() -> ChatViews.shown(messages).contains("晚上好"));

        ChatViews.type(messages, "来麦上聊");
        idleUntil(() -> ChatViews.shown(messages).contains("来麦上聊"));
        // Sending goes through MessageRoutes: exactly one private message to 10002 is recorded
        // there, the typed text.
        assertEquals(Collections.singletonList("来麦上聊"), MessageRoutes.privateMessagesTo("10002"));
        MsgPush.deliverText("10002", "阿宁", "好呀", MessageTestSupport.from("10002", "阿宁"));
        idleUntil(() -> ChatViews.shown(messages).contains("好呀"));
        // The full list is oldest first: the history, then the own message, then the reply.
        assertEquals(Arrays.asList("晚上好", "来麦上聊", "好呀"), ChatViews.shown(messages));

        dialog.findViewById(R.id.more_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加入黑名单", more.getListView().getAdapter().getItem(0));
        shadowOf(more).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the toast and the IM's blacklist are checked, so a success message without the
        // service call would not pass.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList("10002"));
    }
}
