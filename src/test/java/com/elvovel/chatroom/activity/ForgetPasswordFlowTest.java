/*
 * Resets a forgotten password. The flow goes from password login to the phone and SMS code form,
 * then to the new password screen. The code is read back from the stub backend and, when asked,
 * one digit is altered, so a wrong code is refused by the server and not on the device. A mismatch
 * between the two new passwords is refused at once. After a successful reset the new password must
 * log in and set the user id to 10902.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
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

/** A forgotten password is reset with an SMS code, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFlowTest extends AppTestSupport {

    private static final String PHONE = "13900000902";

    private static SetPassWordActivity openReset() throws Exception {
        // Uses the code the server actually sent.
        return openReset(true);
    }

    /** Reset with the code the stand-in sent, or with another one. */
    private static SetPassWordActivity openReset(boolean rightCode) throws Exception {
        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(login);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(PHONE);
        click(forget, R.id.get_ver_tv);
        // Sending the code is asynchronous; the code is read only after the success toast.
        idleUntil(() -> "发送验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = StubBackend.lastSmsCode(PHONE);
        if (!rightCode) {
            // Keeps the first five characters and moves the sixth digit up by one, wrapping 9 to
            // 0. For example, 123459 becomes 123450. This needs a code of at least six characters
            // whose sixth is a digit.
            code = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        }
        ((EditText) forget.findViewById(R.id.et_verfi)).setText(code);
        // With both the phone number and the code filled in, the next button must be enabled.
        assertTrue(forget.findViewById(R.id.tv_next).isEnabled());
        AccountTests.pause();
        click(forget, R.id.tv_next);
        // The code is not checked at this step: the form finishes and opens the new password
        // screen even with a wrong code, and the server refuses it only when the new password is
        // confirmed.
        assertTrue(forget.isFinishing());
        return (SetPassWordActivity) follow(forget);
    }

    @Test
    public void newPasswordIsSetAndThenLogsIn() throws Exception {
        SetPassWordActivity set = openReset();
        ((EditText) set.findViewById(R.id.et_password1)).setText("new654");
        ((EditText) set.findViewById(R.id.et_password2)).setText("new654");
        click(set, R.id.tv_confirm);
        idleUntil(set::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // A successful reset goes back to LoginActivity.
        assertTrue(follow(set) instanceof LoginActivity);

        LoginPasswordActivity login = PasswordLoginFlowTest.openPasswordLogin();
        PasswordLoginFlowTest.type(login, PHONE, "new654");
        idleUntil(() -> "10902".equals(MyApplication.getUserId()));
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        SetPassWordActivity set = openReset();
        ((EditText) set.findViewById(R.id.et_password1)).setText("new654");
        ((EditText) set.findViewById(R.id.et_password2)).setText("new655");
        click(set, R.id.tv_confirm);
        // A mismatch is refused at once, before any request, so no wait is needed.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!set.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheStandInsRefusal() throws Exception {
        SetPassWordActivity set = openReset(false);
        ((EditText) set.findViewById(R.id.et_password1)).setText("new777");
        ((EditText) set.findViewById(R.id.et_password2)).setText("new777");
        click(set, R.id.tv_confirm);
        // The altered code is refused by the server, asynchronously, so the test waits for the
        // toast.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!set.isFinishing());
    }
}
