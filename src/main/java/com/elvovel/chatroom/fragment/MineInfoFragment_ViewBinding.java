/*
 * Fills 23 of the fragment's view fields from the inflated layout in one pass. It also keeps a
 * second handle on each of the eleven clickable views, so that unbind can later detach their
 * listeners. The constructor and unbind share the fragment's fields: the constructor writes them
 * and unbind sets them back to null. unbind runs once per binding; a second call throws before
 * changing anything.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elvovel.chatroom.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineInfoFragment's views by id and sends clicks on its rows to onViewClicked.
 */
public class MineInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind copies it into a local and then nulls it, and treats a null
   * here as proof that the bindings were already cleared.
   */
  private MineInfoFragment target;

  /**
   * Raw handles on each view that got a click listener, kept only so unbind can call
   * setOnClickListener(null) on them. Three of them (ll_user_info, mine_info_store_ll,
   * rl_my_party) have no fragment field at all, so these handles are the only references the
   * binding holds to those views.
   */
  private View viewNavigationLayout;
  private View viewLlUserInfo;
  private View viewMineInfoStoreLl;
  private View viewFollowLr;
  private View viewFansLr;
  private View viewRlMyParty;
  private View viewViewGuideStoreRl;
  private View viewViewGuideModifyRl;
  private View viewViewGuideSettingRl;
  private View viewViewGuideShareRl;
  private View viewPersonCenterMyRoomImg;

  /**
   * Runs on the main thread, with source already holding the inflated layout. Every lookup is
   * required, so a missing id, or a view of another class, throws IllegalStateException naming the
   * field or method from the description string; fields assigned before that point stay set.
   */
  @UiThread
  public MineInfoFragment_ViewBinding(final MineInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView gives the plain View, castView types it for
    // the field, and the plain View is kept for unbind.
    View view;
    target.icUserpic = Utils.findRequiredViewAsType(source, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
    target.seek_level = Utils.findRequiredViewAsType(source, R.id.seek_level, "field 'seek_level'", SeekBar.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_layout, "field 'navigationLayout' and method 'onViewClicked'");
    target.navigationLayout = Utils.castView(view, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
    viewNavigationLayout = view;
    // ButterKnife's debouncing listener drops a click that lands before the re-enable posted after
    // the previous click has run. That flag is shared by all such listeners, so two rows tapped in
    // the same frame give a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the tapped view, so onViewClicked can tell
        // the eleven rows apart only through v, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mLightHaoiv = Utils.findRequiredViewAsType(source, R.id.light_hao_iv, "field 'mLightHaoiv'", ImageView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level_tv_grade, "field 'mLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_lr, "field 'mFollow' and method 'onViewClicked'");
    target.mFollow = Utils.castView(view, R.id.follow_lr, "field 'mFollow'", LinearLayout.class);
    viewFollowLr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_lr, "field 'mFanslr' and method 'onViewClicked'");
    target.mFanslr = Utils.castView(view, R.id.fans_lr, "field 'mFanslr'", LinearLayout.class);
    viewFansLr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.level_tv_num = Utils.findRequiredViewAsType(source, R.id.level_tv_num, "field 'level_tv_num'", TextView.class);
    target.mMedalImg = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mMedalImg'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.mStoreNumTv = Utils.findRequiredViewAsType(source, R.id.mine_info_store_num_tv, "field 'mStoreNumTv'", TextView.class);
    target.mStoreRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_store_recycler, "field 'mStoreRecycleView'", RecyclerView.class);
    target.mStoreNoDataRL = Utils.findRequiredViewAsType(source, R.id.mine_store_no_data_rl, "field 'mStoreNoDataRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl' and method 'onViewClicked'");
    target.mNewGuideStoreRl = Utils.castView(view, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl'", RelativeLayout.class);
    viewViewGuideStoreRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl' and method 'onViewClicked'");
    target.mNewGuideModifyRl = Utils.castView(view, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl'", RelativeLayout.class);
    viewViewGuideModifyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl' and method 'onViewClicked'");
    target.mNewGuideSettingRl = Utils.castView(view, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl'", RelativeLayout.class);
    viewViewGuideSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_guide_share_rl, "field 'mNewGuideShareRl' and method 'onViewClicked'");
    target.mNewGuideShareRl = Utils.castView(view, R.id.view_guide_share_rl, "field 'mNewGuideShareRl'", RelativeLayout.class);
    viewViewGuideShareRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only ImageView among the click targets. castView expects ImageView here, so the layout
    // must put an ImageView or a subclass of it under this id.
    view = Utils.findRequiredView(source, R.id.person_center_my_room_img, "field 'mMyRoomImg' and method 'onViewClicked'");
    target.mMyRoomImg = Utils.castView(view, R.id.person_center_my_room_img, "field 'mMyRoomImg'", ImageView.class);
    viewPersonCenterMyRoomImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Wired for clicks only: the description names just the method, so a missing id reports
    // 'onViewClicked', and no fragment field is written.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    viewLlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_store_ll, "method 'onViewClicked'");
    viewMineInfoStoreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_party, "method 'onViewClicked'");
    viewRlMyParty = view;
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
    MineInfoFragment target = this.target;
    // A second call throws here before touching anything, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment drop its view tree. Code in the fragment that
    // reads one of these fields after unbind gets null.
    target.icUserpic = null;
    target.seek_level = null;
    target.ivSex = null;
    target.tvFocusNum = null;
    target.tvUsername = null;
    target.navigationLayout = null;
    target.tvFansNum = null;
    target.mTvId = null;
    target.mLightHaoiv = null;
    target.mLevel = null;
    target.mFollow = null;
    target.mFanslr = null;
    target.level_tv_num = null;
    target.mMedalImg = null;
    target.tvLoc = null;
    target.mStoreNumTv = null;
    target.mStoreRecycleView = null;
    target.mStoreNoDataRL = null;
    target.mNewGuideStoreRl = null;
    target.mNewGuideModifyRl = null;
    target.mNewGuideSettingRl = null;
    target.mNewGuideShareRl = null;
    target.mMyRoomImg = null;

    // Each anonymous listener holds the constructor's target, so removing the listeners cuts the
    // views' path back to the fragment; the handle is then nulled too.
    viewNavigationLayout.setOnClickListener(null);
    viewNavigationLayout = null;
    viewLlUserInfo.setOnClickListener(null);
    viewLlUserInfo = null;
    viewMineInfoStoreLl.setOnClickListener(null);
    viewMineInfoStoreLl = null;
    viewFollowLr.setOnClickListener(null);
    viewFollowLr = null;
    viewFansLr.setOnClickListener(null);
    viewFansLr = null;
    viewRlMyParty.setOnClickListener(null);
    viewRlMyParty = null;
    viewViewGuideStoreRl.setOnClickListener(null);
    viewViewGuideStoreRl = null;
    viewViewGuideModifyRl.setOnClickListener(null);
    viewViewGuideModifyRl = null;
    viewViewGuideSettingRl.setOnClickListener(null);
    viewViewGuideSettingRl = null;
    viewViewGuideShareRl.setOnClickListener(null);
    viewViewGuideShareRl = null;
    viewPersonCenterMyRoomImg.setOnClickListener(null);
    viewPersonCenterMyRoomImg = null;
  }
}
