/*
 * Fills WebViewPayActivity's web view, back button and title label from the layout and nulls them
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class WebViewPayActivity_ViewBinding implements Unbinder {
    private WebViewPayActivity target;

    @UiThread
    public WebViewPayActivity_ViewBinding(WebViewPayActivity target) {
        // Uses the decor view as the search root, so the ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewPayActivity_ViewBinding(WebViewPayActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
        // field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
