/*
 * Hosts a web page inside a room view. initView finds the WebView and two buttons in the inflated
 * layout, sizes the WebView, clears its cache and turns on JavaScript. loadRoom then appends room
 * and user parameters to a URL and loads it. Lifecycle and balance signals reach the page as
 * javascript: URLs that call page functions. The page calls back through this object, registered
 * as "AndroidWebView", whose annotated method posts a JsCallEvent on the default EventBus. Every
 * method that uses webView needs initView to have run first and fails after release sets it to
 * null.
 */
package com.elvovel.chatroom.chatroom.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.JsCallEvent;
import com.elvovel.chatroom.chatroom.event.HideMatchEvent;
import com.elvovel.chatroom.chatroom.view.BaseRoomView;
import com.elvovel.chatroom.common.util.ActivityCleaner;

import org.greenrobot.eventbus.EventBus;

public class MatchRoomWebView extends BaseRoomView {

    private CallBackFunction callBack;
    private String roomId;
    private String roomName;
    private String userName;

    public MatchRoomWebView(Context context) {
        super(context);
    }

    public MatchRoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRoomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private WebView webView;
    private ImageView hideButton;
    private ImageView reloadButton;


    /**
     * Reads the fields that loadRoom sets, so it must run after they are assigned; a null field
     * appears as the text "null".
     */
    private String getParams() {
        return ActivityCleaner.getUrlParams() + "&roomId=" + roomId + "&roomName=" + roomName + "&userName=" + userName;
    }

    /**
     * Does nothing while callBack is null; otherwise answers it with an empty string.
     */
    public void sendCallbackResult() {
        if (callBack != null) {
            callBack.onCallBack("");
        }
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void initView(View v) {
        webView = (WebView) v.findViewById(R.id.webview);
        int scrWidth = MyApplication.getScreenWidth(getContext());

        // Height is 980/1080 of the screen width, multiplied before dividing so integer division
        // loses little: width 720 gives 705600 / 1080 = 653.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(scrWidth, scrWidth * 980 / 1080);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(lParams);

        // Must follow the findViewById call, since clearWebCache uses webView.
        clearWebCache();

        hideButton = (ImageView) v.findViewById(R.id.iv_hide);
        reloadButton = (ImageView) v.findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tells the page it is paused before listeners hide this view.
                onPause();
                EventBus.getDefault().post(new HideMatchEvent());
            }
        });

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        WebSettings webSettings = webView.getSettings();
        //settings 的设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否允许JS弹窗
        // With caching off and the cache cleared above, the page is fetched from the network on
        // every load.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);                          //设置是否支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        // Lets page JavaScript call this object's @JavascriptInterface methods under the name
        // AndroidWebView.
        webView.addJavascriptInterface(this, "AndroidWebView");
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
    }

    public void loadRoom(String roomId, String roomName, String userName, String uri) {
        // Fields are stored before the load because getParams reads them.
        this.roomId = roomId;
        this.roomName = roomName;
        this.userName = userName;
        webView.loadUrl(uri + getParams());

    }

    public void refreshMoney() {
        // Each call only has an effect if the loaded page defines the named function.
        onResume();
        webView.loadUrl("javascript:androidToUpdateMoney()");
    }

    public void onResume() {
        webView.loadUrl("javascript:updateLifecycleonResume()");
    }

    public void onPause() {
        webView.loadUrl("javascript:updateLifecycleonPause()");
    }

    public void release() {
        /**
         * 清理资源
         */
        webView.clearCache(true);
        webView.stopLoading();

        WebSettings settings = webView.getSettings();
        // JavaScript is turned off and history cleared before destroy; webView is then nulled, so
        // any later call here throws NullPointerException.
        settings.setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    public void clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_room_match;
    }

    /**
     * 供html调用的方法
     */
    @JavascriptInterface
    public void jsCallAndroidMethod() {
        // The WebView invokes this on a background thread, not the UI thread, so subscribers
        // should not touch views directly unless their EventBus thread mode moves them there.
        EventBus.getDefault().post(new JsCallEvent());
    }
}
