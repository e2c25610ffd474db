/*
 * Binds the views of a ChatRoomHotMessageFragment's layout into its fields and wires the clickable
 * image to the fragment's click handler, then releases them again. The constructor looks up each
 * view by id in the given root and throws if one is missing or has the wrong type. unbind clears
 * those fields and the listener, and it may run only once per binding because a second call
 * throws.
 */
package com.elvovel.chatroom.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomHotMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private ChatRoomHotMessageFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the image.
   */
  private View viewToutiaoIv;

  @UiThread
  public ChatRoomHotMessageFragment_ViewBinding(final ChatRoomHotMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.toutiaoMessagetAvator = Utils.findRequiredViewAsType(source, R.id.toutiao_messaget_avator, "field 'toutiaoMessagetAvator'", CircleImageView.class);
    target.toutiaoName = Utils.findRequiredViewAsType(source, R.id.toutiao_name, "field 'toutiaoName'", TextView.class);
    target.toutiaoContex = Utils.findRequiredViewAsType(source, R.id.toutiao_contex, "field 'toutiaoContex'", TextView.class);
    target.toutiao_price = Utils.findRequiredViewAsType(source, R.id.toutiao_price, "field 'toutiao_price'", TextView.class);
    target.level_tv_grade = Utils.findRequiredViewAsType(source, R.id.level_tv_grade, "field 'level_tv_grade'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // The image is found once as a plain View, so that one reference can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.toutiao_iv, "field 'toutiaoIv' and method 'onViewClicked'");
    target.toutiaoIv = Utils.castView(view, R.id.toutiao_iv, "field 'toutiaoIv'", ImageView.class);
    viewToutiaoIv = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, then forwards the tapped view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSendHotPrice = Utils.findRequiredViewAsType(source, R.id.send_hot_price, "field 'mSendHotPrice'", TextView.class);
    target.hotChatFl = Utils.findRequiredViewAsType(source, R.id.hot_chat_fl, "field 'hotChatFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomHotMessageFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toutiaoMessagetAvator = null;
    target.toutiaoName = null;
    target.toutiaoContex = null;
    target.toutiao_price = null;
    target.level_tv_grade = null;
    target.iv_sex = null;
    target.toutiaoIv = null;
    target.mSendHotPrice = null;
    target.hotChatFl = null;

    // Detaching the listener drops the image view's reference to the fragment, which it held
    // through the anonymous class.
    viewToutiaoIv.setOnClickListener(null);
    viewToutiaoIv = null;
  }
}
