/*
 * Connects RecordingActivity's view fields and click handler to the inflated layout, and later
 * disconnects them. The constructor finds each view by id under a source view (the window's decor
 * view by default) and assigns it to the matching activity field. For six ids it also installs a
 * debouncing click listener that forwards to onViewClicked. It keeps references to those six views
 * so that unbind, after setting every activity field to null, can remove their listeners; unbind
 * works once and throws on a second call.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.CircularProgressView;
import com.elvovel.chatroom.R;

public class RecordingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the bindings as already
   * released.
   */
  private RecordingActivity target;

  /**
   * Each of these clickable views is stored only so unbind can detach its listener.
   */
  private View exchangeView;

  private View introView;

  private View bgView;

  private View tipTopView;

  private View playerView;

  private View sendView;

  @UiThread
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    // Uses the whole window content as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, with the quoted
    // field description naming the cause.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    // Clickable views are found as plain Views and then cast for the field, so one object gets
    // both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.recording_exchage_tv, "field 'recordingExchageTv' and method 'onViewClicked'");
    target.recordingExchageTv = Utils.castView(view, R.id.recording_exchage_tv, "field 'recordingExchageTv'", TextView.class);
    exchangeView = view;
    // The debouncing listener filters out rapid repeat clicks, then forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_troduction_tv, "field 'recordingTroductionTv' and method 'onViewClicked'");
    target.recordingTroductionTv = Utils.castView(view, R.id.recording_troduction_tv, "field 'recordingTroductionTv'", TextView.class);
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_bg_lr, "field 'recordingBgLr' and method 'onViewClicked'");
    target.recordingBgLr = Utils.castView(view, R.id.recording_bg_lr, "field 'recordingBgLr'", LinearLayout.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_tip_top_tv, "field 'recordingTipTopTv' and method 'onViewClicked'");
    target.recordingTipTopTv = Utils.castView(view, R.id.recording_tip_top_tv, "field 'recordingTipTopTv'", TextView.class);
    tipTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordingTimeTv = Utils.findRequiredViewAsType(source, R.id.recording_time_tv, "field 'recordingTimeTv'", Chronometer.class);
    target.recordingCenterTipFl = Utils.findRequiredViewAsType(source, R.id.recording_center_tip_fl, "field 'recordingCenterTipFl'", FrameLayout.class);
    target.voiceProgressView = Utils.findRequiredViewAsType(source, R.id.voice_progress_view, "field 'voiceProgressView'", CircularProgressView.class);
    target.recordingPayerIv = Utils.findRequiredViewAsType(source, R.id.recording_payer_iv, "field 'recordingPayerIv'", Button.class);
    target.voiceOpenLuFl = Utils.findRequiredViewAsType(source, R.id.voice_open_lu_fl, "field 'voiceOpenLuFl'", FrameLayout.class);
    target.recordingTipBottomTv = Utils.findRequiredViewAsType(source, R.id.recording_tip_bottom_tv, "field 'recordingTipBottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_player, "field 'voicePlayer' and method 'onViewClicked'");
    target.voicePlayer = Utils.castView(view, R.id.voice_player, "field 'voicePlayer'", ImageView.class);
    playerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_send, "field 'voiceSend' and method 'onViewClicked'");
    target.voiceSend = Utils.castView(view, R.id.voice_send, "field 'voiceSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordingControlRl = Utils.findRequiredViewAsType(source, R.id.recording_control_rl, "field 'recordingControlRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.rlHeader50 = null;
    target.recordingExchageTv = null;
    target.recordingTroductionTv = null;
    target.recordingBgLr = null;
    target.recordingTipTopTv = null;
    target.recordingTimeTv = null;
    target.recordingCenterTipFl = null;
    target.voiceProgressView = null;
    target.recordingPayerIv = null;
    target.voiceOpenLuFl = null;
    target.recordingTipBottomTv = null;
    target.voicePlayer = null;
    target.voiceSend = null;
    target.recordingControlRl = null;

    // Detaching the listeners stops these views from holding callbacks into the activity; the
    // stored references are then dropped.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    introView.setOnClickListener(null);
    introView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    tipTopView.setOnClickListener(null);
    tipTopView = null;
    playerView.setOnClickListener(null);
    playerView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
