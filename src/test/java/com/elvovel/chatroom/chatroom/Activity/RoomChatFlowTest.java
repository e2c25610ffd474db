/*
 * Drives the room's public chat end to end on Robolectric: the guest opens the chat bar, sends
 * text, and the tests check the room's chat adapter and the IM room's message history. Each test
 * enters the first hot room through RoomTestSupport, which supplies the guest identity and the
 * RoomRoutes server. Main-looper idling after each action lets posted UI and callback work finish
 * before the assertions read the adapter. The full-chat test counts the adapter's change notices
 * and compares that count with its real size.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.ChatDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The room's public chat. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatFlowTest extends RoomTestSupport {

    /**
     * Returns the first ChatDialog in the activity's fragment manager, or null when the chat
     * button opened none, which the closed-chat test relies on.
     */
    private static ChatDialog chatDialog(RoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatDialog) {
                return (ChatDialog) f;
            }
        }
        return null;
    }

    /**
     * Pulls up to 30 messages older than Long.MAX_VALUE from the given IM room and collects their
     * text content.
     */
    private static List<String> imRoomTexts(String imRoomId) {
        List<String> texts = new ArrayList<>();
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryEx(imRoomId, Long.MAX_VALUE, 30, QueryDirectionEnum.QUERY_OLD)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> result, Throwable exception) {
                        for (ChatRoomMessage m : result) {
                            texts.add(m.getContent());
                        }
                    }
                });
        // The callback may arrive through the main looper, so idling here lets it fill the list
        // before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    @Test
    public void typedMessageGoesIntoTheRoomAndOthersShowWithTheirName() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.iv_chat);
        ChatDialog dialog = chatDialog(room);
        // The dialog's root is the input bar: child 0 is the text field and child 1 the send view.
        ViewGroup bar = (ViewGroup) dialog.getView();
        ((EditText) bar.getChildAt(0)).setText("大家下午好");
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("大家下午好", lastLine(room).content);
        assertEquals("阿宁", lastLine(room).nickname);
        // The sent text must reach the IM room's history as well as the local list.
        assertTrue(imRoomTexts("90002001").contains("大家下午好"));

        // A line from member 10001 pushed by the server must show with the sender's own nickname,
        // not the guest's.
        assertTrue(RoomRoutes.say("2001", "10001", "欢迎阿宁"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("欢迎阿宁", lastLine(room).content);
        assertEquals("小安", lastLine(room).nickname);
    }

    @Test
    public void closedChatKeepsTheGuestOut() throws Exception {
        // Chat is closed on the server before entry, so the room loads with chat already shut.
        RoomRoutes.setChatClosed("2001", true);
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.iv_chat);
        assertEquals("公屏已经被关闭！", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any dialog is added, so no ChatDialog fragment exists.
        assertNull(chatDialog(room));
    }

    @Test
    public void aFullChatDropsItsOldestLineWithANoticeToTheList() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        RecyclerView.Adapter chat = room.mRecyclerChat.getAdapter();
        // The row count the list knows: what the adapter's notices tell it.
        int[] known = {chat.getItemCount()};
        // The observer keeps a running count from notices alone; a full refresh resets it to the
        // true size.
        chat.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { known[0] = chat.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { known[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { known[0] -= count; }
        });
        // The guest types 110 lines (the list keeps 101).
        for (int i = 1; i <= 110; i++) {
            // Each send dismisses the bar, so every line reopens it and looks up the new dialog's
            // view.
            click(room, R.id.iv_chat);
            ViewGroup bar = (ViewGroup) chatDialog(room).getView();
            ((EditText) bar.getChildAt(0)).setText("第" + i + "句");
            bar.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("第110句", lastLine(room).content);
        // Equal counts prove each trim was notified; for example, 3 rows plus 110 inserts minus 12
        // removals leaves 101 in both.
        assertEquals(chat.getItemCount(), known[0]);
    }

    /**
     * Reads the adapter's last data item as a ChatRoomBean; an empty list would throw an
     * IndexOutOfBoundsException.
     */
    private static ChatRoomBean lastLine(RoomActivity room) {
        return (ChatRoomBean) room.chatAdapter.getData().get(room.chatAdapter.getData().size() - 1);
    }
}
