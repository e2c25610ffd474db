/*
 * Wires the web-view activity's layout to its fields and click handler through ButterKnife's
 * Unbinder contract. The constructor looks up each required id and casts it into the activity's
 * fields. It also attaches debouncing listeners that forward the title-left, share and close
 * clicks to the single onViewClicked(View) method. unbind() reverses all of this, and it may run
 * once only.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elvovel.chatroom.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View titleleftIvView;

  private View shareView;

  private View closeView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the whole window's decor view, so it must run after the content view is set; a
    // required id that is not found makes the lookup fail with the given description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view reports everything
    // that depended on it; the same view is cast into the field and kept locally so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'titleleftIv' and method 'onViewClicked'");
    target.titleleftIv = Utils.castView(view, R.id.titleleft_iv, "field 'titleleftIv'", ImageView.class);
    titleleftIvView = view;
    // Rapid repeat taps are suppressed, so onViewClicked sees one click per burst and must switch
    // on v.getId() to tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightText'", TextView.class);
    // The close button has no field on the activity, so this local reference is the only handle
    // unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of nulling
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleleftIv = null;
    target.tvTitle = null;
    target.webView = null;
    target.mIvShare = null;
    target.rightText = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    titleleftIvView.setOnClickListener(null);
    titleleftIvView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
