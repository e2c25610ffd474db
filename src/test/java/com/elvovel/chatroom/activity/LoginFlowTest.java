/*
 * Exercises LoginActivity's SMS-code login against StubBackend, which records the last code issued
 * for each phone. The main path requests a code, waits for it, types it, submits, and waits until
 * MyApplication holds a user id. It then expects MainActivity to start and the login screen to
 * finish. The other tests check that an empty, short or offline phone stops before any code is
 * recorded, and that a wrong code shows the server's message, stores no user and keeps the screen
 * open.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestSupport {

    /**
     * The test expects this number to log in as user 10001.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void smsCodeLoginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login, R.id.get_ver_tv);
        // The code request is asynchronous, so the test waits until the backend has recorded a
        // code for this phone.
        idleUntil(() -> StubBackend.lastSmsCode(PHONE) != null);

        ((EditText) login.findViewById(R.id.et_verfi)).setText(StubBackend.lastSmsCode(PHONE));
        click(login, R.id.tv_submit);
        // Waits on the stored id because the login answer arrives asynchronously; an empty id
        // means no user is stored.
        idleUntil(() -> !MyApplication.getUserId().isEmpty());

        assertEquals("10001", MyApplication.getUserId());
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneChecksStopBeforeAnyRequest() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.get_ver_tv);
        assertEquals("电话号码不能为空！", ShadowToast.getTextOfLatestToast());
        // No code may be recorded for the empty phone, which shows the check ran before any
        // request.
        assertNull(StubBackend.lastSmsCode(""));

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        click(login, R.id.get_ver_tv);
        assertEquals("电话号码不能少于11位！", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.lastSmsCode("1380000"));
    }

    @Test
    public void offlineTheCodeRequestIsNotSent() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        click(login, R.id.get_ver_tv);
        assertEquals("无网络连接，请检查网络设置！", ShadowToast.getTextOfLatestToast());
        assertNull(StubBackend.lastSmsCode("13800000002"));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStoresNoUser() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("13800000002");
        // Submitting with a phone but no code is refused before any request.
        click(login, R.id.tv_submit);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_verfi)).setText("000000");
        click(login, R.id.tv_submit);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyApplication.getUserId().isEmpty());
        assertFalse(login.isFinishing());
    }
}
