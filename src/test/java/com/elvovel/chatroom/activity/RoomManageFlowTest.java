/*
 * Follows a new user from MainActivity's add button into RoomManageActivity. There the name, mark
 * and welcome sub-screens each save back into the manage screen before the open button creates the
 * room, and the result is read from StubBackend through api/getMyRoom. A second RoomManageActivity
 * then starts in edit mode with that room's data, changes the welcome word and saves through its
 * header button. After each sub-screen saves, the main looper is run 300 ms ahead so the result
 * reaches the manage screen. The second test shows that an empty name blocks creation with a
 * toast.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.dialog.RoomChooseMarkDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A user without a room creates one from the home screen's add button, then edits it. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageFlowTest extends AppTestSupport {

    @Test
    public void addButtonCreatesTheRoomThenEditingSavesIt() throws Exception {
        // newUser signs in a fresh account, so it has no room yet and the seeded users stay as
        // other tests expect them.
        String me = RoomManageTestSupport.newUser("阿宁");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.iv_add);
        // The manage screen is started asynchronously, so the test waits for a started activity
        // before following it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RoomManageActivity manage = (RoomManageActivity) follow(main);
        TextView name = manage.findViewById(R.id.room_manage_name_tv);
        // A new room's name defaults to the nickname followed by 的房间.
        assertEquals("阿宁的房间", name.getText().toString());

        click(manage, R.id.room_manage_room_name_rl);
        Activity nameScreen = follow(manage);
        ((EditText) nameScreen.findViewById(R.id.room_name_et)).setText("阿宁的电台");
        RoomManageTestSupport.clickText(nameScreen, "保存");
        // idleFor runs the main looper 300 ms ahead so delayed work posted by the save has run
        // before the name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("阿宁的电台", name.getText().toString());

        click(manage, R.id.room_manage_mark_rl);
        RoomChooseMarkDialog marks = null;
        // The mark dialog is found among the fragment manager's fragments. If none matches, marks
        // stays null and the next line fails the test.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomChooseMarkDialog) {
                marks = (RoomChooseMarkDialog) f;
            }
        }
        RecyclerView grid = marks.getDialog().findViewById(R.id.dialog_choose_mark_recycle);
        // The seven marks load asynchronously; row 2 is expected to be K歌, as checked below.
        idleUntil(() -> grid.getAdapter().getItemCount() == 7);
        RoomManageTestSupport.row(grid, 2).performClick();
        marks.getDialog().findViewById(R.id.dialog_choose_mark_finish_tv).performClick();
        // idle lets the finish tap's result reach the manage screen before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("K歌", ((TextView) manage.findViewById(R.id.room_manage_mark_tv)).getText().toString());

        click(manage, R.id.room_manage_welcome_rl);
        Activity welcome = follow(manage);
        ((EditText) welcome.findViewById(R.id.room_welcome_et)).setText("欢迎来唱歌");
        RoomManageTestSupport.clickText(welcome, "保存");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        click(manage, R.id.room_manage_open_tv);
        // Open creates the room and finishes the screen; getMyRoom must then hold all three edits.
        idleUntil(manage::isFinishing);
        JsonObject mine = RoomManageTestSupport.post("api/getMyRoom", "userId", me).getAsJsonObject("data");
        assertEquals("阿宁的电台", mine.get("name").getAsString());
        assertEquals("K歌", mine.getAsJsonObject("label").get("name").getAsString());
        assertEquals("欢迎来唱歌", mine.get("welcomeWord").getAsString());

        // Later the room is edited from its own data (edit mode): a new welcome is saved.
        Intent edit = new Intent(main, RoomManageActivity.class)
                .putExtra(RoomManageActivity.KEY_ROOM_DATA, RoomManageTestSupport.roomData(mine));
        // KEY_ROOM_DATA carries a RoomData parsed from the backend's JSON; in this mode saving is
        // the 保存 header button rather than the open button.
        RoomManageActivity editor = start(RoomManageActivity.class, edit);
        click(editor, R.id.room_manage_welcome_rl);
        Activity welcome2 = follow(editor);
        ((EditText) welcome2.findViewById(R.id.room_welcome_et)).setText("今晚八点开唱");
        RoomManageTestSupport.clickText(welcome2, "保存");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RoomManageTestSupport.clickText(editor, "保存");
        // The save is confirmed by a toast, and only then is the backend checked for the new
        // welcome word.
        idleUntil(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("今晚八点开唱", RoomManageTestSupport.post("api/getMyRoom", "userId", me)
                .getAsJsonObject("data").get("welcomeWord").getAsString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        RoomManageTestSupport.newUser("阿宁");
        // As the home screen's add button opens it for a user without a room.
        Intent create = new Intent().putExtra(RoomManageActivity.KEY_FROM, RoomManageActivity.FROM_TITLE_CREATE);
        RoomManageActivity manage = start(RoomManageActivity.class, create);
        click(manage, R.id.room_manage_room_name_rl);
        Activity nameScreen = follow(manage);
        ((EditText) nameScreen.findViewById(R.id.room_name_et)).setText("");
        RoomManageTestSupport.clickText(nameScreen, "保存");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(manage, R.id.room_manage_open_tv);
        assertEquals("请填写房间名字~", ShadowToast.getTextOfLatestToast());
        assertTrue(!manage.isFinishing());
    }
}
