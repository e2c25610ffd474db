/*
 * Logs in, opens the message tab host, taps its system-message row and checks the list that opens.
 * The list must hold three entries, with the newest at position 0 showing its text and formatted
 * time, and the oldest at position 2. The list is measured and laid out by hand so that view
 * holders exist for these checks.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MessageTabHost;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system messages (SystemMessageActivity), opened from the message tab's row. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageFlowTest extends AppTestSupport {

    /**
     * Returns the string shown by the TextView with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newestFirstWithTimes() throws Exception {
        MessageTestSupport.logIn("10001");
        MessageTabHost tab = start(MessageTabHost.class, new Intent());
        tab.tapRow(R.id.rl_system_message);
        SystemMessageActivity messages = (SystemMessageActivity) follow(tab);
        RecyclerView list = messages.findViewById(R.id.recycler);
        // The list fills asynchronously. Waiting for exactly three items keeps the position checks
        // below stable.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你申请的公会「星河公会」已收到", text(first, R.id.tv_context));
        // The expected time comes from the same TimeUtils.formatDateTime call with an empty second
        // argument, so the check follows that method's format rather than a fixed string.
        assertEquals(TimeUtils.formatDateTime(1765036800000L, ""), text(first, R.id.tv_time));
        // Position 2 is the last of three rows, so in newest-first order it holds the oldest
        // message.
        assertEquals("欢迎加入语音聊天室，文明发言，快乐交友",
                text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_context));
    }
}
