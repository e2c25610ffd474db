/*
 * Binds the fields of UserCardDialog annotated with @BindView to views in the given source, and
 * clears them again in unbind. The constructor resolves each id with Utils.findRequiredViewAsType,
 * which fails with an error naming the field when a view is missing or has another type, so the
 * layout must contain every one. unbind may run once: it drops the target and nulls each bound
 * field, and a second call throws IllegalStateException.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserCardDialog target;

  @UiThread
  public UserCardDialog_ViewBinding(UserCardDialog target, View source) {
    this.target = target;

    // Writes straight into package-level fields, so the bound fields in UserCardDialog cannot be
    // private.
    target.headView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'headView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.donate = Utils.findRequiredViewAsType(source, R.id.rl_donate, "field 'donate'", RelativeLayout.class);
    target.mangerView = Utils.findRequiredViewAsType(source, R.id.tv_manger, "field 'mangerView'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvInfo'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.userAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_attention, "field 'userAttention'", TextView.class);
    // The class passed here must match both the field's declared type and the view in the layout,
    // or the lookup fails.
    target.mangerIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_manger, "field 'mangerIcon'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'userLevel'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'report'", TextView.class);
    target.idCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'idCode'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.mLightHaoiv = Utils.findRequiredViewAsType(source, R.id.light_hao_iv, "field 'mLightHaoiv'", ImageView.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tv_donate, "field 'tvDonate'", TextView.class);
    target.rlHomePage = Utils.findRequiredViewAsType(source, R.id.rl_home_page, "field 'rlHomePage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    // Nulling each field drops the dialog's references to views of the bound layout after
    // unbinding.
    target.headView = null;
    target.tvName = null;
    target.donate = null;
    target.mangerView = null;
    target.ivCancle = null;
    target.tvInfo = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvMsg = null;
    target.tvMain = null;
    target.tvChat = null;
    target.userAttention = null;
    target.mangerIcon = null;
    target.userLevel = null;
    target.report = null;
    target.idCode = null;
    target.ivSex = null;
    target.mLightHaoiv = null;
    target.tvDonate = null;
    target.rlHomePage = null;
  }
}
