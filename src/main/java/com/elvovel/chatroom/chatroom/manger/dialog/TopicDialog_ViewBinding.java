/*
 * ButterKnife binder for TopicDialog. The constructor finds five required views by id in the given
 * root and assigns them to the dialog's fields, and unbind sets the same five fields back to null.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class TopicDialog_ViewBinding implements Unbinder {
    private TopicDialog target;

    @UiThread
    public TopicDialog_ViewBinding(TopicDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing from the layout or the view is of
        // another type, so the layout must contain all five views.
        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rootView'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicDialog target = this.target;
        // Unbind works only once: the target is set to null first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.layout = null;
        target.rootView = null;
        target.content = null;
        target.title = null;
    }
}
