/*
 * Covers the room's magic emoji and game dialog. Tapping a sticker, dice or morra item adds a chat
 * line, and games also update the sender's seat in the magic seat list and send an IM room message
 * tagged with the game result. openEmojis waits until the first page holds eight items and lays it
 * out, and sentInto filters the IM history down to those tagged messages. Other tests check that
 * an off-mic user is refused a seat-only item and that the dialog pages its ten items eight per
 * page.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.manger.dialog.MagicDialog;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Magic emoji and games from the room's emoji button: lines, the IM room, the seat row. */
@RunWith(RobolectricTestRunner.class)
public class RoomMagicEmojiFlowTest extends RoomTestSupport {

    /**
     * The first page is ready only when its list exists and holds eight items; it is laid out so
     * children can be clicked.
     */
    private static RecyclerView openEmojis(RoomActivity room) throws Exception {
        click(room, R.id.iv_emoji);
        MagicDialog dialog = RoomGiftFlowTest.shown(room, MagicDialog.class);
        idleUntil(() -> dialog.getDialog().findViewById(R.id.recycler) != null
                && ((RecyclerView) dialog.getDialog().findViewById(R.id.recycler)).getAdapter().getItemCount() == 8);
        return RoomGiftFlowTest.laidOut(dialog.getDialog().findViewById(R.id.recycler));
    }

    /** The names under the emoji of a laid-out page. */
    private static List<String> names(RecyclerView page) {
        List<String> names = new ArrayList<>();
        // Reads each laid-out child's name label, so only rows that layout created are counted.
        for (int i = 0; i < page.getChildCount(); i++) {
            names.add(((TextView) page.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static ChatRoomBean lastLine(RoomActivity room) {
        return (ChatRoomBean) room.chatAdapter.getData().get(room.chatAdapter.getData().size() - 1);
    }

    /** The messages this user sent into the IM room, oldest first. */
    private static List<ChatRoomMessage> sentInto(String imRoomId) {
        List<ChatRoomMessage> out = new ArrayList<>();
        // Pulls up to 100 messages older than Long.MAX_VALUE; failures leave the list empty.
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryEx(imRoomId, Long.MAX_VALUE, 100, QueryDirectionEnum.QUERY_OLD)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> messages) {
                        out.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        // Idling lets a callback delivered through the main looper run before filtering.
        shadowOf(Looper.getMainLooper()).idle();
        List<ChatRoomMessage> magic = new ArrayList<>();
        for (ChatRoomMessage m : out) {
            if (m.getRemoteExtension() != null && "magicEmojiNotification".equals(m.getRemoteExtension().get("action"))) {
                // Each match is inserted at index 0, reversing the order the history returns.
                magic.add(0, m);
            }
        }
        return magic;
    }

    @Test
    public void aStickerDiceAndMorraGoIntoTheRoomAsLinesAndOnTheSeat() throws Exception {
        // The guest is seated on seat 1, so the dice result also shows on magic seat position 1.
        RoomExtrasRoutes.seat("2001", 1, GUEST);
        RoomActivity room = enterFirstRoom().get();

        openEmojis(room).getChildAt(0).performClick();
        // Advances the main looper's clock by two seconds before the last line is read and the
        // next item is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("https://cdn.gift.example/emoji/smile.png", lastLine(room).iconUrl);

        openEmojis(room).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ChatRoomBean dice = lastLine(room);
        assertEquals(18, dice.type);
        assertEquals("dice", dice.gameType);
        assertTrue(dice.resultOne >= 1 && dice.resultOne <= 6);
        // Position 1 of the magic seat list is the guest's seat, carrying the same dice result as
        // the line.
        RoomUserBean mine = (RoomUserBean) room.magicMicAdapter.getData().get(1);
        assertEquals("dice", mine.gameType);
        assertEquals(dice.resultOne, mine.resultOne);

        openEmojis(room).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ChatRoomBean morra = lastLine(room);
        assertEquals("morra", morra.gameType);
        assertTrue(morra.resultOne >= 1 && morra.resultOne <= 3);

        List<ChatRoomMessage> sent = sentInto(room.chatRoomId);
        // Three sends give three tagged messages, in order sticker, dice and morra, hence indexes
        // 1 and 2.
        assertEquals(3, sent.size());
        assertEquals("dice", sent.get(1).getRemoteExtension().get("gameType"));
        assertEquals(dice.resultOne, sent.get(1).getRemoteExtension().get("resultOne"));
        assertEquals("morra", sent.get(2).getRemoteExtension().get("gameType"));
    }

    @Test
    public void tarotOffTheMicIsRefused() throws Exception {
        // No seat is set up here, so the guest is off the mic and the tarot item at index 3 is
        // refused.
        RoomActivity room = enterFirstRoom().get();
        openEmojis(room).getChildAt(3).performClick();
        assertEquals("只有麦上才能使用", ShadowToast.getTextOfLatestToast());
    }

    /** The emoji button shows the stand-in's ten magic emoji, 8 per page. */
    @Test
    public void theEmojiButtonPagesTheStandInsListEightPerPage() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        assertEquals(Arrays.asList("笑脸", "骰子", "猜拳", "塔罗", "爱心", "大哭", "生气", "害羞"), names(openEmojis(room)));
        ViewPager pager = RoomGiftFlowTest.shown(room, MagicDialog.class).getDialog().findViewById(R.id.viewPager);
        // Ten items at eight per page give two pages, the second holding the last two.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // getItem returns the page fragment; its list is laid out before its names are read.
        Fragment second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(Arrays.asList("鼓掌", "晚安"), names(RoomGiftFlowTest.laidOut(second.getView().findViewById(R.id.recycler))));
    }
}
