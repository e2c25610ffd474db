/*
 * Drives the account screens reached from settings, covering binding a phone from account info,
 * the WeChat row and binding a mobile from settings. Each flow types a number, requests a code,
 * reads back the code StubBackend recorded, and submits it. The result is then checked both on
 * screen and in the backend's stored profile.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account info (phone and WeChat binding) and binding a mobile from settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingFlowTest extends AppTestSupport {

    /**
     * Settings are opened as the given user through the helper in MineSettingFlowTest, then the
     * account-info row is tapped and the started screen is built.
     */
    private static MineSettingUserInfoActivity openAccountInfo(String userId) throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings(userId);
        click(settings, R.id.rl_account_info_setting);
        return (MineSettingUserInfoActivity) follow(settings);
    }

    @Test
    public void phoneBoundThroughBindPhoneShowsOnAccountInfo() throws Exception {
        String phone = "13900000931";
        MineSettingUserInfoActivity info = openAccountInfo("10903");
        TextView phoneLabel = info.findViewById(R.id.tv_phone_type);
        // User 10903 starts with no phone bound, so the label shows the unbound text before the
        // flow.
        assertEquals("未绑定", phoneLabel.getText().toString());

        click(info, R.id.rl_phone);
        BindPhoneActivity bind = (BindPhoneActivity) follow(info);
        // Reached from account info, the bind screen hides its link back to sign-in.
        assertEquals(View.GONE, bind.findViewById(R.id.jump_login_tv).getVisibility());
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind, R.id.get_ver_tv);
        idleUntil(() -> StubBackend.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_verfi)).setText(StubBackend.lastSmsCode(phone));
        click(bind, R.id.tv_submit);
        // A successful submit closes the bind screen, so its finishing is the signal to go on.
        idleUntil(bind::isFinishing);

        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        // The label is read from the same account-info screen, still open, so it must update
        // without being reopened.
        assertEquals(phone, phoneLabel.getText().toString());
        // The stored profile is read straight from the backend, confirming both the bind flag and
        // the number.
        assertEquals(1, AccountTests.user("10903").get("bindPhone").getAsInt());
        assertEquals(phone, AccountTests.user("10903").get("mobile").getAsString());
    }

    @Test
    public void weChatBindingFindsNoWeChat() throws Exception {
        MineSettingUserInfoActivity info = openAccountInfo("10901");
        click(info, R.id.rl_weixin);
        // With no WeChat app available, tapping the row only shows a toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileBoundFromSettings() throws Exception {
        String phone = "13900000941";
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10905");
        click(settings, R.id.rl_bind_phone);
        BindMobileActivity bind = (BindMobileActivity) follow(settings);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind, R.id.get_ver_tv);
        idleUntil(() -> StubBackend.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_verfi)).setText(StubBackend.lastSmsCode(phone));
        click(bind, R.id.tv_next);
        // This screen signals success only through its toast, so the test waits for that text.
        idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, AccountTests.user("10905").get("mobile").getAsString());
    }

    @Test
    public void malformedMobileGetsNoCode() throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10905");
        click(settings, R.id.rl_bind_phone);
        BindMobileActivity bind = (BindMobileActivity) follow(settings);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1234");
        click(bind, R.id.get_ver_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the number, so no request reached the backend.
        assertNull(StubBackend.lastSmsCode("1234"));
        assertFalse(bind.isFinishing());
        // The code button stays enabled, so no countdown was started.
        assertTrue(bind.findViewById(R.id.get_ver_tv).isEnabled());
    }
}
