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

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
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

/** Job 14: a reward is sent with the chosen amount; too few coins lead to the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogFlowTest extends AppTestSupport {

    private static RewardEntity amounts() {
        RewardEntity entity = new RewardEntity();
        entity.money = "0";
        entity.count = "0";
        entity.list = new ArrayList<>();
        for (String money : new String[]{"1", "10", "100"}) {
            RewardEntity.ListBean option = new RewardEntity.ListBean();
            option.id = money;
            option.money = money;
            option.title = money + "皮蛋";
            entity.list.add(option);
        }
        return entity;
    }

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

    /** A finger tap on the row (the dialog's list reacts to touches). */
    private static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tooFewCoinsLeadToTheWalletAndCoinsSendTheReward() throws Exception {
        MyApplication.setUserId("10305");
        MyApplication.getInstance().setUnid("10305");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardDialogFragment dialog = show(host);
        dialog.getDialog().findViewById(R.id.tv_reward).performClick();
        confirm();
        AlertDialog[] shortPrompt = new AlertDialog[1];
        idleUntil(() -> {
            shortPrompt[0] = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return shadowOf(shortPrompt[0]).getMessage().toString().equals("余额不足啦，大佬请充充值吧~~");
        });
        confirm();
        assertEquals(WalletActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        RoomExtrasRoutes.grantCoins("10305", 100);
        long before = RoomExtrasRoutes.rewardedTo("10002");
        tapRow(dialog.getDialog().findViewById(R.id.recycler), 2);
        dialog.getDialog().findViewById(R.id.tv_reward).performClick();
        confirm();
        idleUntil(() -> RoomExtrasRoutes.rewardedTo("10002") == before + 100);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("MONEY"));
        assertEquals(0, RoomExtrasRoutes.balanceOf("10305"));
    }
}
