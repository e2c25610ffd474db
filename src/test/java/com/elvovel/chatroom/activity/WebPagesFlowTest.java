/*
 * Checks the two web screens. HtmlActivity adds app_name and system parameters to its url extra
 * while keeping the existing query, and it closes on the value 0 or on its back icon.
 * WebViewActivity loads its webUrl extra unchanged into a BridgeWebView and closes from its back
 * icon.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesFlowTest extends AppTestSupport {

    @Test
    public void htmlPageAddsTheAppAndSystemToItsUrl() {
        HtmlActivity page = start(HtmlActivity.class,
                new Intent().putExtra("url", "https://www.service.example/act?id=7"));
        WebView web = page.findViewById(R.id.content_wv);
        // Parsing the loaded URL lets each query parameter be checked whatever order they were
        // added in.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The caller's id=7 survives, so the extra parameters are added to the query rather than
        // replacing it.
        assertEquals("7", loaded.getQueryParameter("id"));
        assertEquals(page.getString(R.string.app_name), loaded.getQueryParameter("app_name"));
        // The system parameter is the literal string android.
        assertEquals("android", loaded.getQueryParameter("system"));
        page.findViewById(R.id.titleleft_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlPageWithUrlZeroCloses() {
        // A url of 0 makes the screen finish during start, with no tap needed.
        HtmlActivity page = start(HtmlActivity.class, new Intent().putExtra("url", "0"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webViewPageLoadsItsUrlAndItsBackButtonCloses() {
        WebViewActivity page = start(WebViewActivity.class,
                new Intent().putExtra("webUrl", "https://www.service.example/guide/mic"));
        BridgeWebView web = page.findViewById(R.id.webView);
        // The URL is loaded exactly as passed, with no parameters added, unlike HtmlActivity.
        assertEquals("https://www.service.example/guide/mic", shadowOf(web).getLastLoadedUrl());
        // This is checked before the back tap, so the later isFinishing assertion shows that the
        // tap caused it.
        assertFalse(page.isFinishing());
        click(page, R.id.titleleft_iv);
        assertTrue(page.isFinishing());
    }
}
