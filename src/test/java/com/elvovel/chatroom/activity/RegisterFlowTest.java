/*
 * Drives RegisterActivity under Robolectric against StubBackend. fill starts the screen in
 * register or forget mode through the isforget extra, asks for an SMS code, and waits until the
 * backend has recorded a code for that number. It then copies that code into the code field, types
 * both passwords and taps submit. Each test then checks one outcome: a new account signed in and
 * able to use password login, a reset password that logs in, or a mismatch refused with a toast
 * while the screen stays open.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering. RegisterActivity is in the manifest but nothing in the app opens
 * it, so it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends AppTestSupport {

    /**
     * Register mode, that is, the four-argument fill with forget set to false.
     */
    private static RegisterActivity fill(String phone, String password, String again) throws Exception {
        return fill(false, phone, password, again);
    }

    /** Opened as 找回密码 ("isforget") or as the register screen. */
    private static RegisterActivity fill(boolean forget, String phone, String password, String again) throws Exception {
        AccountTests.allowTaps();
        RegisterActivity register = start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("isforget", forget));
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        // The code request is answered asynchronously. idleUntil pumps until
        // StubBackend.lastSmsCode has a code for this exact number, so the code field gets the
        // value the backend will check.
        click(register, R.id.tv_repeate);
        idleUntil(() -> StubBackend.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_coder)).setText(StubBackend.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_pwd1)).setText(again);
        AccountTests.pause();
        // Submit comes only after all four fields are set. In the mismatch test the screen refuses
        // here and does not finish.
        click(register, R.id.tv_submit);
        return register;
    }

    @Test
    public void newNumberIsRegisteredAndLogsInWithItsPassword() throws Exception {
        RegisterActivity register = fill("13900000951", "reg123", "reg123");
        // Finishing is the sign that registration succeeded. follow then opens the activity it
        // started, and the cast fails the test if that is not MainActivity.
        idleUntil(register::isFinishing);
        MainActivity main = (MainActivity) follow(register);
        // The stored mobile and a non-empty api token show that the app kept the new session.
        assertEquals("13900000951", MyApplication.getUserInfo().mobile);
        assertFalse(MyApplication.getApiToken().isEmpty());
        MainTabsFlowTest.tap(main, 3);
        View mine = main.currentFragment.getView();
        TextView id = mine.findViewById(R.id.tv_id);
        // The profile tab fills its ID label asynchronously, so the wait compares it with the
        // stored unid; for example, unid 10123 must show as ID号:10123.
        idleUntil(() -> ("ID号:" + MyApplication.getUserInfo().unid).equals(id.getText().toString()));
        mine.findViewById(R.id.ll_user_info).performClick();
        // Tapping the user-info row starts a profile screen with the user's own unid as
        // OTHER_USER_ID.
        assertEquals(MyApplication.getUserInfo().unid, shadowOf(main).getNextStartedActivity().getStringExtra("OTHER_USER_ID"));

        // The same number and password must also pass the ordinary password login, which finishes
        // the login screen.
        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, "13900000951", "reg123");
        idleUntil(login::isFinishing);
    }

    @Test
    public void forgetModeResetsThePasswordOfARegisteredNumber() throws Exception {
        // Forget mode on a number the backend already has a user for.
        RegisterActivity reset = fill(true, "13900000902", "new654", "new654");
        idleUntil(reset::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());

        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, "13900000902", "new654");
        // Success is read from the stored user id: the test expects the backend to sign
        // 13900000902 in as user 10902.
        idleUntil(() -> "10902".equals(MyApplication.getUserId()));
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        RegisterActivity register = fill("13900000952", "reg123", "reg124");
        // The second password differs in its last character. The toast is read right after the tap
        // without waiting, and the screen stays open.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }
}
