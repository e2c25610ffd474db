/*
 * A View subclass that adds nothing; its constructors only forward to View, the attribute one for
 * XML inflation.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {

    public CustomView(Context context) {
        super(context);

    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
