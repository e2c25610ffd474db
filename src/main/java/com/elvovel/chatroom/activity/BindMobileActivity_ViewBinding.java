/*
 * Butter Knife binder for BindMobileActivity. The constructor assigns five view fields by id. It
 * gives the get-code and next views debouncing listeners that both call onViewClicked, which tells
 * them apart by id. Those two views are kept so that unbind can remove their listeners after
 * clearing the fields. unbind may run only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    private View getCodeView;

    private View nextView;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Lookups start from the window's decor view, so setContentView must have run first, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verfi, "field 'mEtCode'", EditText.class);
        // The same view serves as a field and as a click source, so it is found once and then cast
        // to TextView, failing if it is another type.
        view = Utils.findRequiredView(source, R.id.get_ver_tv, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.get_ver_tv, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener drops repeat taps that arrive too quickly, guarding against
        // double requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back_iv gets no listener here; its click handler is set in initView instead.
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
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
        BindMobileActivity target = this.target;
        // Throws on a repeated unbind, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.back_iv = null;
        target.tvNext = null;

        // Listeners are removed so the detached views no longer keep the activity reachable.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
