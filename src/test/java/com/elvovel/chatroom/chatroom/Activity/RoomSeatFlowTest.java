package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 4: taking a seat, the mic button, leaving the seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatFlowTest extends RoomTestSupport {

    /** Another device in the room's audio: it hears which streams come and go. */
    private static List<String> listenToRoomAudio(String roomId) {
        List<String> heard = new ArrayList<>();
        ZegoLiveRoom other = new ZegoLiveRoom();
        other.initSDK(0L, new byte[0], RuntimeEnvironment.getApplication());
        other.setZegoRoomCallback(new IZegoRoomCallback() {
            public void onKickOut(int reason, String room) { }
            public void onDisconnect(int errorCode, String room) { }
            public void onReconnect(int errorCode, String room) { }
            public void onTempBroken(int errorCode, String room) { }
            public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String room) {
                heard.add((type == 2001 ? "added " : "removed ") + streams[0].userID);
            }
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String room) { }
            public void onRecvCustomCommand(String userId, String userName, String room, String content) { }
        });
        other.loginRoom(roomId, 2, null);
        return heard;
    }

    /** The seat's view, laid out as the screen shows it. */
    private static View seatView(RoomActivity room, int position) {
        room.mRecyclerPlace.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        room.mRecyclerPlace.layout(0, 0, 1080, 1000);
        return room.mRecyclerPlace.getChildAt(position);
    }

    private static void tapSeat(RoomActivity room, int position) {
        seatView(room, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TwoButtonDialog twoButtonDialog(RoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoButtonDialog) {
                return (TwoButtonDialog) f;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void takeTheSeatToggleTheMicAndLeave() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        List<String> heard = listenToRoomAudio("2001");

        tapSeat(room, 2);
        idleUntil(() -> GUEST.equals(seat(room, 2).uid));
        assertEquals(GUEST, RoomRoutes.seatUserOf("2001", 2));
        assertEquals("阿宁", ((TextView) seatView(room, 2).findViewById(R.id.tv_nickname)).getText().toString());
        idleUntil(() -> heard.contains("added " + GUEST));
        assertTrue(MyApplication.getInstance().onMic);

        // The seat tap leaves the mic off; the mic button turns it on and off again.
        assertFalse(room.micMuted);
        click(room, R.id.iv_speak);
        assertTrue(room.micMuted);
        click(room, R.id.iv_speak);
        assertFalse(room.micMuted);

        tapSeat(room, 2);
        TwoButtonDialog down = twoButtonDialog(room);
        assertEquals("确定要下麦吗?", ((TextView) down.getView().findViewById(R.id.tv_content)).getText().toString());
        down.getView().findViewById(R.id.tv_left).performClick();
        idleUntil(() -> seat(room, 2).uid == null);
        assertEquals("", RoomRoutes.seatUserOf("2001", 2));
        idleUntil(() -> heard.contains("removed " + GUEST));
        assertFalse(MyApplication.getInstance().onMic);
    }

    @Test
    public void lockedSeatAndTheMicOffASeatAreRefused() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.iv_speak);
        assertEquals("请先上麦", ShadowToast.getTextOfLatestToast());

        tapSeat(room, 6);
        assertEquals("麦位已锁！", ShadowToast.getTextOfLatestToast());
        assertEquals("", RoomRoutes.seatUserOf("2001", 6));
    }
}
