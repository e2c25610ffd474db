/*
 * Checks the union lobby for two users: 10002, who belongs to union 601, and 10001, who belongs to
 * none. The static helpers text and lobby are also used by UnionInfoFlowTest. One test reads the
 * own-union card and the second ranked row, taps both, and inspects the intents they start.
 * Another test finds the same list inside the main screen's union tab, where it lives in a nested
 * fragment. The last test walks the apply dialog: accepting without ticking the agreement box is
 * refused, and ticking it records an application to union 602.
 */
package com.elvovel.chatroom.union.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.union.fragment.UnionLobbyFragment;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.fragment.Rows;
import com.elvovel.chatroom.stub.server.MessageRoutes;
import com.elvovel.chatroom.union.entity.MyUnionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The union lobby (UnionLobbyActivity hosting UnionLobbyFragment) and applying to a union. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UnionLobbyFlowTest extends AppTestSupport {

    /**
     * Reads the text of the view with the given id under any root. The cast fails if that view is
     * not a TextView, and a missing id ends in a NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the lobby's adapter holds exactly three items, since the tests below index rows
     * 0 to 2.
     */
    static RecyclerView lobby(UnionLobbyActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void myUnionCardAndRankedListOpenHomePage() throws Exception {
        MessageTestSupport.logIn("10002");
        UnionLobbyActivity activity = start(UnionLobbyActivity.class, new Intent());
        RecyclerView list = lobby(activity);
        idleUntil(() -> activity.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
        assertEquals("星河公会", text(activity.findViewById(R.id.cardView), R.id.tv_title));
        assertEquals("2", text(activity.findViewById(R.id.cardView), R.id.tv_member));
        // Loading the card also stores 601 as MyApplication's union id; UnionInfoFlowTest expects
        // that value to drop to 0 after quitting.
        assertEquals(601, MyApplication.getUnionId());

        View second = Rows.row(list, 1);
        assertEquals("月光公会", text(second, R.id.tv_title));
        assertEquals("2", text(second, R.id.tv_position));
        assertEquals("距上一名22000", text(second, R.id.tv_rank));

        Rows.tap(list, 1);
        // getNextStartedActivity takes the intent off the queue, so the card click further down
        // reads its own intent rather than this one.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(602, ((MyUnionBean) home.getParcelableExtra("my_union")).getId());
        // The into-way extra tells the two entries apart: 1 for a tapped list row and 0 for the
        // own-union card. Each entry passes its union as my_union.
        assertEquals(1, home.getIntExtra("union_home_page_into_way", -1));

        activity.findViewById(R.id.rl_my_union).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(601, ((MyUnionBean) mine.getParcelableExtra("my_union")).getId());
        assertEquals(0, mine.getIntExtra("union_home_page_into_way", -1));
    }

    @Test
    public void theHomeTabsUnionPageListsThem() throws Exception {
        MessageTestSupport.logIn("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        // The main screen's current fragment is expected to be the union tab, which holds the
        // lobby as a child fragment.
        HomeUnionFragment home = (HomeUnionFragment) main.currentFragment;
        RecyclerView[] list = new RecyclerView[1];
        // The child fragment may not have a view yet, so the search repeats inside idleUntil. The
        // one-element array lets the lambda hand out the list it finds.
        idleUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof UnionLobbyFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == 3;
        });
        assertEquals("星河公会", text(Rows.row(list[0], 0), R.id.tv_title));
    }

    @Test
    public void applyingNeedsTheAgreementThenWaits() throws Exception {
        MessageTestSupport.logIn("10001");
        UnionLobbyActivity activity = start(UnionLobbyActivity.class, new Intent());
        RecyclerView list = lobby(activity);
        // User 10001 has no union, so row 1 offers the apply action.
        assertEquals("申请加入", text(Rows.row(list, 1), R.id.tv_apply));

        Rows.row(list, 1).findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepting while the agreement box is unticked only shows a toast and creates no
        // membership record.
        dialog.findViewById(R.id.tv_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意《平台主播入会退会管理规则》", ShadowToast.getTextOfLatestToast());
        assertNull(MessageRoutes.membershipOf("10001"));

        ((CheckBox) dialog.findViewById(R.id.cb_check)).setChecked(true);
        // With the box ticked, accepting sends the application. The recorded guildId 602 is row
        // 1's union, as in the first test.
        dialog.findViewById(R.id.tv_accept).performClick();
        idleUntil(() -> MessageRoutes.membershipOf("10001") != null);
        assertEquals(602, MessageRoutes.membershipOf("10001").get("guildId").getAsInt());
        // The row's button text changes once the lobby shows the pending application.
        idleUntil(() -> "申请中".equals(text(Rows.row(list, 1), R.id.tv_apply)));

        // with a union (applied), apply does nothing
        Rows.row(list, 2).findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping row 2 while an application is pending opens no new dialog: the latest dialog is
        // still the first one, and the record still names 602.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(602, MessageRoutes.membershipOf("10001").get("guildId").getAsInt());
    }
}
