/*
 * Loads a payment page from the url extra in a WebView and routes its navigation. Links starting
 * with alipay are handed to the Alipay app, http and https links load in place, and any other
 * scheme is swallowed. If no app can open an Alipay link, a dialog offers to open Alipay's
 * download site. The activity finishes itself whenever it is restarted, and init loads the url
 * without the query that getParams builds.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;

/**
 * 展示支付的Webview控制器
 */

public class WebViewPayActivity extends BaseGiftActivity {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Cached query values filled lazily by their getters. An empty result is fetched again on the
     * next call.
     */
    private String imei;
    private String osVersion;
    private String appVersion;
    private boolean isFromRoom;

    @BindView(R.id.header_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_pay;
    }



    @Override
    protected void init() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // No url means there is nothing to load, so finish and return skip the rest of setup.
        if (url == null || url.equals("")) {
            finish();
            return;
        }
        tvTitle.setText("支付宝充值");
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Activity activity = WebViewPayActivity.this;
                // Any url beginning with alipay, which includes alipays:, goes to an external app
                // through ACTION_VIEW instead of the WebView.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // scheme, and the catch turns that into the install prompt.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activity)
                                .setMessage("未检测到\u2f40付宝客户端，请安装后重试。")
                                .setPositiveButton("\u2f74即安装", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returns true in both Alipay outcomes, so the WebView never tries to load the
                    // scheme itself.
                    return true;
                }
                // The http prefix already matches https urls, and these links are loaded in this
                // same WebView.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Other schemes are consumed with no action, so they neither load nor open
                    // another app.
                    return true;
                }
            }
        });


        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // JavaScript, file access, DOM storage and geolocation are enabled. LOAD_NO_CACHE sends
        // every load to the network.
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }



    /**
     * 获取系统版本
     */
    public String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * Uses the same query layout as WebViewActivity's builder, except that the token comes from
     * the user info's api_token. Example: roomId "5" ends the query with &roomId=5.
     */
    public String getParams(String roomId) {
        if (roomId != null && !roomId.equals("")) {
            return "?device=2&" + "imei=" + getImei()
                    + "&userId=" + MyApplication.getUserId()
                    + "&token=" + MyApplication.getUserInfo().api_token
                    + "&channel=" + ChannelUtil.getChannel(MyApplication.appContext)
                    + "&osVersion=" + getOsVersion()
                    + "&appVersion=" + getAppVersion()
                    + "&timestamp=" + RequestParamBuilder.getInstance().getTimestampSeconds()
                    + "&roomId="+roomId;
        } else {
            return "?device=2&" + "imei=" + getImei()
                    + "&userId=" + MyApplication.getUserId()
                    + "&token=" + MyApplication.getUserInfo().api_token
                    + "&channel=" + ChannelUtil.getChannel(MyApplication.appContext)
                    + "&osVersion=" + getOsVersion()
                    + "&timestamp=" + RequestParamBuilder.getInstance().getTimestampSeconds()
                    + "&appVersion=" + getAppVersion();

        }

    }

    public String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = String.valueOf(MyApplication.getInstance().getVersionCode());
        }
        return appVersion;
    }

    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = MyApplication.getDeviceId();
        }
        return imei;
    }

    /**
     * 系统返回键 直接退出
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (isFromRoom) {
                startActivity(new Intent(this, RoomActivity.class));
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }
}
