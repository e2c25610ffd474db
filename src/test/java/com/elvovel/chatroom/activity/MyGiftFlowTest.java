/*
 * Logs in, opens the main screen on its tab at index 3, taps the gift row and follows the started
 * activity to the gift list. It checks that the first page fills the adapter with 10 rows along
 * with the total line, and that a pull-up loads the rest, taking the count to 12.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MineTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My gifts (MyGiftActivity from the mine tab's gift row): pages of sent gifts and their total. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftFlowTest extends AppTestSupport {

    @Test
    public void pagesOfSentGiftsAndTheirTotal() throws Exception {
        MineTestSupport.logIn("10001", 0);
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 3));
        TextView name = main.findViewById(R.id.tv_username);
        // Waiting for the user name means the tab's profile has loaded before the gift row is
        // tapped.
        idleUntil(() -> name.getText().length() > 0);
        main.findViewById(R.id.rl_my_gift).performClick();
        // Runs the click's queued work so the started activity is recorded before follow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        MyGiftActivity gifts = (MyGiftActivity) follow(main);

        RecyclerView list = gifts.findViewById(R.id.recycler);
        TextView total = gifts.findViewById(R.id.tv_total);
        // The total is asserted only after the first page is in, so both come from the same loaded
        // state.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("礼物总数量24件", total.getText().toString());

        MineListsTestSupport.pullUp(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }
}
