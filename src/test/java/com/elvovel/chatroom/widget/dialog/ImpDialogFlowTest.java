/*
 * Shows ImpDialogFragment twice on a bare FragmentActivity, with one counter serving as its
 * confirm listener both times. The first time, confirm is clicked: the counter must reach 1 and
 * the dialog must close. The second time, cancel is clicked: the dialog must close and the counter
 * must stay at 1.
 */
package com.elvovel.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The prompt's confirm button closes it and tells the caller; cancel only closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImpDialogFlowTest extends AppTestSupport {

    /**
     * Builds the prompt with a fixed message, registers the counter's increment as the listener,
     * and shows it. It idles the main looper so the dialog exists before getDialog is read.
     */
    private static Dialog show(FragmentActivity host, AtomicInteger confirmed) {
        ImpDialogFragment prompt = ImpDialogFragment.newInstanceWithMessage("确定要离开吗？");
        prompt.setOnConfirmListener(confirmed::incrementAndGet);
        prompt.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return prompt.getDialog();
    }

    @Test
    public void confirmTellsTheCallerAndCancelOnlyCloses() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        AtomicInteger confirmed = new AtomicInteger();

        Dialog first = show(host, confirmed);
        assertEquals("确定要离开吗？", ((TextView) first.findViewById(R.id.tv_msg)).getText().toString());
        first.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        assertFalse(first.isShowing());

        Dialog second = show(host, confirmed);
        second.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1, because cancel must not call the listener.
        assertEquals(1, confirmed.get());
        assertFalse(second.isShowing());
    }
}
