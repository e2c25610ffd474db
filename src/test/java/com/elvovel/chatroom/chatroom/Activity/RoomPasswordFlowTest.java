/*
 * Enters locked room 2002 from the home list as the guest. Hot row 1 opens a PasswordDialog. An
 * empty entry is refused in the dialog itself. A wrong one is refused by the server, and no
 * activity starts. The right one starts a RoomActivity showing the room's name and lock icon.
 * RoomRoutes.joinsOf counts the server's joins for the room: 0 after the wrong password, 1 after
 * the right one.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A room locked on the stand-in asks for its password. */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordFlowTest extends RoomTestSupport {

    /**
     * Waits until the latest dialog is a PasswordDialog that is showing; the third try taps the
     * row again and does not reuse the first dialog.
     */
    private Dialog passwordDialogAfterTap() throws Exception {
        tapHotRowOnly(1);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the password, taps submit and idles the main looper, so any toast or server reply
     * posted there has been handled when it returns.
     */
    private static void submit(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.verificationView)).setText(password);
        dialog.findViewById(R.id.sumb_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneEnters() throws Exception {
        home(GUEST);
        Dialog dialog = passwordDialogAfterTap();

        // An empty password gets a toast and leaves the dialog open.
        submit(dialog, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        submit(dialog, "1111");
        idleUntil(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No start intent is queued after the wrong password, so the room was not entered.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(0, RoomRoutes.joinsOf("2002"));

        submit(passwordDialogAfterTap(), "8888");
        // The right password queues the RoomActivity intent, which the test opens itself.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RoomActivity room = open(shadowOf(main).getNextStartedActivity()).get();
        assertFalse(room.isFinishing());
        assertEquals("夜听故事", room.mTvRoomName.getText().toString());
        assertEquals(View.VISIBLE, room.mLockImg.getVisibility());
        assertEquals(1, RoomRoutes.joinsOf("2002"));
    }
}
