package com.elvovel.chatroom.util;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.GlideApp;

public class ImageLoader {


    /**
     * 通用的圆角图片请求参数
     */
    private static com.bumptech.glide.g.f_2 getRoundedOptions(int cornerRadius) {
        com.bumptech.glide.g.f_2 options = com.bumptech.glide.g.f_2
                .bitmapTransform(new com.bumptech.glide.load.h_2<>(new com.bumptech.glide.load.d.a.j(),
                        new d.a.a.a.k(SizeUtils.dp2px(cornerRadius),0, d.a.a.a.k.a_2.ALL)));
        return options;
    }

    /**
     * 加载带圆角的图片
     */
    public static void loadRoundedImage(Context context, String imageURL, int cornerRadius, ImageView imageView, int placeholder) {

        GlideApp.with(context)
                .load(imageURL)
                .error(placeholder)
                .placeholder(placeholder)
                .apply(getRoundedOptions(cornerRadius))
                .into(imageView);
    }


    /**
     * 模糊处理
     */
    private static com.bumptech.glide.g.f_2 getBlurOptions(int blur) {
        com.bumptech.glide.g.f_2 options = com.bumptech.glide.g.f_2
                .bitmapTransform(new com.bumptech.glide.load.h_2<>(new com.bumptech.glide.load.d.a.j(),
                        new d.a.a.a.b_2(blur)));
        return options;
    }


    /**
     * 加载带过渡动画的模糊图片
     */
    public static void loadCrossFade(Context context, String imageURL, int blur, ImageView imageView, int placeholder) {
        GlideApp.with(context)
                .load(imageURL)
                .diskCacheStrategy(com.bumptech.glide.load.b.h_2.a)
                .error(placeholder)
                .placeholder(placeholder)
                .transition(new com.bumptech.glide.load.d.c.b_2().c(500))
                .apply(getBlurOptions(blur))
                .into(imageView);
    }


}
