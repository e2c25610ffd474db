/*
 * A ViewPager subclass with both the code constructor and the AttributeSet one that layout
 * inflation uses, so it can be created either way.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-screen image viewer.
 */
public class ImagePager extends ViewPager {

    public ImagePager(Context context) {
        super(context);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
