/*
 * Connects PersonaIlluminationActivity's bound fields to views found in a source view and routes
 * clicks on back, save and avatorIll to its onViewClicked. The one-argument constructor uses the
 * window's decor view as source. unbind clears the fields and listeners and may run only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PersonaIlluminationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private PersonaIlluminationActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View headerBackView;
  private View saveView;
  private View avatorView;

  @UiThread
  public PersonaIlluminationActivity_ViewBinding(PersonaIlluminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonaIlluminationActivity_ViewBinding(final PersonaIlluminationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    // Clickable views are found first and then cast, so the same View object gets both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener forwards each accepted click through doClick to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.avator_ill, "field 'avatorIll' and method 'onViewClicked'");
    target.avatorIll = Utils.castView(view, R.id.avator_ill, "field 'avatorIll'", ImageView.class);
    avatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.illTv = Utils.findRequiredViewAsType(source, R.id.ill_tv, "field 'illTv'", TextView.class);
    target.userInfoRecyclePic = Utils.findRequiredViewAsType(source, R.id.user_info_recycle_pic, "field 'userInfoRecyclePic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the clearing below still reaches
    // the activity.
    PersonaIlluminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.headerBack = null;
    target.headerTvText = null;
    target.saveTv = null;
    target.rlHeader50 = null;
    target.avatorIll = null;
    target.illTv = null;
    target.userInfoRecyclePic = null;

    // Listeners are detached through the saved views, since the activity's fields were already set
    // to null.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    avatorView.setOnClickListener(null);
    avatorView = null;
  }
}
