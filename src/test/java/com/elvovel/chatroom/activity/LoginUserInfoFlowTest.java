/*
 * Covers a first login by an unknown phone number, which ends on LoginUserInfoActivity instead of
 * the main screen. loginNewNumber runs the SMS-code login and returns that profile screen. One
 * test sets the avatar, nickname, birthday and sex, submits, and reads the stored user back
 * through AccountTests.user. The other leaves out the avatar and expects the submit to be refused
 * with the screen left open. Each test uses its own number, so the account created by one does not
 * make the other's number known.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.StubBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A new number's first login goes on to completing the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserInfoFlowTest extends AppTestSupport {

    /**
     * Runs the same request, wait, type and submit steps as a normal login, after
     * AccountTests.allowTaps.
     */
    private static LoginUserInfoActivity loginNewNumber(String phone) throws Exception {
        AccountTests.allowTaps();
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login, R.id.get_ver_tv);
        idleUntil(() -> StubBackend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_verfi)).setText(StubBackend.lastSmsCode(phone));
        click(login, R.id.tv_submit);
        // Waits for the login screen to finish once it has started its next screen; the cast fails
        // if that screen is not the profile form.
        idleUntil(login::isFinishing);
        return (LoginUserInfoActivity) follow(login);
    }

    @Test
    public void profileWithAvatarIsSentAndKept() throws Exception {
        // Granted before the avatar tap opens the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LoginUserInfoActivity screen = loginNewNumber("13900000911");
        // Read right after login, because the stored avatar name is expected to contain this id.
        String id = MyApplication.getUserId();

        click(screen, R.id.iv_pic);
        AccountTests.pickPhoto(screen, "avatar");
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("新朋友");
        // The birthday picker is opened and confirmed without choosing a date, so only a non-empty
        // birthday is asserted.
        click(screen, R.id.tv_birth);
        click(screen, R.id.tv_finish);
        // Choosing this option is expected to store sex 0.
        click(screen, R.id.choose_women_iv);
        AccountTests.pause();
        click(screen, R.id.tv_submit);
        idleUntil(screen::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(screen) instanceof MainActivity);
        JsonObject kept = AccountTests.user(id);
        assertEquals("新朋友", kept.get("nickname").getAsString());
        assertEquals(0, kept.get("sex").getAsInt());
        assertFalse(kept.get("birthday").getAsString().isEmpty());
        // The avatar path must end in "avatar_<id>.jpg", tying the upload to this user.
        assertTrue(kept.get("headImage").getAsString().endsWith("avatar_" + id + ".jpg"));
    }

    @Test
    public void submitWithoutAvatarIsRefused() throws Exception {
        LoginUserInfoActivity screen = loginNewNumber("13900000912");
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("新朋友");
        AccountTests.pause();
        click(screen, R.id.tv_submit);
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
