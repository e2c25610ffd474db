/*
 * Binds `EditSignatureActivity`'s text views, the input field and the counter by id. Save and back
 * get debounced listeners that forward to `onViewClicked`. The back view is used only for its
 * click and is not stored on the activity. `unbind` runs once: it nulls the activity's fields and
 * removes both listeners.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EditSignatureActivity_ViewBinding implements Unbinder {
  private EditSignatureActivity target;

  /**
   * Back has no activity field, so this reference alone lets `unbind` remove its listener.
   */
  private View backView;

  private View saveView;

  @UiThread
  public EditSignatureActivity_ViewBinding(EditSignatureActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignatureActivity_ViewBinding(final EditSignatureActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // Debouncing filters out repeated quick taps so save fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContentSum = Utils.findRequiredViewAsType(source, R.id.et_content_sum, "field 'etContentSum'", TextView.class);
    // Looked up only for its click handler; the activity keeps no reference to the back view.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignatureActivity target = this.target;
    // Prevents a second `unbind` from running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.headerTvText = null;
    target.tvSave = null;
    target.etContent = null;
    target.etContentSum = null;

    // Both listeners are removed so neither view can call into the released activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
