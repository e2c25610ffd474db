/*
 * Checks the favourite-folder screen from two sides. Logged in as 10802, the first test goes
 * through the mine tab, waits for the created and liked lists to hold two folders each, and checks
 * the counted headers. It then deletes the first created folder by long press and confirm, and
 * checks the header and the server's folder ids through MineRoutes. The second test opens the
 * screen for 10802 while logged in as 10001 and expects the owner's folders rather than the
 * viewer's. The tall screen qualifier leaves room for the rows to be laid out.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.MineTestSupport;
import com.elvovel.chatroom.stub.server.MineRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** The favourite folders (PersonStoreActivity) opened from the mine tab's folder row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PersonStoreFlowTest extends AppTestSupport {

    /**
     * Reads text from any view tree, whether a window's decor view or a list row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsListTheSeedsFoldersAndALongPressDeletesOne() throws Exception {
        MineTestSupport.logIn("10802", 0);
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 3));
        idleUntil(() -> "远山".equals(text(main.getWindow().getDecorView(), R.id.tv_username)));
        // Gives the tab 600 ms of main-looper time after the name appears, before the folder row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(main, R.id.mine_info_store_ll);
        PersonStoreActivity store = (PersonStoreActivity) follow(main);

        RecyclerView own = store.findViewById(R.id.listview);
        RecyclerView liked = store.findViewById(R.id.mylike_listview);
        // The two lists load separately; waiting on both keeps the header checks from running
        // ahead of either one.
        idleUntil(() -> own.getAdapter().getItemCount() == 2 && liked.getAdapter().getItemCount() == 2);
        assertEquals("创建的收藏夹    2", text(store.getWindow().getDecorView(), R.id.tv_msgleft));
        assertEquals("喜欢的收藏夹和语音包    2", text(store.getWindow().getDecorView(), R.id.tv_mylike));

        // Without a measure and layout the list has no child views, so getChildAt(0) would return
        // null.
        own.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 600, 1200);
        assertEquals("吉他弹唱", text(own.getChildAt(0), R.id.tv_title));
        // The long press opens a confirm dialog, and its positive button sends the delete.
        own.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> own.getAdapter().getItemCount() == 1);
        assertEquals("创建的收藏夹    1", text(store.getWindow().getDecorView(), R.id.tv_msgleft));
        // Two checks: the deleted id 3021 is gone, and the remaining ids keep their order.
        assertFalse(MineRoutes.folderIdsOf("10802").contains("3021"));
        assertEquals(Arrays.asList("3022", "3023", "3024"), MineRoutes.folderIdsOf("10802"));
    }

    @Test
    public void anotherUsersStoreListsItsOwnersFolders() throws Exception {
        // 10001 has no folders of its own in the seed (the default list: "我喜欢的", none liked).
        MineTestSupport.logIn("10001", 0);
        // EXTRA_UNID names whose store is shown; here the owner 10802 differs from the logged-in
        // viewer 10001.
        PersonStoreActivity store = start(PersonStoreActivity.class, new Intent()
                .putExtra(PersonStoreActivity.EXTRA_UNID, "10802")
                .putExtra(PersonStoreActivity.EXTRA_STORE, 0));
        RecyclerView own = store.findViewById(R.id.listview);
        RecyclerView liked = store.findViewById(R.id.mylike_listview);
        // The created list only has to be non-empty, because its exact count depends on which
        // folders remain.
        idleUntil(() -> liked.getAdapter().getItemCount() == 2 && own.getAdapter().getItemCount() > 0);
        assertEquals("喜欢的收藏夹和语音包    2", text(store.getWindow().getDecorView(), R.id.tv_mylike));
        own.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 600, 1200);
        // 10802's created folders (the case above may have deleted 吉他弹唱 from them already).
        assertEquals("通勤路上", text(own.getChildAt(own.getChildCount() - 1), R.id.tv_title));
    }
}
