/*
 * Tests the match tab of MainActivity, opened at INDEX 2, with user 10001 logged in before each
 * test. Cards load; love follows the top card's user and drops that card, and loving the last card
 * reloads the list. Dislike removes a follow, the sex choice is saved and changes the cards, and
 * the record button either asks for identity verification or opens RecordingActivity. Follows are
 * read back through MineRoutes.followsOf. The top card is the adapter's last item, so tapTop
 * always acts on the highest position.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.ManualRealNameAgreementActivity;
import com.elvovel.chatroom.activity.RecordingActivity;
import com.elvovel.chatroom.stub.server.MineRoutes;
import com.elvovel.chatroom.util.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The match tab's voice cards (MainActivity INDEX 2), love and dislike, the sex choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MatchFlowTest extends AppTestSupport {

    @Before
    public void loggedIn() throws Exception {
        MineTestSupport.logIn("10001", 0);
    }

    /**
     * Waits until the list holds exactly count cards, each bound to a user, then returns it; tests
     * call it again after each change to wait for the new state.
     */
    static RecyclerView cards(MainActivity main, int count) throws Exception {
        RecyclerView list = main.findViewById(R.id.layoutTestRv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && bound(list));
        return list;
    }

    /** Every card shows its user (the placeholder card shows none). */
    static boolean bound(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A position not yet laid out has no holder, and an unbound card shows an empty
            // nickname or the text "null"; any of these keeps the wait going.
            if (list.findViewHolderForAdapterPosition(i) == null || nickname(list, i).isEmpty() || "null".equals(nickname(list, i))) {
                return false;
            }
        }
        return true;
    }

    static String nickname(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.user_nickname_tv)).getText().toString();
    }

    /** Taps a button of the top card (the adapter's last item), then lets the app settle. */
    static void tapTop(RecyclerView list, int id) {
        // The top card is the adapter's last position, so with 2 cards it is position 1.
        View top = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        top.findViewById(id).performClick();
        // Advances the main looper by 600 ms so that work the tap posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void cardsLoadLoveFollowsDislikeUnfollowsLastCardReloads() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        RecyclerView list = cards(main, 2);
        // the seed's women with a voice; the server's first is on top
        assertEquals("若雪", nickname(list, 1));
        assertEquals("糖糖", nickname(list, 0));

        // Loving the top card follows user 10801 for 10001 and leaves one card.
        tapTop(list, R.id.match_love_iv);
        idleUntil(() -> MineRoutes.followsOf("10001").contains("10801"));
        list = cards(main, 1);
        assertEquals("糖糖", nickname(list, 0));

        // loving the last card follows that user too and loads the cards again
        tapTop(list, R.id.match_love_iv);
        // Loving the last card follows 10803 and brings the list back to 2 cards.
        idleUntil(() -> MineRoutes.followsOf("10001").contains("10803"));
        list = cards(main, 2);

        // Disliking the new top card removes the follow of 10801 and keeps the follow of 10803.
        tapTop(list, R.id.match_dislike_iv);
        idleUntil(() -> !MineRoutes.followsOf("10001").contains("10801"));
        assertTrue(MineRoutes.followsOf("10001").contains("10803"));
    }

    @Test
    public void theSexChoiceIsKeptAndPicksTheCards() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        cards(main, 2);
        // The rb_man click stores 1 under match_choose_sex, and the reloaded list holds one card.
        main.findViewById(R.id.rb_man).performClick();
        assertEquals(1, SharedPrefsManager.getInstance().getInt("match_choose_sex"));
        RecyclerView list = cards(main, 1);
        assertEquals("远山", nickname(list, 0));
    }

    @Test
    public void withoutAVerifiedIdentityRecordingAsksForIt() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        cards(main, 2);
        // For this user the record button shows an AlertDialog, and its positive button starts
        // ManualRealNameAgreementActivity.
        main.findViewById(R.id.match_add_iv).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("实名认证后才能发布语音哦～", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ManualRealNameAgreementActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedTheRecordButtonOpensTheRecorder() throws Exception {
        // Logged in as 10801 with the other value, the tab shows one card, and the record button
        // starts RecordingActivity directly.
        MineTestSupport.logIn("10801", 2);
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        cards(main, 1);
        main.findViewById(R.id.match_add_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
