/*
 * Wires AdministratorDialog's annotated fields and click handler to the views in its inflated
 * layout; ButterKnife.bind finds this class by the target's class name plus "_ViewBinding". The
 * constructor looks up each id, stores the view in the dialog's package-private field, and, for
 * the six clickable rows, installs a DebouncingOnClickListener that calls onViewClicked. The
 * clickable views are also kept in private fields of this class. unbind nulls the dialog's fields
 * and detaches those listeners, and it can run only once per instance.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class AdministratorDialog_ViewBinding implements Unbinder {
    private AdministratorDialog target;

    /**
     * Separate references to the clickable views, so unbind can detach their listeners after the
     * dialog's own fields have been nulled.
     */
    private View viewFlTop;
    private View viewFlGood;
    private View viewFlLike;
    private View viewFlBanned;
    private View viewTvCancel;
    private View viewFlDel;

    @UiThread
    public AdministratorDialog_ViewBinding(final AdministratorDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or has a different
        // view type; the quoted text names the field in that error message.
        target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        // Looked up in two steps because the same view is needed both as a typed field and as the
        // holder of the click listener.
        view = Utils.findRequiredView(source, R.id.fl_top, "field 'mFlTop' and method 'onViewClicked'");
        target.mFlTop = Utils.castView(view, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
        viewFlTop = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // reach onViewClicked twice before the dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_good, "field 'mFlGood' and method 'onViewClicked'");
        target.mFlGood = Utils.castView(view, R.id.fl_good, "field 'mFlGood'", FrameLayout.class);
        viewFlGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_good is bound only as a field; it has no click handler.
        target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_like, "field 'flLike' and method 'onViewClicked'");
        target.flLike = Utils.castView(view, R.id.fl_like, "field 'flLike'", FrameLayout.class);
        viewFlLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_banned, "field 'flBanned' and method 'onViewClicked'");
        target.flBanned = Utils.castView(view, R.id.fl_banned, "field 'flBanned'", FrameLayout.class);
        viewFlBanned = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_del, "field 'flDel' and method 'onViewClicked'");
        target.flDel = Utils.castView(view, R.id.fl_del, "field 'flDel'", FrameLayout.class);
        viewFlDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cancel row is wired the same way, so its taps also reach onViewClicked, which then
        // dismisses.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the fields can be cleared through it after this.target is
        // reset.
        AdministratorDialog target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // dereferencing the nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTop = null;
        target.mIvTop = null;
        target.mFlTop = null;
        target.mFlGood = null;
        target.mTvGood = null;
        target.flLike = null;
        target.flBanned = null;
        target.flDel = null;
        target.tvCancel = null;

        // Removing the listeners breaks the link from each view back to the dialog through the
        // anonymous handler.
        viewFlTop.setOnClickListener(null);
        viewFlTop = null;
        viewFlGood.setOnClickListener(null);
        viewFlGood = null;
        viewFlLike.setOnClickListener(null);
        viewFlLike = null;
        viewFlBanned.setOnClickListener(null);
        viewFlBanned = null;
        viewFlDel.setOnClickListener(null);
        viewFlDel = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
