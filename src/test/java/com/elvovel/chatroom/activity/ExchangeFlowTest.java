/*
 * Opens the exchange screen directly and checks that at most one of its five items shows the
 * selection mark.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exchange screen (registered; nothing in the tree opens it): one item selected at a time. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFlowTest extends ProfileTestSupport {

    /**
     * Counts rows whose select_iv is visible; each row is bound through rowAt before it is read.
     */
    private static int selectedRows(RecyclerView items) {
        int selected = 0;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            if (rowAt(items, i).findViewById(R.id.select_iv).getVisibility() == View.VISIBLE) {
                selected++;
            }
        }
        return selected;
    }

    @Test
    public void oneItemIsSelectedAtATime() {
        loginAs("10001");
        ExchangeActivity exchange = start(ExchangeActivity.class, new Intent());
        RecyclerView items = exchange.findViewById(R.id.recycler);
        // The list holds five items, and the first one is priced at 20.
        assertEquals(5, items.getAdapter().getItemCount());
        assertEquals("20 蓝音符", ((TextView) rowAt(items, 0).findViewById(R.id.tv_price)).getText().toString());
        // Tapping row 3 and then row 1 must move the single mark, leaving exactly one row selected
        // each time.
        tapRow(items, 3);
        assertEquals(1, selectedRows(items));
        assertEquals(View.VISIBLE, rowAt(items, 3).findViewById(R.id.select_iv).getVisibility());
        tapRow(items, 1);
        assertEquals(1, selectedRows(items));
        assertEquals(View.VISIBLE, rowAt(items, 1).findViewById(R.id.select_iv).getVisibility());
    }
}
