/*
 * ButterKnife binder for ToolsMoreDialog. The constructor looks up the required my_recycle
 * RecyclerView in the given root view and stores it in the dialog's recycle field, and unbind
 * clears that field.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ToolsMoreDialog_ViewBinding implements Unbinder {
    private ToolsMoreDialog target;

    @UiThread
    public ToolsMoreDialog_ViewBinding(ToolsMoreDialog target, View source) {
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'recycle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolsMoreDialog target = this.target;
        // A second unbind throws, because the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycle = null;
    }
}
