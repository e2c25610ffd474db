/*
 * Wires PersonActivity to its layout for ButterKnife. The constructor looks up each required view
 * by id and casts it into the matching field on the activity. For nine clickable views it also
 * installs a debouncing listener that forwards to the activity's single onViewClicked(View), which
 * must tell the sources apart by the view passed in. Each clickable view is kept in a private
 * field here so unbind can later detach its listener. unbind reverses all of this once: it nulls
 * every injected field and listener, and a second call throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.NoScrollViewPager;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity and the clickable views; the activity stays reachable through target
 * until unbind clears it.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private PersonActivity target;
  
  /**
   * Kept only so unbind can remove the share icon's click listener; the other View fields below do
   * the same for their own clickable views.
   */
  private View viewIvShare;
  
  private View viewIvEditor;
  
  private View viewPersonAttentionRl;
  
  private View viewIcUserpic;
  
  private View viewIvBack;
  
  private View viewPersonRoomLl;
  
  private View viewRlGoRoom;
  
  private View viewPersonMore;
  
  private View viewPersonPrivateChatRl;
  
  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups will not find their ids.
   */
  @UiThread
  public PersonActivity_ViewBinding(PersonActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;
    
    // Reused for each clickable view: found once as a plain View, cast into its field, remembered
    // for unbind and given its listener.
    View view;
    // The title text has no listener, so a single typed lookup is enough.
    target.mMidTitleTv = Utils.findRequiredViewAsType(source, R.id.person_title_tv, "field 'mMidTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_editor, "field 'mEditInfoImg' and method 'onViewClicked'");
    target.mEditInfoImg = Utils.castView(view, R.id.iv_editor, "field 'mEditInfoImg'", ImageView.class);
    viewIvEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_attention_rl, "field 'mAttentionBtnRL' and method 'onViewClicked'");
    target.mAttentionBtnRL = Utils.castView(view, R.id.person_attention_rl, "field 'mAttentionBtnRL'", RelativeLayout.class);
    viewPersonAttentionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are fetched and cast in one step with findRequiredViewAsType.
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPersonAttention = Utils.findRequiredViewAsType(source, R.id.person_attention_tv, "field 'tvPersonAttention'", TextView.class);
    target.tvPersonAttentionIv = Utils.findRequiredViewAsType(source, R.id.person_attention_iv, "field 'tvPersonAttentionIv'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The avatar is both an injected field and a click source, bound as a CircleImageView.
    view = Utils.findRequiredView(source, R.id.ic_userpic, "field 'icUserpic' and method 'onViewClicked'");
    target.icUserpic = Utils.castView(view, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
    viewIcUserpic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.mPartyTv = Utils.findRequiredViewAsType(source, R.id.paryt_tv, "field 'mPartyTv'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level_tv_grade, "field 'mLevel'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_room_ll, "field 'mRoomLL' and method 'onViewClicked'");
    target.mRoomLL = Utils.castView(view, R.id.person_room_ll, "field 'mRoomLL'", LinearLayout.class);
    viewPersonRoomLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRoomAnimImg = Utils.findRequiredViewAsType(source, R.id.person_room_anim_img, "field 'mRoomAnimImg'", ImageView.class);
    target.banner_user_iv = Utils.findRequiredViewAsType(source, R.id.banner_user_iv, "field 'banner_user_iv'", ImageView.class);
    // Banner, MagicIndicator and NoScrollViewPager come from outside the Android framework but are
    // looked up and cast like any other view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.person_bottom_parent_ll, "field 'mBottomLL'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mUserinfocurrentpcis = Utils.findRequiredViewAsType(source, R.id.userinfo_current_pics, "field 'mUserinfocurrentpcis'", TextView.class);
    target.mUserInfoSignTv = Utils.findRequiredViewAsType(source, R.id.userinfo_context_tv, "field 'mUserInfoSignTv'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_room, "field 'rlGoRoom' and method 'onViewClicked'");
    target.rlGoRoom = Utils.castView(view, R.id.rl_go_room, "field 'rlGoRoom'", RelativeLayout.class);
    viewRlGoRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_more, "field 'person_more' and method 'onViewClicked'");
    target.person_more = Utils.castView(view, R.id.person_more, "field 'person_more'", RelativeLayout.class);
    viewPersonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.giftRankNameLl = Utils.findRequiredViewAsType(source, R.id.gift_rank_name_ll, "field 'giftRankNameLl'", LinearLayout.class);
    target.lightHaoIv = Utils.findRequiredViewAsType(source, R.id.light_hao_iv, "field 'lightHaoIv'", ImageView.class);
    // The activity field named view holds a Toolbar; it is separate from the local variable view
    // used for the clickable lookups.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", Toolbar.class);
    target.personAttentionParentRl = Utils.findRequiredViewAsType(source, R.id.person_attention_parent_rl, "field 'personAttentionParentRl'", RelativeLayout.class);
    // moreRl is bound as an ImageView, so if the layout used another widget type at this id, the
    // cast would fail at bind time.
    target.moreRl = Utils.findRequiredViewAsType(source, R.id.more_rl, "field 'moreRl'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.personPrivateChatTv = Utils.findRequiredViewAsType(source, R.id.person_private_chat_tv, "field 'personPrivateChatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_private_chat_rl, "field 'personPrivateChatRl' and method 'onViewClicked'");
    target.personPrivateChatRl = Utils.castView(view, R.id.person_private_chat_rl, "field 'personPrivateChatRl'", RelativeLayout.class);
    viewPersonPrivateChatRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLookingForRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvLookingForRoomName'", TextView.class);
  }
  
  /**
   * Single-use teardown. It clears target first so a second call throws, then nulls every injected
   * field so the activity no longer holds its views. Finally it detaches all nine click listeners,
   * each of which captured the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // From here on, the activity's view fields are null, so activity code that touches them after
    // unbind would hit a NullPointerException.
    target.mMidTitleTv = null;
    target.ivShare = null;
    target.mEditInfoImg = null;
    target.mAttentionBtnRL = null;
    target.rlOther = null;
    target.tvUsername = null;
    target.tvPersonAttention = null;
    target.tvPersonAttentionIv = null;
    target.ivSex = null;
    target.icUserpic = null;
    target.tvFansNum = null;
    target.mPartyTv = null;
    target.mLevel = null;
    target.appbar = null;
    target.ivBack = null;
    target.mRoomLL = null;
    target.mRoomAnimImg = null;
    target.banner_user_iv = null;
    target.banner = null;
    target.mBottomLL = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mUserinfocurrentpcis = null;
    target.mUserInfoSignTv = null;
    target.title_layout = null;
    target.rlGoRoom = null;
    target.person_more = null;
    target.scroll = null;
    target.giftRankNameLl = null;
    target.lightHaoIv = null;
    target.view = null;
    target.personAttentionParentRl = null;
    target.moreRl = null;
    target.toolbarLayout = null;
    target.personPrivateChatTv = null;
    target.personPrivateChatRl = null;
    target.tvLookingForRoomName = null;
    
    // Removing each listener releases the anonymous class that captured the activity; only then is
    // the view reference itself dropped.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvEditor.setOnClickListener(null);
    viewIvEditor = null;
    viewPersonAttentionRl.setOnClickListener(null);
    viewPersonAttentionRl = null;
    viewIcUserpic.setOnClickListener(null);
    viewIcUserpic = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewPersonRoomLl.setOnClickListener(null);
    viewPersonRoomLl = null;
    viewRlGoRoom.setOnClickListener(null);
    viewRlGoRoom = null;
    viewPersonMore.setOnClickListener(null);
    viewPersonMore = null;
    viewPersonPrivateChatRl.setOnClickListener(null);
    viewPersonPrivateChatRl = null;
  }
}
