/*
 * Shows a web page from the url extra inside a WebView. It appends device, user, token, channel,
 * version and timestamp query parameters, and lets the page call back into the app through a
 * JavaScript object named AndroidWebView. The page sends a JSON string whose integer type field
 * picks an action: open a profile, share, open the wallet, join a room or copy text. Back first
 * walks the WebView history and only then leaves the screen, reopening RoomActivity when the
 * fromRoom extra was set.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.ShareDialog;

/**
 * 展示网页的Webview控制器
 */

public class WebViewActivity extends BaseGiftActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.header_back)
    ImageView ivBack;
    /**
     * Cached query values filled lazily by their getters. An empty result is fetched again on the
     * next call.
     */
    private String imei;
    private String osVersion;
    private String appVersion;
    /**
     * Comes from the fromRoom extra and decides whether leaving the page starts RoomActivity
     * again.
     */
    private boolean isFromRoom;
    /**
     * Values of the type field in JSON messages sent by the page.
     */
    private static final int TYPE_VOICE = 1;
    private static final int TYPE_STORE = 2;
    private static final int TYPE_CENTER = 3;
    private static final int TYPE_SCRIPT = 4;
    private static final int TYPE_SHARE = 5;
    private static final int TYPE_PAY = 6;
    private static final int TYPE_ROOM = 7;
    private static final int TYPE_COPY = 8;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void init() {

        ImmersionBar.with( this ).statusBarDarkFont(true).init();

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Without a url there is nothing to show, so the activity closes and the return skips all
        // WebView setup.
        if (url == null || url.equals("")) {
            finish();
            return;
        }
        String roomId = intent.getStringExtra("roomId");
        isFromRoom = intent.getBooleanExtra("fromRoom", false);
        // A transparent background lets the layout behind the WebView show until the page paints.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });


        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置缓存
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        // A wide viewport combined with single-column layout fits the page to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否出现缩放工具
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 创建对象和调用方法的映射关系
         * 将类对象映射成JS里面的全局对象
         *
         * @param obj:
         *            本地类对象
         * @param interfaceName:
         *            JS对象的名字
         */
        webView.addJavascriptInterface(this, "AndroidWebView");

        // getParams begins with '?', so the url extra is expected to carry no query of its own.
        // Example: roomId 88 gives url?device=2&imei=…&roomId=88.
        String url1 = url + getParams(roomId);
        webView.loadUrl(url1);

        /**
         * 设置获取到标题以后的操作
         * */
        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the page's title in the header whenever the page reports one. tvTitle is
            // null-checked, so a callback that arrives after the views are unbound does nothing.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button takes the same path as the system Back key, including
                // in-page history.
                onBackPressed();
            }
        });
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
     * Builds the query string appended to the page url. The two branches differ only in the
     * trailing roomId parameter and in the order of timestamp and appVersion. A null or empty
     * roomId takes the second branch.
     */
    public String getParams(String roomId) {
        if (roomId != null && !roomId.equals("")) {
            return "?device=2&" + "imei=" + getImei()
                    + "&userId=" + MyApplication.getUserId()
                    + "&token=" + MyApplication.getApiToken()
                    + "&channel=" + ChannelUtil.getChannel(MyApplication.appContext)
                    + "&osVersion=" + getOsVersion()
                    + "&appVersion=" + getAppVersion()
                    + "&timestamp=" + RequestParamBuilder.getInstance().getTimestampSeconds()
                    + "&roomId="+roomId;
        } else {
            return "?device=2&" + "imei=" + getImei()
                    + "&userId=" + MyApplication.getUserId()
                    + "&token=" + MyApplication.getApiToken()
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
        // Pages visited inside the WebView are undone one at a time before the activity itself is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // When the page was opened from a room, RoomActivity is started after the default back
            // handling. Otherwise finish closes this screen.
            if (isFromRoom) {
                startActivity(new Intent(this, RoomActivity.class));
            } else {
                finish();
            }
        }
    }

    /**
     * The page calls this as AndroidWebView.jsCallAndroidMethod, and it runs on the WebView's
     * JavaScript bridge thread, not the main thread. The argument must be a JSON object whose type
     * is a JSON integer for the cast to succeed. Malformed JSON or a missing key is caught and
     * only printed. Example: {"type":7,"roomId":"12"} joins room 12.
     */
    @JavascriptInterface
    public void jsCallAndroidMethod(String str) {
        org.json.JSONObject json;
        try {
            json = new org.json.JSONObject(str);
            int type = (int) json.get("type");
            switch (type) {
                case TYPE_STORE: {
                    break;
                }
                case TYPE_CENTER: {

                    // A missing unid throws and is caught below, while an empty one does nothing.
                    // The current user's own unid opens MainActivity at INDEX 3 instead of a
                    // profile page.
                    String uId = json.getString("unid") + "";
                    if (TextUtils.isEmpty(uId)) {
                        return;
                    }
                    if (uId.equals(MyApplication.getUserUnid())) {
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("INDEX", 3));
                    } else {
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        intent.putExtra("OTHER_USER_ID", uId);
                        startActivity(intent);
                    }
                    break;
                }
                case TYPE_SCRIPT: {
                    break;
                }
                case TYPE_SHARE: {
                    // All four share keys are required. If any is missing, getString throws before
                    // the dialog is built and nothing is shown.
                    String shareUrl = json.getString("shareUrl");
                    String shareTitle = json.getString("shareTitle");
                    String shareContent = json.getString("shareContent");
                    String shareImg = json.getString("shareImg");
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setUrl(shareUrl);
                    shareDialog.setTitle(shareTitle);
                    shareDialog.setDescription(shareContent);
                    shareDialog.setImageUrl(shareImg);
                    shareDialog.show(getSupportFragmentManager(), null);
                    break;
                }
                case TYPE_PAY: {
                    // Opens the wallet screen with request code 300.
                    startActivityForResult(new Intent(mContext, WalletActivity.class), 300);
                    break;
                }
                case TYPE_ROOM: {
                    // roomId must be a JSON string for the cast to succeed, and an empty value is
                    // ignored.
                    String room_id = (String) json.get("roomId");
                    if (room_id != null && !room_id.equals("")) {
                        RoomApi.getInstance().joinRoom(mContext, room_id);
                    }
                    break;
                }
                case TYPE_COPY: {
                    // Copies webText to the clipboard as plain text with no label, then confirms
                    // with a toast.
                    String shareContent = (String) json.get("webText");
                    ClipboardManager copy = (ClipboardManager) getBaseContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, shareContent);
                    copy.setPrimaryClip(mClipData);
                    ToastUtil.showContextToast(mContext, "复制成功");
                    break;
                }

            }

        } catch (org.json.JSONException e1) {
            e1.printStackTrace();
        }

    }
}
