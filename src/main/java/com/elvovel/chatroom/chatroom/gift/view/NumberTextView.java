/*
 * A plain text view; GiftView calls showNumber with the running combo total after each send is
 * added.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the combo count on a gift banner line (GiftAnimator).
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the string as passed, e.g. "5" for a combo of 5; nothing is prepended here.
     */
    public void showNumber(String number) {
        setText(number);
    }
}
