/*
 * Covers the wallet's recharge screen. openRecharge goes from the wallet to that screen and waits
 * for its three amounts, and balanceOn waits until a screen shows a balance. rechargePaid installs
 * the Alipay app, picks the first amount, queues a PayTask result of 9000 and waits for the
 * balance to rise by 60, and PropsFlowTest also calls it. The other tests check refusals: no
 * amount chosen, an unpaid order that leaves the balance unchanged, no Alipay app, no payment
 * channel, and WeChat not installed. waitAMoment is called between choosing and confirming so the
 * click guards' one-second interval passes.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Recharge from the wallet; Alipay credits the balance only when billing answers paid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest extends ProfileTestSupport {

    /** The wallet's recharge button, with the amounts loaded. */
    static RechargeActivity openRecharge() throws Exception {
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.rechage_yingfu_tv);
        RechargeActivity recharge = (RechargeActivity) follow(wallet);
        RecyclerView amounts = recharge.findViewById(R.id.recycler);
        // The adapter is null until the amounts arrive, so it is checked before its count.
        idleUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3);
        return recharge;
    }

    private static String balanceOn(Activity screen) throws Exception {
        TextView money = screen.findViewById(R.id.userinfo_money);
        // The balance view is empty until loaded, so its text is awaited before being returned.
        idleUntil(() -> money.getText().length() > 0);
        return money.getText().toString();
    }

    /**
     * Recharges 6 (60 coins) with Alipay, paid when the test says so: the stand-in credits the
     * order and the screen shows the new balance. Other tests may use it to give a user coins.
     */
    public static void rechargePaid() throws Exception {
        installAlipay();
        RechargeActivity recharge = openRecharge();
        // Row 0 is the amount that adds 60 coins, the rise awaited below.
        tapRow(recharge.findViewById(R.id.recycler), 0);
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        waitAMoment();
        // The balance is read before confirming, and the sum must match exactly, e.g. 100 must
        // become 160.
        long before = Long.parseLong(balanceOn(recharge));
        click(recharge, R.id.tv_confirm);
        TextView money = recharge.findViewById(R.id.userinfo_money);
        idleUntil(() -> money.getText().toString().equals(String.valueOf(before + 60)));
    }

    @Test
    public void paidAlipayRaisesTheBalanceByTheAmount() throws Exception {
        loginAs("10110");
        rechargePaid();
    }

    @Test
    public void unpaidAlipayFailsAndKeepsTheBalance() throws Exception {
        // No PayTask result is queued in this test, and its payment is expected to fail.
        loginAs("10001");
        installAlipay();
        RechargeActivity recharge = openRecharge();
        String before = balanceOn(recharge);
        click(recharge, R.id.tv_confirm);
        // Confirming with no amount chosen is refused with a toast at once, checked with no
        // idling.
        assertEquals("请选择充值金额", lastToast());
        tapRow(recharge.findViewById(R.id.recycler), 1);
        waitAMoment();
        click(recharge, R.id.tv_confirm);
        idleUntil(() -> "支付失败".equals(lastToast()));
        // A newly opened recharge screen must show the same balance as before the failed payment.
        Activity again = openRecharge();
        assertEquals(before, balanceOn(again));
    }

    @Test
    public void withoutTheAlipayAppNoOrderIsMade() throws Exception {
        loginAs("10001");
        RechargeActivity recharge = openRecharge();
        tapRow(recharge.findViewById(R.id.recycler), 0);
        // A paid result is queued although no order is expected, and it is cleared at the end of
        // the test.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        waitAMoment();
        click(recharge, R.id.tv_confirm);
        // This test never calls installAlipay, so the confirm is refused before any payment
        // starts.
        assertEquals("请安装支付宝", lastToast());
        PayTask.setNextResult(null);
    }

    @Test
    public void withoutAChannelItAsksForOneAndWeChatIsNotInstalled() throws Exception {
        loginAs("10002");
        RechargeActivity recharge = openRecharge();
        tapRow(recharge.findViewById(R.id.recycler), 0);
        waitAMoment();
        click(recharge, R.id.tv_confirm);
        assertEquals("请选择支付方式", lastToast());
        // Choosing WeChat is followed by waiting for the three amounts again before the next
        // confirm.
        click(recharge, R.id.ll_wechat_pay);
        idleUntil(() -> ((RecyclerView) recharge.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        waitAMoment();
        click(recharge, R.id.tv_confirm);
        idleUntil(() -> "微信未安装".equals(lastToast()));
        // In this state the Alipay option is not visible.
        assertTrue(recharge.findViewById(R.id.ll_ali_pay).getVisibility() != android.view.View.VISIBLE);
    }
}
