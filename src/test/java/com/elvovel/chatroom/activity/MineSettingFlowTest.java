/*
 * Tests MineSettingActivity for a stored user. openSettings sets the user id, starts the screen,
 * and waits until the loaded user info carries that id and the update label has text. The test
 * then checks the certification, update and cache-size labels. It also checks that confirming
 * logout clears the user id and opens LoginActivity.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen, opened as the mine tab's setting row opens it (a plain
 * Intent for MineSettingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingFlowTest extends AppTestSupport {

    /** The settings screen of a stored user, with the stand-in's answers in. */
    static MineSettingActivity openSettings(String userId) throws Exception {
        AccountTests.allowTaps();
        MyApplication.setUserId(userId);
        MineSettingActivity settings = start(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        // Waits until the user info matches this id and the update label is filled, so callers can
        // read every label right away.
        idleUntil(() -> userId.equals(MyApplication.getUserInfo().unid)
                && ((TextView) settings.findViewById(R.id.settting_update_tv)).getText().length() > 0);
        return settings;
    }

    @Test
    public void labelsComeFromTheStandInAndLogoutClearsTheUser() throws Exception {
        MineSettingActivity settings = openSettings("10901");
        assertEquals("认证失败", ((TextView) settings.findViewById(R.id.setting_certification_state_tv)).getText().toString());
        assertEquals("NEW", ((TextView) settings.findViewById(R.id.settting_update_tv)).getText().toString());
        // Compared with a cache size computed now, so it matches only if the cache has not changed
        // since the screen filled the label.
        assertEquals(CacheUtils.getCacheSize(settings), ((TextView) settings.findViewById(R.id.cache_size_tv)).getText().toString());

        click(settings, R.id.rl_logout);
        // The latest dialog is the one the logout row opened; its positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(settings::isFinishing);
        // An empty user id means no one is logged in.
        assertTrue(MyApplication.getUserId().isEmpty());
        assertTrue(follow(settings) instanceof LoginActivity);
    }
}
