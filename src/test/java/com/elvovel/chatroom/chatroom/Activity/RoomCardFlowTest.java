/*
 * Opens a room as OWNER with GUEST present, through ownerWithGuest, and drives the user card of a
 * listed user. One test checks the card's id, level and fans, then each button in turn: follow,
 * private message, chat mention and report. A new card is opened after a short pause for each
 * button. The other test checks that the card on row 0 refuses a private message.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.chatroom.manger.dialog.UserCardDialog;
import com.elvovel.chatroom.fragment.PrivateMsgChatFragment;
import com.elvovel.chatroom.widget.dialog.ChatDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The user card of a listed user. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardFlowTest extends RoomManageFlowSupport {

    /**
     * Reads the text of a TextView inside the card's dialog.
     */
    static String text(UserCardDialog card, int id) {
        return ((TextView) card.getDialog().findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view inside the card's dialog, then runs pending main-looper tasks so that the
     * click's effects can be seen.
     */
    static void tap(UserCardDialog card, int id) {
        card.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper by 400 ms, so delayed tasks from the last action run before the
     * next one.
     */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theCardShowsTheGuestAndItsButtonsWork() throws Exception {
        RoomActivity room = ownerWithGuest();
        UserCardDialog card = guestCard(room);
        assertEquals("ID号:10002", text(card, R.id.tv_user_code));
        assertEquals("5", text(card, R.id.tv_user_level));
        assertEquals("30", text(card, R.id.tv_fans));
        tap(card, R.id.tv_user_attention);
        // The follow finishes asynchronously, so the test waits for the button's label to change.
        idleUntil(() -> "已关注".equals(text(card, R.id.tv_user_attention)));
        // Asks the backend directly for OWNER's view of GUEST. A relation of 1 confirms that the
        // follow was stored, not just shown.
        assertEquals(1, RoomManageTestSupport.post("room/getRoomUserInfo", "roomId", "2001", "userId", OWNER,
                "uid", GUEST, "signstr", "").getAsJsonObject("data").get("relation").getAsInt());

        pause();
        // A new card is opened for each button.
        tap(guestCard(room), R.id.tv_msg);
        assertNotNull(shown(room, PrivateMsgChatFragment.class));
        shown(room, PrivateMsgChatFragment.class).dismiss();

        pause();
        tap(guestCard(room), R.id.tv_chat);
        // The chat dialog's first child is its EditText, prefilled with an at sign, the guest's
        // name and a trailing space.
        assertEquals("@阿宁 ", ((EditText) ((ViewGroup) shown(room, ChatDialog.class).getView()).getChildAt(0)).getText().toString());
        shown(room, ChatDialog.class).dismiss();

        pause();
        tap(guestCard(room), R.id.tv_report);
        Intent report = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportRoomActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the guest's id under PRI_USER_ID.
        assertEquals(GUEST, report.getStringExtra("PRI_USER_ID"));
    }

    @Test
    public void noPrivateMessageToOneself() throws Exception {
        RoomActivity room = ownerWithGuest();
        // Row 0 is OWNER's own entry, so its message button refuses with a toast.
        tap(card(room, 0, "小安"), R.id.tv_msg);
        assertEquals("不可以给自己发私信哦~", ShadowToast.getTextOfLatestToast());
    }
}
