/*
 * ButterKnife binder for TreasureBoxListDialog. The constructor looks up the required my_recycle
 * and tv_title views in the given root and assigns them to the dialog's recycle and tvTitle
 * fields, and unbind sets both to null.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class TreasureBoxListDialog_ViewBinding implements Unbinder {
    private TreasureBoxListDialog target;

    @UiThread
    public TreasureBoxListDialog_ViewBinding(TreasureBoxListDialog target, View source) {
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'recycle'", RecyclerView.class);
        //标题
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TreasureBoxListDialog target = this.target;
        // Unbind may run only once: the target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycle = null;
        target.tvTitle = null;
    }
}
