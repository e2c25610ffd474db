/*
 * Shows a web page inside the app, with the page's own title in the header. onCreate validates the
 * intent's url, appends app_name and system=android as query parameters, and only then calls
 * initViews, which configures the WebView and loads the result. A missing, empty or "0" url closes
 * the screen without loading anything.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.util.UrlParamUtil;

import java.util.HashMap;

public class HtmlActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the parameter-augmented address that initViews loads; it starts empty and is assigned
     * in onCreate before initViews runs.
     */
    private String url = "";
    private ImageView titleLeftView;
    private TextView titleView;
    private WebView contentWebView;

    private void initViews() {
        this.titleLeftView = (ImageView) findViewById(R.id.titleleft_iv);
        this.titleLeftView.setOnClickListener(this);

        this.titleView = (TextView) findViewById(R.id.tv_title);

        this.contentWebView = (WebView) findViewById(R.id.content_wv);
        this.contentWebView.getSettings().setJavaScriptEnabled(true);
        this.contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Copies each title the page reports into the header text view.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        };
        this.contentWebView.setWebChromeClient(webChromeClient);
        contentWebView.loadUrl(url);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses that are not http or https are handed to the system through
                // ACTION_VIEW, a failure to start an activity is swallowed, and returning true
                // keeps the WebView from loading them; http and https return false so the WebView
                // loads them in place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                } else
                    return false;
            }
        });
        // On API level 19 and above the WebView renders in a software layer instead of hardware.
        if (Build.VERSION.SDK_INT >= 19)
            this.contentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titleleft_iv) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // This local url shadows the field; the field receives the augmented value below.
        String url = this.getIntent().getStringExtra("url");
        if (url == null || url.equals("") || url.equals("0")) {
            finish();
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("app_name", getString(R.string.app_name));
            params.put("system", "android");
            this.url = UrlParamUtil.appendQueryParams(url, params);
            initViews();
        }
    }
}
