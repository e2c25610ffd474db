package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: emoji packages: the stand-in's list; a paid one without and with coins. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPackageFlowTest extends ProfileTestSupport {

    static final String USER = "10304";

    /** The stored profile with the coins the wallet last stored for the user (UserInfo.money). */
    private static void storedProfileWithMoney(String money) {
        UserInfo info = MyApplication.getUserInfo();
        info.money = money;
        MyApplication.setUserInfo(info);
    }

    private static RecyclerView packages(EmojiPackageActivity screen) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recycler);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        return grid;
    }

    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aPaidPackageAsksToRechargeWithoutCoinsAndIsBoughtWithThem() throws Exception {
        loginAs(USER);
        storedProfileWithMoney("0");
        EmojiPackageActivity screen = start(EmojiPackageActivity.class, new Intent());
        tapRow(packages(screen), 1);
        assertEquals("您的皮蛋不够了，要充值吗？", lastDialogMessage());
        confirmLatestDialog();
        assertEquals(RechargeListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        RechargeFlowTest.rechargePaid();
        // The wallet keeps the balance in the stored profile; here it is the stand-in's balance.
        storedProfileWithMoney(String.valueOf(RoomExtrasRoutes.balanceOf(USER)));
        EmojiPackageActivity again = start(EmojiPackageActivity.class, new Intent());
        RecyclerView grid = packages(again);
        Screen.laidOut(grid);
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv).getVisibility());
        tapRow(grid, 1);
        assertEquals("确认购买表情包吗？", lastDialogMessage());
        confirmLatestDialog();
        idleUntil(() -> RoomExtrasRoutes.balanceOf(USER) == 30);
        idleUntil(() -> {
            Screen.laidOut(grid);
            return grid.getChildAt(1).findViewById(R.id.iv).getVisibility() == View.GONE;
        });
    }

    /** Lays a list out on a phone-sized screen. */
    static final class Screen {
        static void laidOut(RecyclerView list) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
    }
}
