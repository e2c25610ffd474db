// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the app's Glide module in
// this package, from which Glide's annotation processor (glide compiler 4.9.0) generates the
// GlideApp / GlideRequests / GlideRequest API the app calls (com.netease.nim.uikit.GlideApp).
package com.netease.nim.uikit;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class NimAppGlideModule extends AppGlideModule {
}
