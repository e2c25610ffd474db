/*
 * Connects LoginUserInfoActivity's annotated fields to views found under a root view and sends
 * clicks on the six clickable views to its onViewClicked. The constructor fills the fields and
 * keeps each clickable view in its own field, so that unbind can later detach the listeners.
 * unbind clears both the activity fields and these references, and it can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginUserInfoActivity_ViewBinding implements Unbinder {
  private LoginUserInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view; the other view fields
   * below work the same way.
   */
  private View view2131820911;

  private View view2131820912;

  private View view2131820916;

  private View view2131820917;

  private View view2131820918;

  private View view2131820816;

  @UiThread
  public LoginUserInfoActivity_ViewBinding(LoginUserInfoActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUserInfoActivity_ViewBinding(final LoginUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.addAvatoriv = Utils.findRequiredViewAsType(source, R.id.add_avator_iv, "field 'addAvatoriv'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onViewClicked'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
    view2131820911 = view;
    // DebouncingOnClickListener filters repeated taps before passing the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    view2131820912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_man_iv, "field 'chooseManIv' and method 'onViewClicked'");
    target.chooseManIv = Utils.castView(view, R.id.choose_man_iv, "field 'chooseManIv'", TextView.class);
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_women_iv, "field 'chooseWomenIv' and method 'onViewClicked'");
    target.chooseWomenIv = Utils.castView(view, R.id.choose_women_iv, "field 'chooseWomenIv'", TextView.class);
    view2131820917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tv_birth' and method 'onViewClicked'");
    target.tv_birth = Utils.castView(view, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    view2131820918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131820816 = view;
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
    LoginUserInfoActivity target = this.target;
    // Because target is nulled first, a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.backIv = null;
    target.addAvatoriv = null;
    target.skipTv = null;
    target.ivPic = null;
    target.etNickname = null;
    target.chooseManIv = null;
    target.chooseWomenIv = null;
    target.tv_birth = null;
    target.tvSubmit = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // listeners.
    view2131820911.setOnClickListener(null);
    view2131820911 = null;
    view2131820912.setOnClickListener(null);
    view2131820912 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131820917.setOnClickListener(null);
    view2131820917 = null;
    view2131820918.setOnClickListener(null);
    view2131820918 = null;
    view2131820816.setOnClickListener(null);
    view2131820816 = null;
  }
}
