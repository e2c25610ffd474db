/*
 * Reads the channel once and keeps it in a static field, so later calls skip the package manager;
 * an empty result is kept too.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, read from the manifest meta-data "UMENG_CHANNEL"; "" when absent.
 */
public class ChannelUtil {
    private static String channel;

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The value may be stored as a number as well as text, so String.valueOf turns an
            // integer 5 into "5".
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                value = String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            // Unknown package or no meta-data: no channel.
        }
        channel = value;
        return channel;
    }
}
