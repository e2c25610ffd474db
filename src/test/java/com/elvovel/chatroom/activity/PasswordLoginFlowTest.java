/*
 * Opens the password login screen from the SMS login screen's title and submits a phone and
 * password. It checks three outcomes: a good pair stores the user id and profile in MyApplication,
 * starts the main screen and finishes the login screen; a wrong password shows the server's
 * message and stores nothing; and a blank password is turned away with a toast before any request.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with a password, from the SMS login screen's title. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginFlowTest extends AppTestSupport {

    static LoginPasswordActivity openPasswordLogin() throws Exception {
        // Called before the login screen starts, so whatever it sets is in place for the title
        // tap.
        AccountTests.allowTaps();
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_title);
        return (LoginPasswordActivity) follow(login);
    }

    /**
     * Fills both fields and submits in one step; every test goes through here.
     */
    static void type(LoginPasswordActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        click(screen, R.id.tv_submit);
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        LoginPasswordActivity screen = openPasswordLogin();
        type(screen, "13900000901", "abc123");
        // An empty user id means not logged in, so the wait ends once the response has been
        // stored.
        idleUntil(() -> !MyApplication.getUserId().isEmpty());

        assertEquals("10901", MyApplication.getUserId());
        assertEquals("小夏", MyApplication.getUserInfo().nickname);
        // follow reads the activity the login screen started, which must be the main screen.
        assertTrue(follow(screen) instanceof MainActivity);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStoresNothing() throws Exception {
        LoginPasswordActivity screen = openPasswordLogin();
        type(screen, "13900000901", "wrong1");
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyApplication.getUserId().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginPasswordActivity screen = openPasswordLogin();
        // Two spaces count as empty; the toast is read without idling, so the refusal must happen
        // synchronously on submit.
        type(screen, "13900000901", "  ");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getUserId().isEmpty());
    }
}
