/*
 * Opens SearchUnionActivity from the union lobby's search icon with 10001 logged in, and checks
 * its states: suggestions while typing, results after the search action, and kept keywords shown
 * as history. data reads the list of the BaseQuickAdapter behind a RecyclerView, so assertions
 * compare adapter items, not drawn rows. The three tests cover suggestions and history, a new
 * search after loading a further page, and a keyword of spaces only.
 */
package com.elvovel.chatroom.union.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.HomeViews;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.union.entity.UnionListDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The union search (SearchUnionActivity from the lobby's search icon). */
@RunWith(RobolectricTestRunner.class)
public class SearchUnionFlowTest extends AppTestSupport {

    private static SearchUnionActivity openSearch() throws Exception {
        MessageTestSupport.logIn("10001");
        UnionLobbyActivity lobby = start(UnionLobbyActivity.class, new Intent());
        click(lobby, R.id.iv_search);
        // The cast fails unless the icon's click started SearchUnionActivity.
        return (SearchUnionActivity) follow(lobby);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> data(SearchUnionActivity search, int listId) {
        // The unchecked cast assumes both lists are backed by a BaseQuickAdapter; any other
        // adapter throws a ClassCastException.
        return ((BaseQuickAdapter<Object, ?>) ((RecyclerView) search.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void suggestsSearchesAndKeepsHistory() throws Exception {
        SearchUnionActivity search = openSearch();
        EditText field = search.findViewById(R.id.search_room_et);
        field.setText("星");
        // Advancing 300 ms of looper time lets any delayed handling of the typed text run before
        // the test polls for the suggestion list to become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil(() -> search.findViewById(R.id.rv_dim_result).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("星河公会", "星辰大海"), data(search, R.id.rv_dim_result));

        // The search action runs the full search, which fills a different list from the
        // suggestions.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> data(search, R.id.search_room_recycler).size() == 2);
        List<String> names = new ArrayList<>();
        for (Object union : data(search, R.id.search_room_recycler)) {
            names.add(((UnionListDataBean) union).getName());
        }
        assertEquals(Arrays.asList("星河公会", "星辰大海"), names);
        // The refresh layout that holds the results is visible once they arrive.
        assertEquals(View.VISIBLE, search.findViewById(R.id.refresh_layout).getVisibility());

        // the keyword is kept: back to an empty field, the history shows it as a tag
        search.findViewById(R.id.search_room_clear_img).performClick();
        idleUntil(() -> MessageTestSupport.shows(search.findViewById(R.id.fl_search_records), "星"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_lr).getVisibility());
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        SearchUnionActivity search = openSearch();
        EditText field = search.findViewById(R.id.search_room_et);
        field.setText("星");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> data(search, R.id.search_room_recycler).size() == 2);
        // The activity is laid out so the drag below has real view sizes to work with; dragging by
        // -400 pulls the results up to load a further page.
        HomeViews.layout(search);
        HomeViews.drag(search.findViewById(R.id.refresh_layout), -400);
        shadowOf(Looper.getMainLooper()).idle();

        // After the load-more drag, a new keyword yields exactly its one result, so the new search
        // started again from the first page.
        field.setText("月");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> data(search, R.id.search_room_recycler).size() == 1);
        assertEquals("月光公会", ((UnionListDataBean) data(search, R.id.search_room_recycler).get(0)).getName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void blankSearchAsksForText() throws Exception {
        SearchUnionActivity search = openSearch();
        EditText field = search.findViewById(R.id.search_room_et);
        // Spaces only count as blank: the toast appears right away, before any idle.
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, the results list stays empty, so no results were loaded for the blank
        // keyword.
        assertTrue(data(search, R.id.search_room_recycler).isEmpty());
    }
}
