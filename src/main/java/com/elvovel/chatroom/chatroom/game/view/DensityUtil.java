package com.elvovel.chatroom.chatroom.game.view;

import android.content.Context;

/**
 * dp to pixels on the given context's display density, for the card views.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
