/*
 * Binds the egg animation dialog's views to its fields and wires ten clickable ones to the
 * dialog's single onClick, then undoes all of it in unbind. The constructor walks the layout once,
 * in order: for each id it finds the view in source, casts it into the matching target field, and
 * for clickable views keeps a private reference and sets a debouncing listener. Those kept
 * references exist only so unbind can detach the listeners after nulling the target's fields. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may run once.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;

public class EggAnimDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here marks the bindings as
   * already released.
   */
  private EggAnimDialog target;

  /**
   * Each view* field keeps one clickable view found in the constructor, only so unbind can remove
   * its click listener later.
   */
  private View viewPlayAuto;

  private View viewPlayOne;

  private View viewPlayTen;

  private View viewPlayHun;

  private View viewIntrol;

  private View viewRank;

  private View viewSet;

  private View viewAllRank;

  private View viewOpenClose;

  private View viewBuy;

  /**
   * findRequiredView throws an IllegalStateException carrying the quoted description when an id is
   * missing from source, so every id listed below must exist in the inflated layout.
   */
  @UiThread
  public EggAnimDialog_ViewBinding(final EggAnimDialog target, View source) {
    this.target = target;

    View view;
    // The found view is both cast into the target field and kept locally for unbind; castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_play_auto, "field 'ivAuto' and method 'onClick'");
    target.ivAuto = Utils.castView(view, R.id.iv_play_auto, "field 'ivAuto'", ImageView.class);
    viewPlayAuto = view;
    // Every clickable view forwards to the same target.onClick, so the dialog must tell the
    // buttons apart by v's id; the debouncing base class suppresses repeated clicks in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and typed in one call and are not kept for unbind.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaFullScreen, "field 'svgaImageView'", SVGAImageView.class);
    target.eggPic = Utils.findRequiredViewAsType(source, R.id.egg_pic, "field 'eggPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_one, "field 'playOne' and method 'onClick'");
    target.playOne = Utils.castView(view, R.id.iv_play_one, "field 'playOne'", ImageView.class);
    viewPlayOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_ten, "field 'playTen' and method 'onClick'");
    target.playTen = Utils.castView(view, R.id.iv_play_ten, "field 'playTen'", ImageView.class);
    viewPlayTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_hun, "field 'playHun' and method 'onClick'");
    target.playHun = Utils.castView(view, R.id.iv_play_hun, "field 'playHun'", ImageView.class);
    viewPlayHun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_paly_introl, "field 'ivIntrol' and method 'onClick'");
    target.ivIntrol = Utils.castView(view, R.id.iv_paly_introl, "field 'ivIntrol'", ImageView.class);
    viewIntrol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClick'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProp = Utils.findRequiredViewAsType(source, R.id.tv_prop, "field 'tvProp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_rank, "field 'allRank' and method 'onClick'");
    target.allRank = Utils.castView(view, R.id.iv_all_rank, "field 'allRank'", ImageView.class);
    viewAllRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_close, "field 'tvOpenClose' and method 'onClick'");
    target.tvOpenClose = Utils.castView(view, R.id.tv_open_close, "field 'tvOpenClose'", TextView.class);
    viewOpenClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // iv_buy has no field on the target; only this binding holds it, for its listener.
    view = Utils.findRequiredView(source, R.id.iv_buy, "method 'onClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is nulled at the start of the first; afterwards the
   * dialog's view fields are null, so its code must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    EggAnimDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuto = null;
    target.svgaImageView = null;
    target.eggPic = null;
    target.playOne = null;
    target.playTen = null;
    target.playHun = null;
    target.ivGift = null;
    target.ivIntrol = null;
    target.ivRank = null;
    target.ivSet = null;
    target.tvProp = null;
    target.allRank = null;
    target.rootLayout = null;
    target.tvOpenClose = null;
    target.mRecyclerView = null;

    // Listeners are removed because each anonymous listener holds the target dialog; nulling the
    // view fields then drops this binding's own references.
    viewPlayAuto.setOnClickListener(null);
    viewPlayAuto = null;
    viewPlayOne.setOnClickListener(null);
    viewPlayOne = null;
    viewPlayTen.setOnClickListener(null);
    viewPlayTen = null;
    viewPlayHun.setOnClickListener(null);
    viewPlayHun = null;
    viewIntrol.setOnClickListener(null);
    viewIntrol = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewAllRank.setOnClickListener(null);
    viewAllRank = null;
    viewOpenClose.setOnClickListener(null);
    viewOpenClose = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
