/*
 * Tests the prop shop, started directly with an empty Intent. Each tab's list is found through the
 * fragment manager, row buttons are clicked, and the dialogs they open are confirmed. One test
 * buys with a user who lacks coins and follows the insufficient-balance dialog to the wallet. The
 * other first gives the user coins through RechargeFlowTest.rechargePaid, then buys a head prop
 * and puts it in use, cancels its use on the my-props screen, and finds one entry in the purchase
 * record. The shop, my props and the record are reached by tapping text buttons that the screens
 * add to their header.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.PropHeadFragment;
import com.elvovel.chatroom.fragment.PropHeadMineFragment;
import com.elvovel.chatroom.fragment.PropSitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The prop shop as the mine tab opens it (a plain Intent), tabs 头饰/座驾; buying with
 * too few coins and with coins; my props in use; the purchase record.
 */
@RunWith(RobolectricTestRunner.class)
public class PropsFlowTest extends ProfileTestSupport {

    /**
     * Returns the list in the first attached fragment that is an instance of the page class, and a
     * page not yet attached fails the test.
     */
    private static RecyclerView listOf(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The header's text button with this text (the screens add it to the header themselves). */
    private static void tapHeaderText(Activity screen, String text) {
        // Only the header's direct children are scanned, and the first TextView whose text equals
        // the given text is clicked.
        ViewGroup header = screen.findViewById(R.id.rl_header_50);
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no header button " + text);
    }

    private static PropShoppingActivity openShop() throws Exception {
        PropShoppingActivity shop = start(PropShoppingActivity.class, new Intent());
        RecyclerView heads = listOf(shop, PropHeadFragment.class);
        // The head tab's two items must have loaded before a row is looked up by position.
        idleUntil(() -> heads.getAdapter().getItemCount() == 2);
        return shop;
    }

    private static void buyFirstHead(PropShoppingActivity shop) {
        // The buy button in row 0 of the head tab opens a purchase dialog, which is then
        // confirmed.
        rowAt(listOf(shop, PropHeadFragment.class), 0).findViewById(R.id.item_prop_buy_tv).performClick();
        confirmLatestDialog();
    }

    @Test
    public void tooFewCoinsOffersTheWallet() throws Exception {
        loginAs("10106");
        PropShoppingActivity shop = openShop();
        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the pager moves to page 1, the mount tab's one item is awaited, but the purchase
        // still comes from the head tab.
        RecyclerView mounts = listOf(shop, PropSitFragment.class);
        idleUntil(() -> mounts.getAdapter().getItemCount() == 1);

        // Resetting the dialogs makes the latest-dialog lookups below see only this purchase's
        // dialogs.
        ShadowAlertDialog.reset();
        buyFirstHead(shop);
        idleUntil(() -> "余额不足".equals(lastToast()));
        // The toast and the latest dialog's title both read 余额不足, and confirming that dialog
        // starts the wallet.
        assertEquals("余额不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirmLatestDialog();
        assertEquals(WalletActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boughtWithCoinsUsedAndRecorded() throws Exception {
        loginAs("10107");
        // Credits 60 coins first, through the recharge flow, so this purchase can succeed.
        RechargeFlowTest.rechargePaid();
        PropShoppingActivity shop = openShop();
        ShadowAlertDialog.reset();
        buyFirstHead(shop);
        idleUntil(() -> "购买成功".equals(lastToast()));
        // After 购买成功 a second dialog appears, and confirming it puts the prop in use, shown by the
        // 使用成功 toast.
        confirmLatestDialog();
        idleUntil(() -> "使用成功".equals(lastToast()));

        tapHeaderText(shop, "我的道具");
        MyPropActivity mine = (MyPropActivity) follow(shop);
        RecyclerView owned = listOf(mine, PropHeadMineFragment.class);
        idleUntil(() -> owned.getAdapter().getItemCount() == 1);
        TextView use = rowAt(owned, 0).findViewById(R.id.item_prop_use_tv);
        // The bought prop is in use, so its button offers to cancel that use.
        assertEquals("取消使用", use.getText().toString());
        use.performClick();
        idleUntil(() -> "取消成功".equals(lastToast()));

        tapHeaderText(mine, "购买记录");
        Activity record = follow(mine);
        RecyclerView bought = record.findViewById(R.id.recycler);
        // The adapter is awaited as non-null before its count is read.
        idleUntil(() -> bought.getAdapter() != null && bought.getAdapter().getItemCount() == 1);
    }
}
