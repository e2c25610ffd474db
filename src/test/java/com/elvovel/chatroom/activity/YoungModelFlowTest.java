/*
 * Walks teen mode through settings for user 10905. The password is entered on
 * YoungSettingPsdActivity and repeated on YoungConfirmPsdActivity. A match stores it in
 * MyApplication, which the status text and a refused wallet recharge then confirm. Turning the
 * mode off reuses YoungConfirmPsdActivity, which refuses a wrong password and empties the stored
 * one on the right password.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Teen mode from settings, set with a password and closed with it. */
@RunWith(RobolectricTestRunner.class)
public class YoungModelFlowTest extends AppTestSupport {

    /**
     * Builds a fresh settings and teen-mode screen on each call, so the status is always read from
     * a screen created after the latest change.
     */
    private static YoungModelActivity openTeenMode() throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10905");
        click(settings, R.id.rl_young_mode);
        return (YoungModelActivity) follow(settings);
    }

    private static String status(YoungModelActivity screen) {
        return ((TextView) screen.findViewById(R.id.youth_mode_open_status)).getText().toString();
    }

    /**
     * Both the setting and the confirm screens type into verificationView, so one helper that
     * takes a plain Activity serves both.
     */
    private static void type(android.app.Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.verificationView)).setText(password);
    }

    @Test
    public void passwordTurnsTeenModeOnAndOff() throws Exception {
        YoungModelActivity teen = openTeenMode();
        assertEquals("青少年模式未开启", status(teen));
        click(teen, R.id.rl_youth_mode);
        YoungSettingPsdActivity setting = (YoungSettingPsdActivity) follow(teen);
        type(setting, "1234");
        click(setting, R.id.rl_youth_confirm_mode);
        YoungConfirmPsdActivity confirm = (YoungConfirmPsdActivity) follow(setting);
        type(confirm, "1234");
        click(confirm, R.id.rl_youth_mode);
        assertEquals("设置青少年模式成功.", ShadowToast.getTextOfLatestToast());
        // A matching repeat closes the confirm screen straight away, with no idle wait.
        assertTrue(confirm.isFinishing());

        // A new teen-mode screen is opened so that its status text is created after the password
        // was saved.
        teen = openTeenMode();
        assertEquals("青少年模式已开启", status(teen));
        // Starts the wallet directly to show that the stored password also blocks recharge.
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.rechage_yingfu_tv);
        assertEquals("青少年模式不可充值", ShadowToast.getTextOfLatestToast());

        // With the mode on, the same row opens the confirm screen for closing, not the setting
        // screen.
        click(teen, R.id.rl_youth_mode);
        YoungConfirmPsdActivity close = (YoungConfirmPsdActivity) follow(teen);
        type(close, "4321");
        click(close, R.id.rl_youth_mode);
        assertEquals("密码错误.", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open for another try.
        assertFalse(close.isFinishing());
        type(close, "1234");
        click(close, R.id.rl_youth_mode);
        assertEquals("青少年模式已关闭.", ShadowToast.getTextOfLatestToast());
        // Closing empties the stored password, and an empty string is what reads as the mode being
        // off.
        assertEquals("", MyApplication.getInstance().getYounthPassword());
        assertEquals("青少年模式未开启", status(openTeenMode()));
    }

    @Test
    public void mismatchedConfirmationSetsNothing() throws Exception {
        YoungModelActivity teen = openTeenMode();
        click(teen, R.id.rl_youth_mode);
        YoungSettingPsdActivity setting = (YoungSettingPsdActivity) follow(teen);
        type(setting, "1234");
        click(setting, R.id.rl_youth_confirm_mode);
        YoungConfirmPsdActivity confirm = (YoungConfirmPsdActivity) follow(setting);
        // 1235 differs from 1234 in one digit, which is enough to take the mismatch path.
        type(confirm, "1235");
        click(confirm, R.id.rl_youth_mode);
        assertEquals("密码设置不一致，请重新输入.", ShadowToast.getTextOfLatestToast());
        // After a mismatch the stored password stays empty.
        assertEquals("", MyApplication.getInstance().getYounthPassword());
    }
}
