/*
 * Wires PalyVideoAct's four buttons and its surface view to their layout views, and sends each
 * button's clicks to onViewClicked, which tells them apart by view id. The one-argument
 * constructor searches from the window's decor view, so it works once the content view has been
 * set. Each clickable view is kept in a field so that unbind can detach its listener as well as
 * clear the activity's fields.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PalyVideoAct_ViewBinding implements Unbinder {
  private PalyVideoAct target;

  private View ivCloseView;
  private View ivStartView;
  private View ivPlayView;
  private View tvNextView;

  @UiThread
  public PalyVideoAct_ViewBinding(PalyVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PalyVideoAct_ViewBinding(final PalyVideoAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", TextView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The surface view has no click handler, so no view field is kept for it.
    target.svStart = Utils.findRequiredViewAsType(source, R.id.sv_start, "field 'svStart'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PalyVideoAct target = this.target;
    // Guards against unbinding twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivStart = null;
    target.ivPlay = null;
    target.svStart = null;
    target.tvNext = null;

    // Clearing the listeners stops them from holding the activity after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
