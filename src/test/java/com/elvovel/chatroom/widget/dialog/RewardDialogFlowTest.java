/*
 * Shows RewardDialogFragment for recipient 10002 with three amounts built in memory, while logged
 * in as 10305. First it sends without picking an amount and confirms; it then waits for the
 * low-balance alert, whose confirm starts WalletActivity. Next, RechargeFlowTest.rechargePaid tops
 * up the account, the 50 option is picked and sent, and the test waits for three results: 10002's
 * rewarded total rising by exactly 50, RewardSuccessActivity starting with MONEY 50, and 10305's
 * balance ending at 10.
 */
package com.elvovel.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elvovel.chatroom.activity.ProfileTestSupport;
import com.elvovel.chatroom.activity.RechargeFlowTest;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RewardSuccessActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.entity.RewardEntity;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** A reward is sent with the chosen amount; too few coins lead to the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogFlowTest extends ProfileTestSupport {

    /**
     * Three options with money 1, 10 and 50. Each option's id equals its amount, and the entity's
     * own money and count start at "0".
     */
    private static RewardEntity amounts() {
        RewardEntity entity = new RewardEntity();
        entity.money = "0";
        entity.count = "0";
        entity.list = new ArrayList<>();
        for (String money : new String[]{"1", "10", "50"}) {
            RewardEntity.ListBean option = new RewardEntity.ListBean();
            option.id = money;
            option.money = money;
            option.title = money + "皮蛋";
            entity.list.add(option);
        }
        return entity;
    }

    /**
     * The arguments use the fragment's own keys: unid names the recipient, and BEAN carries the
     * options as a Parcelable.
     */
    private static RewardDialogFragment show(FragmentActivity host) {
        Bundle args = new Bundle();
        args.putString("unid", "10002");
        args.putString("NICKNAME", "阿宁");
        args.putString("INFO", "");
        args.putParcelable("BEAN", amounts());
        RewardDialogFragment dialog = new RewardDialogFragment();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tooFewCoinsLeadToTheWalletAndCoinsSendTheReward() throws Exception {
        loginAs("10305");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardDialogFragment dialog = show(host);
        dialog.getDialog().findViewById(R.id.tv_reward).performClick();
        // Every send first asks for confirmation, which confirmLatestDialog accepts.
        confirmLatestDialog();
        AlertDialog[] shortPrompt = new AlertDialog[1];
        // Polls the latest alert until its message is the low-balance text, since the confirmation
        // alert may still be the latest one for a while.
        idleUntil(() -> {
            shortPrompt[0] = ShadowAlertDialog.getLatestAlertDialog();
            return shadowOf(shortPrompt[0]).getMessage().toString().equals("余额不足啦，大佬请充充值吧~~");
        });
        confirmLatestDialog();
        assertEquals(WalletActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        RechargeFlowTest.rechargePaid();
        // before is read after the recharge, so the + 50 check counts only this reward.
        long before = RoomExtrasRoutes.rewardedTo("10002");
        // Row index 2 is the 50 option.
        tapRow(dialog.getDialog().findViewById(R.id.recycler), 2);
        dialog.getDialog().findViewById(R.id.tv_reward).performClick();
        confirmLatestDialog();
        idleUntil(() -> RoomExtrasRoutes.rewardedTo("10002") == before + 50);
        // The success screen is looked up on the application's shadow rather than the host's.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50", next.getStringExtra("MONEY"));
        assertEquals(10, RoomExtrasRoutes.balanceOf("10305"));
    }
}
