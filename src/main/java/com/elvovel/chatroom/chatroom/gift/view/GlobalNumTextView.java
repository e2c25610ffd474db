/*
 * A plain text view; its only addition, setNumber, shows the count string exactly as passed.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the gift count on the all-server gift banner (GiftBannerView).
 */
public class GlobalNumTextView extends AppCompatTextView {

    public GlobalNumTextView(Context context) {
        super(context);
    }

    public GlobalNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No prefix or number formatting is applied here, so the caller builds the final text.
     */
    public void setNumber(String number) {
        setText(number);
    }
}
