package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/**
 * Emoji packages from the mine tab (whose profile load stores the user's coins as
 * UserInfo.money): the stand-in's list; a paid one without coins asks to recharge, and after the
 * paid recharge it opens (RechargeListActivity) the package is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPackageFlowTest extends ProfileTestSupport {

    static final String USER = "10304";

    /** The mine tab, its profile loaded, and its emoji package row tapped. */
    private static EmojiPackageActivity fromMineTab() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 3));
        TextView name = main.findViewById(R.id.tv_username);
        idleUntil(() -> name.getText().length() > 0);
        waitAMoment();
        main.findViewById(R.id.fl_emotion_package).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EmojiPackageActivity) follow(main);
    }

    private static RecyclerView packages(EmojiPackageActivity screen) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recycler);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        return grid;
    }

    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Pays the list's first amount (60 coins) with Alipay, paid because the test says so. */
    private static void rechargePaid(RechargeListActivity recharge) throws Exception {
        ListView amounts = recharge.findViewById(R.id.listview);
        idleUntil(() -> amounts.getAdapter().getCount() == 2);
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        amounts.performItemClick(amounts.getAdapter().getView(0, null, amounts), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleUntil(() -> "支付成功".equals(lastToast()));
        recharge.finish();
    }

    @Test
    public void aPaidPackageAsksToRechargeWithoutCoinsAndIsBoughtWithThem() throws Exception {
        loginAs(USER);
        EmojiPackageActivity screen = fromMineTab();
        RecyclerView grid = packages(screen);
        tapRow(grid, 1);
        assertEquals("您的皮蛋不够了，要充值吗？", lastDialogMessage());
        confirmLatestDialog();
        rechargePaid((RechargeListActivity) follow(screen));
        assertEquals(60, RoomExtrasRoutes.balanceOf(USER));

        assertEquals(View.VISIBLE, rowAt(grid, 1).findViewById(R.id.iv).getVisibility());
        tapRow(grid, 1);
        assertEquals("确认购买表情包吗？", lastDialogMessage());
        confirmLatestDialog();
        idleUntil(() -> RoomExtrasRoutes.balanceOf(USER) == 30);
        idleUntil(() -> rowAt(grid, 1).findViewById(R.id.iv).getVisibility() == View.GONE);
    }
}
