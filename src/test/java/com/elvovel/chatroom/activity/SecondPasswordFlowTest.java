/*
 * Opens the wallet's bill row for a user id and follows the screen it starts. The casts in each
 * test require SecondPsdSettingActivity when no second password exists and SecondPsdChangeActivity
 * otherwise. One test sets a password for user 10908 and changes it twice; the second change fails
 * because the old password no longer matches. The other test shows that a mismatched pair is
 * refused on the setting screen for user 10905.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's second password, set and then changed with the old one. */
@RunWith(RobolectricTestRunner.class)
public class SecondPasswordFlowTest extends AppTestSupport {

    /** The wallet's bill row: the setting screen without a second password, else the change screen. */
    private static Activity openFromWallet(String userId) throws Exception {
        AccountTests.allowTaps();
        // Both the user id and the unid are set to the same value for the wallet's requests.
        MyApplication.setUserId(userId);
        MyApplication.getInstance().setUnid(userId);
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.tv_bill);
        // The bill row starts its screen after an asynchronous step, so the wait comes before
        // follow.
        idleUntil(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        return follow(wallet);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static SecondPsdChangeActivity change(String old, String password, String confirm) throws Exception {
        // Always opens as 10908, so the cast holds only once that user has a second password, as
        // the first test sets up before calling this.
        SecondPsdChangeActivity change = (SecondPsdChangeActivity) openFromWallet("10908");
        type(change, R.id.old_second_password_et, old);
        type(change, R.id.new_second_password_et, password);
        type(change, R.id.new_second_confirm_password_et, confirm);
        click(change, R.id.tv_submit);
        return change;
    }

    @Test
    public void setThenChangedWithTheOldOne() throws Exception {
        SecondPsdSettingActivity setting = (SecondPsdSettingActivity) openFromWallet("10908");
        type(setting, R.id.second_password_et, "12345678");
        type(setting, R.id.second_cor_password_et, "12345678");
        click(setting, R.id.tv_submit);
        idleUntil(setting::isFinishing);

        SecondPsdChangeActivity change = change("12345678", "87654321", "87654321");
        idleUntil(change::isFinishing);

        // 12345678 is stale after the change to 87654321, so it is refused and the screen stays
        // open.
        SecondPsdChangeActivity again = change("12345678", "11112222", "11112222");
        idleUntil(() -> "原二级密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() throws Exception {
        SecondPsdSettingActivity setting = (SecondPsdSettingActivity) openFromWallet("10905");
        type(setting, R.id.second_password_et, "12345678");
        type(setting, R.id.second_cor_password_et, "12345679");
        click(setting, R.id.tv_submit);
        // The toast is read right after the tap without waiting, and the setting screen stays
        // open.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
    }
}
