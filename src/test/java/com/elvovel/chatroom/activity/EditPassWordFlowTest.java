/*
 * Changes the login password from settings as user 10904. One test logs out and logs in again with
 * the new password, which shows the server stored it. Another checks a too-short password, which
 * is refused at once on the device, and the last a wrong old password, which the server refuses
 * asynchronously.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the login password from settings. */
@RunWith(RobolectricTestRunner.class)
public class EditPassWordFlowTest extends AppTestSupport {

    private static EditPassWordActivity openFromSettings() throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10904");
        click(settings, R.id.rl_password);
        return (EditPassWordActivity) follow(settings);
    }

    private static void type(EditPassWordActivity screen, String old, String password1, String password2) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_password1)).setText(password1);
        ((EditText) screen.findViewById(R.id.et_password2)).setText(password2);
        // All three fields are filled before the confirm tap, so each test sets the whole form in
        // one call.
        click(screen, R.id.tv_confirm);
    }

    @Test
    public void oldAndNewPasswordChangeItOnTheStandIn() throws Exception {
        EditPassWordActivity screen = openFromSettings();
        // For this user the screen asks for the old password, and the field must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.old_password_fl).getVisibility());
        // abc123 is the current password of 10904 on the server; the new one is typed twice.
        type(screen, "abc123", "xyz789", "xyz789");
        idleUntil(screen::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

        // Clearing the user id logs out, so the password login that follows must succeed with
        // xyz789 to set the id back to 10904.
        MyApplication.setUserId("");
        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, "13900000904", "xyz789");
        idleUntil(() -> "10904".equals(MyApplication.getUserId()));
    }

    @Test
    public void shortPasswordIsRefused() throws Exception {
        EditPassWordActivity screen = openFromSettings();
        // Five characters are one short of the six required; the refusal is shown at once, before
        // any request.
        type(screen, "abc123", "xyz78", "xyz78");
        assertEquals("密码不低于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsTheStandInsRefusal() throws Exception {
        EditPassWordActivity screen = openFromSettings();
        type(screen, "nope00", "xyz789", "xyz789");
        // The server's refusal arrives asynchronously, so the test waits for its toast and then
        // checks that the screen stays open.
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }
}
