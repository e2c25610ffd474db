/*
 * Exercises ReportRoomActivity for room 2001 as signed-in user 10002. openReport waits for the
 * four report types and selects the third. The picture picker path is driven by hand through
 * Robolectric's started-activity and result shadows, and the submitted report is read back from
 * StubBackend. Pictures arrive as ClipData answering an ACTION_GET_CONTENT request, pass through
 * the app's picker activity and return to the report screen, whose strip holds at most three
 * items. Content shorter than ten characters is refused.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A room is reported with a type, a content of 10+ characters and pictures from the picker. */
@RunWith(RobolectricTestRunner.class)
public class ReportRoomFlowTest extends AppTestSupport {

    private static ReportRoomActivity openReport() throws Exception {
        RoomManageTestSupport.logIn("10002", "阿宁");
        // As the room's report icon opens it for a listener.
        ReportRoomActivity report = start(ReportRoomActivity.class, new Intent().putExtra("ROOM_ID", "2001"));
        RecyclerView types = report.findViewById(R.id.recycler);
        // Types load asynchronously, so the wait comes before a row is picked. row lays the list
        // out so the view at position 2 exists.
        idleUntil(() -> types.getAdapter().getItemCount() == 4);
        // Position 2, the third type, is what the first test expects to arrive as classify 3.
        RoomManageTestSupport.row(types, 2).performClick();
        return report;
    }

    @Test
    public void aReportWithTwoPicturesReachesTheStandIn() throws Exception {
        ReportRoomActivity report = openReport();
        // Granted before the add tap; the short-content test never taps add and grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView pictures = report.findViewById(R.id.recycler_room);
        RoomManageTestSupport.row(pictures, 0).findViewById(R.id.add).performClick();
        // peek leaves the request queued for follow below, and its intent is kept so the picker's
        // result can be routed back to it later.
        Intent toPicker = shadowOf(report).peekNextStartedActivityForResult().intent;
        Activity picker = follow(report);
        // The picker's own request to the system is read here and answered by hand with
        // receiveResult, since no real chooser runs under Robolectric.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Intent chosen = new Intent();
        // The two pictures travel as ClipData items, the multi-select form, with an empty label.
        ClipData clip = ClipData.newRawUri("", picture("a"));
        clip.addItem(new ClipData.Item(picture("b")));
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, chosen);
        // The picker's result code and intent are handed back to the report screen as the answer
        // to toPicker.
        shadowOf(report).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The two chosen pictures plus the add tile make three items.
        assertEquals(3, pictures.getAdapter().getItemCount());

        ((EditText) report.findViewById(R.id.et_content)).setText("房间里有人一直发广告骚扰大家");
        // The content is longer than ten characters, so it passes the check that the last test
        // triggers.
        click(report, R.id.tv_confirm);
        idleUntil(report::isFinishing);
        assertEquals("举报成功...", ShadowToast.getTextOfLatestToast());
        JsonArray reports = RoomManageTestSupport.post("stub/roomManage/reports").getAsJsonArray("data");
        // The newest report is the last entry in the backend's list. It must carry room 2001, type
        // 3 from the third row, 10002 as creator and both files.
        JsonObject last = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("2001", last.get("roomId").getAsString());
        assertEquals("3", last.get("classify").getAsString());
        assertEquals("10002", last.get("creator").getAsString());
        assertEquals(2, last.getAsJsonArray("files").size());
    }

    @Test
    public void picturesStopAtThree() throws Exception {
        ReportRoomActivity report = openReport();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView pictures = report.findViewById(R.id.recycler_room);
        // Four pictures are offered in two picks of two, yet the strip stops at three items.
        pick(report, pictures, "a", "b");
        pick(report, pictures, "c", "d");
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The third item has no add tile, so no further pick can be started.
        assertNull(RoomManageTestSupport.row(pictures, 2).findViewById(R.id.add));
    }

    /** Taps the add tile at the strip's end and chooses these pictures in the picker. */
    private static void pick(ReportRoomActivity report, RecyclerView pictures, String... names) throws Exception {
        // The add tile is looked for on the last item of the strip.
        RoomManageTestSupport.row(pictures, pictures.getAdapter().getItemCount() - 1).findViewById(R.id.add).performClick();
        Intent toPicker = shadowOf(report).getNextStartedActivityForResult().intent;
        Activity picker = follow(report);
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The first name starts the ClipData and the others are added as items; an empty names
        // array would fail at names[0].
        ClipData clip = ClipData.newRawUri("", picture(names[0]));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(picture(names[i])));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, chosen);
        shadowOf(report).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aShortContentIsRefused() throws Exception {
        ReportRoomActivity report = openReport();
        ((EditText) report.findViewById(R.id.et_content)).setText("太吵了");
        click(report, R.id.tv_confirm);
        // Three characters is under the ten-character minimum. The toast is read right after the
        // tap and the screen stays open.
        assertEquals("举报内容少于10字符", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    private static Uri picture(String name) throws Exception {
        // Writes a real 8x8 PNG into the app cache so the returned file URI points at a readable
        // image; the quality of 100 does not affect PNG, which is lossless.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
