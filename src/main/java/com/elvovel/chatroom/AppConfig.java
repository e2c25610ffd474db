package com.elvovel.chatroom;

import android.os.Environment;

/**
 * App-wide paths and ids. Paths are folders on external storage; downloadPath is joined with a
 * name that starts with "/", musicPath and ringPath with a bare file name.
 */
public class AppConfig {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/chatroom";

    /** Downloaded voice and media files. */
    public static String downloadPath = ROOT + "/download";
    /** Downloaded ringtones. */
    public static String ringPath = ROOT + "/ring/";
    /** Songs of "my songs": downloaded and picked from the phone. */
    public static String musicPath = ROOT + "/music/";
    /** WeChat app id of the last order (RechargeActivity). */
    public static String wxAppId = "";
}
