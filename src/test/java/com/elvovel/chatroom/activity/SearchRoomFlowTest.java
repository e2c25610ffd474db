/*
 * Drives SearchRoomActivity, opened from the home tab's search icon as user 10001. It types words,
 * fires the keyboard's search action, and reads results straight from the BaseQuickAdapter data of
 * the user and room lists. One test covers blank input, results for two words, the history tags
 * with the newest first, searching again from a tag, and clearing the history. The other follows
 * result rows to a person, to the full room list with paging, to the full user list, and to a
 * room.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.SearchInfoBean;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.HomeViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Search from the home tab finds the stand-in's users and rooms and keeps its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchRoomFlowTest extends AppTestSupport {

    private SearchRoomActivity openSearch() throws Exception {
        // The id is set first. The wait ends once the app has loaded a non-empty unid for it, and
        // only then is the search icon tapped.
        MyApplication.setUserId("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        idleUntil(() -> !MyApplication.getUserUnid().isEmpty());
        // The cast fails the test if the shown fragment is not the home tab.
        HomeUnionFragment home = (HomeUnionFragment) main.currentFragment;
        home.getView().findViewById(R.id.iv_search).performClick();
        return (SearchRoomActivity) follow(main);
    }

    private static void search(Activity search, String word) {
        EditText field = search.findViewById(R.id.search_room_et);
        field.setText(word);
        // onEditorAction with IME_ACTION_SEARCH reaches the same listener as the keyboard's search
        // key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        // The cast is unchecked, so the caller picks T by how it reads the elements; an adapter
        // that is not a BaseQuickAdapter throws ClassCastException.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static String userNames(RecyclerView users) {
        StringBuilder names = new StringBuilder();
        for (Object u : data(users)) {
            names.append(((SearchInfoBean.DataBean.UlistBean) u).getNickname()).append(' ');
        }
        // Nicknames are joined by single spaces and trim drops the trailing one: two users give
        // 电台主播阿杰 电台小鱼, and none give an empty string.
        return names.toString().trim();
    }

    @Test
    public void aWordFindsUsersAndRoomsAndStaysInTheHistory() throws Exception {
        SearchRoomActivity search = openSearch();
        RecyclerView users = search.findViewById(R.id.search_room_recycler);
        RecyclerView rooms = search.findViewById(R.id.search_head_room_live);
        View tags = search.findViewById(R.id.fl_search_records);

        // Whitespace alone is refused with a toast, the same as an empty field.
        search(search, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(search, "电台");
        // 电台 matches three rooms and two users; the room count is waited on before the user names
        // are read.
        idleUntil(() -> data(rooms).size() == 3);
        assertEquals("电台主播阿杰 电台小鱼", userNames(users));
        search(search, "阿宁");
        // For 阿宁 the rooms section is hidden and only one user matches.
        idleUntil(() -> rooms.getVisibility() == View.GONE && "阿宁".equals(userNames(users)));
        // History tags list the latest word first, so 阿宁 comes before 电台.
        idleUntil(() -> HomeViews.texts(tags).equals(Arrays.asList("阿宁", "电台")));

        // A tag searches its word again.
        HomeViews.layout(search);
        ((android.view.ViewGroup) tags).getChildAt(1).performClick();
        // Layout gives the tags real sizes before the tap. Child 1 is 电台, and tapping it brings
        // back that word's rooms and users.
        idleUntil(() -> rooms.getVisibility() == View.VISIBLE && userNames(users).equals("电台主播阿杰 电台小鱼"));

        search.findViewById(R.id.delete_all_history_iv).performClick();
        // The delete icon empties the history, so no tag texts remain.
        idleUntil(() -> HomeViews.texts(tags).equals(Collections.emptyList()));
    }

    @Test
    public void resultRowsOpenTheUserTheRoomAndTheFullLists() throws Exception {
        SearchRoomActivity search = openSearch();
        RecyclerView users = search.findViewById(R.id.search_room_recycler);
        RecyclerView rooms = search.findViewById(R.id.search_head_room_live);
        search(search, "电台");
        idleUntil(() -> data(rooms).size() == 3);
        HomeViews.layout(search);

        // The user list's first row is the header holding the rooms.
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent person = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10003", person.getStringExtra("OTHER_USER_ID"));

        search.findViewById(R.id.more_room_rl).performClick();
        Activity more = follow(search);
        assertTrue(more instanceof SearchUserListActivity);
        RecyclerView all = more.findViewById(R.id.recyclerview);
        // The full room list first loads a page of ten rooms.
        idleUntil(() -> all.getAdapter() != null && data(all).size() == 10);
        all.scrollToPosition(9);
        HomeViews.layout(more);
        // After scrolling to the last room, dragging the refresh layout up by 400 pixels loads the
        // next page, which brings the list to eleven rooms.
        HomeViews.drag(more.findViewById(R.id.refresh_layout), -400);
        idleUntil(() -> data(all).size() == 11);

        search.findViewById(R.id.more_user_rl).performClick();
        Activity moreUsers = follow(search);
        RecyclerView allUsers = moreUsers.findViewById(R.id.recyclerview);
        // The full user list for 电台 holds the same two users.
        idleUntil(() -> allUsers.getAdapter() != null && data(allUsers).size() == 2);

        search(search, "星空");
        // A new word, 星空, replaces the rooms, with 星空电台1 first.
        idleUntil(() -> "星空电台1".equals(((SearchInfoBean.DataBean.RoomlistBean) data(rooms).get(0)).getRoomName()));
        HomeViews.layout(search);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The room is started asynchronously; its Serializable ChatRoomData under ROOM_DATA must
        // name the tapped room.
        idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("星空电台1", ((ChatRoomData) room.getSerializableExtra("ROOM_DATA")).getRoomName());
    }
}
