/*
 * Edits room 2001's settings as the owner and checks them in the room and on the server.
 * settings() opens RoomSettingActivity from the tools and waits for the title field to show the
 * seeded name, so it relies on the parent's @After having put that name back. lockWith taps the
 * lock switch and submits a password in the latest dialog. It returns that dialog, so the caller
 * can tell a closed dialog (accepted) from an open one (refused). The first test saves every kind
 * of change; the second checks the two refusals.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.chatroom.manger.dialog.RoomBackgroundDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The room's settings, from the tools. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingFlowTest extends RoomManageFlowSupport {

    static RoomSettingActivity settings(RoomActivity room) throws Exception {
        // Moves the clock 700 ms before iv_more is tapped, as toolList does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(room, R.id.iv_more);
        RoomManageTestSupport.clickText(shown(room, ToolsMoreDialog.class).getDialog(), "房间设置");
        RoomSettingActivity settings = (RoomSettingActivity) follow(room);
        // The seeded name appearing in the field shows that the room's info has loaded into the
        // form.
        idleUntil(() -> "午后电台".equals(((EditText) settings.findViewById(R.id.et_title)).getText().toString()));
        return settings;
    }

    /** The lock switch, then the password dialog with this password. */
    static Dialog lockWith(RoomSettingActivity settings, String password) {
        // Tapping the lock switch opens the password dialog, which is then taken as the latest
        // dialog.
        settings.findViewById(R.id.room_lock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.verificationView)).setText(password);
        dialog.findViewById(R.id.sumb_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void savedSettingsReachTheStandInAndTheRoom() throws Exception {
        RoomActivity room = ownerWithGuest();
        RoomSettingActivity settings = settings(room);
        ((EditText) settings.findViewById(R.id.et_title)).setText("午后音乐台");
        // tv_mic switches the mic mode, which the server must later report as 2.
        settings.findViewById(R.id.tv_mic).performClick();
        // A four-digit password is accepted, and the dialog closes.
        assertFalse(lockWith(settings, "2468").isShowing());
        settings.findViewById(R.id.close_chat).performClick();

        settings.findViewById(R.id.layout_topic).performClick();
        // The topic editor is started for a result; Robolectric does not deliver that result by
        // itself.
        Activity topic = follow(settings);
        ((EditText) topic.findViewById(R.id.et_title)).setText("今天听什么");
        ((EditText) topic.findViewById(R.id.et_content)).setText("每人推荐一首歌");
        topic.findViewById(R.id.tv_bill).performClick();
        // Hands the topic activity's result code and intent back to settings, paired with the
        // intent settings started.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());

        settings.findViewById(R.id.layout_room_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomBackgroundDialog backgrounds = shown(settings, RoomBackgroundDialog.class);
        RecyclerView grid = backgrounds.getDialog().findViewById(R.id.my_recycle);
        // The background grid has three entries; tapping row 1 (the second) must save as bg-2.png.
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        RoomManageTestSupport.row(grid, 1).performClick();
        backgrounds.getDialog().findViewById(R.id.close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saving finishes the activity, shows the 修改成功 (changed) toast and posts a 公屏已关闭 (public
        // chat closed) line in the room, where the new name and the lock icon also appear.
        settings.findViewById(R.id.tv_bill).performClick();
        idleUntil(settings::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> lines(room).contains("公屏已关闭"));
        assertEquals("午后音乐台", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.chat_room_list_lock_img).getVisibility());

        // The saved room is read back from the server under its own field names, such as roomPwd
        // and backgroup.
        JsonObject kept = RoomManageTestSupport.post("room/getRoomInfo", "roomId", "2001", "signstr", "")
                .getAsJsonObject("data");
        assertEquals("午后音乐台", kept.get("roomName").getAsString());
        assertEquals("2468", kept.get("roomPwd").getAsString());
        assertEquals(2, kept.get("micModel").getAsInt());
        assertEquals(1, kept.get("closeChat").getAsInt());
        assertEquals("今天听什么", kept.get("topicTitle").getAsString());
        assertEquals("每人推荐一首歌", kept.get("announcement").getAsString());
        assertEquals("bg-2.png", kept.get("backgroup").getAsString());
    }

    @Test
    public void anEmptyTitleOrAShortPasswordIsRefused() throws Exception {
        RoomActivity room = ownerWithGuest();
        RoomSettingActivity settings = settings(room);
        // A three-digit password keeps the dialog open with the same 密码不能为空 toast an empty one
        // gets.
        assertTrue(lockWith(settings, "246").isShowing());
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) settings.findViewById(R.id.et_title)).setText("");
        // Saving with an empty title gives a toast, and the activity stays open.
        settings.findViewById(R.id.tv_bill).performClick();
        assertEquals("请输入房间标题", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }
}
