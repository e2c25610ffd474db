/*
 * Plays songs in room 2001's music player from songs put in FavoriteManager's store, as the
 * add-music dialog would. The test first empties the store, because FavoriteManager is a shared
 * singleton, then saves two songs with stored. It takes seat 2, opens the music item from the
 * tools dialog, then plays, pauses, switches the play mode and deletes one song. Results are read
 * from MyApplication's flags, the mode icon's resource id and the store, which songsInStore reads
 * back. Both helpers idle the main looper after each store call, so callbacks posted to it run
 * before the test goes on.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;
import com.elvovel.chatroom.chatroom.music.dialog.MusicPlayDialog;
import com.elvovel.chatroom.entity.Song;
import com.elvovel.chatroom.util.FavoriteManager;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The room's music player: the stored songs play, the play mode switches, one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicFlowTest extends RoomTestSupport {

    /** A song file on the device, kept in the song store as the add-music dialog keeps it. */
    @SuppressWarnings("unchecked")
    private static void stored(long id, String name) throws Exception {
        // Writes a real file in the app's files directory, named after the song with .mp3, so the
        // Song's path points at an existing file; the three bytes in it are arbitrary.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Song song = new Song();
        song.setId(id);
        song.setName(name);
        song.setPath(file.getPath());
        song.setDuration(180);
        // The save's outcome is ignored here; the idle below lets any completion posted to the
        // main looper run, and songsInStore is how the test sees what was kept.
        FavoriteManager.getInstance().saveItem(RuntimeEnvironment.getApplication(), song, new FavoriteManager.ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Song> songsInStore() {
        List<Song> out = new ArrayList<>();
        // queryAll hands the songs to a callback, and the idle below lets a callback posted to the
        // main looper fill out before it is returned.
        FavoriteManager.getInstance().queryAll(RuntimeEnvironment.getApplication(), Song.class, list -> out.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /**
     * Lays the list out first, so its rows exist as children. Only attached children are searched:
     * the first one for which RoomGiftFlowTest.textContaining finds the text is returned, and if
     * none matches, the AssertionError fails the test.
     */
    private static View rowWithText(RecyclerView list, String text) {
        RoomGiftFlowTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (RoomGiftFlowTest.textContaining(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void storedSongsPlayTheModeSwitchesAndOneIsDeleted() throws Exception {
        // Clears the store by removing index 0 once for each song read at the start; with two old
        // songs that is two removals, and the loop variable itself is not needed.
        for (Song old : songsInStore()) {
            FavoriteManager.getInstance().removeAt(0);
        }
        stored(501, "晴天");
        stored(502, "夜曲");
        RoomActivity room = enterFirstRoom().get();
        // The tools offer the music to a user on a seat.
        tapSeat(room, 2);
        // Waits for MyApplication's onMic flag, which the seat tap sets once the seat is taken.
        idleUntil(() -> MyApplication.getInstance().onMic);

        click(room, R.id.iv_more);
        ToolsMoreDialog tools = RoomGiftFlowTest.shown(room, ToolsMoreDialog.class);
        // The tools row is found by the app's own room_music string, so the match follows the
        // locale's resources.
        rowWithText(tools.getDialog().findViewById(R.id.my_recycle), room.getString(R.string.room_music)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MusicPlayDialog music = RoomGiftFlowTest.shown(room, MusicPlayDialog.class);
        RecyclerView songs = music.getDialog().findViewById(R.id.my_recycle);
        // Exactly the two stored songs must be listed before any row is tapped.
        idleUntil(() -> songs.getAdapter().getItemCount() == 2);

        rowWithText(songs, "夜曲").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the 夜曲 row leaves its id, 502, in lastRoomTime, and the playing flag is set.
        assertEquals(502, MyApplication.getInstance().lastRoomTime);
        assertTrue(MyApplication.getInstance().musicPlaying);
        // The pause is checked with no idle between, so the control button clears musicPlaying
        // within the click.
        music.getDialog().findViewById(R.id.iv_music_control).performClick();
        assertEquals(false, MyApplication.getInstance().musicPlaying);

        // iv_set opens the mode choices in a RoomCommonDialog; 列表循环 (list loop) must turn the
        // button's icon into iv_list_set.
        music.getDialog().findViewById(R.id.iv_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomCommonDialog modes = RoomGiftFlowTest.shown(room, RoomCommonDialog.class);
        rowWithText(modes.getDialog().findViewById(R.id.recycler), "列表循环").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView mode = music.getDialog().findViewById(R.id.iv_set);
        // Robolectric's drawable shadow reports the resource the drawable was made from, which is
        // how the icon is compared.
        assertEquals(R.drawable.iv_list_set, shadowOf(mode.getDrawable()).getCreatedFromResId());

        // iv_set is tapped again for the same dialog, and 编辑列表 (edit list) puts a delete button on
        // each song row.
        music.getDialog().findViewById(R.id.iv_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        modes = RoomGiftFlowTest.shown(room, RoomCommonDialog.class);
        rowWithText(modes.getDialog().findViewById(R.id.recycler), "编辑列表").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting 晴天 must drop it both from the adapter and from the store, leaving only 夜曲 in
        // each.
        rowWithText(songs, "晴天").findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, songs.getAdapter().getItemCount());
        List<Song> left = songsInStore();
        assertEquals(1, left.size());
        assertEquals("夜曲", left.get(0).getName());
        // The remaining row still shows 夜曲 in its name view after the adapter has changed.
        assertEquals("夜曲", ((TextView) rowWithText(songs, "夜曲").findViewById(R.id.tv_music_name)).getText().toString());
    }
}
