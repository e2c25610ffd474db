package com.elvovel.chatroom.chatroom.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The room tests: a seed user on the home tab taps a room of the hot list. */
abstract class RoomTestSupport extends AppTestSupport {

    /** The guest of the seed rooms (their owner is 10001). */
    static final String GUEST = "10002";

    MainActivity main;

    @Before
    public void roomsFromTheSeed() throws Exception {
        RoomRoutes.resetRooms();
        // The screens of earlier tests are never destroyed: a new default EventBus keeps them
        // (and their sticky events) away from this test's rooms.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The home tab of the stored user (its profile loaded), its hot list laid out. */
    MainActivity home(String userId) throws Exception {
        MyApplication.setUserId(userId);
        return showHome(start(MainActivity.class, new Intent()));
    }

    /** This home screen is the one the test acts on, once its hot list is there. */
    MainActivity showHome(MainActivity home) throws Exception {
        main = home;
        RecyclerView hot = main.findViewById(R.id.hot_recyclerview);
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2
                && !MyApplication.getUserUnid().isEmpty());
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 1920);
        return main;
    }

    /** Taps the row of the hot list (0 午后电台, 1 夜听故事). */
    void tapHotRowOnly(int row) {
        RecyclerView hot = main.findViewById(R.id.hot_recyclerview);
        hot.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the hot list and waits until the app starts the next screen. */
    Intent tapHotRow(int row) throws Exception {
        tapHotRowOnly(row);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The chat lines the room shows, in order. */
    static List<String> lines(RoomActivity room) {
        List<String> lines = new ArrayList<>();
        for (Object line : room.chatAdapter.getData()) {
            lines.add(((ChatRoomBean) line).content);
        }
        return lines;
    }

    /** The seat beans the room shows. */
    static RoomUserBean seat(RoomActivity room, int position) {
        return (RoomUserBean) room.micAdapter.getData().get(position);
    }

    /** The seat's view, laid out as the screen shows it. */
    static View seatView(RoomActivity room, int position) {
        room.mRecyclerPlace.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        room.mRecyclerPlace.layout(0, 0, 1080, 1000);
        return room.mRecyclerPlace.getChildAt(position);
    }

    static void tapSeat(RoomActivity room, int position) {
        seatView(room, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another device in the room's audio: it hears which streams come and go. */
    static List<String> listenToRoomAudio(String roomId) {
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

    /** From the home tab of the guest into the hot list's first room (2001, 午后电台). */
    ActivityController<RoomActivity> enterFirstRoom() throws Exception {
        home(GUEST);
        return open(tapHotRow(0));
    }
}
