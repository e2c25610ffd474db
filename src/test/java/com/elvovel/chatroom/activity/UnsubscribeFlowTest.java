/*
 * Exercises account cancellation from settings. openCodeEntry goes from settings to the cancel
 * notice and then to code entry, and checks that the notice closes on continue. The main test logs
 * in by password, requests an SMS code and reads it from StubBackend, then confirms. It then
 * checks that backing out of the audit screen clears the stored user, and that the same
 * credentials no longer log in.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cancelling the account from settings. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeFlowTest extends AppTestSupport {

    /**
     * This phone is used both to log in and to receive the code, and lastSmsCode is looked up by
     * it.
     */
    private static final String PHONE = "13900000906";

    private static UnsubscribePsdActivity openCodeEntry(String userId) throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings(userId);
        click(settings, R.id.rl_unsubscribe);
        UnsubscribeActivity cancel = (UnsubscribeActivity) follow(settings);
        click(cancel, R.id.tv_continue_cancel);
        assertTrue(cancel.isFinishing());
        return (UnsubscribePsdActivity) follow(cancel);
    }

    @Test
    public void codeToTheLoginPhoneDeletesTheUser() throws Exception {
        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, PHONE, "abc123");
        // Waits for the password login to store user 10906 before settings is opened for that id.
        idleUntil(() -> "10906".equals(MyApplication.getUserId()));
        UnsubscribePsdActivity code = openCodeEntry("10906");
        click(code, R.id.tv_get_code);
        // The code is sent asynchronously; reading it before it exists would give null.
        idleUntil(() -> StubBackend.lastSmsCode(PHONE) != null);
        ((EditText) code.findViewById(R.id.verificationView)).setText(StubBackend.lastSmsCode(PHONE));
        click(code, R.id.rl_youth_confirm_mode);
        idleUntil(code::isFinishing);

        UnsubscribeAuditActivity audit = (UnsubscribeAuditActivity) follow(code);
        // Backing out of the audit screen is what clears the user id and leads to login.
        audit.onBackPressed();
        assertTrue(MyApplication.getUserId().isEmpty());
        assertTrue(follow(audit) instanceof LoginActivity);

        // Logging in again with the same phone and password must now fail and leave the id empty,
        // showing that the user is gone on the backend.
        login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, PHONE, "abc123");
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyApplication.getUserId().isEmpty());
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        UnsubscribePsdActivity code = openCodeEntry("10905");
        // Confirms with verificationView left empty.
        click(code, R.id.rl_youth_confirm_mode);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
    }
}
