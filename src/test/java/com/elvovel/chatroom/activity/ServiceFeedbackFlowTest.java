/*
 * Drives the feedback screen end to end. openFeedback reaches it through settings for a given
 * user. One test submits text and reads the record back from the backend, and the other submits
 * nothing and expects the screen to stay open.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback. The mine tab's customer-service row and the settings' feedback row
 * send the same plain Intent for ServiceFeedbackActivity; the settings row is taken here, after
 * settings has loaded the user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeedbackFlowTest extends AppTestSupport {

    /**
     * Reuses MineSettingFlowTest.openSettings to open settings for this user. The cast fails with
     * ClassCastException if the feedback row starts a different screen.
     */
    private static ServiceFeedbackActivity openFeedback(String userId) throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings(userId);
        click(settings, R.id.rl_feed_back);
        return (ServiceFeedbackActivity) follow(settings);
    }

    @Test
    public void feedbackReachesTheStandInWithTheUsersId() throws Exception {
        ServiceFeedbackActivity feedback = openFeedback("10904");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("房间列表加载有点慢");
        click(feedback, R.id.tv_save);
        // The screen finishing is the signal that the send went through, so the toast is read only
        // after it has finished.
        idleUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // Reads back the entries kept for uid 10904 and checks only the last one, so earlier
        // feedback in the same list does not disturb the check. An empty array would throw on
        // get(-1).
        JsonArray kept = AccountTests.ask("stub/feedback", "uid", "10904").getAsJsonArray();
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("房间列表加载有点慢", last.get("content").getAsString());
        // Both the id and the uid fields must carry the user's id.
        assertEquals("10904", last.get("id").getAsString());
        assertEquals("10904", last.get("uid").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        ServiceFeedbackActivity feedback = openFeedback("10904");
        // Nothing is typed, so save must be refused at once: no idle wait is needed, and the
        // activity must stay open.
        click(feedback, R.id.tv_save);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
