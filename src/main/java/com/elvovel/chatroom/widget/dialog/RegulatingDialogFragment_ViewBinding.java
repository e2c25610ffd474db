/*
 * Wires the title, message and close views of a RegulatingDialogFragment from the inflated layout
 * and sends clicks on the close icon to onViewClicked. The close view is also kept in this
 * binding's own field, so unbind can remove its listener after the fragment's fields are cleared.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RegulatingDialogFragment_ViewBinding implements Unbinder {
    private RegulatingDialogFragment target;
    private View viewIcClose;

    @UiThread
    public RegulatingDialogFragment_ViewBinding(final RegulatingDialogFragment regulatingDialogFragment, View view) {
        this.target = regulatingDialogFragment;
        regulatingDialogFragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        regulatingDialogFragment.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // The close view is found once and then cast, because it serves both the icClose field and
        // the click method; the description string is what appears in the error if the id is
        // missing.
        View closeView = Utils.findRequiredView(view, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
        regulatingDialogFragment.icClose = Utils.castView(closeView, R.id.ic_close, "field 'icClose'", ImageView.class);
        this.viewIcClose = closeView;
        // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap leads
        // to one onViewClicked call.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                regulatingDialogFragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegulatingDialogFragment regulatingDialogFragment = this.target;
        if (regulatingDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        regulatingDialogFragment.tvTitle = null;
        regulatingDialogFragment.tvMsg = null;
        regulatingDialogFragment.icClose = null;
        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer holds it.
        this.viewIcClose.setOnClickListener(null);
        this.viewIcClose = null;
    }
}
