/*
 * Loads images from URL strings into ImageView targets through the app's GlideApp, either with
 * rounded corners or blurred with a cross-fade. Each public method builds a request that shows the
 * placeholder resource while loading and on error. It then applies the RequestOptions built by its
 * private helper. Both helpers center-crop before their second transformation, so the effect is
 * applied to the cropped bitmap.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.GlideApp;

public class ImageLoader {


    /**
     * 通用的圆角图片请求参数
     */
    private static com.bumptech.glide.request.RequestOptions getRoundedOptions(int cornerRadius) {
        // cornerRadius is in dp and is converted to pixels. The margin of 0 and CornerType.ALL
        // round all four corners flush with the edges.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                .bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(SizeUtils.dp2px(cornerRadius),0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL)));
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
    private static com.bumptech.glide.request.RequestOptions getBlurOptions(int blur) {
        // blur is passed unchanged to BlurTransformation as its radius, after the center crop.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                .bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new jp.wasabeef.glide.transformations.BlurTransformation(blur)));
        return options;
    }


    /**
     * 加载带过渡动画的模糊图片
     */
    public static void loadCrossFade(Context context, String imageURL, int blur, ImageView imageView, int placeholder) {
        // DiskCacheStrategy.ALL caches both the source and the transformed result on disk, so a
        // repeat load of the same URL and blur can skip decoding and blurring. The cross-fade
        // lasts 500 ms.
        GlideApp.with(context)
                .load(imageURL)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                .apply(getBlurOptions(blur))
                .into(imageView);
    }


}
