/*
 * Tests the recharge list screen, started directly: openList waits for its two amounts and checks
 * the exchange text, and payWithAlipay clicks a row and picks item 0 of the dialog that opens.
 * With a queued result of 9000 the order succeeds and the user's money is at least 300. With no
 * queued result the payment fails.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/**
 * The recharge list (Volley) that the emoji packages and skins open with a plain Intent
 * (those screens are other areas'): amounts from the stand-in, Alipay paid by the test confirms
 * the order.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeListFlowTest extends ProfileTestSupport {

    private static ListView openList() throws Exception {
        RechargeListActivity list = start(RechargeListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.listview);
        // Both amounts must be in the adapter before the exchange text and the rows are used.
        idleUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("1元可兑换10皮蛋", ((TextView) list.findViewById(R.id.tv_disc)).getText().toString());
        return rows;
    }

    private static void payWithAlipay(ListView rows, int position) throws Exception {
        // performItemClick needs a row view, so one is built from the adapter for that position.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 0 of the dialog's list is the one picked as the Alipay choice.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void paidAlipayOrderIsConfirmed() throws Exception {
        loginAs("10104");
        ListView rows = openList();
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        payWithAlipay(rows, 1);
        idleUntil(() -> "支付成功".equals(lastToast()));
        // Only a lower bound of 300 is checked, on the money kept in the application's user info
        // after the paid order at row 1.
        long money = Long.parseLong(MyApplication.getUserInfo().money);
        assertEquals(true, money >= 300);
    }

    @Test
    public void unpaidAlipayOrderFails() throws Exception {
        loginAs("10002");
        ListView rows = openList();
        payWithAlipay(rows, 0);
        idleUntil(() -> "支付失败".equals(lastToast()));
    }
}
