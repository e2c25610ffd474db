/*
 * Checks the room topic editor. An empty title is refused with a toast and the screen stays open.
 * A filled title is saved to the server, handed back with result code 300 and both texts as
 * extras, and is read back when the room is joined.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.http.RServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room topic is saved on the stand-in and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTopicFlowTest extends AppTestSupport {

    /**
     * The save action is found by its label, 保存, among the header's direct children only, not
     * deeper. If no child carries that label the test fails with an AssertionError.
     */
    private static View saveButton(ChatRoomTopicActivity topic) {
        ViewGroup header = topic.findViewById(R.id.rl_header_50);
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            if (child instanceof TextView && "保存".equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no save button");
    }

    @Test
    public void topicIsSavedAndHandedBack() throws Exception {
        // The same user id is passed to joinRoom at the end, so the read-back is made as the user
        // who saved.
        MyApplication.setUserId("10001");
        ChatRoomTopicActivity topic = start(ChatRoomTopicActivity.class, new Intent()
                .putExtra("ROOM_ID", "2001").putExtra("TOPIC_TITLE", "").putExtra("TOPIC_CONTENT", ""));
        ((EditText) topic.findViewById(R.id.et_content)).setText("周五晚八点，一起听老歌");
        saveButton(topic).performClick();
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(topic.isFinishing());

        ((EditText) topic.findViewById(R.id.et_title)).setText("老歌之夜");
        // The counter shows the typed length over the limit, so the four-character title gives
        // 4/15.
        assertEquals("4/15", ((TextView) topic.findViewById(R.id.tv_title_length)).getText().toString());
        saveButton(topic).performClick();
        // Saving answers asynchronously, so the test idles until the activity finishes rather than
        // checking straight after the click.
        idleUntil(topic::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(300, shadowOf(topic).getResultCode());
        Intent result = shadowOf(topic).getResultIntent();
        assertEquals("老歌之夜", result.getStringExtra("TOPIC_TITLE"));
        assertEquals("周五晚八点，一起听老歌", result.getStringExtra("TOPIC_CONTENT"));

        // Entering the room now reads the new topic back.
        ChatRoomData room = RServices.getRequest(topic).joinRoom("2001", "10001", "", "true", "").execute().body().getData();
        assertEquals("老歌之夜", room.topicTitle);
    }
}
