/*
 * Binds AchievementTask's four views from the activity's window or a given root view, and routes
 * taps on the back arrow and the login text to onViewClicked. unbind undoes all of it.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AchievementTask_ViewBinding implements Unbinder {
  private AchievementTask target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View titleLeftView;

  private View loginView;

  @UiThread
  public AchievementTask_ViewBinding(AchievementTask target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementTask_ViewBinding(final AchievementTask target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'titleleftIv' and method 'onViewClicked'");
    target.titleleftIv = Utils.castView(view, R.id.titleleft_iv, "field 'titleleftIv'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementTask target = this.target;
    // A second unbind throws. The listeners are detached last, so the views no longer call into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleleftIv = null;
    target.magicIndicator = null;
    target.vp = null;
    target.mTvLogin = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
