/*
 * Binds the views of RecordingRoomActivity's layout into the activity's fields and wires three of
 * them to its click handler. The constructor looks up each id under a root view and assigns it to
 * the matching field on the target. The recording tip, the voice player button and the send button
 * all forward debounced clicks to target.onViewClicked(v). unbind() later clears every field and
 * detaches those listeners, and it may run only once per binding.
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

public class RecordingRoomActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind() sets it to null, which is how a second
     * unbind() is detected.
     */
    private RecordingRoomActivity target;

    /**
     * The three click-bound views are kept here only so that unbind() can remove their listeners.
     */
    private View recordingTipTopView;
    private View voicePlayerView;
    private View voiceSendView;

    @UiThread
    public RecordingRoomActivity_ViewBinding(RecordingRoomActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordingRoomActivity_ViewBinding(final RecordingRoomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        View view;
        // Click-bound views are found as a plain View first, then cast for the field, kept for
        // unbind() and given a listener.
        view = Utils.findRequiredView(source, R.id.recording_tip_top_tv, "field 'recordingTipTopTv' and method 'onViewClicked'");
        target.recordingTipTopTv = Utils.castView(view, R.id.recording_tip_top_tv, "field 'recordingTipTopTv'", TextView.class);
        recordingTipTopView = view;
        // A DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // triggers one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners share onViewClicked, so the activity must tell the views
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });


        target.recordingTimeTv = Utils.findRequiredViewAsType(source, R.id.recording_time_tv, "field 'recordingTimeTv'", Chronometer.class);
        target.recordingCenterTipFl = Utils.findRequiredViewAsType(source, R.id.recording_center_tip_fl, "field 'recordingCenterTipFl'", FrameLayout.class);
        target.voiceProgressView = Utils.findRequiredViewAsType(source, R.id.voice_progress_view, "field 'voiceProgressView'", CircularProgressView.class);
        target.recordingPayerIv = Utils.findRequiredViewAsType(source, R.id.recording_payer_iv, "field 'recordingPayerIv'", Button.class);
        target.voiceOpenLuFl = Utils.findRequiredViewAsType(source, R.id.voice_open_lu_fl, "field 'voiceOpenLuFl'", FrameLayout.class);
        target.recordingTipBottomTv = Utils.findRequiredViewAsType(source, R.id.recording_tip_bottom_tv, "field 'recordingTipBottomTv'", TextView.class);
        target.send_tv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'send_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.voice_player, "field 'voicePlayer' and method 'onViewClicked'");
        target.voicePlayer = Utils.castView(view, R.id.voice_player, "field 'voicePlayer'", ImageView.class);
        voicePlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.voice_send, "field 'voiceSend' and method 'onViewClicked'");
        target.voiceSend = Utils.castView(view, R.id.voice_send, "field 'voiceSend'", ImageView.class);
        voiceSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.voicePlayerLr = Utils.findRequiredViewAsType(source, R.id.voice_player_lr, "field 'voicePlayerLr'", LinearLayout.class);
        target.voiceSendLr = Utils.findRequiredViewAsType(source, R.id.voice_send_lr, "field 'voiceSendLr'", LinearLayout.class);
        target.recordingControlRl = Utils.findRequiredViewAsType(source, R.id.recording_control_rl, "field 'recordingControlRl'", RelativeLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingRoomActivity target = this.target;
        // A second unbind() fails here instead of touching a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure partway through
        // still leaves this binding marked as unbound.
        this.target = null;

        target.headerBack = null;
        target.headerTvText = null;
        target.recordingTipTopTv = null;
        target.recordingTimeTv = null;
        target.recordingCenterTipFl = null;
        target.voiceProgressView = null;
        target.recordingPayerIv = null;
        target.voiceOpenLuFl = null;
        target.recordingTipBottomTv = null;
        target.send_tv = null;
        target.voicePlayer = null;
        target.voiceSend = null;
        target.voicePlayerLr = null;
        target.voiceSendLr = null;
        target.recordingControlRl = null;

        // Removing the listeners frees the anonymous listeners, which hold the target activity.
        recordingTipTopView.setOnClickListener(null);
        recordingTipTopView = null;
        voicePlayerView.setOnClickListener(null);
        voicePlayerView = null;
        voiceSendView.setOnClickListener(null);
        voiceSendView = null;


    }
}
