/*
 * Reads its intent extras once in init, sets up the header, and then loads the page into a
 * BridgeWebView with JavaScript and DOM storage turned on. Header clicks arrive through
 * onViewClicked. Back presses walk the page history before leaving, and onDestroy releases the
 * WebView.
 */
package com.elvovel.chatroom.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.ShareBean;
import com.elvovel.chatroom.widget.dialog.ShareDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Shows the web page of the extra "webUrl" (agreements, levels, wallet pages, guides, banners).
 * Optional extras: "title" (else the page's own title), "right" (text at the right of the header),
 * "walletToken" (added to the url for the wallet pages) and "SHARE_BEAN" (shows the share button).
 */
public class WebViewActivity extends BaseGiftActivity {
    ImageView titleleftIv;
    TextView tvTitle;
    BridgeWebView webView;
    ImageView mIvShare;
    TextView rightText;
    private ShareBean shareBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // With no url there is nothing to show, so the activity closes before touching any view.
        String url = getIntent().getStringExtra("webUrl");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Kept final so the chrome client below can read it. A title given here takes the place of
        // the page's own title.
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String right = getIntent().getStringExtra("right");
        if (!TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        // The share button shows only when a ShareBean came with the intent. onViewClicked checks
        // it again before use.
        shareBean = getIntent().getParcelableExtra("SHARE_BEAN");
        mIvShare.setVisibility(shareBean != null ? View.VISIBLE : View.GONE);
        String walletToken = getIntent().getStringExtra("walletToken");
        if (!TextUtils.isEmpty(walletToken)) {
            // The builder encodes the token and appends it as one more query parameter. For
            // example, ...?a=1 with token t becomes ...?a=1&walletToken=t.
            url = Uri.parse(url).buildUpon().appendQueryParameter("walletToken", walletToken).build().toString();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode fits the page's width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load each link itself instead of handing it to
                // another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page's title is used only when no title extra was given and tvTitle is still
                // set.
                if (TextUtils.isEmpty(title) && pageTitle != null && tvTitle != null) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goes through onBackPressed so the back icon steps back through the page history
            // first.
            case R.id.titleleft_iv:
                onBackPressed();
                break;
            // The close icon leaves at once, whatever the history holds.
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                if (shareBean != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setUrl(shareBean.shareUrl);
                    shareDialog.setTitle(shareBean.shareTitle);
                    shareDialog.setDescription(shareBean.shareContent);
                    shareDialog.setImageUrl(shareBean.shareImg);
                    shareDialog.show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back goes back through the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity runs its own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }
}
