/*
 * Exercises HenpiUtil.enterRoomWithLogin and the two entry points that lead to it, across rooms
 * 2001 to 2003. roomOpenedBy waits until an activity has started RoomActivity and takes that
 * intent; open and showsRoom then launch it and check the room's title and number. keyDialog and
 * enterKey drive locked room 2002: each enterKey call starts an entry, finds the key dialog, types
 * the key and confirms. For user 10002, room 2001 and room 2003 each answer with a refusal toast
 * and start no activity.
 */
package com.elvovel.chatroom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.fragment.EmptyHost;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.widget.dialog.RoomSetKeyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Entering a room by its number (HenpiUtil.enterRoomWithLogin), as a push opens it
 * (MainActivity with action "toRoom"), and the own room from the add button; the stand-in's
 * answer decides, and the room screen the app starts stays open on that room.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomByNumberFlowTest extends AppTestSupport {

    /**
     * Peeks while polling so the intent stays queued, then takes that same intent once it names
     * RoomActivity.
     */
    private static Intent roomOpenedBy(Activity activity) throws Exception {
        idleUntil(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RoomActivity.class.getName());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openRoomFromAPush() throws Exception {
        MessageTestSupport.logIn("10001");
        // The push carries action toRoom, with the room number passed as a string.
        Intent push = new Intent().putExtra("action", "toRoom").putExtra("roomId", "2001");
        MainActivity main = start(MainActivity.class, push);
        assertTrue(showsRoom(open(roomOpenedBy(main)).get(), "午后电台", "2001"));
    }

    @Test
    public void addButtonOpensTheOwnersRoom() throws Exception {
        MessageTestSupport.logIn("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        // For user 10001 the add button opens room 2001, the same room the push opens.
        main.findViewById(R.id.iv_add).performClick();
        assertTrue(showsRoom(open(roomOpenedBy(main)).get(), "午后电台", "2001"));
    }

    /**
     * A dialog counts as found only once its Dialog exists, because its views are read right
     * after. The array carries the match out of the lambda.
     */
    private static RoomSetKeyDialog keyDialog(AppCompatActivity host) throws Exception {
        RoomSetKeyDialog[] dialog = new RoomSetKeyDialog[1];
        idleUntil(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof RoomSetKeyDialog && ((DialogFragment) f).getDialog() != null) {
                    dialog[0] = (RoomSetKeyDialog) f;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    private static void enterKey(AppCompatActivity host, String key) throws Exception {
        // Each call starts a new entry attempt for room 2002 and expects the locked-room prompt
        // text again.
        HenpiUtil.getInstance().enterRoomWithLogin(host, "2002");
        RoomSetKeyDialog dialog = keyDialog(host);
        assertEquals("房间已上锁，请输入密码",
                ((TextView) dialog.getView().findViewById(R.id.dialog_room_key_tv)).getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.verifyEditText)).setText(key);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // Idles so the confirm's toast or room start happens before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedRoomAsksForItsKey() throws Exception {
        MessageTestSupport.logIn("10002");
        EmptyHost host = start(EmptyHost.class, new Intent());
        // An empty key and a two-digit key are each refused with a toast and start nothing; only
        // the four-digit 8888 opens the room.
        enterKey(host, "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        enterKey(host, "88");
        assertEquals("密码长度请设置为4位！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).peekNextStartedActivity());
        enterKey(host, "8888");
        assertTrue(showsRoom(open(roomOpenedBy(host)).get(), "夜听故事", "2002"));
    }

    @Test
    public void kickedOutAndFullRoomsRefuse() throws Exception {
        MessageTestSupport.logIn("10002");
        EmptyHost host = start(EmptyHost.class, new Intent());
        HenpiUtil.getInstance().enterRoomWithLogin(host, "2001");
        // Both refusals show up only as the latest toast, so each one is awaited before the next
        // attempt.
        idleUntil(() -> "你已被踢出该房间，暂时不能进入".equals(ShadowToast.getTextOfLatestToast()));
        HenpiUtil.getInstance().enterRoomWithLogin(host, "2003");
        idleUntil(() -> "该房间已满员，请尝试其他房间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).peekNextStartedActivity());
    }
}
