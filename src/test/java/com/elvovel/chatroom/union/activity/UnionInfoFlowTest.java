/*
 * Drives a member of union 601 from the lobby to the union's home page and then to its info
 * screen. The test checks the leader id, the join date and the remaining days, copies the leader
 * id to the clipboard, and quits through a confirmation dialog. Each screen is reached by
 * following the activity the one before it started, so the steps must run in this order. After the
 * quit, the test checks three things: user 10002 has no membership record, MyApplication's union
 * id is 0, and the home page, which stays open, has changed its button label.
 */
package com.elvovel.chatroom.union.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.stub.server.MessageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The union's info (UnionInfoActivity from the own union's home page) and quitting it. */
@RunWith(RobolectricTestRunner.class)
public class UnionInfoFlowTest extends AppTestSupport {

    @Test
    public void infoCopyLeaderAndQuit() throws Exception {
        MessageTestSupport.logIn("10002");
        UnionLobbyActivity lobby = start(UnionLobbyActivity.class, new Intent());
        // Waits until the my-union card is visible, the same readiness check UnionLobbyFlowTest
        // uses, before tapping the row that opens the home page.
        idleUntil(() -> lobby.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
        lobby.findViewById(R.id.rl_my_union).performClick();
        UnionHomePageActivity home = (UnionHomePageActivity) follow(lobby);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_look_info).getVisibility());
        click(home, R.id.iv_look_info);
        UnionInfoActivity info = (UnionInfoActivity) follow(home);
        View screen = info.getWindow().getDecorView();
        // Waits only on the nickname, which arrives after the screen opens. The leader id, join
        // time and remaining days are then read without further waiting.
        idleUntil(() -> "星河会长".equals(UnionLobbyFlowTest.text(screen, R.id.tv_union_nickname)));
        assertEquals("88001", UnionLobbyFlowTest.text(screen, R.id.tv_union_leader_id));
        assertEquals("2026-10-01", UnionLobbyFlowTest.text(screen, R.id.tv_join_union_time));
        assertEquals("30天", UnionLobbyFlowTest.text(screen, R.id.tv_date_residue));

        // The copy button puts the leader id shown above on the clipboard; item 0 of the primary
        // clip is read back to confirm it.
        click(info, R.id.iv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("88001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Quitting goes through a dialog whose tip text is checked before its confirm button is
        // clicked.
        click(info, R.id.tv_quit_union);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("试用期内退出公会不收取违约金", UnionLobbyFlowTest.text(quit.getWindow().getDecorView(), R.id.tv_tip));
        quit.findViewById(R.id.tv_confirm).performClick();
        // The info screen finishing marks the end of the quit request. After it, the toast, the
        // membership record and the app-wide union id are checked.
        idleUntil(info::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(MessageRoutes.membershipOf("10002"));
        assertEquals(0, MyApplication.getUnionId());
        // Idles the main looper so the home page, left behind the finished info screen, runs its
        // pending updates before its apply label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加入", UnionLobbyFlowTest.text(home.getWindow().getDecorView(), R.id.tv_apply));
        assertTrue(!quit.isShowing());
    }
}
