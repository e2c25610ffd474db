/*
 * Shows a web page inside a dialog fragment pinned to the bottom of the screen. The caller passes
 * the base URL and pool id through setUrlParams. initData later reads both, together with the
 * shared parameters from ActivityCleaner, to build the address it loads. getLayoutRes also sets
 * the window's animation style. onStart restyles the window each time the fragment starts: full
 * width, bottom gravity, no dimming and a transparent background, so only the web content shows.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.common.util.ActivityCleaner;

/**
 * 惊喜彩蛋弹窗
 */

public class EggWebDialog extends BaseDialogFragment {

    private String url;
    private String poolId;

    private Context context;

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_web_view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Colour value 0 is fully transparent, so the page's own background, or the transparent
        // window behind it, shows through.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of passing it to
                // another app.
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //允许 JS 开启新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //关闭app缓存
        settings.setAppCacheEnabled(false);
        //缓存模式设置
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放功能
        settings.setSupportZoom(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        //设置默认字体大小
        settings.setDefaultFontSize(12);
        //加载网页
        String url = this.url + ActivityCleaner.getUrlParams() + "&poolId=" + poolId;
        // The local url shadows the field. With LOAD_NO_CACHE set above, the page is fetched from
        // the network on each load.
        webView.loadUrl(url);

    }

    /**
     * Must be called before initData runs, since that is where both values are read.
     */
    public void setUrlParams(String url, String poolId) {
        this.url = url;
        this.poolId = poolId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }
}
