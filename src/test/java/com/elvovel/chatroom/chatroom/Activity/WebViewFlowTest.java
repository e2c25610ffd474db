/*
 * Tests WebViewActivity opened with a url and roomId 2001. The first test reads the url the web
 * view loaded with its appended parameters. It then plays page calls through the JavaScript
 * interface named AndroidWebView: type 3 opens a profile, type 8 copies text and type 7 joins a
 * room. The other tests cover the back key walking the page history before closing, and an empty
 * url closing the activity.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The in-app web page: its url's parameters, the page's calls, an empty url. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFlowTest extends RoomTestSupport {

    /**
     * Every page is opened for room 2001, which is why the loaded url must end with roomId=2001.
     */
    private static WebViewActivity page(String url) {
        return start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("roomId", "2001"));
    }

    /** What the page's JS does: AndroidWebView.jsCallAndroidMethod(json) on the interface the activity added. */
    private static void pageCalls(WebViewActivity web, String json) throws Exception {
        // Reflection acts as the page script: it takes the object registered under AndroidWebView
        // and invokes jsCallAndroidMethod. It first checks for @JavascriptInterface, because
        // without that annotation page script cannot reach the method on current Android versions.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("AndroidWebView");
        Method method = bridge.getClass().getMethod("jsCallAndroidMethod", String.class);
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        method.invoke(bridge, json);
    }

    @Test
    public void thePageGetsItsParametersAndItsCallsOpenProfilesJoinAndCopy() throws Exception {
        // Both the user id and the unid are set to the guest, so a type 3 call carrying the
        // guest's unid counts as the user's own profile.
        MyApplication.setUserId(GUEST);
        MyApplication.getInstance().setUnid(GUEST);
        WebViewActivity web = page("https://h5.act.example/act.html");
        String loaded = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The parameters follow the given url in a fixed order: device=2 and imei first, userId
        // followed by token in the middle, and roomId last. A different order fails these checks.
        assertTrue(loaded, loaded.startsWith("https://h5.act.example/act.html?device=2&imei="));
        assertTrue(loaded, loaded.contains("&userId=" + GUEST + "&token="));
        assertTrue(loaded, loaded.endsWith("&roomId=2001"));

        // The user's own unid opens MainActivity on tab INDEX 3 rather than a person page.
        pageCalls(web, "{\"type\":3,\"unid\":\"" + GUEST + "\"}");
        Intent own = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(3, own.getIntExtra("INDEX", 0));

        // Another user's unid opens PersonActivity with that id as OTHER_USER_ID.
        pageCalls(web, "{\"type\":3,\"unid\":\"10001\"}");
        Intent other = shadowOf(web).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("10001", other.getStringExtra("OTHER_USER_ID"));

        // Type 8 puts webText on the system clipboard as its first item and toasts "复制成功".
        pageCalls(web, "{\"type\":8,\"webText\":\"邀请码 2001\"}");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 2001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Type 7 joins room 2001 before RoomActivity starts, hence the wait; RoomRoutes then
        // counts exactly one join.
        pageCalls(web, "{\"type\":7,\"roomId\":\"2001\"}");
        idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent room = shadowOf(web).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, com.elvovel.chatroom.stub.server.RoomRoutes.joinsOf("2001"));
    }

    @Test
    public void backFirstGoesBackInThePageThenClosesIt() {
        WebViewActivity web = page("https://h5.act.example/act.html");
        WebView view = web.findViewById(R.id.web_view);
        String opened = shadowOf(view).getLastLoadedUrl();
        // The user follows a link in the page. Robolectric's web view keeps no history of its own,
        // so the test records what a real one would: the opened page, then the link.
        shadowOf(view).pushEntryToHistory(opened);
        view.loadUrl("https://h5.act.example/rule.html");
        shadowOf(view).pushEntryToHistory("https://h5.act.example/rule.html");
        assertTrue(view.canGoBack());

        // With history present, the first back goes one page back and keeps the activity open.
        // With no history left, the second back finishes it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(opened, view.getUrl());

        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void anEmptyUrlClosesThePage() {
        // An empty url finishes the activity once the main looper has run.
        WebViewActivity web = page("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
