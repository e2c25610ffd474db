/*
 * Connects SvgaTestActivity's mImageView field to the R.id.imageView view, throwing if the view is
 * missing or not an SVGAImageView. unbind clears the field and may run only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;

public class SvgaTestActivity_ViewBinding implements Unbinder {
    private SvgaTestActivity target;

    @UiThread
    public SvgaTestActivity_ViewBinding(SvgaTestActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SvgaTestActivity_ViewBinding(SvgaTestActivity target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SvgaTestActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
