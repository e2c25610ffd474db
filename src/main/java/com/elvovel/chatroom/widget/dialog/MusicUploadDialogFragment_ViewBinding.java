/*
 * Binds the progress bar, result icon and message text of MusicUploadDialogFragment by id with
 * type checks, and attaches no listeners. unbind nulls the three fields once and throws if called
 * again.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.CircleProgressBar;

public class MusicUploadDialogFragment_ViewBinding implements Unbinder {
    private MusicUploadDialogFragment target;

    @UiThread
    public MusicUploadDialogFragment_ViewBinding(MusicUploadDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type, for example a pro view that is not a CircleProgressBar.
        target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", CircleProgressBar.class);
        target.ivDow = Utils.findRequiredViewAsType(source, R.id.iv_dow, "field 'ivDow'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicUploadDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared first, a repeated unbind fails the check above.
        this.target = null;

        target.pro = null;
        target.ivDow = null;
        target.tvMsg = null;
    }
}
