package com.elvovel.chatroom.util;

import android.support.v4.app.Fragment;

/**
 * Names a fragment for analytics page tracking: its class's simple name.
 */
public class PageUtils {

    public static String getPageName(Fragment fragment) {
        return fragment == null ? "" : fragment.getClass().getSimpleName();
    }
}
