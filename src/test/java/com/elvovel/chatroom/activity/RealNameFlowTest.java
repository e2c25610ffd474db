package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Manual real-name verification from settings. */
@RunWith(RobolectricTestRunner.class)
public class RealNameFlowTest extends AppTestSupport {

    private static ManualRealNameIDActivity openIdEntry(String userId) throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings(userId);
        click(settings, R.id.rl_certification);
        ManualRealNameAgreementActivity agreement = (ManualRealNameAgreementActivity) follow(settings);
        click(agreement, R.id.rl_artificial);
        return (ManualRealNameIDActivity) follow(agreement);
    }

    private static void type(ManualRealNameIDActivity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_id)).setText(id);
        click(screen, R.id.rl_next_id_certifacation);
    }

    @Test
    public void nameIdAndPicturesMakeTheStatePending() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ManualRealNameIDActivity id = openIdEntry("10907");
        type(id, "王小雪", "11010519491231002X");
        ManualRealNameIdPicsActivity pics = (ManualRealNameIdPicsActivity) follow(id);
        click(pics, R.id.id_positive_add);
        AccountTests.pickPhoto(pics, "front");
        click(pics, R.id.id_other_side_add);
        AccountTests.pickPhoto(pics, "back");
        click(pics, R.id.id_hold_add);
        AccountTests.pickPhoto(pics, "hold");
        click(pics, R.id.rl_next_id_certifacation);
        idleUntil(pics::isFinishing);
        assertTrue(follow(pics) instanceof ManualRealNameSuccessActivity);

        JsonObject kept = AccountTests.user("10907");
        assertEquals(1, kept.get("authState").getAsInt());
        assertEquals("王小雪", kept.get("uname").getAsString());
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10907");
        idleUntil(() -> "待审核".equals(((TextView) settings.findViewById(R.id.setting_certification_state_tv)).getText().toString()));
    }

    @Test
    public void seventeenDigitIdIsRefused() throws Exception {
        ManualRealNameIDActivity id = openIdEntry("10905");
        type(id, "王小雨", "11010519491231002");
        assertEquals("身份证号错误", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());
    }
}
