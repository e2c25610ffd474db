/*
 * Opens a union home page by tapping the first lobby row, then checks the header, the rooms tab
 * and the members tab. tab polls the activity's fragments until one of the given type has a view
 * whose recyclerview holds the expected number of rows. In the members tab, the voice button plays
 * through AudioPlayer2's shared MediaPlayer. A row tap enters the member's room when the member is
 * in one, and otherwise opens the member's profile.
 */
package com.elvovel.chatroom.union.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.fragment.Rows;
import com.elvovel.chatroom.union.fragment.UnionMemberFragment;
import com.elvovel.chatroom.union.fragment.UnionRoomFragment;
import com.elvovel.chatroom.util.AudioPlayer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A union's home page (UnionHomePageActivity from a lobby row), its rooms and members tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UnionHomePageFlowTest extends AppTestSupport {

    private static UnionHomePageActivity openFromLobby() throws Exception {
        MessageTestSupport.logIn("10001");
        UnionLobbyActivity lobby = start(UnionLobbyActivity.class, new Intent());
        // Row 0 of the lobby list is the union this page is checked against; follow's result is
        // cast, so a different screen fails here.
        Rows.tap(UnionLobbyFlowTest.lobby(lobby), 0);
        return (UnionHomePageActivity) follow(lobby);
    }

    private static RecyclerView tab(UnionHomePageActivity home, Class<? extends Fragment> type, int rows) throws Exception {
        // A one-element array carries the list out of the lambda, since a lambda cannot assign a
        // local variable.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // A fragment of the type can be present before its view exists. Skipping it until
                // getView is non-null avoids a NullPointerException while the tab is still being
                // created.
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // The list is returned only once its adapter holds the expected number of rows, so
            // rows read afterwards have been loaded.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    @Test
    public void showsUnionRoomsAndMembers() throws Exception {
        UnionHomePageActivity home = openFromLobby();
        assertEquals("星河公会", UnionLobbyFlowTest.text(home.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("周排名：1", UnionLobbyFlowTest.text(home.getWindow().getDecorView(), R.id.tv_week_rank));
        // The member count is 2, matching the two rows the members tab is later expected to show.
        assertEquals("2", UnionLobbyFlowTest.text(home.getWindow().getDecorView(), R.id.tv_member));
        assertEquals("加入", UnionLobbyFlowTest.text(home.getWindow().getDecorView(), R.id.tv_apply));

        RecyclerView rooms = tab(home, UnionRoomFragment.class, 2);
        assertEquals("午后电台", UnionLobbyFlowTest.text(Rows.row(rooms, 0), R.id.tv_title));
        Rows.tap(rooms, 0);
        // The room starts after asynchronous work, so the test polls with peek, which leaves the
        // intent queued for the read below.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // Only the presence of ROOM_DATA is checked, not its contents.
        assertTrue(room.hasExtra("ROOM_DATA"));

        RecyclerView members = tab(home, UnionMemberFragment.class, 2);
        assertEquals("星河会长", UnionLobbyFlowTest.text(Rows.row(members, 0), R.id.tv_title));
        assertEquals("阿宁", UnionLobbyFlowTest.text(Rows.row(members, 1), R.id.tv_title));
        // the chief's voice plays through the list's player
        String voice = "https://voice.example/union/88001.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it can be
        // prepared. This registers a duration of 8000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Rows.row(members, 0).findViewById(R.id.rl_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player is read from AudioPlayer2's singleton, the same instance the list's voice
        // button uses.
        MediaPlayer player = AudioPlayer2.getInstance().player;
        assertEquals(DataSource.toDataSource(voice), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // a member in a room: the tap enters that room; one in none: the profile
        Rows.tap(members, 1);
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(RoomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The chief in row 0 is in no room: the profile opens without polling, with 88001 as
        // OTHER_USER_ID.
        Rows.tap(members, 0);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("88001", profile.getStringExtra("OTHER_USER_ID"));
    }
}
