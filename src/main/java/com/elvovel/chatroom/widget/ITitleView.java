package com.elvovel.chatroom.widget;

import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of the indicator that callers fill with text, size and the two colours.
 */
public interface ITitleView extends IPagerTitleView {
    void setText(CharSequence text);

    void setTextSize(float size);

    void setNormalColor(int color);

    void setSelectedColor(int color);

    void setOnClickListener(View.OnClickListener listener);
}
