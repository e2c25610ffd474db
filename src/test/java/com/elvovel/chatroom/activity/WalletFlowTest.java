/*
 * Covers the wallet screen's gates, using loginAs, lastToast, confirmLatestDialog and waitAMoment
 * inherited from ProfileTestSupport. Each test logs in its own user id, and what it expects
 * depends on that user's state on the backend. The exchange test chains three taps on the same
 * button: the first leads to setting the second password, the second enters a wrong one, and the
 * third enters the right one. The last tap opens the exchange web page with a wallet token.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wallet's balance, the withdraw gate, the second password, teen mode. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest extends ProfileTestSupport {

    @Test
    public void showsTheBalanceAndRefusesWithdrawWithoutRealName() throws Exception {
        loginAs("10109");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        TextView balance = wallet.findViewById(R.id.paopao_total_tv);
        // The balance loads asynchronously. Waiting for the text 0 ensures the data has arrived
        // before withdraw is tapped.
        idleUntil(() -> "0".equals(balance.getText().toString()));
        click(wallet, R.id.cash_money_tv);
        // No wait follows the click, so the refusal must come synchronously from data already on
        // screen.
        assertEquals("未实名制认证，无法提现", lastToast());
    }

    @Test
    public void exchangeAsksToSetTheSecondPasswordThenOpensThePage() throws Exception {
        loginAs("10112");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.exchange_yingfu_tv);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no second password set, confirming the prompt leads to SecondPsdSettingActivity.
        confirmLatestDialog();
        Activity setting = follow(wallet);
        assertTrue(setting instanceof SecondPsdSettingActivity);
        ((EditText) setting.findViewById(R.id.second_password_et)).setText("12345678");
        ((EditText) setting.findViewById(R.id.second_cor_password_et)).setText("12345678");
        click(setting, R.id.tv_submit);
        idleUntil(setting::isFinishing);

        // Clears the recorded dialogs so that the next wait sees only the dialog opened by the
        // coming tap, not the one already confirmed.
        ShadowAlertDialog.reset();
        waitAMoment();
        click(wallet, R.id.exchange_yingfu_tv);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("wrong-one");
        confirmLatestDialog();
        idleUntil(() -> "二级密码错误".equals(lastToast()));

        ShadowAlertDialog.reset();
        waitAMoment();
        click(wallet, R.id.exchange_yingfu_tv);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("12345678");
        confirmLatestDialog();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        idleUntil(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the URL's ending is checked, so any base address passes.
        assertTrue(page.getStringExtra("webUrl").endsWith("#/exchange"));
        // A non-empty walletToken shows that the password check produced a token for the page.
        assertTrue(page.getStringExtra("walletToken").length() > 0);
    }

    @Test
    public void billWithoutASecondPasswordOpensItsSetting() throws Exception {
        loginAs("10002");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        // User 10002 has no second password, and the bill row is expected to open the setting
        // screen directly.
        click(wallet, R.id.tv_bill);
        idleUntil(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(SecondPsdSettingActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teenModeRefusesRecharge() throws Exception {
        loginAs("10001");
        // Saving a teen-mode password before the wallet starts is enough to put the wallet under
        // teen mode.
        MyApplication.getInstance().saveYounthPassword("1234");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.rechage_yingfu_tv);
        assertEquals("青少年模式不可充值", lastToast());
        // A null next intent proves that the recharge tap started nothing.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
