/*
 * Opens another user's profile through the OTHER_USER_ID extra and checks the loaded fields. It
 * also covers following and unfollowing, with the fan count read back from a freshly opened
 * profile, the private chat Intent, and behaviour with no active network. openProfile is shared
 * with PersonalInfoFlowTest, which opens the user's own profile the same way.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user's profile, opened as a search row or a user card opens it (OTHER_USER_ID):
 * the stand-in's profile, follow and unfollow, the private chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFlowTest extends ProfileTestSupport {

    /**
     * Returns once the name is non-empty, which is taken as the profile response having been
     * applied.
     */
    static PersonActivity openProfile(String userId) throws Exception {
        PersonActivity person = start(PersonActivity.class, new Intent().putExtra("OTHER_USER_ID", userId));
        TextView name = person.findViewById(R.id.tv_username);
        idleUntil(() -> name.getText().length() > 0);
        return person;
    }

    private static String text(PersonActivity person, int id) {
        return ((TextView) person.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndFollowsAndUnfollows() throws Exception {
        loginAs("10110");
        PersonActivity person = openProfile("10002");
        assertEquals("阿宁", text(person, R.id.tv_username));
        assertEquals("喜欢听歌和聊天", text(person, R.id.userinfo_context_tv));
        assertEquals("5", text(person, R.id.level_tv_grade));
        assertEquals("1/2", text(person, R.id.userinfo_current_pics));
        assertEquals("关注", text(person, R.id.person_attention_tv));
        // The starting fan count is read from the screen rather than fixed, and the checks below
        // are relative to it.
        int fans = Integer.parseInt(text(person, R.id.tv_fans_num));

        click(person, R.id.person_attention_rl);
        idleUntil(() -> "关注成功".equals(lastToast()));
        // A new profile screen reads the count afresh: with 7 fans before, 8 is expected after
        // following.
        assertEquals(String.valueOf(fans + 1), text(openProfile("10002"), R.id.tv_fans_num));

        // Waiting for the label makes the second tap act on the followed state, so it unfollows.
        idleUntil(() -> "已关注".equals(text(person, R.id.person_attention_tv)));
        waitAMoment();
        click(person, R.id.person_attention_rl);
        idleUntil(() -> "取消成功".equals(lastToast()));
        assertEquals(String.valueOf(fans), text(openProfile("10002"), R.id.tv_fans_num));
    }

    @Test
    public void privateChatOpensTheConversationWithThatUser() throws Exception {
        loginAs("10110");
        PersonActivity person = openProfile("10002");
        click(person, R.id.person_private_chat_rl);
        Intent chat = shadowOf(person).getNextStartedActivity();
        assertEquals(PrivateMsgActivity.class.getName(), chat.getComponent().getClassName());
        // The account extra goes through get and String.valueOf, so it matches whatever type it
        // was stored as.
        assertEquals("10002", String.valueOf(chat.getExtras().get("account")));
    }

    @Test
    public void openedOfflineTheSpinnerGoesAndFollowDoesNothing() throws Exception {
        loginAs("10110");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen starts.
        shadowOf(network).setActiveNetworkInfo(null);
        PersonActivity person = start(PersonActivity.class, new Intent().putExtra("OTHER_USER_ID", "10002"));
        // The loading dialog must not stay on screen when the load cannot run offline.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(person, R.id.person_attention_rl);
        // Only checks that the follow tap offline leaves the screen open.
        assertFalse(person.isFinishing());
    }
}
