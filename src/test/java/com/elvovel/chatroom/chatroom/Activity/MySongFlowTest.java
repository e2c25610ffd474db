/*
 * Tests the room's music button and the my-songs screens, using RoomTestSupport to enter the room.
 * Off the mic, the button only shows a toast. Once RoomExtrasRoutes seats GUEST, it opens
 * MySongActivity, where the add menu leads through AddSongActivity and SongListActivity to add two
 * tracks. The upload menu sends a picker intent, whose result is fed back with a file. The list is
 * awaited at its new count after each change, and a second file is refused.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.AddSongActivity;
import com.elvovel.chatroom.activity.MySongActivity;
import com.elvovel.chatroom.activity.SongListActivity;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** My songs from the room's music button: adding from a package, uploading a file. */
@RunWith(RobolectricTestRunner.class)
public class MySongFlowTest extends RoomTestSupport {

    /**
     * Waits until the list's adapter exists and holds exactly count rows, then returns it laid out
     * through RoomGiftFlowTest.laidOut so its children can be clicked.
     */
    private static RecyclerView loaded(Activity screen, int list, int count) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return RoomGiftFlowTest.laidOut(rows);
    }

    /**
     * Tapping the add icon shows a popup, and the latest popup recorded by the application's
     * shadow is returned.
     */
    private static PopupWindow addMenu(MySongActivity songs) {
        click(songs, R.id.my_song_title_add_img);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Writes a three-byte file under the given name in the app cache. The content is the same for
     * every call, so only the name differs between the accepted and refused uploads.
     */
    private static File picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{7, 7, 7});
        }
        return file;
    }

    @Test
    public void offTheMicTheMusicButtonAsksForASeat() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.rl_music);
        assertEquals("请先上麦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songsAreAddedFromAPackageAndAFileIsUploaded() throws Exception {
        // Puts GUEST on the mic in room 2001 before entering. Without this, the music button only
        // shows a toast, as the first test shows.
        RoomExtrasRoutes.seat("2001", 1, GUEST);
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.rl_music);
        MySongActivity songs = (MySongActivity) follow(room);

        addMenu(songs).getContentView().findViewById(R.id.pop_song_add_tv).performClick();
        AddSongActivity add = (AddSongActivity) follow(songs);
        loaded(add, R.id.add_song_recycler, 2).getChildAt(0).performClick();
        SongListActivity list = (SongListActivity) follow(add);
        RecyclerView tracks = loaded(list, R.id.song_list_recycler, 2);
        click(list, R.id.song_list_add_my_song_tv);
        // Adding with nothing checked is refused, and the screen stays open for the checks that
        // follow.
        assertEquals("请至少选择一首歌曲！", ShadowToast.getTextOfLatestToast());
        // Checks both tracks' boxes so that the add sends two songs.
        tracks.getChildAt(0).findViewById(R.id.item_song_list_check_img).performClick();
        tracks.getChildAt(1).findViewById(R.id.item_song_list_check_img).performClick();
        click(list, R.id.song_list_add_my_song_tv);
        idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isFinishing());
        // The backend's list for GUEST now holds both song ids in this order.
        assertEquals(Arrays.asList("701", "702"), RoomExtrasRoutes.mySongIds(GUEST));
        // The my-songs list must refresh to two rows once the list screen closes.
        loaded(songs, R.id.my_song_recycler, 2);

        addMenu(songs).getContentView().findViewById(R.id.pop_song_upload_tv).performClick();
        // The upload option starts an activity for result, and its intent is reused below to
        // deliver the picked files.
        Intent picker = shadowOf(songs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult hands back RESULT_OK with the file's Uri, as if the picker had returned
        // it.
        shadowOf(songs).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked("我的歌.mp3"))));
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload leaves a file of the same name under AppConfig.musicPath.
        assertTrue(new File(AppConfig.musicPath + "我的歌.mp3").isFile());
        loaded(songs, R.id.my_song_recycler, 3);

        // The same picker intent is reused with a .txt file, which is refused with a toast. No
        // wait is needed.
        shadowOf(songs).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked("歌词.txt"))));
        assertEquals("不支持该文件，请选择音乐文件夹下的音乐文件，支持mp3，m4a格式", ShadowToast.getTextOfLatestToast());

        click(songs, R.id.my_song_title_back_img);
        assertTrue(songs.isFinishing());
    }
}
