/*
 * Shows a centered, full-width dialog where the user toggles three options (ring, notify, alarm)
 * for one ring URL given at construction. The constructor inflates and binds the views at once, so
 * the bound ImageViews exist before any click arrives. Each row click flips its flag and swaps its
 * icon without closing the dialog. The OK click passes each checked flag to
 * HttpDownloader.downloadFileSetRing with the value 1, 2 or 4, and both OK and cancel then
 * dismiss.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.http.HttpDownloader;
import com.elvovel.chatroom.lifecycle.OnContinueListener;

/**
 * 铃声设置 Dialog
 */

public class RingDialog extends Dialog {

    @BindView(R.id.dialog_ring_img)
    ImageView mRingImg;
    @BindView(R.id.dialog_ring_notify_img)
    ImageView mNotifyImg;
    @BindView(R.id.dialog_ring_alarm_img)
    ImageView mAlarmImg;

    /**
     * The flags start false, so OK with nothing toggled starts no download.
     */
    private boolean ringChecked = false;
    private boolean notifyChecked = false;
    private boolean alarmChecked = false;
    private Context context;
    private String ringUrl;

    public RingDialog(Context context, String ringUrl) {
        super(context, R.style.Comment_Dialog);
        this.context = context;
        this.ringUrl = ringUrl;
        // initView runs in the constructor rather than in onCreate, so the views are bound as soon
        // as the object exists.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_ring);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the content
        // that was just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is changed, so the height keeps the value the window already had.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
//将属性设置给窗口
        window.setAttributes(lp);
    }

    OnContinueListener listener;

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.dialog_ring_ll, R.id.dialog_ring_notify_ll, R.id.dialog_ring_alarm_ll, R.id.dialog_ring_ok_tv, R.id.dialog_ring_cancel_tv})
    public void onViewClicked(View view) {
        // Row clicks return early and keep the dialog open; only cancel and OK break out of the
        // switch and reach dismiss.
        switch (view.getId()) {
            case R.id.dialog_ring_cancel_tv:
                break;
            case R.id.dialog_ring_ok_tv:
                // Downloads start before dismiss and use the flags as they stand at the moment of
                // the click.
                downloadSelectedRings();
                break;
            case R.id.dialog_ring_ll:
                ringChecked = !ringChecked;
                updateIcon(mRingImg, ringChecked);
                return;

            case R.id.dialog_ring_notify_ll:
                notifyChecked = !notifyChecked;
                updateIcon(mNotifyImg, notifyChecked);
                return;
            case R.id.dialog_ring_alarm_ll:
                alarmChecked = !alarmChecked;
                updateIcon(mAlarmImg, alarmChecked);
                return;
            default:
                return;
        }
        dismiss();
    }

    private void updateIcon(ImageView img, boolean checked) {
        img.setImageResource(checked ? R.mipmap.ring_choose : R.mipmap.ring_normal);
    }

    /**
     * Each checked option makes its own call with the same URL; for example, ring and alarm
     * checked gives two calls, first with 1 and then with 4.
     */
    private void downloadSelectedRings(){
        /**
         * 此处进行铃声下载设置
         */
        if (ringChecked) {
            HttpDownloader.downloadFileSetRing(ringUrl, 1);
        }

        if (notifyChecked) {
            HttpDownloader.downloadFileSetRing(ringUrl, 2);
        }

        if (alarmChecked) {
            HttpDownloader.downloadFileSetRing(ringUrl, 4);
        }
    }
}
