/*
 * Drives the mine tab of MainActivity (tab index 3) after MineTestSupport.logIn has stored a user
 * id and a cached profile, and checks the profile header and the screen each row starts. mineTab
 * waits for the nickname that the profile load fills in. open clicks one row and takes the intent
 * it started from the activity's shadow, and assertOpens compares that intent's component class.
 * All rows are opened one after another on the same activity, so each open must consume exactly
 * the one intent its own click started. Both tests log in with authState 0, yet my parties lead to
 * different screens for 10802 and 10801.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.EmojiPackageActivity;
import com.elvovel.chatroom.activity.FollowFansActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.ManualRealNameAgreementActivity;
import com.elvovel.chatroom.activity.MineSettingActivity;
import com.elvovel.chatroom.activity.MyGiftActivity;
import com.elvovel.chatroom.activity.MyPartyActivity;
import com.elvovel.chatroom.activity.PersonStoreActivity;
import com.elvovel.chatroom.activity.PropShoppingActivity;
import com.elvovel.chatroom.activity.ServiceFeedbackActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.chatroom.shop.ShopActivity;
import com.elvovel.chatroom.chatroom.shop.dress.DressActivity;
import com.elvovel.chatroom.stub.server.MineRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The mine tab (MineInfoFragment with MineCenterFragment) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MineTabFlowTest extends AppTestSupport {

    /**
     * Index 3 selects the mine tab, and the first assertion confirms MainActivity put
     * MineInfoFragment there. The nickname arrives only after a request completes, so idleUntil
     * spins the looper until the header equals the expected name instead of reading it right after
     * start.
     */
    private static MainActivity mineTab(String nickname) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 3));
        assertTrue(main.currentFragment instanceof MineInfoFragment);
        TextView name = main.findViewById(R.id.tv_username);
        idleUntil(() -> nickname.equals(name.getText().toString()));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the row (apart from the last tap, as a finger would) and returns what it started. */
    private static Intent open(MainActivity main, int id) {
        // Advancing 600 ms of looper time before each click spaces the clicks apart, so no row is
        // tapped immediately after the previous one, as the doc comment's "apart from the last
        // tap" describes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next open sees
        // only what its own click started. It returns null when the row started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, MainActivity main, int id) {
        // The comparison is by class name, so the row must start an explicit intent. An implicit
        // one has a null component and fails here with a NullPointerException rather than an
        // assertion message.
        assertEquals(screen.getName(), open(main, id).getComponent().getClassName());
    }

    @Test
    public void showsTheProfileAndEachRowOpensItsScreen() throws Exception {
        // authState 0 is stored in the cached profile; the last assertion of this test depends on
        // this user not being treated as verified.
        MineTestSupport.logIn("10802", 0);
        MainActivity main = mineTab("远山");
        assertEquals("ID号:10802", text(main, R.id.tv_id));
        // Both counts come from MineRoutes for the same user id, so the header must show exactly
        // the sizes of those lists as plain numbers.
        assertEquals(String.valueOf(MineRoutes.fansOf("10802").size()), text(main, R.id.tv_fans_num));
        assertEquals(String.valueOf(MineRoutes.followsOf("10802").size()), text(main, R.id.tv_focus_num));

        assertOpens(MineSettingActivity.class, main, R.id.mine_center_setting_rl);
        assertOpens(ManualRealNameAgreementActivity.class, main, R.id.rl_real_name_auth);
        assertOpens(WalletActivity.class, main, R.id.rl_mywallet);
        assertOpens(ServiceFeedbackActivity.class, main, R.id.rl_customer_service);
        assertOpens(MyGiftActivity.class, main, R.id.rl_my_gift);
        // The grade row opens WebViewActivity rather than its own screen, so only the url's ending
        // is checked, not the host it is built on.
        Intent level = open(main, R.id.rl_my_grade_level);
        assertEquals(WebViewActivity.class.getName(), level.getComponent().getClassName());
        assertTrue(level.getStringExtra("webUrl").endsWith("/level.html"));
        assertOpens(PropShoppingActivity.class, main, R.id.rl_my_prop_shopping_rl);
        assertOpens(ShopActivity.class, main, R.id.rl_shop);
        assertOpens(DressActivity.class, main, R.id.rl_dress);
        assertOpens(EmojiPackageActivity.class, main, R.id.fl_emotion_package);

        Intent follows = open(main, R.id.follow_lr);
        assertEquals(FollowFansActivity.class.getName(), follows.getComponent().getClassName());
        // USER_FANS_FOCUS selects which list FollowFansActivity shows: 0 for the follows row and 1
        // for the fans row. The default of -1 would reveal a missing extra.
        assertEquals(0, follows.getIntExtra("USER_FANS_FOCUS", -1));
        Intent fans = open(main, R.id.fans_lr);
        assertEquals(FollowFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("USER_FANS_FOCUS", -1));
        Intent store = open(main, R.id.mine_info_store_ll);
        assertEquals(PersonStoreActivity.class.getName(), store.getComponent().getClassName());
        // The store opens for the signed-in user's own id with from_owner set to true. The false
        // default makes an absent flag fail the assertion.
        assertEquals("10802", store.getStringExtra("r_unid"));
        assertTrue(store.getBooleanExtra("from_owner", false));
        // not verified: my parties ask for the real-name verification first
        assertOpens(ManualRealNameAgreementActivity.class, main, R.id.rl_my_party);
    }

    @Test
    public void verifiedMyPartiesOpen() throws Exception {
        // This test uses the same authState 0 as the other one, so only the different user id
        // makes my parties open MyPartyActivity, with the user's own id passed as OTHER_USER_ID.
        MineTestSupport.logIn("10801", 0);
        MainActivity main = mineTab("若雪");
        Intent party = open(main, R.id.rl_my_party);
        assertEquals(MyPartyActivity.class.getName(), party.getComponent().getClassName());
        assertEquals("10801", party.getStringExtra("OTHER_USER_ID"));
    }
}
