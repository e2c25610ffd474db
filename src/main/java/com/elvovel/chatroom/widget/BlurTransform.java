package com.elvovel.chatroom.widget;

import android.content.Context;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The share dialogs' blurred cover: glide-transformations' blur with the radius given.
 */
public class BlurTransform extends BlurTransformation {

    public BlurTransform(Context context, float radius) {
        super((int) radius);
    }
}
