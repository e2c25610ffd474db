/*
 * Tests MainSeekActivity's search screen. Each test first waits for the two tabs to load into the
 * indicator and lays out the views. It then searches by typing into the field and firing the IME
 * search action. The first test covers the blank-input toasts, two result sets and opening a found
 * room. The other two search for a room that does not exist and use the empty view's button. For
 * user 10001 it enters that user's room. For 10002, who owns none, it offers a dialog whose
 * positive button starts RoomManageActivity in create mode.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.SearchRoomBean;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.fragment.HomeViews;
import com.elvovel.chatroom.fragment.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The typed search: tabs from the stand-in, a room search, the own-room offer. */
@RunWith(RobolectricTestRunner.class)
public class MainSeekFlowTest extends AppTestSupport {

    @SuppressWarnings("unchecked")
    private static List<SearchRoomBean.ListBean> rooms(RecyclerView list) {
        return ((BaseQuickAdapter<SearchRoomBean.ListBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH on the field, then drains the main looper so work
     * posted by the action runs. Results fetched over the network still need idleUntil.
     */
    private static void search(MainSeekActivity seek, String word) {
        EditText field = seek.findViewById(R.id.et_seek);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room screen the search started, brought up: it stays open on this room. */
    private static void opensRoom(MainSeekActivity seek, String name, String number) throws Exception {
        // getNextStartedActivity removes the queued intent, so the test peeks first to wait for
        // it. The intent is then launched with open() and checked with showsRoom for the room's
        // name and number.
        idleUntil(() -> shadowOf(seek).peekNextStartedActivity() != null);
        assertTrue(showsRoom(open(shadowOf(seek).getNextStartedActivity()).get(), name, number));
    }

    @Test
    public void tabsFromTheStandInAndARoomSearch() throws Exception {
        MessageTestSupport.logIn("10001");
        MainSeekActivity seek = start(MainSeekActivity.class, new Intent());
        idleUntil(() -> HomeViews.texts(seek.findViewById(R.id.magic_indicator)).equals(Arrays.asList("房间", "音乐")));
        HomeViews.layout(seek);
        RecyclerView list = seek.findViewById(R.id.frag_seek_room_recycler);

        // A lone space counts as empty input and produces a toast rather than a search.
        search(seek, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A pull on the empty list searches the blank field.
        HomeViews.drag(seek.findViewById(R.id.smartRefreshLayout), 400);
        assertEquals("请输入房间名称或者房间ID", ShadowToast.getTextOfLatestToast());

        search(seek, "故事");
        // Polls the result count because the search answers asynchronously; the two matches arrive
        // in the order asserted below.
        idleUntil(() -> rooms(list).size() == 2);
        assertEquals("夜听故事", rooms(list).get(0).getName());
        assertEquals("晚安故事", rooms(list).get(1).getName());
        search(seek, "电台");
        // The second search replaces the first search's results with ten rooms.
        idleUntil(() -> rooms(list).size() == 10);
        assertEquals("午后电台", rooms(list).get(0).getName());
        // Laid out again so the recycler has child views for the new data before the first one is
        // clicked.
        HomeViews.layout(seek);
        list.getChildAt(0).performClick();
        opensRoom(seek, "午后电台", "2001");
    }

    @Test
    public void theOwnersEmptyListEntersTheirRoom() throws Exception {
        MessageTestSupport.logIn("10001");
        MainSeekActivity seek = start(MainSeekActivity.class, new Intent());
        idleUntil(() -> HomeViews.texts(seek.findViewById(R.id.magic_indicator)).size() == 2);
        HomeViews.layout(seek);
        search(seek, "没有这个房间");
        // The empty view's button exists only once the empty answer has arrived, so the test polls
        // findViewById.
        idleUntil(() -> seek.findViewById(R.id.empty_goto_my_room) != null);
        seek.findViewById(R.id.empty_goto_my_room).performClick();
        opensRoom(seek, "午后电台", "2001");
    }

    @Test
    public void withNoRoomOfOnesOwnTheEmptyListOffersToCreateOne() throws Exception {
        // 10002 owns no room (10001 owns 午后电台); signed in as a login leaves it.
        MyApplication.setUserId("10002");
        // A profile with only unid set is stored so code reading the user info sees the same id as
        // setUserId.
        UserInfo profile = new UserInfo();
        profile.unid = "10002";
        MyApplication.setUserInfo(profile);
        MainSeekActivity seek = start(MainSeekActivity.class, new Intent());
        idleUntil(() -> HomeViews.texts(seek.findViewById(R.id.magic_indicator)).size() == 2);
        HomeViews.layout(seek);
        RecyclerView list = seek.findViewById(R.id.frag_seek_room_recycler);

        search(seek, "没有这个房间");
        idleUntil(() -> seek.findViewById(R.id.empty_goto_my_room) != null);
        seek.findViewById(R.id.empty_goto_my_room).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有房间,要创建房间吗?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so the positive button's handler has started the next activity before
        // its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent create = shadowOf(seek).getNextStartedActivity();
        assertEquals(RoomManageActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("from_title_create", create.getStringExtra("key_from"));
        // Nothing matched, so the result list stays empty after the offer.
        assertEquals(0, rooms(list).size());
    }
}
