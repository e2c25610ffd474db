/*
 * Tests the shop screen: its grid of items, buying with and without coins, and its refusals. The
 * shop is reached through ActionControllerActivity with a push payload, or started directly.
 * grid() waits for the visible page's RecyclerView to fill and lays it out so its rows exist, and
 * shown() finds an attached dialog fragment by type. User 10302 takes the no-coins path and 10301
 * the paid one, and the outcome is read from RoomExtrasRoutes under prop 1201.
 */
package com.elvovel.chatroom.chatroom.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.activity.ActionControllerActivity;
import com.elvovel.chatroom.activity.ProfileTestSupport;
import com.elvovel.chatroom.activity.RechargeFlowTest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.chatroom.shop.dress.DressActivity;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop's tabs and items, buying without and with coins (a paid recharge), its refusals. */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest extends ProfileTestSupport {

    /** The rows of the current page's grid, laid out as on a phone screen. */
    static RecyclerView grid(FragmentActivity activity) throws Exception {
        // visibleGrid is looked up again on each check because the page fragment's view may not
        // exist yet; the wait ends only once the grid has at least one item. Measuring at
        // 1080×1920 and laying out creates the row views that getChildAt reads, and without this
        // the grid has no children.
        idleUntil(() -> visibleGrid(activity) != null && visibleGrid(activity).getAdapter() != null
                && visibleGrid(activity).getAdapter().getItemCount() > 0);
        RecyclerView grid = visibleGrid(activity);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Picks the first fragment whose user-visible hint is set and whose view contains
     * R.id.recyclerview; fragments without a view are skipped, and null comes back while none
     * matches.
     */
    private static RecyclerView visibleGrid(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.recyclerview) != null) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    /**
     * Returns the first attached fragment of the requested type, or fails the test naming the
     * type.
     */
    static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The prop-shop push opens the shop (ActionControllerActivity, push type 5). */
    private static ShopActivity openShopFromThePush() throws Exception {
        // The action app_join_prop_shop makes the controller start ShopActivity, and follow opens
        // the activity it started.
        Intent push = new Intent().putExtra("push_data", "{\"action\":\"app_join_prop_shop\"}");
        ActionControllerActivity controller = start(ActionControllerActivity.class, push);
        return (ShopActivity) follow(controller);
    }

    private static ShopActivity openShopAndPickFirst() throws Exception {
        ShopActivity shop = openShopFromThePush();
        RecyclerView grid = grid(shop);
        // The first row must be 星光头像框. Tapping it selects it, and the bottom bar turns visible
        // once something is selected.
        assertEquals("星光头像框", ((TextView) grid.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        grid.getChildAt(0).performClick();
        idleUntil(() -> shop.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return shop;
    }

    @Test
    public void withoutCoinsBuyingAsksToRecharge() throws Exception {
        loginAs("10302");
        ShopActivity shop = openShopAndPickFirst();
        // User 10302 shows a balance of "0", so pressing buy brings up the recharge prompt instead
        // of buying.
        assertEquals("0", ((TextView) shop.findViewById(R.id.tv_money)).getText().toString());
        click(shop, R.id.tv_but);
        idleUntil(() -> shop.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TwoButtonDialog));
        TwoButtonDialog prompt = shown(shop, TwoButtonDialog.class);
        // The right button starts WalletActivity with IS_FROM_CHAT_ROOM set; prop 1201 still has
        // no state afterwards, so nothing was bought.
        prompt.getDialog().findViewById(R.id.tv_right).performClick();
        Intent wallet = shadowOf(shop).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getBooleanExtra("IS_FROM_CHAT_ROOM", false));
        assertEquals(null, RoomExtrasRoutes.propState("10302", "1201"));
    }

    @Test
    public void withCoinsTheItemIsOwnedAndTheDialogLeadsToDressUp() throws Exception {
        loginAs("10301");
        // A paid recharge funds 10301 before the shop opens. After the purchase, 30 coins remain,
        // both in tv_money and in the server balance.
        RechargeFlowTest.rechargePaid();
        ShopActivity shop = openShopAndPickFirst();
        click(shop, R.id.tv_but);
        TextView money = shop.findViewById(R.id.tv_money);
        idleUntil(() -> "30".equals(money.getText().toString()));
        assertEquals(30, RoomExtrasRoutes.balanceOf("10301"));
        // A bought prop has state 0, and the reloaded grid shows the owned mark iv_is_have on the
        // first row.
        assertEquals(Integer.valueOf(0), RoomExtrasRoutes.propState("10301", "1201"));
        RecyclerView grid = grid(shop);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_is_have).getVisibility());

        com.elvovel.chatroom.chatroom.shop.dialog.BuySuccessDialog done =
                shown(shop, com.elvovel.chatroom.chatroom.shop.dialog.BuySuccessDialog.class);
        // tv_go on the success dialog starts DressActivity with selectId "12".
        done.getDialog().findViewById(R.id.tv_go).performClick();
        Intent dress = shadowOf(shop).getNextStartedActivity();
        assertEquals(DressActivity.class.getName(), dress.getComponent().getClassName());
        assertEquals("12", dress.getStringExtra("selectId"));
    }

    @Test
    public void teenModeAndNoSelectionAreRefused() throws Exception {
        loginAs("10302");
        // Started without the push and with nothing selected, pressing buy is refused with
        // "选择购买产品". The second press still has no selection but gets the teen-mode refusal, so the
        // teen-mode check runs before the selection check.
        ShopActivity shop = start(ShopActivity.class, new Intent());
        grid(shop);
        click(shop, R.id.tv_but);
        assertEquals("选择购买产品", ShadowToast.getTextOfLatestToast());
        MyApplication.getInstance().saveYounthPassword("1234");
        click(shop, R.id.tv_but);
        assertEquals("青少年模式不可购买", ShadowToast.getTextOfLatestToast());
    }
}
