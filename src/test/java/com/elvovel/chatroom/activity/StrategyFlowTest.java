/*
 * Opens the guides screen as a logged-in user and waits for its three titles from the backend. It
 * then checks that tapping a row starts WebViewActivity with that guide's URL and a ShareBean
 * carrying its title.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.ShareBean;
import com.elvovel.chatroom.fragment.HomeViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The guides list comes from the stand-in; a guide opens in the web page. */
@RunWith(RobolectricTestRunner.class)
public class StrategyFlowTest extends AppTestSupport {

    @Test
    public void guidesListTheStandInsTitlesAndOpenTheirPage() throws Exception {
        MyApplication.setUserId("10001");
        StrategyActivity guides = start(StrategyActivity.class, new Intent());
        assertEquals("攻略", ((TextView) guides.findViewById(R.id.header_tv_text)).getText().toString());
        RecyclerView list = guides.findViewById(R.id.recycler);
        // getAdapter() is called without a null check, so the adapter must already be attached
        // when start returns; only the item count is awaited.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Lays out the screen so that view holders exist for HomeViews.texts and for
        // findViewHolderForAdapterPosition below.
        HomeViews.layout(guides);
        assertEquals(Arrays.asList("新手入门：如何进入房间", "上麦与下麦", "送礼与魅力值"), HomeViews.texts(list));

        // Position 1 is the second guide, so the URL and share title checked next must be that
        // row's, not the first one's.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(guides).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.service.example/guide/mic", web.getStringExtra("webUrl"));
        // The share data travels as a Parcelable under the SHARE_BEAN key.
        ShareBean share = web.getParcelableExtra("SHARE_BEAN");
        assertEquals("上麦与下麦", share.shareTitle);
    }
}
