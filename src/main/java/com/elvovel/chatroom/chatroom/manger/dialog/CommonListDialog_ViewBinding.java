/*
 * Binds the CommonListDialog view fields. The constructor finds each id in source and assigns the
 * view to the matching target field, and unbind nulls every field and drops the target so it
 * cannot be unbound twice.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class CommonListDialog_ViewBinding implements Unbinder {
  private CommonListDialog target;

  @UiThread
  public CommonListDialog_ViewBinding(CommonListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // contain all six views.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'recycle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.micLayout = Utils.findRequiredViewAsType(source, R.id.rl_mic_layout, "field 'micLayout'", RelativeLayout.class);
    target.tvMicQuenCrl = Utils.findRequiredViewAsType(source, R.id.mic_quen_control, "field 'tvMicQuenCrl'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancle'", ImageView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListDialog target = this.target;
    // Rejects a repeated unbind, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvTitle = null;
    target.micLayout = null;
    target.tvMicQuenCrl = null;
    target.ivCancle = null;
    target.tvClear = null;
  }
}
