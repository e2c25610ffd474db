/*
 * Drives the voice recorder opened from the match tab. openRecorder logs a user in, starts
 * MainActivity at index 2, taps the add button and waits for the sample text. hold presses the
 * record button, advances the main looper by the hold time plus 300 ms, and lifts the finger
 * either over the button or above it. A six-second hold shows the send button, and sending stores
 * a 6-second voice whose id starts with v plus the user id. Letting go 100 px above the button
 * hides the send and player views. A two-second hold shows the too-short tip and leaves the stored
 * voice as it was.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MineTestSupport;
import com.elvovel.chatroom.stub.server.MineRoutes;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Recording a voice (RecordingActivity, opened by the match tab's record button). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecordingFlowTest extends AppTestSupport {

    /** A verified user opens the recorder from the match tab. */
    private static RecordingActivity openRecorder(String userId) throws Exception {
        MineTestSupport.logIn(userId, 2);
        // MainActivity.INDEX 2 opens the tab that holds the cards list and the add button used
        // below.
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        RecyclerView cards = main.findViewById(R.id.layoutTestRv);
        idleUntil(() -> cards.getAdapter() != null);
        main.findViewById(R.id.match_add_iv).performClick();
        // The looper is idled after the click so the started recorder can be followed.
        shadowOf(Looper.getMainLooper()).idle();
        RecordingActivity recorder = (RecordingActivity) follow(main);
        TextView sample = recorder.findViewById(R.id.recording_troduction_tv);
        // The sample text is awaited because it loads after the screen starts.
        idleUntil(() -> sample.getText().length() > 0);
        return recorder;
    }

    /** Holds the record button for the given seconds, then lets go over it. */
    private static void hold(RecordingActivity recorder, int seconds) {
        // upY 1 lifts the finger at the same spot it pressed, inside the button.
        hold(recorder, seconds, 1);
    }

    /** Holds the record button for the given seconds, then lets go upY px below its top. */
    private static void hold(RecordingActivity recorder, int seconds, int upY) {
        // The window is shown (Robolectric does not report it): the timer's chronometer ticks.
        recorder.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        View button = recorder.findViewById(R.id.recording_payer_iv);
        int[] at = new int[2];
        // The touch goes one pixel in from the button's top-left corner, in screen coordinates.
        button.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        // Advances seconds*1000 + 300 ms, e.g. 6300 ms for six seconds, so the whole seconds pass
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 300));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time and sets y to the top plus upY, so -100 puts the finger
        // 100 px above the button's top.
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, at[0] + 1, at[1] + upY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTakeOfFiveSecondsIsPublished() throws Exception {
        RecordingActivity recorder = openRecorder("10801");
        // Six seconds is above the five-second minimum named in the short-take tip.
        hold(recorder, 6);
        View send = recorder.findViewById(R.id.voice_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject voice = MineRoutes.voiceOf("10801");
        // The stored voice keeps the held length, and its id begins with v and the user id.
        assertEquals(6, voice.get("voiceTime").getAsInt());
        assertTrue(voice.get("voiceId").getAsString().startsWith("v10801-"));
    }

    @Test
    public void aTakeLetGoAboveTheButtonIsDiscarded() throws Exception {
        RecordingActivity recorder = openRecorder("10801");
        // The same six-second hold, let go above the button, leaves nothing to send or play.
        hold(recorder, 6, -100);
        assertEquals(View.GONE, recorder.findViewById(R.id.voice_send).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.voice_player).getVisibility());
    }

    @Test
    public void aShorterTakeIsRefusedAndNothingUploaded() throws Exception {
        // The stored voice is read first so the end of the test can show it did not change.
        JsonObject before = MineRoutes.voiceOf("10801");
        RecordingActivity recorder = openRecorder("10801");
        // Two seconds is under the five-second minimum, so the take is refused.
        hold(recorder, 2);
        assertEquals("录制时间太短，不可少于5S，请重新录制",
                ((TextView) recorder.findViewById(R.id.recording_tip_top_tv)).getText().toString());
        assertEquals(View.GONE, recorder.findViewById(R.id.voice_send).getVisibility());
        assertEquals(before, MineRoutes.voiceOf("10801"));
    }
}
