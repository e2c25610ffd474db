/*
 * Logs in, opens the badge screen from the profile editor's picture row and waits for its three
 * badges. Picking the second badge and saving must show the success toast. On a fresh open, the
 * use marker must sit on that badge and not on the first.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal badges from the profile editor's picture row; the chosen one is kept. */
@RunWith(RobolectricTestRunner.class)
public class PersonaIlluminationFlowTest extends ProfileTestSupport {

    /**
     * Each call starts a new editor and a new badge screen, so the second call reads the saved
     * choice rather than the earlier screen's state.
     */
    private static RecyclerView openBadges() throws Exception {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        click(info, R.id.rl_pic);
        PersonaIlluminationActivity badges = (PersonaIlluminationActivity) follow(info);
        RecyclerView grid = badges.findViewById(R.id.user_info_recycle_pic);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        return grid;
    }

    @Test
    public void theChosenBadgeIsSaved() throws Exception {
        loginAs("10108");
        RecyclerView grid = openBadges();
        assertEquals(View.INVISIBLE, rowAt(grid, 1).findViewById(R.id.use_iv).getVisibility());
        rowAt(grid, 1).findViewById(R.id.pic_ill_rl).performClick();
        // The grid's context is the badge activity, which holds the save button.
        click((PersonaIlluminationActivity) grid.getContext(), R.id.save_tv);
        idleUntil(() -> "设置成功".equals(lastToast()));

        waitAMoment();
        RecyclerView again = openBadges();
        // Both rows are checked, so a save that marks the new badge but leaves the old one marked
        // fails.
        assertEquals(View.VISIBLE, rowAt(again, 1).findViewById(R.id.use_iv).getVisibility());
        assertEquals(View.INVISIBLE, rowAt(again, 0).findViewById(R.id.use_iv).getVisibility());
    }
}
