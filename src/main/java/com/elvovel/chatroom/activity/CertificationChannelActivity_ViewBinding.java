/*
 * Connects a CertificationChannelActivity to its layout by filling five view fields and giving
 * both channel rows a click listener that calls onViewClicked with the tapped view. Each required
 * lookup fails at bind time if its id is missing or the view has the wrong type. The two clickable
 * rows are also stored in fields of this class so that unbind can remove their listeners. unbind
 * clears the activity's fields, detaches the listeners, and throws IllegalStateException if it is
 * called a second time.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class CertificationChannelActivity_ViewBinding implements Unbinder {
  private CertificationChannelActivity target;

  private View viewRlAliVerfication;

  private View viewRlArtificial;

  @UiThread
  public CertificationChannelActivity_ViewBinding(CertificationChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationChannelActivity_ViewBinding(final CertificationChannelActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    // The row is found as a plain View first, so the same reference can be cast into the field and
    // also given the click listener below.
    view = Utils.findRequiredView(source, R.id.rl_ali_verfication, "field 'rlAliVerfication' and method 'onViewClicked'");
    target.rlAliVerfication = Utils.castView(view, R.id.rl_ali_verfication, "field 'rlAliVerfication'", RelativeLayout.class);
    viewRlAliVerfication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged, which lets one handler tell the two rows
        // apart by id.
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for the second row, so the first row's reference is already
    // saved in viewRlAliVerfication.
    view = Utils.findRequiredView(source, R.id.rl_artificial, "field 'rlArtificial' and method 'onViewClicked'");
    target.rlArtificial = Utils.castView(view, R.id.rl_artificial, "field 'rlArtificial'", RelativeLayout.class);
    viewRlArtificial = view;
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
    CertificationChannelActivity target = this.target;
    // A null target means an earlier unbind call has already released everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.rlHeader50 = null;
    target.rlAliVerfication = null;
    target.rlArtificial = null;

    // Both listeners are removed because each anonymous listener holds the activity, and the rows
    // would keep it reachable otherwise.
    viewRlAliVerfication.setOnClickListener(null);
    viewRlAliVerfication = null;
    viewRlArtificial.setOnClickListener(null);
    viewRlArtificial = null;
  }
}
