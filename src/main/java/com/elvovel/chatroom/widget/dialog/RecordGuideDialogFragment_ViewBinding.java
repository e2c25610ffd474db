/*
 * Binds the guide ViewPager of a RecordGuideDialogFragment and clears it on unbind; both calls are
 * marked for the UI thread.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RecordGuideDialogFragment_ViewBinding implements Unbinder {
    private RecordGuideDialogFragment target;

    @UiThread
    public RecordGuideDialogFragment_ViewBinding(RecordGuideDialogFragment recordGuideDialogFragment, View view) {
        this.target = recordGuideDialogFragment;
        // Throws, naming mViewPager, if the layout lacks dialog_record_guide_vp or that view is
        // not a ViewPager.
        recordGuideDialogFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.dialog_record_guide_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordGuideDialogFragment recordGuideDialogFragment = this.target;
        // target is the only record of a live binding, so a repeated unbind throws here.
        if (recordGuideDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        recordGuideDialogFragment.mViewPager = null;
    }
}
