/*
 * Builds wrap-content RelativeLayout parameters that pin a child to its parent's right edge,
 * either at the default top, vertically centred or at the bottom, with a fixed right margin.
 */
package com.elvovel.chatroom.util;

import android.widget.RelativeLayout;

public class LayoutParamsUtils {
    /**
     * 靠右
     */
    public static final int POSITION_RIGHT = 1;

    /**
     * 靠右垂直居中
     */
    public static final int POSITION_RIGHT_CENTER = 2;

    /**
     * 靠右底部
     */
    public static final int POSITION_RIGHT_BOTTOM = 3;

    /**
     * 横向右边距（dp）
     */
    private static final int MARGIN_DP = 20;


    /**
     * Any position other than the three constants yields bare wrap-content params with no rules
     * and no margin. For POSITION_RIGHT_BOTTOM, for example, the child gets ALIGN_PARENT_RIGHT
     * plus ALIGN_PARENT_BOTTOM and a right margin of dp2px(20).
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int position) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        switch (position) {
            case POSITION_RIGHT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case POSITION_RIGHT_CENTER:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case POSITION_RIGHT_BOTTOM:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }

        if (position == POSITION_RIGHT || position == POSITION_RIGHT_CENTER || position == POSITION_RIGHT_BOTTOM) {
            // dp2px turns the 20 dp into pixels, so on a screen of density 3.0 the margin is 60
            // px.
            lp.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(MARGIN_DP);
        }

        return lp;
    }

}
