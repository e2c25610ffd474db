/*
 * Generated ButterKnife binder for PersonStoreSelfFragment: the constructor looks up each view by
 * id, assigns it to the fragment's fields and wires the add-folder image's click to onViewClicked,
 * and unbind reverses both and may run only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PersonStoreSelfFragment_ViewBinding implements Unbinder {
    private PersonStoreSelfFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View ivAddfavView;

    @UiThread
    public PersonStoreSelfFragment_ViewBinding(final PersonStoreSelfFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvMsgleft = Utils.findRequiredViewAsType(source, R.id.tv_msgleft, "field 'tvMsgleft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_addfav, "field 'ivAddfav' and method 'onViewClicked'");
        target.ivAddfav = Utils.castView(view, R.id.iv_addfav, "field 'ivAddfav'", ImageView.class);
        ivAddfavView = view;
        // The debouncing listener drops clicks arriving before the first one has been handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lyMybtn = Utils.findRequiredViewAsType(source, R.id.ly_mybtn, "field 'lyMybtn'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonStoreSelfFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgleft = null;
        target.ivAddfav = null;
        target.lyMybtn = null;
        target.listview = null;
        target.fy = null;

        ivAddfavView.setOnClickListener(null);
        ivAddfavView = null;
    }
}
