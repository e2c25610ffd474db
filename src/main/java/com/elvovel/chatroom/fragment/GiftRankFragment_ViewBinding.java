/*
 * Looks up each of GiftRankFragment's 42 view fields in the inflated layout by resource id, stores
 * it in the fragment, and undoes that in unbind. The constructor must run after the layout exists
 * under source, because every lookup is required and fails at once when its id is absent or the
 * view has another class. No click or other listener is attached; the fragment only receives
 * views. One binding object supports a single unbind, after which it holds nothing.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds GiftRankFragment's view fields from the inflated layout; unbind clears them.
 */
public class GiftRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to tell that the bindings
   * were already cleared.
   */
  private GiftRankFragment target;

  /**
   * Meant for the UI thread, and source must be the root holding all 42 ids; target's fields are
   * written directly from this class, so none of them can be private.
   */
  @UiThread
  public GiftRankFragment_ViewBinding(final GiftRankFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text in its third argument, when
    // the id is not found under source or the view is not of the given class; one missing id stops
    // the constructor there, leaving earlier fields set and later ones still null.
    target.giftRankNameLl = Utils.findRequiredViewAsType(source, R.id.gift_rank_name_ll, "field 'giftRankNameLl'", LinearLayout.class);
    target.ivPicTag1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag1, "field 'ivPicTag1'", ImageView.class);
    target.userinfoLevelImg1 = Utils.findRequiredViewAsType(source, R.id.userinfo_level_img1, "field 'userinfoLevelImg1'", TextView.class);
    // The layout must place a CircleImageView, or a subclass of it, at each avatar id; a plain
    // ImageView there makes the cast check fail.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
    target.ivLevelTv1 = Utils.findRequiredViewAsType(source, R.id.iv_level_tv1, "field 'ivLevelTv1'", TextView.class);
    target.one_rl = Utils.findRequiredViewAsType(source, R.id.one_rl, "field 'one_rl'", RelativeLayout.class);
    target.nicknameTv1 = Utils.findRequiredViewAsType(source, R.id.nickname_tv1, "field 'nicknameTv1'", TextView.class);
    target.ivPicTag2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag2, "field 'ivPicTag2'", ImageView.class);
    target.userinfoLevelImg2 = Utils.findRequiredViewAsType(source, R.id.userinfo_level_img2, "field 'userinfoLevelImg2'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", CircleImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'ivTag2'", ImageView.class);
    target.ivLevelTv2 = Utils.findRequiredViewAsType(source, R.id.iv_level_tv2, "field 'ivLevelTv2'", TextView.class);
    target.two_rl = Utils.findRequiredViewAsType(source, R.id.two_rl, "field 'two_rl'", RelativeLayout.class);
    target.nicknameTv2 = Utils.findRequiredViewAsType(source, R.id.nickname_tv2, "field 'nicknameTv2'", TextView.class);
    target.ivPicTag3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag3, "field 'ivPicTag3'", ImageView.class);
    target.userinfoLevelImg3 = Utils.findRequiredViewAsType(source, R.id.userinfo_level_img3, "field 'userinfoLevelImg3'", TextView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", CircleImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag3, "field 'ivTag3'", ImageView.class);
    target.ivLevelTv3 = Utils.findRequiredViewAsType(source, R.id.iv_level_tv3, "field 'ivLevelTv3'", TextView.class);
    target.three_rl = Utils.findRequiredViewAsType(source, R.id.three_rl, "field 'three_rl'", RelativeLayout.class);
    target.nicknameTv3 = Utils.findRequiredViewAsType(source, R.id.nickname_tv3, "field 'nicknameTv3'", TextView.class);
    // The sex and light fields follow the same numbered 1 to 3 pattern as the sets above; each
    // field depends on its own id, so renaming an id in the layout means changing the matching
    // line here and in unbind.
    target.ivSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'ivSex1'", ImageView.class);
    target.ivSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'ivSex2'", ImageView.class);
    target.ivSex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex3, "field 'ivSex3'", ImageView.class);
    target.lightHaoIv1 = Utils.findRequiredViewAsType(source, R.id.light_hao_iv1, "field 'lightHaoIv1'", ImageView.class);
    target.lightHaoIv2 = Utils.findRequiredViewAsType(source, R.id.light_hao_iv2, "field 'lightHaoIv2'", ImageView.class);
    target.lightHaoIv3 = Utils.findRequiredViewAsType(source, R.id.light_hao_iv3, "field 'lightHaoIv3'", ImageView.class);
    // Field and id names differ here, mRecycler against recycler; the lookup goes only by the id,
    // so the layout must contain recycler.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.ll_total_layout, "field 'totalLayout'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // mRlTop is bound as a LinearLayout, not a RelativeLayout, so the view at rl_top must be a
    // LinearLayout or a subclass, or binding fails.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.self_avator = Utils.findRequiredViewAsType(source, R.id.self_avator, "field 'self_avator'", CircleImageView.class);
    target.curret_last_name_expteri_tv = Utils.findRequiredViewAsType(source, R.id.curret_last_name_expteri_tv, "field 'curret_last_name_expteri_tv'", TextView.class);
    target.curret_level_tv = Utils.findRequiredViewAsType(source, R.id.curret_level_tv, "field 'curret_level_tv'", TextView.class);
    target.self_tv_to = Utils.findRequiredViewAsType(source, R.id.self_tv_to, "field 'self_tv_to'", TextView.class);
    target.crownThreeRl = Utils.findRequiredViewAsType(source, R.id.crown_three_rl, "field 'crownThreeRl'", LinearLayout.class);
  }

  /**
   * Overrides of this method must call it, per CallSuper, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    GiftRankFragment target = this.target;
    // A second unbind throws here instead of quietly doing nothing, so each binding object is
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the old view tree, so the fragment can
    // outlive its views without keeping them alive; fragment code touching these fields after
    // unbind reads null.
    target.giftRankNameLl = null;
    target.ivPicTag1 = null;
    target.userinfoLevelImg1 = null;
    target.ivAvatar1 = null;
    target.ivTag1 = null;
    target.ivLevelTv1 = null;
    target.one_rl = null;
    target.nicknameTv1 = null;
    target.ivPicTag2 = null;
    target.userinfoLevelImg2 = null;
    target.ivAvatar2 = null;
    target.ivTag2 = null;
    target.ivLevelTv2 = null;
    target.two_rl = null;
    target.nicknameTv2 = null;
    target.ivPicTag3 = null;
    target.userinfoLevelImg3 = null;
    target.ivAvatar3 = null;
    target.ivTag3 = null;
    target.ivLevelTv3 = null;
    target.three_rl = null;
    target.nicknameTv3 = null;
    target.ivSex1 = null;
    target.ivSex2 = null;
    target.ivSex3 = null;
    target.lightHaoIv1 = null;
    target.lightHaoIv2 = null;
    target.lightHaoIv3 = null;
    target.mRecycler = null;
    target.mLlEmpty = null;
    target.totalLayout = null;
    target.tvDesc = null;
    target.tvTotal = null;
    target.refreshLayout = null;
    target.mRlTop = null;
    target.lyTop = null;
    target.mFrameLayout = null;
    target.self_avator = null;
    target.curret_last_name_expteri_tv = null;
    target.curret_level_tv = null;
    target.self_tv_to = null;
    target.crownThreeRl = null;
  }
}
