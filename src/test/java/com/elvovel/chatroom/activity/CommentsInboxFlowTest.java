/*
 * Walks the comments inbox, which is opened by tapping the comment row of the message tab. The
 * tests cover paging on scroll, replying through the comment dialog, and marking all comments
 * read, which the server count must confirm. They also cover a deleted comment, a user with no
 * bound phone and a logged-out user. Each user switch opens the inbox again, so every check reads
 * that user's own data.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MessageAdapter;
import com.elvovel.chatroom.fragment.MessageTabHost;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.stub.server.MessageRoutes;
import com.elvovel.chatroom.widget.dialog.BindMobileDialog;
import com.elvovel.chatroom.widget.dialog.CommentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The comments inbox (MessageActivity), opened from the message tab's comment row. */
@RunWith(RobolectricTestRunner.class)
public class CommentsInboxFlowTest extends AppTestSupport {

    /**
     * Waits until the adapter holds data, so callers never see the list before the first page has
     * arrived.
     */
    private static MessageActivity openInbox() throws Exception {
        MessageTabHost tab = start(MessageTabHost.class, new Intent());
        tab.tapRow(R.id.rl_comment);
        MessageActivity inbox = (MessageActivity) follow(tab);
        RecyclerView list = inbox.findViewById(R.id.recycler);
        idleUntil(() -> ((MessageAdapter) list.getAdapter()).getData().size() > 0);
        return inbox;
    }

    private static MessageAdapter adapter(Activity inbox) {
        return (MessageAdapter) ((RecyclerView) inbox.findViewById(R.id.recycler)).getAdapter();
    }

    /** The row of the adapter position, laid out. */
    private static View row(Activity inbox, int position) {
        RecyclerView list = inbox.findViewById(R.id.recycler);
        // Scrolling first and then forcing a full-screen measure and layout makes the RecyclerView
        // bind the requested position. Without that, findViewHolderForAdapterPosition returns null
        // and itemView throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapReply(Activity inbox, int position) {
        row(inbox, position).findViewById(R.id.tv_reply).performClick();
        // Idling runs whatever the click posted, such as the dialog or the toast, before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesRepliesAndMarksAllRead() throws Exception {
        MessageTestSupport.logIn("10001");
        MessageActivity inbox = openInbox();
        // The first page holds 10 comments.
        assertEquals(10, adapter(inbox).getData().size());
        assertEquals("收藏了", adapter(inbox).getData().get(1).content);
        // scrolled to the end, the next page comes
        RecyclerView list = inbox.findViewById(R.id.recycler);
        // Laying the list out first gives it a size, so scrollBy can move it. The 100000-pixel
        // scroll overshoots the end of the list and triggers loading of the next page, which adds
        // one comment for 11 in all.
        row(inbox, 0);
        list.scrollBy(0, 100000);
        idleUntil(() -> adapter(inbox).getData().size() == 11);
        assertEquals("声音真好听", adapter(inbox).getData().get(10).content);

        // a reply to 阿宁's comment
        tapReply(inbox, 1);
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = ChatViews.find(box.getWindow().getDecorView(), EditText.class);
        assertEquals("回复阿宁:", input.getHint().toString());
        input.setText("谢谢收藏");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        idleUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reply closes the dialog.
        assertTrue(!box.isShowing());

        // all read, on the stand-in too
        assertEquals(11, MessageRoutes.unreadCommentsOf("10001"));
        findText(inbox.getWindow().getDecorView(), "全部已读").performClick();
        idleUntil(() -> "已读成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MessageRoutes.unreadCommentsOf("10001"));
        // After marking all read the list is reloaded from the first page. It is back to 10 rows,
        // the first with isdu "1", and the row's new-marker is hidden.
        idleUntil(() -> adapter(inbox).getData().size() == 10 && "1".equals(adapter(inbox).getData().get(0).isdu));
        assertEquals(View.GONE, row(inbox, 0).findViewById(R.id.iv_is_new).getVisibility());

        // the reply is listed in 阿宁's inbox
        MessageTestSupport.switchTo("10002");
        MessageActivity theirs = openInbox();
        assertEquals(1, adapter(theirs).getData().size());
        View reply = row(theirs, 0);
        assertEquals("小安", ((TextView) reply.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("回复你:谢谢收藏", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void deletedCommentCannotBeAnswered() throws Exception {
        MessageTestSupport.logIn("10001");
        MessageActivity inbox = openInbox();
        // The first comment on the server is a deleted one, so tapping reply only shows a toast.
        tapReply(inbox, 0);
        assertEquals("该评论已经被删除啦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoBoundPhoneAReplyAsksToBindOne() throws Exception {
        // The WeChat user 10903 has no number; the home tab stores the profile that says so.
        MessageTestSupport.logIn("10903");
        start(MainActivity.class, new Intent());
        // The inbox is opened only after the profile is stored, since what the reply tap does
        // depends on that profile.
        idleUntil(() -> MyApplication.getUserInfo() != null && "0".equals(MyApplication.getUserInfo().shouji));
        MessageActivity inbox = openInbox();
        tapReply(inbox, 0);
        // BindMobileDialog is a support DialogFragment, so it is found among the inbox's
        // fragments; ShadowDialog is used only to show that no comment box was opened.
        boolean bind = false;
        for (android.support.v4.app.Fragment f : inbox.getSupportFragmentManager().getFragments()) {
            bind |= f instanceof BindMobileDialog;
        }
        assertTrue(bind);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CommentDialog));
    }

    @Test
    public void loggedOutAsksToLogIn() {
        // No login happens in this test, so the inbox shows the login prompt instead of a list.
        MessageActivity inbox = start(MessageActivity.class, new Intent());
        assertTrue(MessageTestSupport.shows(inbox.getWindow().getDecorView(), "登录才能查看消息哦~"));
    }

    /**
     * Returns the first view, depth-first, whose text equals the given text exactly, or null if
     * none does.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
