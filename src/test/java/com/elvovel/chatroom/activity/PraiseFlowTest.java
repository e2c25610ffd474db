/*
 * Opens the praise list the way a tapped push does: a notification-opened broadcast with type 2 in
 * its extra goes to the app's receiver, which starts the activity, and the test then starts that
 * Intent itself. It checks paging from 10 rows to 12 on pull-up. It checks that a page refused
 * while offline is fetched by the next pull once back online. It also checks that a user with no
 * praise sees one row carrying the empty message.
 */
package com.elvovel.chatroom.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MineTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The praise list (PraiseActivity, opened by a tapped praise push). */
@RunWith(RobolectricTestRunner.class)
public class PraiseFlowTest extends AppTestSupport {

    /** The praise push is tapped: the receiver opens the praise list. */
    private static PraiseActivity openFromPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The action and extra key are the JPush names the app's receiver responds to.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The Intent the receiver started is taken from the application and started as a real
        // activity, so its views exist.
        Intent opened = shadowOf(app).getNextStartedActivity();
        return start(PraiseActivity.class, opened);
    }

    @Test
    public void praisesArriveInPages() throws Exception {
        MineTestSupport.logIn("10001", 0);
        PraiseActivity praise = openFromPush();
        RecyclerView list = praise.findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        MineListsTestSupport.pullUp(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aPageThatFailedOfflineComesWithTheNextPull() throws Exception {
        MineTestSupport.logIn("10001", 0);
        PraiseActivity praise = openFromPush();
        RecyclerView list = praise.findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline pull.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // This pull runs offline; the next pull, back online, must still reach 12, so the failed
        // page is not skipped.
        MineListsTestSupport.pullUp(list);
        shadowOf(network).setActiveNetworkInfo(online);
        MineListsTestSupport.pullUp(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noPraiseSaysSo() throws Exception {
        MineTestSupport.logIn("10802", 0);
        PraiseActivity praise = openFromPush();
        RecyclerView list = praise.findViewById(R.id.recycler);
        // The empty state is a single child whose view tree holds the text somewhere, found by
        // hasText.
        idleUntil(() -> list.getChildCount() == 1 && hasText(list.getChildAt(0), "暂无获赞"));
    }

    /**
     * Depth-first search through the view tree, returning true at the first TextView whose text
     * equals the given text exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
