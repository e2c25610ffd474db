/*
 * Connects RingDialog's layout to its fields and its click handler. The constructor looks up three
 * ImageViews and five clickable views and assigns the images to the dialog's package-visible
 * fields. It routes every click to onViewClicked through DebouncingOnClickListener. Each clickable
 * view is kept in a field so unbind can detach its listener, and unbind throws if it is called a
 * second time.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RingDialog_ViewBinding implements Unbinder {
  private RingDialog target;

  private View cancelView;

  private View okView;

  private View ringView;

  private View notifyView;

  private View alarmView;

  @UiThread
  public RingDialog_ViewBinding(RingDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingDialog_ViewBinding(final RingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted text names the member in that error message.
    target.mRingImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_img, "field 'mRingImg'", ImageView.class);
    target.mNotifyImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_notify_img, "field 'mNotifyImg'", ImageView.class);
    target.mAlarmImg = Utils.findRequiredViewAsType(source, R.id.dialog_ring_alarm_img, "field 'mAlarmImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ring_cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, which damps rapid double taps such as a double tap on OK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ring_ok_tv, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ring_ll, "method 'onViewClicked'");
    ringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ring_notify_ll, "method 'onViewClicked'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ring_alarm_ll, "method 'onViewClicked'");
    alarmView = view;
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
    RingDialog target = this.target;
    // The target is nulled right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRingImg = null;
    target.mNotifyImg = null;
    target.mAlarmImg = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    ringView.setOnClickListener(null);
    ringView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
  }
}
