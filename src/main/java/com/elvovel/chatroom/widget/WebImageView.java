/*
 * An image view that loads a URL into itself as a bitmap through GlideApp. Every method first
 * returns if called off the main thread, leaving the current drawable in place. Each request
 * caches to disk with `DiskCacheStrategy.ALL`, skips the memory cache, does not animate, and shows
 * a placeholder. `IllegalArgumentException`, `IllegalStateException` and `OutOfMemoryError` raised
 * while starting the load are caught. Only `setImage` logs them; the other methods drop them. The
 * methods differ only in placeholder and in whether corners are rounded.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.util.RoundedCornersTransform;

public class WebImageView extends android.support.v7.widget.AppCompatImageView {
  public WebImageView(Context context) {
    this(context, null);
  }

  public WebImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void loadImage(String url, int holderResourceId) {
    try {
      if (!com.bumptech.glide.util.Util.isOnMainThread()) {
        return;
      }
      // Skipping the memory cache means each call decodes again from the disk cache instead of
      // reusing an in-memory bitmap.
      GlideApp.with(getContext()).asBitmap()
              .load(url)
              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
              .skipMemoryCache(true)
              .placeholder(holderResourceId)
              .dontAnimate()
              .into(this);
    } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError ignored) {
    }
  }
  /**
   * Same request as loadImage, with corners rounded by RoundedCornersTransform using 10; targetW
   * does not enter the request.
   */
  public void loadImageRounded(String url,int targetW, int holderResourceId) {
    try {
      if (!com.bumptech.glide.util.Util.isOnMainThread()) {
        return;
      }

      GlideApp.with(getContext()).asBitmap()
              .load(url)
              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
              .skipMemoryCache(true)
              .placeholder(holderResourceId)
              .dontAnimate()
              .transform(new RoundedCornersTransform(getContext(), 10, RoundedCornersTransform.CornerType.ALL))
          .into(this);
    } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError ignored) {
    }
  }

  /**
   * Same request as `loadImageRounded`, without the width parameter.
   */
  public void loadImageRoundedCorners(String url, int holderResourceId) {
    try {
      if (!com.bumptech.glide.util.Util.isOnMainThread()) {
        return;
      }

      GlideApp.with(getContext()).asBitmap()
              .load(url)
              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
              .skipMemoryCache(true)
              .placeholder(holderResourceId)
              .dontAnimate()
              .transform(new RoundedCornersTransform(getContext(), 10, RoundedCornersTransform.CornerType.ALL))
              .into(this);
    } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError ignored) {
    }
  }


  /**
   * Uses the fixed `floatwindow` placeholder. A distinct log tag per exception type shows which
   * failure occurred.
   */
  public void setImage(String url) {
    try {
      if (!com.bumptech.glide.util.Util.isOnMainThread()) {
        return;
      }
      GlideApp.with(getContext()).asBitmap()
              .load(url)
              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
              .skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.floatwindow)
              .into(this);
    } catch (IllegalArgumentException e) {
      Log.e("悬浮窗", "加载失败");
    } catch (IllegalStateException e) {
      Log.e("悬浮窗1", "加载失败");
    } catch (OutOfMemoryError e) {
      Log.e("悬浮窗2", "加载失败");
    }
  }

  /**
   * Same plain request as `setImage`, with the default avatar as placeholder and no logging.
   */
  public void setImageUrl(String jpegurl) {
    try {
      if (!com.bumptech.glide.util.Util.isOnMainThread()) {
        return;
      }
      GlideApp.with(getContext()).asBitmap()
              .load(jpegurl)
              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
              .skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.icon_avatar_default)
              .into(this);
    } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError e) {

    }
  }
}
