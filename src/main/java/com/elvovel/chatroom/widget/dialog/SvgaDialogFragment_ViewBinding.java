/*
 * Butter Knife binding that puts the required SVGAImageView with id imageView into
 * SvgaDialogFragment.mImageView and clears it on unbind. A missing view throws during binding, and
 * a second unbind throws because target is already null.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;

public class SvgaDialogFragment_ViewBinding implements Unbinder {
    private SvgaDialogFragment target;

    @UiThread
    public SvgaDialogFragment_ViewBinding(SvgaDialogFragment target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SvgaDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
